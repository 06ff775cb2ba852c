/*
 * Publishes bus events by handing each one, with its message properties and response handler,
 * unchanged to the injected queue manager. Its constants name the Mule message properties under
 * which MuleEventBusDispatcher stores the response handler and the client properties.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusClient;
import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A base client for access the event bus.
 */
public class EventBusClient implements IEventBusClient {


    /**
     * MuleEventBusDispatcher uses this key to carry the response handler in the Mule message
     * properties.
     */
    static final String EVENT_BUS_RESPONSE_HANDLER_PROPERTY = "responseHandler";
    /**
     * MuleEventBusDispatcher uses this key for the caller's message properties; it stores an empty
     * map when the caller passed null.
     */
    public static final String EVENT_BUS_CLIENT_PROPERTIES = "clientProperties";
    static final String EVENT_BUS_CLIENT_EXCEPTIONS = "clientExceptions";
    static final String EVENT_BUS_MESSAGE_COLLECTOR_PROPERTY = "messageCollector";

    static final String EVENT_BUS_ASYNC_REPLY_URL = "vm://event.bus.asyncReply?connector=eventBusConnector";

    public EventBusClient() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publish(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler) {
        // setQueueManager must be called before publish, because the queue manager field starts as
        // null.
        _queueManager.accept(inEvent, inMsgProperties, inResponseHandler);
    }

    public void setQueueManager(IEventBusQueueManager inQueueManager) {
        _queueManager = inQueueManager;
    }

    public IEventBusQueueManager getQueueManager() {
        return _queueManager;
    }

    private IEventBusQueueManager _queueManager;

}
