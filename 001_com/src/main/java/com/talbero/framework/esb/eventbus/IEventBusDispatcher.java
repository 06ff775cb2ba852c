package com.talbero.framework.esb.eventbus;

/**
 * Sends bus events to the event bus and reports failures to their response handlers.
 */
public interface IEventBusDispatcher extends IMuleEventBusDispatcher {
}
