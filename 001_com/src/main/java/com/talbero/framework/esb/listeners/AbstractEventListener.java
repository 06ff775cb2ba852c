/*
 * Base Spring listener that accepts Mule subscription events, logs each one with its notification
 * id and endpoint, and hands it to an optional EventCallback. The last received event is kept in a
 * field that getNotificationId reads, so that method only works after onApplicationEvent has
 * stored an event.
 */
package com.talbero.framework.esb.listeners;

import com.talbero.framework.esb.listeners.callback.EventCallback;

import org.apache.log4j.Logger;
import org.mule.api.MuleMessage;
import org.mule.module.spring.events.MuleApplicationEvent;
import org.mule.module.spring.events.MuleSubscriptionEventListener;
import org.mule.util.StringMessageUtils;
import org.springframework.context.ApplicationEvent;

/**
 * Abstract base-class event listener.
 *
 */
abstract public class AbstractEventListener implements MuleSubscriptionEventListener {

    @Override
    public void onApplicationEvent(final ApplicationEvent inEvent) {

        // Other Spring application events are ignored without logging and leave the stored event
        // unchanged.
        if (inEvent instanceof MuleApplicationEvent) {

            _event = (MuleApplicationEvent) inEvent;

            if (LOGGER.isInfoEnabled()) {

                LOGGER.info(StringMessageUtils.getBoilerPlate("Received message: " + getNotificationId() + " on " + _event.getEndpoint()));
            }

            // With no callback set, the event is only stored and logged.
            if (_eventCallback != null) {

                try {

                    _eventCallback.eventReceived(_event);
                } catch (Throwable inThrowable) {

                    // Any failure from the callback, including errors, is logged and rethrown as
                    // an unchecked ListenerException with the original as cause, so it propagates
                    // out of onApplicationEvent.
                    String error = "Callback failed: " + inThrowable.getMessage();
                    LOGGER.error(error, inThrowable);
                    throw new ListenerException(error, inThrowable);
                }
            }
        }
    }

    public String getNotificationId() {
        MuleMessage payload = _event.getMuleEventContext().getMessage();
        // Read from the uniqueIdKey property of the most recently stored event's message.
        return (String)payload.getProperty("uniqueIdKey");
    }

    public EventCallback getEventCallback() {
        return _eventCallback;
    }

    public void setEventCallback(EventCallback inEventCallback) {
        this._eventCallback = inEventCallback;
    }

    /** The event object. */
    private MuleApplicationEvent _event;
    /** The event callback. */
    private EventCallback _eventCallback;
    // Statics ------------------------------------------------------

    /** Class logger. */
    private static final Logger LOGGER = Logger.getLogger(AbstractEventListener.class);
}
