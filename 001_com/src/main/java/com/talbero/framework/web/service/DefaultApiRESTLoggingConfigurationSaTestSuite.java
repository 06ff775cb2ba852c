/*
 * JUnit 3 tests for the DefaultApiRESTLoggingConfiguration threshold: its 5000 ms default, loading
 * from the loggingThresholdInMillis system property, direct setting, and reset. setUp clears that
 * property so each fresh instance starts from the default. tearDown resets the
 * apiRestLoggingConfiguration bean from PortalApplicationContext, even when super.tearDown throws.
 */
package com.talbero.framework.web.service;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.web.service.util.DefaultApiRESTLoggingConfiguration;
import com.talbero.framework.web.service.util.IApiRESTLoggingConfiguration;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * DefaultApiRESTLoggingConfiguration Tester.
 *
 */
public class DefaultApiRESTLoggingConfigurationSaTestSuite extends TestCase {

	public DefaultApiRESTLoggingConfigurationSaTestSuite(String name) {
		super(name);
	}

	public static Test suite() {
		return new TestSuite(DefaultApiRESTLoggingConfigurationSaTestSuite.class);
	}

	public void setUp() throws Exception {
		super.setUp();
		// testLoadThreshold leaves "-100" in this property and tearDown does not clear it, so
		// without this line a later test would not see the 5000 default.
		System.clearProperty("com.talbero.framework.web.service.loggingThresholdInMillis");
	}

	public void tearDown() throws Exception {
		try {
			super.tearDown();
		} finally {
			IApiRESTLoggingConfiguration loggingConfiguration = (IApiRESTLoggingConfiguration) PortalApplicationContext.getBean("apiRestLoggingConfiguration");
			loggingConfiguration.reset();
		}
	}

	public void testLoadThreshold() throws Exception {
		DefaultApiRESTLoggingConfiguration loggingConfiguration = new DefaultApiRESTLoggingConfiguration();
		assertEquals(5000L, loggingConfiguration.getThresholdInMillis());
		System.setProperty("com.talbero.framework.web.service.loggingThresholdInMillis", "1000");
		loggingConfiguration.loadThresholdInMillis();
		assertEquals(1000L, loggingConfiguration.getThresholdInMillis());
		// A non-numeric value leaves the previous threshold, 1000, in place instead of returning
		// to the default.
		System.setProperty("com.talbero.framework.web.service.loggingThresholdInMillis", "property");
		loggingConfiguration.loadThresholdInMillis();
		assertEquals(1000L, loggingConfiguration.getThresholdInMillis());
		System.setProperty("com.talbero.framework.web.service.loggingThresholdInMillis", "0");
		loggingConfiguration.loadThresholdInMillis();
		assertEquals(0L, loggingConfiguration.getThresholdInMillis());
		// A negative value is stored as 0, the same as an explicit "0".
		System.setProperty("com.talbero.framework.web.service.loggingThresholdInMillis", "-100");
		loggingConfiguration.loadThresholdInMillis();
		assertEquals(0L, loggingConfiguration.getThresholdInMillis());
	}

	public void testSetThreshold() {
		DefaultApiRESTLoggingConfiguration loggingConfiguration = new DefaultApiRESTLoggingConfiguration();
		assertEquals(5000L, loggingConfiguration.getThresholdInMillis());
		long newThreshold = 100L;
		// Checks that 100 differs from the default, so the assertion after the setter cannot pass
		// merely because the value was already 100.
		assertFalse(new Long(newThreshold).equals(loggingConfiguration.getThresholdInMillis()));
		loggingConfiguration.setThresholdInMillis(newThreshold);
		assertEquals(newThreshold, loggingConfiguration.getThresholdInMillis());
	}

	public void testReset() {
		DefaultApiRESTLoggingConfiguration loggingConfiguration = new DefaultApiRESTLoggingConfiguration();
		assertEquals(5000L, loggingConfiguration.getThresholdInMillis());
		long newThreshold = 900L;
		loggingConfiguration.setThresholdInMillis(newThreshold);
		assertEquals(newThreshold, loggingConfiguration.getThresholdInMillis());
		// After an explicit set to 900, reset brings the threshold back to the 5000 ms default.
		loggingConfiguration.reset();
		assertEquals(5000L, loggingConfiguration.getThresholdInMillis());
	}
}
