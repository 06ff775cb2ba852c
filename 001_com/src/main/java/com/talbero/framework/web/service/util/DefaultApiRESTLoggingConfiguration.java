/*
 * Holds a volatile millisecond threshold that starts at 5000. The constructor may replace it with
 * the value of a JVM system property, and the setter, getter and reset all act on that one field.
 */
package com.talbero.framework.web.service.util;

import org.apache.log4j.Logger;

/**
 * The default implementation of the logging configuration provider.
 */
public class DefaultApiRESTLoggingConfiguration implements IApiRESTLoggingConfiguration {

  /**
   * Initialize the threshold based on system property.
   */
  public DefaultApiRESTLoggingConfiguration() {
    loadThresholdInMillis();
  }

  @Override
  public final void loadThresholdInMillis() {
    try {
      String property = System.getProperty("com.talbero.framework.web.service.loggingThresholdInMillis");
      // With the property unset, the threshold keeps the value it already has.
      if (null == property) {
        return;
      }
      // Read the property from the system properties and override the default
      long propValue = Long.valueOf(property);
      // Zero is accepted. A negative value such as -1 only logs a warning, and the threshold stays
      // at its current value, which is 5000 on first load.
      if (propValue >= 0) {
        setThresholdInMillis(propValue);
      } else {
        LOGGER.
          warn("DefaultThresholdInMillis is invalid. " +
            "Threshold remains " + getThresholdInMillis() + " millis. " +
            "Please check the system property " + "com.talbero.framework.web.service.loggingThresholdInMillis");
      }
    } catch (Exception x) {
      // A value that is not a whole number, such as "5s", makes Long.valueOf throw, and the
      // threshold is again left unchanged.
      LOGGER.
        warn("Exception occurred during loading threshold: " +
          "Threshold remains " + getThresholdInMillis() + " millis. " +
          "Please check the system property " + "com.talbero.framework.web.service.loggingThresholdInMillis" + " " +
          "- " + x);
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
    // Goes back to the built-in 5000 even when the system property set something else, so calling
    // loadThresholdInMillis again is needed to reapply it.
    setThresholdInMillis(5000L);
  }

  private volatile long _thresholdInMillis = 5000L;
  private static final Logger LOGGER = Logger.getLogger(DefaultApiRESTLoggingConfiguration.class);
}
