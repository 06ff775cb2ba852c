/*
 * Exercises the settings factory and the settings tree it builds, using a classpath sample file
 * and XML fragments parsed in memory. Most tests go through createSettingFromFragment, which wraps
 * a fragment in a settings root and hands it to the factory's stream parser. They then walk the
 * tree with getComponent and getSetting. Several tests set system properties to check that these
 * override or add to the parsed values, and tearDown deletes every property under the test prefix
 * after each method so one test's overrides cannot change another's results. Other tests cover
 * finding files on the classpath and resolving a settings file from a property name with a
 * fallback.
 */
package com.talbero.framework.configuration;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.configuration.setting.AppSettingsFactory;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Properties;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

/**
 * App Settings standalone test cases.
 */
@Test(groups = "core")
public class AppSettingsFactorySaTestSuite extends TestCase {

    //----------------------------------------------------------------------
    // Test data:

    private static final String SAMPLE_SETTINGS_FILE = "/sample_settings.xml";
    /**
     * The same resource as SAMPLE_SETTINGS_FILE, but written with the classpath: scheme. The tests
     * pass this form to getFile and as a property value, and they pass the bare path to
     * findFileOnClasspath and as the lookup fallback.
     */
    private static final String SAMPLE_SETTINGS_CLASSPATH = "classpath:/sample_settings.xml";

    //----------------------------------------------------------------------
    // Cleanup, so every test can be verified alone

    @AfterMethod
    @SuppressWarnings("unchecked")
    protected void tearDown() throws Exception {
        // Runs after every test method. System properties are global to the JVM, so any key a test
        // sets under the prefix checked below is deleted here.
        final Properties properties = System.getProperties();
        for (Enumeration<?> propertyNames = properties.propertyNames(); propertyNames.hasMoreElements();) {
            final Object name = propertyNames.nextElement();
            // Properties may hold non-String keys, and those are skipped so the cast below cannot
            // fail.
            if (!(name instanceof String)) {
                continue;
            }
            // The prefix also matches names such as "com.talbero.ecn4test_1" and the settings-file
            // property used in testLookup.
            if (((String) name).startsWith("com.talbero.ecn4test")) {
                properties.remove(name);
            }
        }
        super.tearDown();
    }

    //----------------------------------------------------------------------
    // Tests

    @Test
    public void testGetFile() throws URISyntaxException {
        // getFile returns a file for the classpath: form, but it returns null for the bare path,
        // which has no scheme.
        assertNotNull(AppSettingsFactory.getFile(SAMPLE_SETTINGS_CLASSPATH));
        assertNull(AppSettingsFactory.getFile(SAMPLE_SETTINGS_FILE));
    }

    @Test
    public void testFindFileOnClasspath() throws URISyntaxException {
        // findFileOnClasspath takes the bare resource path and returns null for a name it cannot
        // find.
        assertNotNull(AppSettingsFactory.findFileOnClasspath(SAMPLE_SETTINGS_FILE));
        assertNull(AppSettingsFactory.findFileOnClasspath("dummy.xys"));
    }

