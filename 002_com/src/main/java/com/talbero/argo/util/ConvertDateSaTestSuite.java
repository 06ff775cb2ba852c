/*
 * Runs JUnit 4 checks against ArgoUtils.convertToLocalTime and ArgoUtils.isTimeInDSTOverlap, using
 * Calendars built by createCalendar with the fields below the minute zeroed so that instants
 * compare exactly.
 */
package com.talbero.argo.util;

import com.talbero.argo.business.api.ArgoUtils;

import java.util.Calendar;
import java.util.TimeZone;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.junit.Test;

/**
 * This test ensures ArgoUtils.convertToLocalTime and ArgoUtils.isTimeInDSTOverlap work fine.
 */
public class ConvertDateSaTestSuite {
    /**
     * Three-letter IDs resolved by TimeZone.getTimeZone; an ID it does not recognize silently
     * gives GMT.
     */
    private final static String PST = "PST";
    private final static String IST = "IST";
    private final static String AMERICA_NEW_YORK = "America/New_York";
    private final static String ASIA_CALCUTTA = "Asia/Calcutta";

	@Test
	public void testDateConv() {
        TimeZone timeZones_PST = TimeZone.getTimeZone(PST);
        TimeZone timeZones_IST = TimeZone.getTimeZone(IST);
		// Calendar months are zero-based, so 10 is November; the expected IST value is a fixed
		// wall time, not one computed here.
		Calendar timeDateUwPST = createCalendar(2017, 10, 5, 1, 45, timeZones_PST);
		Calendar timeDateUwIST = createCalendar(2017, 10, 5, 23, 15, timeZones_IST);

       //Test 1
        TestCase.assertEquals(timeDateUwIST.getTime(), ArgoUtils.convertToLocalTime(timeDateUwPST.getTime(),timeZones_PST));
        // An IST 1:45 converted with the IST zone is expected not to land on 23:15 IST.
        timeDateUwPST = createCalendar(2017, 10, 5, 1, 45, timeZones_IST);
        Assert.assertFalse(timeDateUwIST.getTime().equals(ArgoUtils.convertToLocalTime(timeDateUwPST.getTime(), timeZones_IST)));
        // An IST time converted with its own zone is expected to come back equal to itself.
        timeDateUwPST = createCalendar(2017, 10, 5, 23, 15, timeZones_IST);
        TestCase.assertEquals(timeDateUwIST.getTime(), ArgoUtils.convertToLocalTime(timeDateUwPST.getTime(), timeZones_IST));
        timeDateUwPST = createCalendar(2017, 10, 5, 01, 45, timeZones_PST);
       //Test 2
        timeDateUwIST = createCalendar(2017, 10, 5, 1, 45, timeZones_PST);
        TestCase.assertEquals(ArgoUtils.convertToLocalTime(timeDateUwIST.getTime(), timeZones_PST),ArgoUtils.convertToLocalTime(timeDateUwPST.getTime(),timeZones_PST));

	}

    //Test if DST correctly identifies the overlap
    @Test
    public void testDSTOverlap() {

        // Despite their names, these variables hold the New York and Calcutta zones.
        TimeZone timeZones_PST = TimeZone.getTimeZone(AMERICA_NEW_YORK);
        TimeZone timeZones_IST = TimeZone.getTimeZone(ASIA_CALCUTTA);
        // The assertions expect 1:15 to fall in the repeated hour when New York clocks fall back,
        // and 2:15 to lie after it.
        Calendar timeDarkDST = createCalendar(2018, 10, 4, 1, 15, timeZones_PST);
        Calendar timeDarkStd = createCalendar(2018,10, 4, 2, 15, timeZones_PST);
        Calendar timeDarkStdIST = createCalendar(2018, 10, 4, 2, 15, timeZones_IST);

        //Test for America as DST exist in the US
        org.junit.Assert.assertTrue(ArgoUtils.isTimeInDSTOverlap(timeDarkDST, timeZones_PST));
        org.junit.Assert.assertFalse(ArgoUtils.isTimeInDSTOverlap(timeDarkStd, timeZones_PST));
        //Test for India as DST doesn't exist in India, but can be used to test default case.
        org.junit.Assert.assertFalse(ArgoUtils.isTimeInDSTOverlap(timeDarkStdIST, timeZones_IST));
    }

    private static Calendar createCalendar(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {
        // time zone *must* be set in the constructor so that calendar knows whether DST is in effect
        Calendar cal = Calendar.getInstance(inTimeZone);
               // Non-lenient mode makes an out-of-range field, such as day 31 of a 30-day month,
               // throw when the time is computed instead of rolling into the next month.
               cal.setLenient(false);

        cal.set(Calendar.YEAR, inYear);
        cal.set(Calendar.MONTH, inMonth);
        cal.set(Calendar.DAY_OF_MONTH, inDay);
        cal.set(Calendar.HOUR_OF_DAY, inHour);
        cal.set(Calendar.MINUTE, inMinute);
        // Seconds and milliseconds are zeroed because getInstance starts from the current time;
        // keeping them would make the equality asserts fail.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
