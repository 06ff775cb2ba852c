package com.talbero.framework.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DebugUtil {

    private DebugUtil() {
    }

    /**
     * This method may be useful for troubleshooting problems with TimeZones.
     * It prints the given date in GMT and in the default Java VM TimeZone.
     */
    public static void logDate(Date inDate, String inLabel, Level inLogLevel) {
        // The check comes first so the formatting below is skipped when the level would not be
        // logged.
        if (!LogUtils.isLoggerEnabledFor(LOGGER, inLogLevel)) {
            return;
        }
        // A new DateFormat is created per call, because DateFormat instances are not thread-safe.
        DateFormat formatter = DateFormat.getDateTimeInstance();
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        formatter.setTimeZone(timeZone);
        String dateTimeString = formatter.format(inDate);
        LOGGER.log(inLogLevel, inLabel + " [GMT]: " + dateTimeString);

        timeZone = TimeZone.getDefault();
        // The same formatter is reused with the zone switched, so both lines show one instant.
        formatter.setTimeZone(timeZone);
        dateTimeString = formatter.format(inDate);
        LOGGER.log(inLogLevel, inLabel + " [" + timeZone.getDisplayName() + "]: " + dateTimeString);
    }

    private static final Logger LOGGER = Logger.getLogger(DebugUtil.class);

}
