/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
package com.talbero.framework.persistence;

public class SystemRuntimeException extends RuntimeException {
    public SystemRuntimeException(String inMessage) {
        super(inMessage);
    }

    public SystemRuntimeException(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }
}
