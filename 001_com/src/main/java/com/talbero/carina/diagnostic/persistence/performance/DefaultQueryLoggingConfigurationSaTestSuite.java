/*
 * Unit tests for DefaultQueryLoggingConfiguration that drive it through the two system properties
 * it reads. They check the defaults, the loading of valid and invalid values, the setters and
 * reset. Each test builds its own instance. setUp clears both properties so the constructor sees
 * the defaults, and tearDown resets the configuration held by QueryLoggingConfigurationUtils.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class DefaultQueryLoggingConfigurationSaTestSuite extends TestCase {

  public DefaultQueryLoggingConfigurationSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(DefaultQueryLoggingConfigurationSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // Clearing the properties before each test keeps a value set by an earlier test out of the
    // next constructor.
    System.clearProperty("com.talbero.framework.persistence.diagnostic.loggingEnabled");
    System.clearProperty("com.talbero.framework.persistence.diagnostic.thresholdInMillis");
  }

  protected void tearDown() throws Exception {
    try {
      super.tearDown();
    } finally {
      // Placed in finally, so the configuration from QueryLoggingConfigurationUtils is reset even
      // if the parent tearDown throws.
      QueryLoggingConfigurationUtils.getConfiguration().reset();
    }
  }

  public void testLoadLoggingEnabled() {
    DefaultQueryLoggingConfiguration defaultQueryLoggingConfiguration = new DefaultQueryLoggingConfiguration();
    assertEquals(true, defaultQueryLoggingConfiguration.isLoggingEnabled());
    // Any text other than "true" parses to false, so this value turns logging off.
    System.setProperty("com.talbero.framework.persistence.diagnostic.loggingEnabled", "invalid value");
    defaultQueryLoggingConfiguration.loadLoggingEnabled();
    assertFalse(defaultQueryLoggingConfiguration.isLoggingEnabled());
    System.setProperty("com.talbero.framework.persistence.diagnostic.loggingEnabled", "false");
    defaultQueryLoggingConfiguration.loadLoggingEnabled();
    assertFalse(defaultQueryLoggingConfiguration.isLoggingEnabled());
  }

  public void testLoadThreshold() {
    DefaultQueryLoggingConfiguration defaultQueryLoggingConfiguration = new DefaultQueryLoggingConfiguration();
    assertEquals(10000L, defaultQueryLoggingConfiguration.getThresholdInMillis());
    // A valid numeric value replaces the 10000 default.
    System.setProperty("com.talbero.framework.persistence.diagnostic.thresholdInMillis", "10");
    defaultQueryLoggingConfiguration.loadThresholdInMillis();
    assertEquals(10, defaultQueryLoggingConfiguration.getThresholdInMillis());
    // The load method handles the parse failure itself, and the previous value of 10 remains.
    System.setProperty("com.talbero.framework.persistence.diagnostic.thresholdInMillis", "xxx");
    defaultQueryLoggingConfiguration.loadThresholdInMillis();
    assertEquals(10, defaultQueryLoggingConfiguration.getThresholdInMillis());
    System.setProperty("com.talbero.framework.persistence.diagnostic.thresholdInMillis", "0");
    defaultQueryLoggingConfiguration.loadThresholdInMillis();
    assertEquals(0, defaultQueryLoggingConfiguration.getThresholdInMillis());
    // A negative value is refused with a warning, so the 0 loaded just before remains.
    System.setProperty("com.talbero.framework.persistence.diagnostic.thresholdInMillis", "-1");
    defaultQueryLoggingConfiguration.loadThresholdInMillis();
    assertEquals(0, defaultQueryLoggingConfiguration.getThresholdInMillis());
  }

  public void testSetGetDefaultThreshold() {
    DefaultQueryLoggingConfiguration defaultQueryLoggingConfiguration = new DefaultQueryLoggingConfiguration();
    long newDefaultThreshold = 10;
    // Confirms that 10 differs from the 10000 default, so the later equality shows that the setter
    // took effect.
    assertFalse(new Long(newDefaultThreshold).equals(defaultQueryLoggingConfiguration.getThresholdInMillis()));
    defaultQueryLoggingConfiguration.setThresholdInMillis(newDefaultThreshold);
    assertEquals(newDefaultThreshold, defaultQueryLoggingConfiguration.getThresholdInMillis());
  }

  public void testSetGetLoggingEnabled() {
    DefaultQueryLoggingConfiguration defaultQueryLoggingConfiguration = new DefaultQueryLoggingConfiguration();
    assertEquals(true, defaultQueryLoggingConfiguration.isLoggingEnabled());
    boolean newLoggingEnabled = false;
    defaultQueryLoggingConfiguration.setLoggingEnabled(newLoggingEnabled);
    assertEquals(newLoggingEnabled, defaultQueryLoggingConfiguration.isLoggingEnabled());
  }

  public void testReset() {
    DefaultQueryLoggingConfiguration defaultQueryLoggingConfiguration = new DefaultQueryLoggingConfiguration();
    defaultQueryLoggingConfiguration.setLoggingEnabled(false);
    // 10001 is one away from the default, so the check after reset cannot pass by coincidence.
    defaultQueryLoggingConfiguration.setThresholdInMillis(10001L);
    defaultQueryLoggingConfiguration.reset();
    assertEquals(true, defaultQueryLoggingConfiguration.isLoggingEnabled());
    assertEquals(10000L, defaultQueryLoggingConfiguration.getThresholdInMillis());
  }
}
