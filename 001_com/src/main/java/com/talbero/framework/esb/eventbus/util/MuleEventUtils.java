/*
 * Extracts a bus event id from a Mule event, falling back to a placeholder when the message
 * carries no bus event.
 */
package com.talbero.framework.esb.eventbus.util;

import com.talbero.framework.events.eventbus.IBusEvent;

import org.jetbrains.annotations.NotNull;
import org.mule.api.MuleEvent;
import org.mule.api.MuleMessage;

public class MuleEventUtils {
    private MuleEventUtils() {}

    public static String getBusEventId(@NotNull MuleEvent inEvent) {

        // Stays "-" when the message or payload is null, or when the payload is not an IBusEvent.
        String id = "-";
        MuleMessage muleMessage = inEvent.getMessage();
        if (muleMessage != null && muleMessage.getPayload() != null) {
            Object payload = muleMessage.getPayload();
            if (payload instanceof IBusEvent) {
                id = ((IBusEvent) payload).getEventId();
            }
        }
        return id;
    }
}
