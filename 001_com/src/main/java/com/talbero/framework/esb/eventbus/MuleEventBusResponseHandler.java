/*
 * Invokes the response callback carried on a Mule message after an event bus delivery. process
 * reads the handler, optional client properties, success flag, detailed response code and message
 * collector from outbound properties. It finds the IBusEvent in the payload and calls whichever
 * handler variant matches the handler's type. The two getIBusEventFrom overloads unwrap the event
 * from a single message, a message collection or an ExceptionMessage. Every path returns the
 * incoming event unchanged, so the processor acts only through side effects.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusDetailedResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusResponseHandler;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.MuleMessageCollection;
import org.mule.api.processor.MessageProcessor;
import org.mule.api.transport.PropertyScope;
import org.mule.message.ExceptionMessage;

/**
 * Performs the response handling of Mule Bus events.
 */
public class MuleEventBusResponseHandler implements MessageProcessor {

    /**
     * Missing or unusable inputs are logged, and the event is returned without calling any
     * handler.
     */
    public MuleEvent process(MuleEvent inEvent) throws MuleException {
        MuleMessage message = inEvent.getMessage();
        Object handler = message.getProperty("responseHandler", PropertyScope.OUTBOUND);
        if (!(handler instanceof IEventBusBaseResponseHandler)) {
            LOGGER.error("No valid handler found for callback, unable to perform callback");
            return inEvent;
        }
        Map clientProperties = null;
        Object clientProps = message.getProperty("clientProperties", PropertyScope.OUTBOUND);
        // A value that is absent or not a Map leaves clientProperties null for the handler.
        if (clientProps instanceof Map) {
            clientProperties = (Map) message.getProperty("clientProperties", PropertyScope.OUTBOUND);
        }

        IBusEvent busEvent = getIBusEventFrom(inEvent);
        if (busEvent == null) {
            LOGGER.error("No valid IBusEvent was found, unable to handle response callback for MuleMessage [" + message + "]");
            return inEvent;
        }

        // Both properties are cast to String, so a non-String value here throws
        // ClassCastException.
        String success = (String) message.getOutboundProperty("success");
        String responseCodeProp = (String) message.getOutboundProperty("detailedResponseCode");

        IEventBusBaseResponseHandler.ResponseState responseState = null;
        // Boolean.valueOf is true only for the text true, in any case; a missing or different
        // value gives FAILURE.
        if (Boolean.valueOf(success)) {
            responseState = IEventBusBaseResponseHandler.ResponseState.SUCCESS;
        } else {
            responseState = IEventBusBaseResponseHandler.ResponseState.FAILURE;
        }
        MessageCollector mc = null;
        Object messageCollectorProp = message.getProperty("messageCollector", PropertyScope.OUTBOUND);
        if (messageCollectorProp instanceof MessageCollector) {
            mc = (MessageCollector) messageCollectorProp;
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Got a propagated MessageCollector with " + mc.getMessageCount() + " messaged for [" + busEvent + "]");
            }
        }
        // Handlers always receive a collector: the propagated one if present, otherwise one from
        // the factory.
        if (mc == null) {
            mc = MessageCollectorFactory.createMessageCollector();
        }
        // A handler implementing only the base interface matches neither branch and is not called.
        // If it implements both subinterfaces, the simple handle wins.
        if (handler instanceof IEventBusResponseHandler) {
            ((IEventBusResponseHandler) handler).handle(busEvent, clientProperties, responseState, mc);
        } else if (handler instanceof IEventBusDetailedResponseHandler) {
            IEventBusDetailedResponseHandler.DetailedResponseCode reasonCode = null;
            if (responseCodeProp != null) {
                // valueOf needs the exact constant name; an unknown code throws
                // IllegalArgumentException out of process.
                reasonCode = IEventBusDetailedResponseHandler.DetailedResponseCode.valueOf(responseCodeProp);
            }
            ((IEventBusDetailedResponseHandler) handler).handle(busEvent, clientProperties, responseState, reasonCode, mc);
        }
        return inEvent;
    }

    /**
     * For a message collection, the first message whose payload yields a bus event wins, and later
     * messages are not inspected.
     */
    private IBusEvent getIBusEventFrom(MuleEvent inEvent) {
        if (inEvent.getMessage() != null && inEvent.getMessage() instanceof MuleMessageCollection) {
            IBusEvent ret = null;
            MuleMessageCollection mc = (MuleMessageCollection) inEvent.getMessage();
            MuleMessage[] messages = mc.getMessagesAsArray();
            for (MuleMessage message : messages) {
                ret = getIBusEventFrom(message);
                if (ret != null) {
                    return ret;
                }
            }
            return null;
        }
        if (inEvent.getMessage() != null) {
            return getIBusEventFrom(inEvent.getMessage());
        } else {
            LOGGER.error("The Mule Event [" + inEvent + "] doesn't contain a valid message type");
            return null;
        }
    }

    /**
     * Accepts the event directly as the payload, or as the payload inside an ExceptionMessage;
     * anything else gives null.
     */
    private IBusEvent getIBusEventFrom(MuleMessage inMessage) {
        Object payload = inMessage.getPayload();
        if (payload instanceof IBusEvent) {
            return (IBusEvent) payload;
        } else if (payload instanceof ExceptionMessage) {
            ExceptionMessage exceptionMessage = (ExceptionMessage) payload;
            if (exceptionMessage.getPayload() != null && exceptionMessage.getPayload() instanceof IBusEvent) {
                return (IBusEvent) exceptionMessage.getPayload();
            }
            return null;
        } else {
            return null;
        }
    }

    //--------------------------- INSTANCE VARIABLES ---------------------------

    private static final Logger LOGGER = Logger.getLogger(MuleEventBusResponseHandler.class);

}
