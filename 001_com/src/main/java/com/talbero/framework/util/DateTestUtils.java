package com.talbero.framework.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates for tests, built from their fields in a given time zone.
 */
public class DateTestUtils {

    private DateTestUtils() {
    }

    /**
     * @param inMonth the month as the Calendar constants number it (January is 0)
     * @return the date of the minute in the time zone, with zero seconds and milliseconds
     */
    public static Date createDate(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {
        Calendar calendar = Calendar.getInstance(inTimeZone);
        calendar.clear();
        calendar.set(inYear, inMonth, inDay, inHour, inMinute, 0);
        return calendar.getTime();
    }
}
