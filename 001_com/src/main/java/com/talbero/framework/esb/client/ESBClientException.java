/*
 * Unchecked exception for ESB client failures, carrying a message and optionally a cause.
 */
package com.talbero.framework.esb.client;

public final class ESBClientException extends RuntimeException
{
  public ESBClientException(final String inMessage)
  {
    super(inMessage);
  }

  public ESBClientException(final String inMessage, final Throwable inThrowable)
  {
    super(inMessage, inThrowable);
  }
}
