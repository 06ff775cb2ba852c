/*
 * Abstract JUnit base whose tests check message translation through the translator of the request
 * context that ContextSaTestBase supplies. It covers placeholder filling in the failure-system
 * message for zero to five arguments, both through MessageTranslator arrays and through the
 * MessageTranslatorUtils helpers. It also covers how numbers, dates, calendars, metafields and
 * enums are rendered as arguments, and whether variform title keys exist. Every test gets its
 * translator through getMessageTranslator, so the request context a subclass provides decides
 * which bundles are used. The expected strings are English text, so that context must resolve to
 * English messages.
 */
package com.talbero.framework.presentation.context;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.GeoScopeEnum;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public abstract class MessageTranslationSaTestBase extends ContextSaTestBase {

    /**
     * Property key paths for titles in one nested sandbox form, each following the layout path
     * down to its component. Tabs are selected either by a name attribute or by a label attribute,
     * so both selector forms are exercised.
     */
    private static final String BORDER_LAYOUT_ONE_TITLE   = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.title";
    private static final String NORTH_PANEL_TITLE         = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.northPanel.title";
    private static final String GRID_ONE_TITLE            = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.northPanel.grid.title";
    private static final String SOUTH_PANEL_TITLE         = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.southPanel.title";
    private static final String TABS_ONE_TITLE            = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.southPanel.tabs.title";
    private static final String GRID_TWO_TITLE            = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.southPanel.tabs.tab[@name->'tabOne'].grid.title";
    private static final String GRID_THREE_TITLE          = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.southPanel.tabs.tab[@name->'tabTwo'].grid.title";
    private static final String EAST_PANEL_ONE_TITLE      = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.eastPanel.title";
    private static final String BORDER_LAYOUT_TWO_TITLE   = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.eastPanel.borderLayout.title";
    private static final String EAST_PANEL_TWO_TITLE      = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.eastPanel.borderLayout.eastPanel.title";
    private static final String TABS_TWO_TITLE            = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.eastPanel.borderLayout.eastPanel.tabs.title";
    private static final String GRID_FOUR_TITLE           = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.eastPanel.borderLayout.eastPanel.tabs.tab[@label->'Inner_Tab_One'].grid.title";
    private static final String WEST_PANEL_TITLE          = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.westPanel.title";
    private static final String CENTER_PANEL_TITLE        = "variform.FORM_SANDBOX_TUPPERWARE.borderLayout.centerPanel.title";

    /**
     * Ctor.
     * @param inName test name
     */
    protected MessageTranslationSaTestBase(String inName) {
        super(inName);
    }

    /**
     * Returns message translator for this object.
     *
     * @return MessageTranslator
     */
    protected MessageTranslator getMessageTranslator() {
        // Fetched from the request context on each call rather than cached, so a test always uses
        // the translator of whatever context is current.
        return getRequestContext().getMessageTranslator();
    }

    /**
     * Test operation of message translator parameters.
     */
    public void testMessageTranslatorParameters() {
        MessageTranslator mt = getMessageTranslator();

        // A plain lookup with no parameters checks that the bundle is loaded before the
        // placeholder cases run.
        String send = mt.getMessage(FrameworkPropertyKeys.LABEL_ACTION_SEND);
        assertEquals("Send", send);

        //
        // Test each parameter type on the failure.system message, which has four potential
        // parameters:  class name, message, root exception class name, root exception message
        //

        // no parameters
        String s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM);
        // With no arguments, all four placeholders {0} to {3} stay as literal text, so missing
        // parameters are left visible rather than blanked.
        assertEquals("System exception occurred: class={0}, message={1}, root cause={2} / {3}.", s);

        // class name only
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{"a"});
        assertEquals("System exception occurred: class=a, message={1}, root cause={2} / {3}.", s);

        // name and second param
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{"a", "b"});
        assertEquals("System exception occurred: class=a, message=b, root cause={2} / {3}.", s);

        // first three params
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{"a", "b", "c"});
        assertEquals("System exception occurred: class=a, message=b, root cause=c / {3}.", s);

        // all four params
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{"a", "b", "c", "d"});
        assertEquals("System exception occurred: class=a, message=b, root cause=c / d.", s);

        // all four params - extra property
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{"a", "b", "c", "d", "e"});
        // The fifth argument "e" has no {4} slot, so it is dropped without error and the result
        // equals the four-argument case.
        assertEquals("System exception occurred: class=a, message=b, root cause=c / d.", s);

        // Test message translator utilities version

        // class name only
        //
        s = MessageTranslatorUtils.getMessage(mt, FrameworkPropertyKeys.FAILURE__SYSTEM, "a");
        // The helper takes trailing varargs, and each case must give the same text as the matching
        // array call above.
        assertEquals("System exception occurred: class=a, message={1}, root cause={2} / {3}.", s);

        // name and second param
        //
        s = MessageTranslatorUtils.getMessage(mt, FrameworkPropertyKeys.FAILURE__SYSTEM, "a", "b");
        assertEquals("System exception occurred: class=a, message=b, root cause={2} / {3}.", s);

        // first three params
        //
        s = MessageTranslatorUtils.getMessage(mt, FrameworkPropertyKeys.FAILURE__SYSTEM, "a", "b", "c");
        assertEquals("System exception occurred: class=a, message=b, root cause=c / {3}.", s);

        // all four params
        //
        s = MessageTranslatorUtils.getMessage(mt, FrameworkPropertyKeys.FAILURE__SYSTEM, "a", "b", "c", "d");
        assertEquals("System exception occurred: class=a, message=b, root cause=c / d.", s);
    }

    /**
     * Test the J2SE to J2EE conversions on some common formatters.
     */
    public void testMessageTranslatorJ2seConversions() {
        MessageTranslator mt = getMessageTranslator();
        String s;

        // check long
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{new Long(1)});
        // A Long of 1 fills {0} as plain "1", with no grouping or decimal part.
        assertEquals("System exception occurred: class=1, message={1}, root cause={2} / {3}.", s);

        // check double
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{new Double(1.0)});
        // A Double of 1.0 also renders as "1", so a whole-number double loses its ".0" fraction.
        assertEquals("System exception occurred: class=1, message={1}, root cause={2} / {3}.", s);

        // check date
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{new Date("9/28/04 1:56 pm")});
        // The date is expected in year-month-day form with a 24-hour time and a zone name.
        // Date(String) parses in the JVM default time zone, and the expected text ends in PDT, so
        // this only passes where the default zone yields that abbreviation.
        assertEquals("System exception occurred: class=2004-09-28 13:56 PDT, message={1}, root cause={2} / {3}.", s);
    }

    public void testMeasuredOverride() {
    }

    /**
     * Tests the utility methods.
     */
    public void testMessageTranslatorUtils() {
        MessageTranslator mt = getMessageTranslator();

        // Time zone for Hawaii
        //
        String timeZoneStr = "US/Hawaii";
        // The zone is fixed on the calendar before the time is set, so the calendar holds the
        // parsed instant viewed in Hawaii time.
        Calendar calendar  = new GregorianCalendar(TimeZone.getTimeZone(timeZoneStr));
        calendar.setTime(new Date("9/28/04 1:56 pm"));

        // Translate it
        String translatedStr = MessageTranslatorUtils.translateParameter(mt, Roastery.getMetafieldDictionary(), calendar);

        assertNotNull(translatedStr);
        // Only the zone suffix is checked, which shows that the calendar's own zone is used in the
        // text, not the JVM default, without pinning the date format.
        assertTrue(translatedStr.endsWith("HST"));
    }

    /**
     * Tests behavior of enhanced conversions.
     */
    public void testMessageTranslatorEnhancedConversions() {
        MessageTranslator mt = getMessageTranslator();
        String s;

        // check metafield
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{SimpleSavedQueryField.QUERY_NAME});
        // A metafield argument is replaced by its display label rather than its identifier.
        assertEquals("System exception occurred: class=Filter Name, message={1}, root cause={2} / {3}.", s);

        // check in conjunction with other value
        //
        s = mt.getMessage(FrameworkPropertyKeys.FAILURE__SYSTEM, new Object[]{GeoScopeEnum.COUNTRY, SimpleSavedQueryField.QUERY_NAME});
        // Each argument position is converted on its own, so an enum in {0} and a metafield in {1}
        // are each turned into their label.
        assertEquals("System exception occurred: class=Country, message=Filter Name, root cause={2} / {3}.", s);
    }

    /**
     * Tests variform title messages.
     */
    public void testVariformTitle() {

        MessageTranslator mt = getMessageTranslator();

        // Each assertion only checks that the key resolves, not its text. The failure message
        // names the expected title to help find which key is missing.
        assertTrue("Border layout (title=Border Layout) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(BORDER_LAYOUT_ONE_TITLE)));

        assertTrue("North panel (title=North Panel) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(NORTH_PANEL_TITLE)));

        assertTrue("Grid (title=Grid) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(GRID_ONE_TITLE)));

        assertTrue("South panel (title=South Panel) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(SOUTH_PANEL_TITLE)));

        assertTrue("Tabs (title=Tabs) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(TABS_ONE_TITLE)));

        assertTrue("Grid (title=Tab One Grid) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(GRID_TWO_TITLE)));

        assertTrue("Grid (title=Tab Two Grid) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(GRID_THREE_TITLE)));

        assertTrue("East panel (title=East Panel) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(EAST_PANEL_ONE_TITLE)));

        assertTrue("Border layout (title=Inner Border Layout) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(BORDER_LAYOUT_TWO_TITLE)));

        assertTrue("East panel (title=Inner East Panel) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(EAST_PANEL_TWO_TITLE)));

        assertTrue("Tabs title=Inner Tabs Panel property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(TABS_TWO_TITLE)));

        assertTrue("Grid (title=Grid Inside Inner Tab) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(GRID_FOUR_TITLE)));

        assertTrue("West panel (title=West Panel) property key is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(WEST_PANEL_TITLE)));

        assertTrue("Center panel (title=Center Panel) property pey is not defined.",
                    mt.isMessageAvailable(PropertyKeyFactory.valueOf(CENTER_PANEL_TITLE)));
    }

    public static Test suite() {
        // The suite is built from ExamplePresentationContextSaTestSuite rather than this class,
        // since TestSuite cannot create instances of an abstract class.
        return new TestSuite(ExamplePresentationContextSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        // Runs that suite with the JUnit text runner when started from the command line.
        TestRunner.run(suite());
    }
}
