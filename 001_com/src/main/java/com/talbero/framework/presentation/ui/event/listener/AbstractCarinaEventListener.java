/*
 * Base for listeners that bridge a native toolkit event to Carina handling. Each constructor looks
 * up the UIListenerFactory bean in the request context and asks it for a native listener bound to
 * an event type and to this object. When actionPerformed is called, a subclass hook first
 * configures the calling context. Then safeActionPerformed runs, and any Throwable it throws goes
 * to handleException instead of propagating.
 */
package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * The base class for all carina event listeners; implements the <code>{@link ICarinaEventListener}</code> interface.
 *
 */
public abstract class AbstractCarinaEventListener extends AbstractCarinaHandler implements ICarinaEventListener {

    /**
     * Requires a current request context holding a UIListenerFactory bean, and defaults the event
     * type to onClick. The factory receives this object before any subclass constructor body has
     * run.
     */
    public AbstractCarinaEventListener() {
        IUiListenerFactory listenerFactory = (IUiListenerFactory)PresentationContextUtils.getRequestContext().getBean(
            "UIListenerFactory");
        _eventType = "onClick";
        _nativeListener = listenerFactory.createListener(_eventType, this);
    }

    public AbstractCarinaEventListener(String inEventType) {
        IUiListenerFactory listenerFactory = (IUiListenerFactory)PresentationContextUtils.getRequestContext().getBean(
            "UIListenerFactory");
        _eventType = inEventType;
        _nativeListener = listenerFactory.createListener(inEventType, this);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener#actionPerformed(com.talbero.framework
     * .presentation.ui.event.CarinaUIEvent)
     */
    public final void actionPerformed(CarinaUIEvent inCarinaUIEvent) {
        // Runs before the handler so the handler sees the configured context. A failure here is
        // only logged and does not stop the handler.
        setUpCallingContext();
        try {
            safeActionPerformed(inCarinaUIEvent);
        }
        catch (Throwable e) {
            // Catching Throwable, errors included, keeps anything the handler throws from reaching
            // the native listener that invoked it.
            handleException(e);
        }
    }

    /**
     * Subclasses must implement this method to handle an event.
     *
     * @param inCarinaUIEvent The carina-specific event object to be handled.
     */
    protected abstract void safeActionPerformed(CarinaUIEvent inCarinaUIEvent);

    private void setUpCallingContext() {
        ICallingContextManager callingContextManager = PortalBeanUtils.getCallingContextManager();
        ICallingContext context = callingContextManager.getContext();
        try {
            // When there is no current calling context, the hook is skipped.
            if (context != null) {
                configureCallingContext(context);
            }
        }
        // Exception trap, adding extra info and logging it.
        catch (Throwable t) {
            LOGGER.error("Programming ERROR in configureCallingContext for " + this + " due to " + t);
        }
    }

    /**
     * Empty by default. Subclasses override it to adjust the context before each event, and
     * anything it throws is logged by setUpCallingContext.
     */
    protected void configureCallingContext(@NotNull ICallingContext inContext) {

    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener#getNativeListener()
     */
    public Object getNativeListener() {
        return _nativeListener;
    }

    /* (non-Javadoc)
    * @see com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener#setNativeListener()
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

    /**
     * Changing the type here does not re-create the native listener, which stays bound to the type
     * string it was created with.
     */
    public void setEventType(String inEventType) {
        _eventType = inEventType;
    }

    private Object _nativeListener;
    private String _eventType;

    private static final Logger LOGGER = Logger.getLogger(AbstractCarinaEventListener.class);
}
