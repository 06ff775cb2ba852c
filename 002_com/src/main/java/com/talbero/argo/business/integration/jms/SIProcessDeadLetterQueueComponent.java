package com.talbero.argo.business.integration.jms;

import java.util.Map;

import org.springframework.integration.annotation.Headers;
import org.springframework.integration.annotation.Payload;

/**
 *  POJO used as an endpoint for Spring Integration.  This acts as a bridge for how the Spring Integration
 *  code is able to process DLQ messages.  This code calls the JmsDeadLetterQueueHandler code
 *  that processes the DLQ messages for reporting on the N4 side (similar to the Mule code
 *  that it replaces).
 */
public class SIProcessDeadLetterQueueComponent {

    /**
     * The method that is invoked for DLQ messages
     *
     * @param inHeaders  the payload headers from the JMS message
     * @param inPayload  the payload object
     */
    public void process(@Headers Map<String, Object> inHeaders, @Payload Object inPayload) {
        JmsDeadLetterQueueHandler.processDLQ(inHeaders, inPayload);
    }
    
}