    @Test
    public void testSettings() {
        // Two top-level components, each with one child that holds one setting. The assertions
        // below walk down the tree by name, one level at a time.
        final AppSettings settings = createSettingFromFragment("" +
                "    <component name='ecn4test_1'>\n" +
                "        <component name='foo'>\n" +
                "            <setting name='fg-color' value='orange'/>\n" +
                "        </component>\n" +
                "    </component>\n" +
                "    <component name='ecn4test_2'>\n" +
                "        <component name='bar'>\n" +
                "            <setting name='bg-color' value='blue'/>\n" +
                "        </component>\n" +
                "    </component>\n");
        final String component1Name = "ecn4test_1";
        final AppSettings component1 = settings.getComponent(component1Name);
        assertEquals(component1Name, component1.getName());
        final String childComponent1Name = "foo";
        final AppSettings child1 = component1.getComponent(childComponent1Name);
        assertEquals(childComponent1Name, child1.getName());
        final String component2Name = "ecn4test_2";
        final AppSettings component2 = settings.getComponent(component2Name);
        assertEquals(component2Name, component2.getName());
        final String childComponent2Name = "bar";
        final AppSettings child2 = component2.getComponent(childComponent2Name);
        assertEquals(childComponent2Name, child2.getName());
        final String unkownComponentName = "unknown";
        // A name absent from the XML still yields a component carrying that name. Each call builds
        // a new one, so two lookups do not return the same object.
        final AppSettings unknown = settings.getComponent(unkownComponentName);
        assertEquals(unkownComponentName, unknown.getName());
        assertNotSame(unknown, settings.getComponent(unkownComponentName));
        final String settingName = "fg-color";
        final AppSetting settingDefined = child1.getSetting(settingName);
        assertEquals(settingName, settingDefined.getName());
        assertEquals("orange", settingDefined.getValue());
        assertEquals(settingDefined.getValue(), child1.getSetting(settingName).getValue());
        final String settingName1 = "bg-color";
        final AppSetting settingDefined1 = child2.getSetting(settingName1);
        assertEquals(settingName1, settingDefined1.getName());
        assertEquals("blue", settingDefined1.getValue());
        assertEquals(settingDefined1.getValue(), child2.getSetting(settingName1).getValue());
        final String unknownSettingName = "non-existent";
        // An undefined setting is also returned rather than null: it has the requested name and a
        // null value. Both children behave this way.
        final AppSetting settingNonExistent = child1.getSetting(unknownSettingName);
        assertEquals(unknownSettingName, settingNonExistent.getName());
        assertNull(settingNonExistent.getValue());
        assertNull(child1.getSetting(unknownSettingName).getValue());
        final String unknownSettingName1 = "non-existent";
        final AppSetting settingNonExistent1 = child2.getSetting(unknownSettingName1);
        assertEquals(unknownSettingName1, settingNonExistent1.getName());
        assertNull(settingNonExistent1.getValue());
        assertNull(child2.getSetting(unknownSettingName1).getValue());
    }

    @Test
    public void testSystemPropertyOverride() {
        final AppSettings settings = createSettingFromFragment("" +
                "    <component name='ecn4test'>\n" +
                "        <component name='foo'>\n" +
                "            <setting name='fg-color' value='orange'/>\n" +
                "        </component>\n" +
                "    </component>\n");
        // Read before any override, so the value comes from the XML.
        AppSetting setting2 = settings.getComponent("ecn4test").getComponent("foo").getSetting("fg-color");
        assertEquals("orange", setting2.getValue());

        // Overrides are read at lookup time, so a setting fetched after this call sees "blue"
        // while the XML still says "orange". The key is "com.talbero." plus the component path plus
        // the setting name.
        System.setProperty("com.talbero.ecn4test.foo.fg-color", "blue");
        AppSetting setting1 = settings.getComponent("ecn4test").getComponent("foo").getSetting("fg-color");
        assertEquals("blue", setting1.getValue());

        // Component bar does not exist in the XML, yet a property on its path is enough for the
        // setting to return a value.
        System.setProperty("com.talbero.ecn4test.bar.fg-color", "green");
        AppSetting setting = settings.getComponent("ecn4test").getComponent("bar").getSetting("fg-color");
        assertEquals("green", setting.getValue());
    }

    @Test
    public void testContainsSetting() {
        final AppSettings settings = createSettingFromFragment("" +
                "    <component name='ecn4test'>\n" +
                "        <component name='foo'>\n" +
                "            <setting name='fg-color' value='orange'/>\n" +
                "        </component>\n" +
                "    </component>\n");
        // foo is a child component of ecn4test, not a setting, so containsSetting reports false
        // for it.
        assertFalse(settings.getComponent("ecn4test").containsSetting("foo"));
        assertTrue(settings.getComponent("ecn4test").getComponent("foo").containsSetting("fg-color"));
        assertFalse(settings.getComponent("ecn4test").getComponent("foo").containsSetting("bg-color"));

        // Once this property is set, containsSetting turns true for a setting that exists only as
        // a system property and not in the XML.
        System.setProperty("com.talbero.ecn4test.foo.bg-color", "blue");
        assertTrue(settings.getComponent("ecn4test").getComponent("foo").containsSetting("bg-color"));
    }

