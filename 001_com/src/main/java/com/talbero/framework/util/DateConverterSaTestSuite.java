/*
 * Checks that the date converter from a user's translation context formats and parses date-time
 * strings using the configured display pattern. Each test sets or clears the display-format
 * setting through the config provider fetched in setUp, and only then asks the translation context
 * for a converter, so the converter reflects that setting. A formatted string is parsed back to
 * the same Date, and strings in other layouts must be rejected with a BizViolation.
 */
package com.talbero.framework.util;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.internationalization.IDateConverter;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This test verifies the most basic functionality of date parsing.
 */
public class DateConverterSaTestSuite extends BaseTestCase {

    /**
     * Instantiates date converter test suite.
     *
     * @param inName Name of this test.
     */
    public DateConverterSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Creates a new date converter test suite.
     *
     * @return a new date converter test suite.
     */
    public static Test suite() {
        return new TestSuite(DateConverterSaTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
        // Every test and createDateConverter use this provider, so it must be fetched here before
        // any test runs.
        _configProvider = (ConfigProvider) Roastery.getBean("configProvider");
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /** Test basic format of date time formatting and parsing. */
    public void testDateDefault() {
        UserContext userContext = getTestUser();
        // Clearing the setting first makes the converter use the default pattern even if another
        // test has persisted an override.
        _configProvider.clearConfigSetting(userContext, FrameworkConfig.DATE_TIME_DISPLAY_FORMAT);

        ITranslationContext translationContext = TranslationUtils.getTranslationContext(userContext);
        IDateConverter converter = translationContext.getDateConverter();



        // For 05:38 PST on 30 October 2006, the expected text shows the default layout: two-digit
        // year, short month name, day, then hours and minutes with no separator.
        Date dateB = DateTestUtils.createDate(2006, Calendar.OCTOBER, 30, 5, 38, TimeZone.getTimeZone("PST"));
        String expectedString = "06-Oct-30 0538";
        assertEquals(expectedString, converter.getDateTimeString(TimeZone.getTimeZone("PST"), dateB));
        parseSuccessfulString(converter, expectedString, dateB);
        // A date without a time, and the same fields separated by slashes, must both fail to parse
        // under the default pattern.
        parseIllegalString(converter, "06-Oct-30");                  // test some possible invalid formats
        parseIllegalString(converter, "06/Oct/30 0538");
    }

    private void parseSuccessfulString(IDateConverter inConverter, String inDateString, Date inExpectedDate) {
        try {
            // Parsing uses the JVM default locale, while formatting above used an explicit PST
            // zone; the round trip must still give back the same Date.
            Date parsedDate = inConverter.parseDateTimeString(Locale.getDefault(), inDateString);
            assertEquals(inExpectedDate, parsedDate);
        }
        catch (BizViolation inBizViolation) {
            fail("Failed to parse string " + inDateString);
        }
    }

    private void parseIllegalString(IDateConverter inConverter, String inDateString) {
        try {
            inConverter.parseDateTimeString(Locale.getDefault(), inDateString);
            // fail throws an assertion error rather than a BizViolation, so it is not caught below
            // and the test fails when parsing succeeds.
            fail("Converter should not parse invalid string " + inDateString);
        }
        catch (BizViolation violation) {
            // success
        }
    }


    /** Test that we can override the date format pattern string. */
    public void testDateFormatOverride() {
        UserContext userContext = getTestUser();
        // change to another date format that the current parser will parse.
        IDateConverter converter = createDateConverter(userContext, "dd/MM/yy HH:mm");

        Date targetDate = DateTestUtils.createDate(2006, Calendar.OCTOBER, 30, 21, 47, TimeZone.getTimeZone("PST"));
        String expectedString = "30/10/06 21:47";
        assertEquals(expectedString, converter.getDateTimeString(TimeZone.getTimeZone("PST"), targetDate));
        parseSuccessfulString(converter, expectedString, targetDate);
        // Once the override is in place, text in the default layout no longer parses.
        parseIllegalString(converter, "06-Oct-30 0538");         // original string is rejected.
    }

    /** If a format has an illegal pattern override, the default format should be used. */
    public void testDateIllegalFormat() {
        UserContext userContext = getTestUser();
        IDateConverter converter = createDateConverter(userContext, "badpatternfdafsdHH:mm");

        Date dateB = DateTestUtils.createDate(2006, Calendar.OCTOBER, 30, 21, 00, TimeZone.getTimeZone("PST"));
        // The pattern given is not valid, so the output is expected in the default layout.
        assertEquals("06-Oct-30 2100", converter.getDateTimeString(TimeZone.getTimeZone("PST"), dateB));
    }

    public IDateConverter createDateConverter(UserContext inUserContext, String inPattern) {
        // The pattern is stored at global scope, and its result must report success before the
        // converter is fetched.
        MessageCollector messageCollector = _configProvider.persistConfigSetting(inUserContext, FrameworkConfig.DATE_TIME_DISPLAY_FORMAT, inPattern, ScopeCoordinates.GLOBAL_LEVEL, null);
        assertTrueResponseSuccess(messageCollector);
        ITranslationContext translationContext = TranslationUtils.getTranslationContext(inUserContext);
        // The translation context is fetched after the setting is persisted so that the new
        // pattern is picked up.
        return translationContext.getDateConverter();
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    ConfigProvider _configProvider;

}
