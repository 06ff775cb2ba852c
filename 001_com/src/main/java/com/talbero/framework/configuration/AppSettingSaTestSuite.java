/*
 * Tests AppSetting, a named setting whose value comes from a constructor default or from a system
 * property, and its typed accessors: plain and required strings, integers, longs, booleans,
 * classpath resources and files, network interfaces, addresses and classes. The tests expect a
 * system property named parent plus "." plus name to override the constructor value, and a blank
 * value to count as missing. Each accessor is tried with a missing value, a blank value, a bad
 * value and a good value, with and without a default. The tests share JVM system properties, so
 * tearDown clears every property under the test prefix after each test, and no test depends on the
 * order in which they run.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettingsFactory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

import junit.framework.TestCase;

import org.apache.commons.lang.SystemUtils;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

/**
 * The assertions use bare literals such as 42, -1 and 55, which this annotation keeps out of the
 * magic-number inspection.
 */
@SuppressWarnings("MagicNumber")

public class AppSettingSaTestSuite extends TestCase {

    @AfterMethod @Override protected void tearDown() throws Exception {
        Properties properties = System.getProperties();
        // Only String keys that start with the prefix are removed, so properties belonging to the
        // JVM and to other code stay in place.
        for (Enumeration<?> keys = properties.propertyNames(); keys.hasMoreElements();) {
            Object key = keys.nextElement();
            if (key instanceof String && ((String) key).startsWith(PARENT_SYS_PROPERTY)) {
                properties.remove(key);
            }
        }
        // The parent TestCase teardown runs only after this test's properties have been cleared.
        super.tearDown();
    }

    /**
     * The parent of every test setting. A setting named "text" is therefore looked up as the
     * system property "com.talbero.ecn4test.text", which tearDown can find by its prefix.
     */
    private static final String PARENT_SYS_PROPERTY = "com.talbero.ecn4test";

    @Test
    public void testGetName() {
        assertEquals("name", new AppSetting("name", "value", "parent").getName());
    }

    @Test
    public void testGetSystemProperty() {
        // With a null parent the property key is just the name. With a parent, the parent and the
        // name are joined by a dot.
        assertEquals("name", new AppSetting("name", "value", null).getSystemProperty());
        assertEquals("parent.name", new AppSetting("name", "value", "parent").getSystemProperty());
    }

