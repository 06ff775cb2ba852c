/*
 * Checks the AppSettings tree API on components parsed from XML fragments built by the helper in
 * AppSettingsFactorySaTestSuite. The tests cover reaching a setting or component by plain name, by
 * a dotted path relative to a component, or by its full system-property key from the root. They
 * also check which of those lookups return the same object, and how system properties add values
 * that the XML lacks. Further tests cover listing settings, turning setting values into URLs and
 * files, property elements that write system properties during parsing, and ${...} placeholders in
 * setting values. tearDown clears the test-prefixed system properties after each method.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

/**
 * App Settings standalone test cases.
 */
public class AppSettingsSaTestSuite extends TestCase {

    //----------------------------------------------------------------------
    // Cleanup, so every test can be verified alone

    @AfterMethod
    @SuppressWarnings("unchecked")
    protected void tearDown() throws Exception {
        // Every system property whose name begins with the test prefix is removed after each
        // method. This includes the overrides set by testGetSetting, testContainSetting and
        // testSettings.
        final Properties properties = System.getProperties();
        for (Enumeration<?> propertyNames = properties.propertyNames(); propertyNames.hasMoreElements();) {
            final Object name = propertyNames.nextElement();
            // Non-String keys are skipped before the cast.
            if (!(name instanceof String)) {
                continue;
            }
            if (((String) name).startsWith("com.talbero.ecn4test")) {
                properties.remove(name);
            }
        }
        super.tearDown();
    }

    //----------------------------------------------------------------------
    // Tests

    @Test
    public void testGetName() {
        // The helper adds the root element around this fragment and parses it.
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='alpha' value='one'/>\n" +
                "       <setting name='beta' value='two'/>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        // getComponent on the root finds the top-level component by its bare name.
        final AppSettings component = settings.getComponent(componentName);
        assertEquals(componentName, component.getName());
    }

