package com.talbero.payment;

/**
 * This is thrown if there is any problem configuring the PPS implementor for the transaction.
 */
public class PPSConfigException extends Exception {

    /**
     * Exception with message.
     *
     * @param inMessage
     */
    public PPSConfigException(final String inMessage) {
        // Extends Exception, so it is checked: callers must catch or declare it.
        super(inMessage);
    }

    /**
     * Exception with message and throwable.
     *
     * @param inMessage
     * @param inThrowable
     */
    public PPSConfigException(final String inMessage, final Throwable inThrowable) {
        // Keeps the cause, so the underlying failure stays in the stack trace.
        super(inMessage, inThrowable);
    }
}
