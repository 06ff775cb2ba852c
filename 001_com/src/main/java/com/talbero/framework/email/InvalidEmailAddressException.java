package com.talbero.framework.email;

/**
 * This runtime exception means that an email address is invalid in some way.
 */
public class InvalidEmailAddressException extends RuntimeException {
  /**
   * This exception is unchecked, so callers need not declare or catch it.
   */
  public InvalidEmailAddressException(String inMessage) {
    super(inMessage);
  }
  
  public InvalidEmailAddressException(String inMessage, Throwable inCause) {
    super(inMessage, inCause);
  }
}
