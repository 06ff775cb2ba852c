package com.talbero.framework;

/**
 * Application Logging entity constants
 *
 */
public interface ApplicationLogEntity {

  /**
   * Same string as the table name in ApplicationLogDbTable; keep both in step.
   */
  public static final String APPLICATION_LOG = "ApplicationLog";
}
