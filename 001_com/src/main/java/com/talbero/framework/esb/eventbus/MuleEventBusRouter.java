/*
 * Resolves who should receive a bus event and records the answer on the message for later routing
 * steps. For an IBusEvent payload it asks the registry object named eventTypeRegistry for
 * recipient names. It stores them as the outbound recipients property and sets the correlation
 * group size and ID from them and the event. Other messages pass through untouched.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventTypeRegistry;
import com.talbero.framework.events.eventbus.IBusEvent;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.processor.MessageProcessor;
import org.mule.api.transport.PropertyScope;

public class MuleEventBusRouter implements MessageProcessor {

    public static final String OUTBOUND_PROPERTY_RECIPIENTS = "recipients";

    public MuleEvent process(MuleEvent inEvent) throws MuleException {
        MuleMessage message = inEvent.getMessage();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Message arrived on bus -> " + message);
        }
        if (message != null) {
            Object payload = message.getPayload();
            if (payload != null && payload instanceof IBusEvent) {
                IBusEvent busEvent = (IBusEvent) payload;

                // Requires an IEventTypeRegistry registered under the name eventTypeRegistry in
                // the Mule registry.
                IEventTypeRegistry registry = (IEventTypeRegistry) inEvent.getMuleContext().getRegistry().lookupObject("eventTypeRegistry");
                @NotNull List<String> recipients = registry.getRecipients(busEvent);
                if (LOGGER.isDebugEnabled()) {
                    if (recipients.isEmpty()) {
                        LOGGER.debug("Recipients registered for message ->  <no recipients found>");
                    }
                    else {
                        LOGGER.debug("Recipients registered for message -> " + ArrayUtils.toString(recipients.toArray()));
                    }
                }
                // The list is stored as is, so an empty list still sets the property.
                message.setProperty(OUTBOUND_PROPERTY_RECIPIENTS, recipients, PropertyScope.OUTBOUND);
                // Group size equals the recipient count, so two recipients give 2 and none gives
                // 0; the event ID becomes the correlation ID.
                message.setCorrelationGroupSize(recipients.size());
                message.setCorrelationId(busEvent.getEventId());
            }
        }
        return inEvent;
    }

//--------------------------- INSTANCE VARIABLES ---------------------------

    private static final Logger LOGGER = Logger.getLogger(MuleEventBusRouter.class);

}
