package com.talbero.framework.util;

/**
 * Thrown to abandon a request (and roll back its transaction) when its response already holds
 * severe errors; the errors themselves are in the response.
 */
public class SevereErrorsInResponseException extends RuntimeException {

  public SevereErrorsInResponseException() {
    super("the response contains severe errors");
  }
}
