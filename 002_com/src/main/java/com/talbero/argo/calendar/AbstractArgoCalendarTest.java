package com.talbero.argo.calendar;

import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.DateTestUtils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Base of the argo calendar tests: builds (unsaved) calendar events and dates given in local time.
 */
public abstract class AbstractArgoCalendarTest extends ManualHibernateTestCase {

    protected AbstractArgoCalendarTest(String inName) {
        super(inName);
    }

    /**
     * @return a new, unsaved event
     */
    protected ArgoCalendarEvent createCalendarEvent(String inName, ArgoCalendarEventType inType, Date inStartDate,
                                                    AppCalendarIntervalEnum inInterval, Date inRecurrEndDate) {
        ArgoCalendarEvent event = new ArgoCalendarEvent();
        event.setArgocalevtName(inName);
        event.setArgocalevtEventType(inType);
        event.setArgocalevtOccurrDateStart(inStartDate);
        event.setArgocalevtInterval(inInterval);
        event.setArgocalevtRecurrDateEnd(inRecurrEndDate);
        return event;
    }

    /**
     * @param inMonth month as in java.util.Calendar, January being 0
     * @return midnight of the day in the default time zone
     */
    protected static Date fromLocalTime(int inYear, int inMonth, int inDay) {
        return fromLocalTime(inYear, inMonth, inDay, 0, 0, TimeZone.getDefault());
    }

    /**
     * @return midnight of the day in the time zone
     */
    protected static Date fromLocalTime(int inYear, int inMonth, int inDay, TimeZone inTimeZone) {
        return fromLocalTime(inYear, inMonth, inDay, 0, 0, inTimeZone);
    }

    /**
     * @return the moment at the hour and minute of the day in the time zone
     */
    protected static Date fromLocalTime(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {
        return DateTestUtils.createDate(inYear, inMonth, inDay, inHour, inMinute, inTimeZone != null ? inTimeZone : TimeZone.getDefault());
    }
}
