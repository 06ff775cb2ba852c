/*
 * Turns a Date field and a time-zone-name field into a GregorianCalendar set to that instant. The
 * dependent list must hold exactly two ids, date first and zone name second; any other count logs
 * an error and returns null, and a null date also returns null.
 */
package com.talbero.framework.util.synthesizer;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.InternationalizationUtils;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Synthesize Date and TimeZone in to  Calendar
 * Steps:
 * - Create MetafieldIdlist
 * - add  the field id that contains the date
 * - add the field id the contains the time zone name
 */

public class CalendarSynthesizer extends AbstractFieldSynthesizer {

    public static final String BEAN_ID = "calendarSynthesizer";


    @Override
    @Nullable
    public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource) {
        if (inDependentFields.getSize() == 2) {
            // These casts throw ClassCastException if the fields hold values of other types.
            Date time = (Date) inValueSource.getFieldValue(inDependentFields.get(0));
            String zoneStr = (String) inValueSource.getFieldValue(inDependentFields.get(1));
            if (time != null ) {
                GregorianCalendar calendar = null;
                // A blank or null zone name falls back to GregorianCalendar's default time zone;
                // otherwise the name is resolved through InternationalizationUtils.
                if (StringUtils.isNotBlank(zoneStr)) {
                    final TimeZone zone = InternationalizationUtils.getTimeZone(zoneStr);
                    calendar = new GregorianCalendar(zone);
                } else {
                    calendar = new GregorianCalendar();
                }
                // setTime keeps the instant unchanged; only the chosen zone decides the calendar's
                // hour and date fields.
                calendar.setTime(time);
                return calendar;

            }

        } else {
            LOGGER.error("synthesizer: You must declare two parameters ");
        }

        return null;
    }

        private static final Logger LOGGER = Logger.getLogger(CalendarSynthesizer.class);


}
