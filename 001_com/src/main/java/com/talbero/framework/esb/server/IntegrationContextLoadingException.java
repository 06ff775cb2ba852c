/*
 * Wraps an exception so that message, cause and stack trace all come from the wrapped one.
 * getCause returns the wrapped exception's own cause, not the wrapped exception.
 */
package com.talbero.framework.esb.server;

import org.jetbrains.annotations.NotNull;

/**
 * An exception used to wrap an exception thrown while loading an integration context.
 */
public class IntegrationContextLoadingException extends Exception {

  private final Exception _exception;

  public IntegrationContextLoadingException(@NotNull Exception inE) {
    super();
    _exception = inE;
  }

  @Override
  public synchronized Throwable getCause() {
    return _exception.getCause();
  }

  @Override
  public String getMessage() {
    return _exception.getMessage();
  }

  @Override
  public synchronized Throwable fillInStackTrace() {
    // Throwable's constructor calls this before _exception is assigned, hence the null check.
    if (_exception!=null) {
      return _exception.fillInStackTrace();
    }
    return this;
  }

  @Override
  public StackTraceElement[] getStackTrace() {
    return _exception.getStackTrace();
  }
}
