/*
 * Pairs one message text with its severity level, both plain strings set through the constructor
 * or the setters.
 */
package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * One message of a web service response, with its severity level.
 */
@SuppressWarnings("serial")
public class MessageType implements Serializable {

    private String message;
    /**
     * Kept as free text; no set of allowed levels is checked here, and either field may be null.
     */
    private String severityLevel;

    public MessageType() {
    }

    public MessageType(String message, String severityLevel) {
        this.message = message;
        this.severityLevel = severityLevel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSeverityLevel() {
        return severityLevel;
    }

    public void setSeverityLevel(String severityLevel) {
        this.severityLevel = severityLevel;
    }
}

