package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

/**
 * Takes the events published while the event bus may be down, queues them and dispatches them once
 * it is available.
 */
public interface IEventBusQueueManager {

  void accept(IBusEvent inEvent, Map inMsgProperties, IEventBusBaseResponseHandler inResponseHandler);
}
