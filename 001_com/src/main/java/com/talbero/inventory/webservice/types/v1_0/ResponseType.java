/*
 * Holds the status, the status description and the message collector that response wrappers such
 * as GenericInvokeResponseWsType and UpdatePaidThruDayResponseWsType carry as their common
 * response.
 */
package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Common part of every web service response: status, its description and the messages.
 */
@SuppressWarnings("serial")
public class ResponseType implements Serializable {

    /**
     * Status and description are free strings; their values are neither listed nor checked here.
     */
    private String status;
    private String statusDescription;
    /**
     * Null until set; reading a message passes through this collector and then its array, and
     * either may be null.
     */
    private MessageCollectorType messageCollector;

    public ResponseType() {
    }

    public ResponseType(String status, String statusDescription, MessageCollectorType messageCollector) {
        this.status = status;
        this.statusDescription = statusDescription;
        this.messageCollector = messageCollector;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public MessageCollectorType getMessageCollector() {
        return messageCollector;
    }

    public void setMessageCollector(MessageCollectorType messageCollector) {
        this.messageCollector = messageCollector;
    }
}

