/*
 * Holds the messages of a web service response in one array. Callers read or replace it whole, or
 * read and set single entries by index.
 */
package com.talbero.argo.webservice.types.v1_0;

import java.io.Serializable;

/**
 * The messages of a web service response.
 */
@SuppressWarnings("serial")
public class MessageCollectorType implements Serializable {

    private MessageType[] messages;

    public MessageCollectorType() {
    }

    public MessageCollectorType(MessageType[] messages) {
        this.messages = messages;
    }

    public MessageType[] getMessages() {
        return messages;
    }

    public void setMessages(MessageType[] messages) {
        this.messages = messages;
    }

    /**
     * Reads straight from the array, so a null array throws NullPointerException and an index
     * outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
     */
    public MessageType getMessages(int i) {
        return this.messages[i];
    }

    /**
     * Writes into the existing array: it never grows the array, and the same index bounds and null
     * rule apply.
     */
    public void setMessages(int i, MessageType value) {
        this.messages[i] = value;
    }
}
