package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusClient;
import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mule-specific implementation of an Event Bus Client
 */
public class MuleEventBusClient implements IEventBusClient {
    /**
     * Property key for the response handler
     */
    static final String EVENT_BUS_RESPONSE_HANDLER_PROPERTY = "responseHandler";

    /**
     * Property key that stores any custom properties passed in when sending messages from the Mule server
     */
    public static final String EVENT_BUS_CLIENT_PROPERTIES = "clientProperties";

    /**
     * Property key that stores any exceptions thrown from client event bus handlers
     */
    static final String EVENT_BUS_CLIENT_EXCEPTIONS = "clientExceptions";

    /**
     * Property key for the EventBusMessageCollector object
     */
    static final String EVENT_BUS_MESSAGE_COLLECTOR_PROPERTY = "messageCollector";

    /**
     * Mule SEDA queue vm url for handling async responses from the Event Bus
     */
    static final String EVENT_BUS_ASYNC_REPLY_URL = "vm://event.bus.asyncReply";

    /**
     * Every event goes to the queue manager, even while Mule is up. The manager queues it first
     * and drains right away if the context is available.
     */
    @Override
    public void publish(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler) {
        //call the queue manager to offer the event. if Mule is stopped, queueing & handling will be handled by the queue manager
        _queueManager.accept(inEvent, inMsgProperties, inResponseHandler);
    }

    /**
     * This must be set before the first publish, because publish calls the manager without a null
     * check.
     */
    public void setQueueManager(IMuleEventBusQueueManager inQueueManager) {
        _queueManager = inQueueManager;
    }

    public IMuleEventBusQueueManager getQueueManager() {
        return _queueManager;
    }

    /**
     * Only the setter assigns this field, so it stays null until a queue manager is injected.
     */
    private IMuleEventBusQueueManager _queueManager;
}
