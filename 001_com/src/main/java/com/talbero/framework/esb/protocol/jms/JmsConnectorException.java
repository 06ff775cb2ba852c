/*
 * Checked exception for JMS connector failures, built from a message, a cause, or both.
 */
package com.talbero.framework.esb.protocol.jms;

public class JmsConnectorException extends Exception {
    public JmsConnectorException(String inMessage) {
        super(inMessage);
    }

    public JmsConnectorException(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }

    public JmsConnectorException(Throwable inCause) {
        super(inCause);
    }
}
