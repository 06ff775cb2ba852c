/*
 * Holds the SQL query-logging settings: an on/off flag and a slow-query threshold in milliseconds.
 * They start at true and 10000, and system properties can override them at construction. The load
 * methods re-read the properties when called again, and reset restores the defaults.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import org.apache.log4j.Logger;

public class DefaultQueryLoggingConfiguration implements IQueryLoggingConfiguration {

  public DefaultQueryLoggingConfiguration() {
    // Field initializers run before this body, so a property overrides a default only when it is
    // set and valid.
    loadLoggingEnabled();
    loadThresholdInMillis();
  }

  @Override
  public final void loadLoggingEnabled() {
    String prop = System.getProperty("com.talbero.framework.persistence.diagnostic.loggingEnabled");
    if (prop != null) {
      // Boolean.valueOf gives true only for "true", ignoring case, so any other value that is set
      // turns logging off.
      setLoggingEnabled(Boolean.valueOf(prop));
    }
  }

  @Override
  public final void setLoggingEnabled(boolean inLoggingEnabled) {
    _loggingEnabled = inLoggingEnabled;
  }

  @Override
  public final boolean isLoggingEnabled() {
    return _loggingEnabled;
  }

  @Override
  public final void loadThresholdInMillis() {
    try {
      String prop = System.getProperty("com.talbero.framework.persistence.diagnostic.thresholdInMillis");
      if (null == prop) {
        return;
      }
      // Non-numeric text throws NumberFormatException, which the catch below handles, and the
      // threshold stays unchanged. Zero is accepted, and a negative value only logs a warning.
      long propValue = Long.valueOf(prop);
      if (propValue >= 0) {
        setThresholdInMillis(propValue);
      } else {
        LOGGER.warn("logDefaultThresholdInMillis is invalid. Threshold remains " + getThresholdInMillis() + " millis. Please check the system property " +
            "com.talbero.framework.persistence.diagnostic.thresholdInMillis");
      }
    } catch (Exception e) {
      LOGGER.warn("Exception occurred during loading threshold: Threshold remains " + getThresholdInMillis() + " millis. Please check the system property " +
          "com.talbero.framework.persistence.diagnostic.thresholdInMillis - " + e);
    }
  }

  @Override
  public final void setThresholdInMillis(long inThresholdInMillis) {
    _thresholdInMillis = inThresholdInMillis;
  }

  @Override
  public final long getThresholdInMillis() {
    return _thresholdInMillis;
  }

  @Override
  public void reset() {
    setLoggingEnabled(true);
    setThresholdInMillis(10000L);
  }

  /**
   * volatile, so a change made by one thread is seen by other threads that read the settings.
   */
  private volatile boolean _loggingEnabled = true;
  private volatile long _thresholdInMillis = 10000L;
  private static final Logger LOGGER = Logger.getLogger(DefaultQueryLoggingConfiguration.class);
}
