/*
 * Checks the TimeUtils multi-unit time string parsers against fixed tables of valid and invalid
 * inputs, as JUnit 3 tests built on BaseTestCase. Each valid entry pairs a string with its total
 * length in minutes. The same two tables drive both the RelativeTimePeriod parser and the
 * IntervalTime parser, so editing a table changes the tests for both. Each invalid string must
 * make either parser return null rather than throw.
 */
package com.talbero.framework.util.time;

import com.talbero.framework.test.BaseTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TimeUtilsSaTestSuite extends BaseTestCase {
    public TimeUtilsSaTestSuite(String inS) {
        super(inS);

    }


    public void testValidRelativeMultiTimePeriodValue() {
        // A sign applies to the whole string, not just the first unit: "-1d 4h 30m" is -1710, not
        // -1440 + 270. Repeated units add up, so "+ 2m 4m" is 6.
        for (Object[] pattern : VALID_MULTI_TIME_PERIOD_PATTERNS) {
            RelativeTimePeriod period = TimeUtils.parseMultiTimeStringAsRelativeTimePeriod((String)pattern[0]);
            assertNotNull("Failed validation for RelativeMultiTimePeriod value '" + pattern[0] + "'.", period);
            // The whole string collapses into a single period, so its unit count must equal the
            // minute total, e.g. "1d 4h 30m" gives 1440 + 240 + 30 = 1710.
            assertEquals(((Long)pattern[1]).intValue(), period.getUnits());
        }

    }

    public void testInvalidRelativeMultiTimePeriodValue() {
        // The invalid table covers doubled or mixed signs, a space between a number and its unit,
        // a leading zero, surrounding spaces, and unit letters the parser rejects, such as r, g
        // and s.
        for (String pattern : INVALID_MULTI_TIME_PERIOD_PATTERNS) {
            RelativeTimePeriod period = TimeUtils.parseMultiTimeStringAsRelativeTimePeriod(pattern);
            assertNull(" Should have failed validation for RelativeMultiTimePeriod value '" + pattern + "'.", period);
        }
    }

    public void testValidIntervalTimeValue() {
        for (Object[] pattern : VALID_MULTI_TIME_PERIOD_PATTERNS) {
            IntervalTime period = TimeUtils.parseMultiTimeStringAsIntervalTime((String)pattern[0]);
            assertNotNull("Failed validation for IntervalTime value '" + pattern[0] + "'.", period);
            long expectedValue = ((Long)pattern[1]).longValue();
            assertEquals(expectedValue, period.getInterval());
            // getInterval with a coarser unit divides the minute total and truncates toward zero,
            // as Java long division does, so "1d 4h 30m" is 28 hours and "-1d 4h 30m" is -28.
            assertEquals((expectedValue / 60l), period.getInterval(TimePeriodTypeEnum.HOUR));
            assertEquals((expectedValue / 1440l), period.getInterval(TimePeriodTypeEnum.DAY));
            assertEquals((expectedValue / 10080l), period.getInterval(TimePeriodTypeEnum.WEEK));
        }
    }

    public void testInvalidIntervalTimeValue() {
        for (String pattern : INVALID_MULTI_TIME_PERIOD_PATTERNS) {
            IntervalTime period = TimeUtils.parseMultiTimeStringAsIntervalTime(pattern);
            assertNull(" Should have failed validation for IntervalTime value '" + pattern + "'.", period);
        }

    }

    /**
     * A number of units too large for an int makes the period invalid, as any other invalid one.
     */
    public void testTooLargeNumberIsInvalid() {
        assertNull(TimeUtils.parseMultiTimeStringAsIntervalTime("99999999999m"));
    }


    public static void main(String[] inArgs) {
        // Runs the suite with the JUnit text runner when the class is launched directly.
        TestRunner.run(suite());
    }

	public static Test suite() {
		return new TestSuite(TimeUtilsSaTestSuite.class);    
	}  
	
    /**
     * Hand-built test data for unit testing against valid MultiTime period string patterns.
     */
    private static final Object[][] VALID_MULTI_TIME_PERIOD_PATTERNS =
            {
                    {"1d 4h 30m", 1710l},
                    {"-1d 4h 30m", -1710l},
                    {"+13h 10w", 101580l},
                    {"+ 13h 10w 1m 1m", 101582l},
                    {"-3d", -4320l},
                    {"+10d", 14400l},
                    {"-13h 1m", -781l},
                    {"+3m 2h", 123l},
                    {"1w1d", 11520l},
                    {"-1w1d1d", -12960l},
                    {"- 1w1d1d", -12960l},
                    {"-23m 2w", -20183l},
                    {"+2h 4m", 124l},
                    {"+ 2m 4m", 6l}
            };


    /**
     * Hand-built test data for unit testing against invalid MultiTime period string patterns.
     */
    private static final String[] INVALID_MULTI_TIME_PERIOD_PATTERNS =
            {"+13waq",
                    "--3d",
                    "++13d",
                    "-+13h",
                    "+3r",
                    "-23 m",
                    "+ 3 m",
                    "-01m",
                    "7Od",
                    " -31m ",
                    "1h1m1s",
                    "--1h2d",
                    "++2h3m",
                    "+1w 2h 3g"
            };

}
