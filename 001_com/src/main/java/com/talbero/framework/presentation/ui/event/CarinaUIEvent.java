/*
 * Wraps the source of a UI event together with the native toolkit event, an optional data payload
 * and a creation time, behind the ICarinaUIEvent interface. Each constructor stamps the time from
 * TimeUtils, so the timestamp marks when this wrapper was built.
 */
package com.talbero.framework.presentation.ui.event;

import com.talbero.framework.util.time.TimeUtils;

import java.util.EventObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores the presentation UI event related information.
 *
 */
public class CarinaUIEvent extends EventObject implements ICarinaUIEvent {

    /**
     * Both are assigned only in a constructor and this class has no setters. Either may be null:
     * the shorter constructors pass null for them.
     */
    private Object _nativeEvent;
    private Object _data;

    /**
     * @param inSource
     * @param inEvent
     * @param inData
     */
    public CarinaUIEvent(@NotNull Object inSource, @Nullable Object inEvent, @Nullable Object inData) {
        super(inSource);
        _nativeEvent = inEvent;
        _data = inData;
        _timestamp = TimeUtils.getCurrentTimeMillis();
    }

    /**
     * @param inSource
     * @param inEvent
     */
    public CarinaUIEvent(@NotNull Object inSource, @Nullable Object inEvent) {
        super(inSource);
        _nativeEvent = inEvent;
        _data = null;
        _timestamp = TimeUtils.getCurrentTimeMillis();
    }

    /**
     * @param inSource
     */
    public CarinaUIEvent(@NotNull Object inSource) {
        super(inSource);
        _nativeEvent = null;
        _data = null;
        _timestamp = TimeUtils.getCurrentTimeMillis();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEvent#getNativeEvent()
     */
    @Override
    @Nullable
    public Object getNativeEvent() {
        return _nativeEvent;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.ICarinaUIEvent#getData()
     */
    @Override
    public Object getData() {
        return _data;
    }

    public long getTimestamp() {
        return _timestamp;
    }

    /**
     * Protected and final, so subclasses can read it but it always keeps the value the constructor
     * stamped.
     */
    protected final long _timestamp;

}
