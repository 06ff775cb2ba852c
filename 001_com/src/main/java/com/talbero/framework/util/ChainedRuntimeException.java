package com.talbero.framework.util;

/**
 * An unchecked exception that keeps the exception it was caused by.
 */
public class ChainedRuntimeException extends RuntimeException {

  public ChainedRuntimeException(String inMessage, Throwable inCause) {
    super(inMessage, inCause);
  }
}