    @Test
    public void testLookup() {
        // lookup takes a property name that may hold a settings location, plus a fallback
        // classpath path. With both null there is nothing to load.
        AppSettings settings = AppSettingsFactory.lookup(null, null);
        assertNull("if system property is not set and fallback settings is not set, null expected", settings);

        // A null property name is accepted, and the fallback bare path is searched on the
        // classpath.
        settings = AppSettingsFactory.lookup(null, SAMPLE_SETTINGS_FILE);
        assertNotNull("if system property is not set, find fallback settings file on classpath", settings);

        final String settingFileProperty = "com.talbero.ecn4test.unittesting.settings.file";
        //setting fallback, no system property
        System.getProperties().remove(settingFileProperty);
        // The property is removed first, so the result depends on the fallback alone.
        settings = AppSettingsFactory.lookup(settingFileProperty, SAMPLE_SETTINGS_FILE);
        assertNotNull("if system property is not set, find fallback settings file on classpath", settings);

        //fallback not exist, no system property
        System.getProperties().remove(settingFileProperty);
        // A fallback that does not exist gives null rather than an exception, and a null fallback
        // below does the same.
        settings = AppSettingsFactory.lookup(settingFileProperty, "/unknown_settings.xml");
        assertNull("if system property is not set and fallback settings does not exist, null expected", settings);
        System.getProperties().remove(settingFileProperty);
        settings = AppSettingsFactory.lookup(settingFileProperty, null);
        assertNull("if system property is not set and fallback settings does not exist, null expected", settings);

        //setting fallback to the same nonexistent file and using system properties return right settings
        System.setProperty(settingFileProperty, SAMPLE_SETTINGS_CLASSPATH);
        // A property holding a valid classpath: location is used ahead of the fallback, which here
        // does not exist.
        settings = AppSettingsFactory.lookup(settingFileProperty, "/unknown_settings.xml");
        assertNotNull("if valid system property is set, always use it", settings);

        //setting system property to the same nonexistent file and using right fallback return null
        System.setProperty(settingFileProperty, "classpath:/unknown_settings.xml");
        // Once set, the property takes precedence even when it points nowhere. The valid fallback
        // is not tried and null is returned.
        settings = AppSettingsFactory.lookup(settingFileProperty, SAMPLE_SETTINGS_FILE);
        assertNull("if invalid system property is set, null expected", settings);
    }

    /**
     * Marked enabled = false so TestNG does not run this public helper as a test. The other suite
     * also calls it.
     */
    @Test(enabled = false)
    @NotNull
    public static AppSettings createSettingFromFragment(@NotNull final String inSettingFragment) {
        // The fragment is placed between the XML declaration with its doctype and the closing root
        // tag, so callers pass only component and property elements.
        final String settingsXml = "" +
                "<?xml version='1.0' encoding='UTF-8'?>\n" +
                "<!DOCTYPE settings PUBLIC '-//Navis LLC//ecn4//settings' 'settings.dtd' >\n" +
                "<settings>\n" +
                inSettingFragment +
                "</settings>";
        // The factory parses from a stream, so the string is turned into bytes instead of being
        // written to a file.
        final ByteArrayInputStream settingsStream = new ByteArrayInputStream(settingsXml.getBytes());

        final AppSettings settings = AppSettingsFactory.createFromStream(settingsStream);
        return settings;
    }

    @Test
    public void testEcryptedSettings() {
        final String password = "Hello World";
        final String user = "admin";
        final String url = "jdbc:mysql://apex";
        // The password is encrypted with a default AESCryptoManager, stored as the attribute value
        // and marked encrypted='true'.
        final String encryptedPassword = (new AESCryptoManager()).encrypt(password);
        final AppSettings settings = createSettingFromFragment("" +
                "    <component name='component'>\n" +
                "        <component name='child'>\n" +
                "            <setting name='username' value='" + user + "'/>\n" +
                "            <setting name='password' value='" + encryptedPassword + "' encrypted='true'/>\n" +
                "            <setting name='url' value='" + url + "' encrypted='false'/>\n" +
                "        </component>\n" +
                "    </component>\n");
        // Three cases are covered: no encrypted attribute, encrypted='true' and encrypted='false'.
        // The test expects getValue to give the plain text each time, so only the marked value is
        // decrypted.
        String usernameValue = settings.getComponent("component").getComponent("child").getSetting("username").getValue();
        assertEquals(user, usernameValue);
        String passwordValue = settings.getComponent("component").getComponent("child").getSetting("password").getValue();
        assertEquals(password, passwordValue);
        passwordValue = settings.getComponent("component").getComponent("child").getSetting("url").getValue();
        assertEquals(url, passwordValue);
    }
}
