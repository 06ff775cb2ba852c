/*
 * A serializable bean holding the array of messages of a web service response; ResponseType
 * carries one as its message collector.
 */
package com.talbero.billing.webservice.types.v1_0;

import java.io.Serializable;

/**
 * The messages of a web service response.
 */
@SuppressWarnings("serial")
public class MessageCollectorType implements Serializable {

    private MessageType[] messages;

    public MessageCollectorType() {
    }

    /**
     * Keeps the given array itself, not a copy, so later changes to it show here.
     */
    public MessageCollectorType(MessageType[] messages) {
        this.messages = messages;
    }

    public MessageType[] getMessages() {
        return messages;
    }

    public void setMessages(MessageType[] messages) {
        this.messages = messages;
    }
}