    @Test
    public void testGetValue() {
        // A null constructor value with no system property gives null, not an exception.
        assertNull(SETTING_NOT_DEFINED.getValue());
        // getValue returns the blank string unchanged. Only isDefined and the typed accessors
        // treat it as missing.
        assertEquals(EMPTY_VALUE, SETTING_EMPTY_VALUE.getValue());
        assertEquals("forty-two", SETTING_FORTY_TWO.getValue());
        // Setting the system property makes the previously undefined setting return that
        // property's value.
        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), SYSTEM_PROPERTY_VALUE);
        assertEquals(SYSTEM_PROPERTY_VALUE, SETTING_NOT_DEFINED.getValue());
    }

    @Test
    public void testIsDefined() {
        assertFalse(SETTING_NOT_DEFINED.isDefined());
        // A whitespace-only value does not count as defined.
        assertFalse(SETTING_EMPTY_VALUE.isDefined());
        assertTrue(SETTING_FORTY_TWO.isDefined());
    }

    @Test
    public void testGetRequiredValue() {
        try {
            SETTING_NOT_DEFINED.getRequiredValue();
            fail("Should not accept undefined setting value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }
        // A blank system property does not rescue a missing setting. The required lookup still
        // fails with the same message.
        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), EMPTY_VALUE);
        try {
            SETTING_NOT_DEFINED.getRequiredValue();
            fail("Should not accept empty sys. property value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }
        // A non-blank system property does make the setting usable.
        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), SYSTEM_PROPERTY_VALUE);
        assertEquals(SYSTEM_PROPERTY_VALUE, SETTING_NOT_DEFINED.getValue());

        try {
            SETTING_EMPTY_VALUE.getRequiredValue();
            fail("Should not accept empty setting value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_EMPTY_VALUE.getSystemProperty(), e.getMessage());
        }
        // A non-blank value is returned unchanged, and no exception is thrown.
        assertEquals("forty-two", SETTING_FORTY_TWO.getRequiredValue());
    }

    @Test
    public void testAsString() {
        try {
            SETTING_NOT_DEFINED.asString();
            fail("Should not accept undefined setting value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_EMPTY_VALUE.asString();
            fail("Should not accept empty setting value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_EMPTY_VALUE.getSystemProperty(), e.getMessage());
        }
        // asString behaves like getRequiredValue: missing and blank values throw, and other values
        // are returned as they are.
        assertEquals("forty-two", SETTING_FORTY_TWO.asString());
        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), SYSTEM_PROPERTY_VALUE);
        assertEquals(SYSTEM_PROPERTY_VALUE, SETTING_NOT_DEFINED.asString());
    }

    @Test
    public void testAsStringWithDefault() {
        // The default replaces a missing or blank value and is returned as given, even when it is
        // itself blank.
        assertEquals("Default when setting is missing", "default", SETTING_NOT_DEFINED.asString("default"));
        assertEquals("Default can be blank", "", SETTING_NOT_DEFINED.asString(""));
        assertEquals("Default when setting is blank ", "default", SETTING_EMPTY_VALUE.asString("default"));
        assertEquals("forty-two", SETTING_FORTY_TWO.asString("default"));
        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), SYSTEM_PROPERTY_VALUE);
        // A system property takes precedence over the default as well as over the constructor
        // value.
        assertEquals(SYSTEM_PROPERTY_VALUE, SETTING_NOT_DEFINED.asString("default"));
    }

    @Test
    public void testIntegerValue() {
        try {
            SETTING_NOT_DEFINED.integerValue();
            fail("should not accept undefined setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_EMPTY_VALUE.integerValue();
            fail("should not accept empty setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_EMPTY_VALUE.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_FORTY_TWO.integerValue();
            fail("Should not accept non-numeric values");
        } catch (IllegalArgumentException e) {
            // The expected message is "Error converting ", the property key, " setting value '",
            // the raw value, "' to a number: ", and then the message of the parse failure.
            assertEquals("Error converting " + SETTING_FORTY_TWO.getSystemProperty()
                    + " setting value 'forty-two' to a number: For input string: \"forty-two\"", e.getMessage());
        }
        assertEquals(42, SETTING_42.integerValue());

        // The system property string "42" is parsed just as a constructor value would be.
        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "42");
        assertEquals(42, SETTING_NOT_DEFINED.integerValue());
    }

    @Test
    public void testLongValue() {
        try {
            SETTING_NOT_DEFINED.longValue();
            fail("Should not accept missing setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_EMPTY_VALUE.longValue();
            fail("Should not accept empty setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_EMPTY_VALUE.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_FORTY_TWO.longValue();
            fail("Should not accept nun-numeric value");
        } catch (IllegalArgumentException e) {
            assertEquals("Error converting " + SETTING_FORTY_TWO.getSystemProperty()
                    + " setting value 'forty-two' to a number: For input string: \"forty-two\"", e.getMessage());
        }
        // The same checks as for integerValue: the missing, blank and conversion messages are
        // identical for longs.
        assertEquals(42, SETTING_42.longValue());

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "42");
        assertEquals(42, SETTING_NOT_DEFINED.longValue());
    }

    @Test
    public void testIntegerValueWithDefault() {
        // The default covers only missing and blank values. A value that fails to parse still
        // throws, as the next block shows.
        assertEquals(-1, SETTING_NOT_DEFINED.integerValue(-1));
        assertEquals(-1, SETTING_EMPTY_VALUE.integerValue(-1));

        try {
            SETTING_FORTY_TWO.integerValue(-1);
            fail("Should not accept non-numerical values ");
        } catch (IllegalArgumentException e) {
            assertEquals("Error converting " + SETTING_FORTY_TWO.getSystemProperty()
                    + " setting value 'forty-two' to a number: For input string: \"forty-two\"", e.getMessage());
        }
        assertEquals(42, SETTING_42.integerValue(-1));

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "42");
        // The property value 42 wins over the default 55.
        assertEquals(42, SETTING_NOT_DEFINED.integerValue(55));
    }

    @Test
    public void testLongValueWithDefault() {
        assertEquals(-1L, SETTING_NOT_DEFINED.longValue(-1L));
        assertEquals(-1L, SETTING_EMPTY_VALUE.longValue(-1L));

        try {
            SETTING_FORTY_TWO.longValue(-1L);
            fail("Should not accept non-numerical values ");
        } catch (IllegalArgumentException e) {
            assertEquals("Error converting " + SETTING_FORTY_TWO.getSystemProperty()
                    + " setting value 'forty-two' to a number: For input string: \"forty-two\"", e.getMessage());
        }
        assertEquals(42L, SETTING_42.longValue(-1L));

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "42");
        // The int literal 55 widens to a long default. The property value 42 still wins.
        assertEquals(42L, SETTING_NOT_DEFINED.longValue(55));
    }

    @Test
    public void testBooleanValue() {
        try {
            SETTING_NOT_DEFINED.booleanValue();
            fail("should not accept missing value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_EMPTY_VALUE.booleanValue();
            fail("should not accept empty value");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_EMPTY_VALUE.getSystemProperty(), e.getMessage());
        }

        // Text that is not "true" gives false rather than an exception, unlike the numeric
        // accessors.
        assertFalse("Non-Boolean setting always return false", SETTING_FORTY_TWO.booleanValue());

        AppSetting setting = new AppSetting("boolean", "true", PARENT_SYS_PROPERTY);
        assertTrue("Mismatch in setting value ", setting.booleanValue());

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "true");
        assertTrue(SETTING_NOT_DEFINED.booleanValue());
    }

    @Test
    public void testBooleanValueWithDefault() {
        assertFalse("Missing Setting use default value ", SETTING_NOT_DEFINED.booleanValue(false));
        assertTrue("Missing Setting use default value ", SETTING_NOT_DEFINED.booleanValue(true));

        // A blank value falls back to the default, true here.
        assertTrue(SETTING_EMPTY_VALUE.booleanValue(true));
        // The default is not used for a present but non-boolean value: "forty-two" still gives
        // false, although the default is true.
        assertFalse("Non-Boolean statements always return false", SETTING_FORTY_TWO.booleanValue(true));

        AppSetting setting = new AppSetting("boolean", "true", PARENT_SYS_PROPERTY);
        assertTrue("Mismatch in the setting value ", setting.booleanValue(false));

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "true");
        assertTrue(SETTING_NOT_DEFINED.booleanValue(false));
    }

    @Test
    public void testAsResource() {
        try {
            SETTING_NOT_DEFINED.asResource();
            fail("Should not accept missing setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        try {
            SETTING_FORTY_TWO.asResource();
            fail("Should not accept non-resource values");
        } catch (IllegalArgumentException e) {
            // A value that cannot be found as a resource fails with "Missing required resource ",
            // the property key, ": ", and the raw value.
            assertEquals(
                    "Missing required resource " + SETTING_FORTY_TWO.getSystemProperty() + ": forty-two",
                    e.getMessage());
        }

        assertNotNull(new AppSetting("url", "classpath:/sample_settings.xml", PARENT_SYS_PROPERTY).asResource());

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "classpath:/sample_settings.xml");
        // The setting resolves its value in the same way as AppSettingsFactory.getResource, so the
        // two results are expected to be equal.
        assertEquals(AppSettingsFactory.getResource("classpath:/sample_settings.xml"), SETTING_NOT_DEFINED.asResource());
    }

    @Test
    public void testAsFile() {
        try {
            SETTING_NOT_DEFINED.asFile();
            fail("Should not accept undefined setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }
        try {
            new AppSetting("file", "classpath:/does_not_exist", PARENT_SYS_PROPERTY).asFile();
            fail("should not accept non-existing file");
        } catch (IllegalArgumentException e) {
            // The message names the full property key, the prefix plus ".file", and then the raw
            // value.
            assertEquals("Missing required file com.talbero.ecn4test.file: classpath:/does_not_exist", e.getMessage());
        }

        assertNotNull(new AppSetting("file", "classpath:/sample_settings.xml", PARENT_SYS_PROPERTY).asFile());

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "classpath:/sample_settings.xml");
        assertEquals(AppSettingsFactory.getFile("classpath:/sample_settings.xml"), SETTING_NOT_DEFINED.asFile());
    }

    @Test
    public void testAsFileWithDefault() {
        // A missing setting falls back to the default path, which here points to an existing
        // classpath file.
        assertNotNull("Use default when setting not defined", SETTING_NOT_DEFINED.asFile("classpath:/sample_settings.xml"));

        AppSetting setting = new AppSetting("file", "classpath:/sample_settings.xml", PARENT_SYS_PROPERTY);
        // The default names a file that does not exist, and the call still succeeds, which shows
        // that the setting's own value is used first.
        assertNotNull("Setting value has precedence over default", setting.asFile("classpath:/does_not_exist"));

        System.setProperty(SETTING_NOT_DEFINED.getSystemProperty(), "classpath:/sample_settings.xml");
        assertEquals(AppSettingsFactory.getFile("classpath:/sample_settings.xml"),
                    SETTING_NOT_DEFINED.asFile("classpath:/does_not_exist"));
    }

    @Test
    public void testAsNetworkInterface() throws UnknownHostException, SocketException {
        try {
            SETTING_NOT_DEFINED.asNetworkInterface();
            fail("Should not accept undefined setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        NetworkInterface loopbackNetworkInterface = SETTING_127_0_0_1.asNetworkInterface();
        assertTrue(loopbackNetworkInterface.isLoopback());

        // The value can also be an interface name. The name of the loopback interface found above
        // resolves back to a loopback interface.
        assertTrue(new AppSetting("numericIp", loopbackNetworkInterface.getName(), PARENT_SYS_PROPERTY)
                .asNetworkInterface().isLoopback());

        // The expectation that the local host's canonical name maps to a non-loopback interface is
        // checked only when the OS is not Linux.
        if (!SystemUtils.IS_OS_LINUX) {
            assertFalse(new AppSetting("hostname", InetAddress.getLocalHost().getCanonicalHostName(), PARENT_SYS_PROPERTY)
                            .asNetworkInterface().isLoopback());
        }
    }

    @Test
    public void testAsNetworkInterfaceUnboundAddress() throws UnknownHostException, SocketException {
        // 192.0.2.1 is a documentation address that no local interface carries.
        try {
            new AppSetting("unboundIp", "192.0.2.1", PARENT_SYS_PROPERTY).asNetworkInterface();
            fail("Should not return a missing network interface");
        } catch (IllegalArgumentException e) {
            // Only the address in the message is checked, not its exact wording.
            assertTrue(e.getMessage().contains("192.0.2.1"));
        }
    }

    @Test
    public void testAsNetworkInterfaceWithDefault() throws UnknownHostException, SocketException {
        // A default may be an IP string, used when the setting is undefined.
        assertTrue(SETTING_NOT_DEFINED.asNetworkInterface("127.0.0.1").isLoopback());

        // A default may also be an interface name, here taken from the loopback lookup.
        assertTrue(SETTING_NOT_DEFINED.asNetworkInterface(SETTING_127_0_0_1.asNetworkInterface().getName()).isLoopback());

        if (!SystemUtils.IS_OS_LINUX) {
            assertFalse(SETTING_NOT_DEFINED.asNetworkInterface(InetAddress.getLocalHost().getCanonicalHostName())
                        .isLoopback());
        }
    }

    @Test
    public void testInetAddress() throws UnknownHostException, SocketException {
        try {
            SETTING_NOT_DEFINED.asInetAddress();
            fail("Should not accept undefined setting");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required setting " + SETTING_NOT_DEFINED.getSystemProperty(), e.getMessage());
        }

        InetAddress inetAddress = SETTING_127_0_0_1.asInetAddress();
        assertTrue(inetAddress.isLoopbackAddress());

        assertTrue(new AppSetting("numericIp", inetAddress.getHostName(), PARENT_SYS_PROPERTY).asInetAddress()
                .isLoopbackAddress());

        if (!SystemUtils.IS_OS_LINUX) {
            assertFalse(new AppSetting("hostname", InetAddress.getLocalHost().getCanonicalHostName(), PARENT_SYS_PROPERTY)
                            .asInetAddress().isLoopbackAddress());
        }
    }

    @Test
    public void testAsInetAddressWithDefault() throws UnknownHostException, SocketException {
        assertTrue(SETTING_NOT_DEFINED.asInetAddress("127.0.0.1").isLoopbackAddress());

        assertTrue(SETTING_NOT_DEFINED.asInetAddress(SETTING_127_0_0_1.asInetAddress().getHostName()).isLoopbackAddress());

        if (!SystemUtils.IS_OS_LINUX) {
            // As in the interface tests, the non-loopback check on the canonical local host name
            // is skipped on Linux.
            assertFalse(SETTING_NOT_DEFINED.asInetAddress(InetAddress.getLocalHost().getCanonicalHostName())
                    .isLoopbackAddress());
        }
    }

    @Test
    public void testAsClass() {
        try {
            // A class name that cannot be loaded is rejected with IllegalArgumentException.
            new AppSetting("name", "li.antonio.not.Here", PARENT_SYS_PROPERTY).asClass(AppSetting.class);
            fail("Should not accept unknown class");
        } catch (IllegalArgumentException e) {
            // expected
        }

        try {
            // The class exists but cannot be assigned to the requested AppSetting type, so it is
            // rejected too.
            new AppSetting("name", "com.talbero.framework.configuration.setting.AppSettingsFactory", PARENT_SYS_PROPERTY).asClass(AppSetting.class);
            fail("Should not accept non-assignable class");
        } catch (IllegalArgumentException e) {
            // expected
        }

        // When the named class matches the requested type, asClass returns that same Class object,
        // which assertSame checks.
        Class<AppSetting> bootstrapClass = new AppSetting("name", "com.talbero.framework.configuration.setting.AppSetting", PARENT_SYS_PROPERTY).asClass(AppSetting.class);
        assertNotNull(bootstrapClass);
        assertSame(bootstrapClass, AppSetting.class);
    }

    // --------------------------------------------------------------------------
    // Constants definitions

    private static final String SYSTEM_PROPERTY_VALUE = "system property overwrites";
    /**
     * Four spaces, which is blank but not empty. The tests use it to show that whitespace-only
     * values are treated as missing.
     */
    private static final String EMPTY_VALUE = "    ";

    /**
     * The value is null, so this setting only becomes defined when a test sets the system property
     * "com.talbero.ecn4test.not defined".
     */
    private static final AppSetting SETTING_NOT_DEFINED = new AppSetting("not defined", null, PARENT_SYS_PROPERTY);
    /**
     * Holds only whitespace: it is not defined, and its typed accessors throw or fall back to
     * their defaults.
     */
    private static final AppSetting SETTING_EMPTY_VALUE = new AppSetting("empty", EMPTY_VALUE, PARENT_SYS_PROPERTY);
    /**
     * Non-numeric text: the numeric accessors fail on it, booleanValue gives false, and asString
     * returns it.
     */
    private static final AppSetting SETTING_FORTY_TWO = new AppSetting("text", "forty-two", PARENT_SYS_PROPERTY);
    /**
     * Parses to 42 as both an int and a long.
     */
    private static final AppSetting SETTING_42 = new AppSetting("number", "42", PARENT_SYS_PROPERTY);
    /**
     * A loopback address string used for the address and network interface tests and as a source
     * of names for them.
     */
    private static final AppSetting SETTING_127_0_0_1 = new AppSetting("numericIp", "127.0.0.1", PARENT_SYS_PROPERTY);
}
