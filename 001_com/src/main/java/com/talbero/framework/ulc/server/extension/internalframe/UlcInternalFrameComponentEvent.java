/*
 * Carries an internal frame's size or window state to listeners, either as a new width and height
 * or as a map of window properties; each constructor sets only its own fields, leaving the rest at
 * 0 or null.
 */
package com.talbero.framework.ulc.server.extension.internalframe;

import java.util.Collections;
import java.util.EventObject;
import java.util.Map;

public class UlcInternalFrameComponentEvent extends EventObject {

    public UlcInternalFrameComponentEvent(Object inSource, int inNewFrameWidth, int inNewFrameHeight) {
        super(inSource);
        _newFrameWidth = inNewFrameWidth;
        _newFrameHeight = inNewFrameHeight;
    }

    public UlcInternalFrameComponentEvent(Object inSource, Map<String, Object> inWindowProperties) {
        super(inSource);
        _wndProperties = inWindowProperties;
    }

    public int getNewFrameWidth() {
        return _newFrameWidth;
    }

    public int getNewFrameHeight() {
        return _newFrameHeight;
    }

    /**
     * Returns a read-only view of the map, not a copy; events built with width and height have no
     * map, and wrapping null throws NullPointerException.
     */
    public Map<String, Object> getWndProperties() {
        return Collections.unmodifiableMap(_wndProperties);
    }

    private int _newFrameWidth;
    private int _newFrameHeight;
    private Map<String, Object> _wndProperties;
}
