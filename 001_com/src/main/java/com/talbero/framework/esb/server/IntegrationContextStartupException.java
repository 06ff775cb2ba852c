package com.talbero.framework.esb.server;

/**
 * An exception thrown when the spring integration machinery encountered a problem while trying to start.
 */
public class IntegrationContextStartupException extends Exception {
  /**
   * The message names the failing bean. No cause is attached.
   */
  public IntegrationContextStartupException(String inBeanName) {
    super("Failed to start spring integration context: " + inBeanName);

  }
}