    @Test
    public void testGetSetting() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='alpha' value='one'/>\n" +
                "       <setting name='beta' value='two'/>\n" +
                "       <component name='sub'>\n" +
                "          <setting name='omega' value='zero'/>\n" +
                "       </component>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // getSetting accepts a setting's full property key as well as its name. The result is
        // named by the last segment, so these two keys give alpha and omega.
        assertEquals("alpha", component.getSetting("com.talbero.ecn4test.alpha").getName());
        assertEquals("omega", component.getSetting("com.talbero.ecn4test.sub.omega").getName());
        assertEquals("alpha", component.getSetting("alpha").getName());
        assertEquals("one", component.getSetting("alpha").getValue());
        assertEquals("beta", component.getSetting("beta").getName());
        assertEquals("two", component.getSetting("beta").getValue());
        // A dotted relative path descends into child components, so sub.omega is read from sub.
        assertEquals("zero", component.getSetting("sub.omega").getValue());
        // An undefined setting comes back with its name but a null value until a system property
        // exists for its full key. The value is read at each lookup, so the same call then returns
        // three.
        assertEquals("gamma", component.getSetting("gamma").getName());
        assertEquals(null, component.getSetting("gamma").getValue());
        System.setProperty("com.talbero.ecn4test.gamma", "three");
        assertEquals("gamma", component.getSetting("gamma").getName());
        assertEquals("three", component.getSetting("gamma").getValue());
    }

    @Test
    public void testGetSettinNames() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='alpha' value='one'/>\n" +
                "       <setting name='beta' value='two'/>\n" +
                "       <component name='sub'>\n" +
                "          <setting name='omega' value='zero'/>\n" +
                "       </component>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // getSettingNames lists only the component's own settings, not those of its child sub, so
        // omega is absent.
        final List<String> settingNames = component.getSettingNames();
        assertEquals(2, settingNames.size());
        // The expected order, alpha then beta, is the order in the XML.
        assertEquals("alpha", settingNames.get(0));
        assertEquals("beta", settingNames.get(1));
    }

    @Test
    public void testContainSetting() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='alpha' value='one'/>\n" +
                "       <setting name='beta' value='two'/>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // containsSetting counts settings from the XML. After the property below is set, it also
        // counts a setting supplied only by a system property.
        assertTrue(component.containsSetting("alpha"));
        assertTrue(component.containsSetting("beta"));
        assertFalse(component.containsSetting("gamma"));

        System.setProperty("com.talbero.ecn4test.gamma", "three");
        assertTrue(component.containsSetting("gamma"));
    }

    @Test
    public void testGetSystemProperty() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "<component name='ecn4test'>" +
                "   <component name='sub'/>" +
                "</component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // A component's system-property prefix is "com.talbero." followed by its dotted component
        // path.
        assertEquals("com.talbero.ecn4test", component.getSystemProperty());
        // A child's prefix appends its own name to its parent's, so sub yields ecn4test plus sub.
        assertEquals("com.talbero.ecn4test.sub", component.getComponent("sub").getSystemProperty());
    }

    @Test
    public void testGetSettings() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='alpha' value='one'/>\n" +
                "       <setting name='beta' value='two'/>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // containsAll compares with equals, so each getSetting result must equal an element of
        // this list.
        final List<AppSetting> allSettings = component.getSettings();
        assertEquals(2, allSettings.size());
        assertTrue(allSettings.containsAll(Arrays.asList(component.getSetting("alpha"), component.getSetting("beta"))));
    }

    @Test
    public void testToResources() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='url' value='classpath:/sample_settings.xml'/>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // The component has one setting, so toResources gives one URL, equal to what asResource
        // returns for that setting.
        final List<URL> urls = component.toResources();
        assertEquals(1, urls.size());
        assertEquals(component.getSetting("url").asResource(), urls.get(0));
        // A component absent from the XML gives an empty list rather than null.
        assertTrue(settings.getComponent("missing").toResources().isEmpty());
    }

    @Test
    public void testToFiles() {
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <setting name='file' value='classpath:/sample_settings.xml'/>\n" +
                "   </component>");
        final String componentName = "ecn4test";
        final AppSettings component = settings.getComponent(componentName);
        // toFiles works the same way with asFile, so the single classpath value gives one File.
        final List<File> urls = component.toFiles();
        assertEquals(1, urls.size());
        assertEquals(component.getSetting("file").asFile(), urls.get(0));
        // Again the result is an empty list, not null, for a missing component.
        assertTrue(settings.getComponent("missing").toFiles().isEmpty());
    }

    @Test
    public void testSettings() {
        // Set before parsing, this property supplies a setting bla.color under a component
        // ecn4test_3 that the XML never defines. The checks at the end read it back.
        System.setProperty("com.talbero.ecn4test_3.bla.color", "green");
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "    <component name='ecn4test_1'>\n" +
                "        <component name='foo'>\n" +
                "            <setting name='fg-color' value='orange'/>\n" +
                "            <component name='foo_1'>\n" +
                "               <setting name='fg-color_1' value='red'/>\n" +
                "            </component>\n" +
                "        </component>\n" +
                "    </component>\n" +
                "    <component name='ecn4test_2'>\n" +
                "        <component name='bar'>\n" +
                "            <setting name='bg-color' value='blue'/>\n" +
                "        </component>\n" +
                "    </component>\n");
        // A component defined in the XML is the same object whether it is reached step by step
        // from its parent, by a dotted path from the root, or by its full property key. For
        // example, the next call checks foo under ecn4test_1 against both the full key and
        // ecn4test_1.foo.
        final AppSettings component1 = assertSameComponent(settings, "ecn4test_1", settings, "com.talbero.ecn4test_1");
        final AppSettings child1 = assertSameComponent(component1, "foo", settings, "com.talbero.ecn4test_1.foo", "ecn4test_1.foo");
        final AppSettings child2_1 = assertSameComponent(child1, "foo_1", settings, "com.talbero.ecn4test_1.foo.foo_1", "ecn4test_1.foo.foo_1");
        final AppSettings component2 = assertSameComponent(settings, "ecn4test_2", settings, "com.talbero.ecn4test_2");
        final AppSettings child2 = assertSameComponent(component2, "bar", settings, "com.talbero.ecn4test_2.bar", "ecn4test_2.bar");
        final String unkownComponentName = "unknown";
        final AppSettings unknown = settings.getComponent(unkownComponentName);
        assertEquals(unkownComponentName, unknown.getName());
        assertNotSame(unknown, settings.getComponent(unkownComponentName));
        // ecn4test_3 exists only through a system property, so each lookup builds a new component.
        // The different paths agree on the name but not on identity.
        final AppSettings component3 = assertEqualsComponent(settings, "ecn4test_3", settings, "com.talbero.ecn4test_3");
        assertNotSame("New object created every time", settings.getComponent("com.talbero.ecn4test_3"), settings.getComponent("com.talbero.ecn4test_3"));
        // A setting from the XML keeps one instance across repeated lookups and alternative paths.
        assertSameSetting("fg-color", "orange", child1, "fg-color", settings, "com.talbero.ecn4test_1.foo.fg-color", "ecn4test_1.foo.fg-color");
        assertSameSetting("fg-color_1", "red", child2_1, "fg-color_1", settings, "com.talbero.ecn4test_1.foo.foo_1.fg-color_1", "ecn4test_1.foo.foo_1.fg-color_1");
        // The relative path may also start below the root: from child1, foo_1.fg-color_1 reaches
        // the same setting as the full key.
        assertSameSetting("fg-color_1", "red", child2_1, "fg-color_1", child1, "com.talbero.ecn4test_1.foo.foo_1.fg-color_1", "foo_1.fg-color_1");
        // An undefined setting is rebuilt on each lookup, so only its name, property key and value
        // (here null) are compared.
        assertEqualsSetting("non-existent", null, child1, "non-existent", settings, "com.talbero.ecn4test_1.foo.non-existent", "ecn4test_1.foo.non-existent");
        assertSameSetting("bg-color", "blue", child2, "bg-color", settings, "com.talbero.ecn4test_2.bar.bg-color", "ecn4test_2.bar.bg-color");
        assertEqualsSetting("non-existent", null, child2, "non-existent", settings, "com.talbero.ecn4test_2.bar.non-existent", "ecn4test_2.bar.non-existent");
        // The property-only setting is found through the property-only component. From ecn4test_3,
        // bla.color gives name color and value green, equal across the paths but not the same
        // object.
        assertEqualsSetting("color", "green", component3, "bla.color", settings, "com.talbero.ecn4test_3.bla.color", "ecn4test_3.bla.color");
    }

    /**
     * Tests that settings, which are defined as properties are automatically used to setup
     * system properties.
     */
    @Test
    public void testPropertySettings() {
        // Set before parsing. The fragment's beta='two' must not replace this value, since the
        // last assertion expects forty-two.
        System.setProperty("com.talbero.ecn4test.beta", "forty-two");
        // The returned tree is ignored. Only the system properties written during parsing are
        // checked.
        AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <property name='alpha' value='zero'/>\n" +
                "   <component name='ecn4test'>\n" +
                "       <property name='alpha' value='one'/>\n" +
                "       <property name='beta' value='two'/>\n" +
                "   </component>");
        // Each <property> element writes a system property. At top level the key is "com.talbero."
        // plus the name; inside a component the component path is inserted, as in
        // "com.talbero.ecn4test.alpha".
        assertEquals("zero", System.getProperty("com.talbero.alpha"));
        assertEquals("one", System.getProperty("com.talbero.ecn4test.alpha"));
        assertEquals("forty-two", System.getProperty("com.talbero.ecn4test.beta"));
    }

    @Test
    public void testPropertyValue() {
        // alpha and beta are property elements, so parsing writes them as system properties before
        // omega and iota in sub are read.
        final AppSettings settings = AppSettingsFactorySaTestSuite.createSettingFromFragment("" +
                "   <component name='ecn4test'>\n" +
                "       <property name='alpha' value='one'/>\n" +
                "       <property name='beta' value='two'/>\n" +
                "       <component name='sub'>\n" +
                "          <setting name='omega' value='alpha=${com.talbero.ecn4test.alpha}, beta=${com.talbero.ecn4test.beta}, gamma=${com.talbero.ecn4test.gamma}, alpha={alpha}, theta=${com.talbero.ecn4test.alpha}'/>\n" +
                "          <setting name='iota' value='first, close a }, then alpha=${com.talbero.ecn4test.alpha} then open ${com.talbero.ecn4test.beta'/>\n" +
                "       </component>\n" +
                "   </component>");
        // Trace of omega: each ${key} whose property is set becomes that property's value, so
        // alpha and theta both become one and beta becomes two. The gamma placeholder names an
        // unset property and stays as written, and {alpha}, which has no dollar sign, is left
        // alone.
        assertEquals("alpha=one, beta=two, gamma=${com.talbero.ecn4test.gamma}, alpha={alpha}, theta=one",
                settings.getSetting("com.talbero.ecn4test.sub.omega").getValue());
        // Trace of iota: a } before any ${ is plain text, the complete alpha placeholder is
        // replaced, and the trailing beta placeholder, which has no closing brace, is left
        // unchanged.
        assertEquals("first, close a }, then alpha=one then open ${com.talbero.ecn4test.beta",
                settings.getSetting("com.talbero.ecn4test.sub.iota").getValue());
    }

    //----------------------------------------------------------------------
    // Helper Methods

    private static AppSettings assertSameComponent(AppSettings inComponent, String inName, AppSettings inSettings, String ... inNames) {
        // Fetches inName from inComponent and checks its name. Every path in inNames, looked up
        // from the root inSettings, must return that same object. The child is returned so callers
        // can descend further.
        AppSettings component = inComponent.getComponent(inName);
        assertEquals(inName, component.getName());
        for (final String otherName : inNames) {
            assertSame(otherName, component, inSettings.getComponent(otherName));
        }
        return component;
    }

    private static AppSettings assertEqualsComponent(AppSettings inComponent, String inName, AppSettings inSettings, String ... inNames) {
        // A variant for components that are not in the XML: each path in inNames must give a
        // different object with the same name.
        AppSettings component = inComponent.getComponent(inName);
        assertEquals(inName, component.getName());
        for (final String otherName : inNames) {
            final AppSettings otherComponent = inSettings.getComponent(otherName);
            assertNotSame(otherName, component, otherComponent);
            assertEquals(otherName, component.getName(), otherComponent.getName());
        }
        return component;
    }

    private static void assertSameSetting(String inExpectedName, String inExpectedValue, AppSettings inComponent, String inName, AppSettings inSettings, String ... inNames) {
        // Checks the name and value, then requires a repeated lookup from inComponent, and every
        // root path in inNames, to return the identical setting object.
        AppSetting setting = inComponent.getSetting(inName);
        assertEquals(inExpectedName, setting.getName());
        assertEquals(inExpectedValue, setting.getValue());
        assertSame(setting, inComponent.getSetting(inName));
        for (final String otherName : inNames) {
            assertSame(otherName, setting, inSettings.getSetting(otherName));
        }
    }

    private static void assertEqualsSetting(String inExpectedName, String inExpectedValue, AppSettings inComponent, String inName, AppSettings inSettings, String ... inNames) {
        // A variant for settings rebuilt on each lookup. The repeat lookup and the root paths are
        // compared field by field, and each root path must give a distinct object.
        AppSetting setting = inComponent.getSetting(inName);
        assertEquals(inExpectedName, setting.getName());
        assertEquals(inExpectedValue, setting.getValue());
        // The repeat lookup is compared by fields only, with no identity check either way.
        assertEqualsSetting(inName, setting, inComponent.getSetting(inName));
        for (final String otherName : inNames) {
            final AppSetting otherSetting = inSettings.getSetting(otherName);
            assertNotSame(otherName, setting, otherSetting);
            assertEqualsSetting(otherName, setting, otherSetting);
        }
    }

    private static void assertEqualsSetting(String inName, AppSetting inSetting, AppSetting inOtherSetting) {
        // Compares name, system-property key and value. inName is used as the failure message so
        // that a failure shows which path failed.
        assertEquals(inName, inSetting.getName(), inOtherSetting.getName());
        assertEquals(inName, inSetting.getSystemProperty(), inOtherSetting.getSystemProperty());
        assertEquals(inName, inSetting.getValue(), inOtherSetting.getValue());
    }
}
