/*
 * Writes diagnostic messages to this class's log4j logger at WARN level, under the bean id
 * diagnosticEventFileLogger.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import org.apache.log4j.Logger;

public class DiagnosticEventFileLogger extends AbstractDiagnosticEventLogger {
  public static final String BEAN_ID = "diagnosticEventFileLogger";
  private static final Logger LOGGER = Logger.getLogger(DiagnosticEventFileLogger.class);

  @Override
  public void log(String inMessage) {
    LOGGER.warn(inMessage);
  }
}
