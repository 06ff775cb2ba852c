/*
 * Specialises the event listener base for a single polling-timer event type, sending each event
 * from safeActionPerformed on to safePollingTimerActionPerformed. It keeps its own native listener
 * and event type fields, which hide the private ones in the base. It overrides the accessors so
 * that they return these fields.
 */
package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;
import com.talbero.framework.util.BizFailure;

import org.apache.log4j.Logger;

/**
 * The base class for all carina pollingTimer event listeners; implements the <code>{@link com.talbero
 * .framework.presentation.ui.event.listener.ICarinaEventListener}</code> interface.
 *
 */
public abstract class AbstractCarinaPollingTimerEventListener extends AbstractCarinaEventListener {

    /**
     * The implicit super() call runs the base no-argument constructor first, and that constructor
     * already asks the factory for an onClick native listener. This constructor then creates a
     * second listener for onPollingTimerExpired and stores it in this class's fields, which the
     * overridden getters return.
     */
    protected AbstractCarinaPollingTimerEventListener() {
        IUiListenerFactory listenerFactory = (IUiListenerFactory)PresentationContextUtils.getRequestContext().getBean(
            "UIListenerFactory");
        _eventType = "onPollingTimerExpired";
        _nativeListener = listenerFactory.createListener(_eventType, this);
    }

    /**
     * Always throws, because this listener supports only one event type. The base no-argument
     * constructor still runs first through the implicit super().
     */
    protected AbstractCarinaPollingTimerEventListener(String inEventType) {
        throw BizFailure.createProgrammingFailure(
            "AbstractCarinaPollingTimerEventListener has only one event type and is not applicable to " + inEventType);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener#safeActionPerformed(com.talbero.framework
     * .presentation.ui.event.CarinaUIEvent)
     */
    protected final void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        // Final, so subclasses implement the polling hook instead. The base actionPerformed still
        // sets up the calling context and catches failures around this call.
        safePollingTimerActionPerformed(inCarinaUIEvent);
    }

    /**
     * Subclasses must implement this method to handle an event.
     *
     * @param inCarinaUIEvent The carina-specific event object to be handled.
     */
    protected abstract void safePollingTimerActionPerformed(CarinaUIEvent inCarinaUIEvent);

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener#getNativeListener()
     */
    public Object getNativeListener() {
        return _nativeListener;
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener#setNativeListener(java.lang.Object)
     */
    public void setNativeListener(Object inNativeListener) {
        _nativeListener = inNativeListener;
    }
    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener#getEventType()
     */
    public String getEventType() {
        return _eventType;
    }

    public void setEventType(String inEventType) {
        _eventType = inEventType;
    }
    private Object _nativeListener;
    private String _eventType;

    private static final Logger LOGGER = Logger.getLogger(AbstractCarinaPollingTimerEventListener.class);

}
