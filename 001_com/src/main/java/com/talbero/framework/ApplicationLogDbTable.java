package com.talbero.framework;

/**
 * Application Logging tables
 *
 */
public interface ApplicationLogDbTable {
  /**
   * Application Log table
   */
  public static final String FRM_APPLICATION_LOG = "ApplicationLog";


}
