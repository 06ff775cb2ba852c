package com.talbero.framework.configuration.calendar;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

/**
 * A calendar event (for example a holiday) that occurs once or recurs daily, weekly or annually
 * from its start day until its optional recurrence end day. Days are compared as calendar days in
 * the time zone the caller gives, so the time of day of the dates does not matter.
 */
@SuppressWarnings("serial")
public class AppCalendarEvent extends AppCalendarEventHbr {

    public AppCalendarEvent() {
    }

    /**
     * @param inDate     the date to test
     * @param inTimeZone zone in which calendar days are judged; null stands for GMT, so that the result does not
     *                   depend on the zone the server runs in
     * @return true if the event occurs on the calendar day of the date
     */
    public boolean matches(@Nullable Date inDate, @Nullable TimeZone inTimeZone) {
        return occursOn(getAppcalevtOccurrDateStart(), getAppcalevtInterval(), getAppcalevtRecurrDateEnd(), inDate, inTimeZone);
    }

    /**
     * @return true if an event of the start, interval and recurrence end occurs on the calendar day of the date, the
     * days judged in the time zone (null stands for GMT)
     */
    public static boolean occursOn(@Nullable Date inStart, @Nullable AppCalendarIntervalEnum inInterval, @Nullable Date inRecurrEnd,
                                   @Nullable Date inDate, @Nullable TimeZone inTimeZone) {
        if (inDate == null || inStart == null) {
            return false;
        }
        ZoneId zone = (inTimeZone != null ? inTimeZone : TimeZone.getTimeZone("GMT")).toZoneId();
        LocalDate day = toLocalDate(inDate, zone);
        LocalDate startDay = toLocalDate(inStart, zone);
        if (day.isBefore(startDay)) {
            return false;
        }
        if (inInterval == null || AppCalendarIntervalEnum.ONCE.equals(inInterval)) {
            return day.equals(startDay);
        }
        if (inRecurrEnd != null && day.isAfter(toLocalDate(inRecurrEnd, zone))) {
            return false;
        }
        if (AppCalendarIntervalEnum.DAILY.equals(inInterval)) {
            return true;
        }
        if (AppCalendarIntervalEnum.WEEKLY.equals(inInterval)) {
            return ChronoUnit.DAYS.between(startDay, day) % 7 == 0;
        }
        if (AppCalendarIntervalEnum.ANNUALLY.equals(inInterval)) {
            return day.getMonth() == startDay.getMonth() && day.getDayOfMonth() == startDay.getDayOfMonth();
        }
        return false;
    }

    /**
     * Checks that the recurrence end, if set, is not before the start of the event.
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bizViolation = super.validateChanges(inChanges);
        Date start = getAppcalevtOccurrDateStart();
        Date recurrEnd = getAppcalevtRecurrDateEnd();
        if (start != null && recurrEnd != null && recurrEnd.before(start)) {
            bizViolation = BizViolation.create(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, bizViolation,
                    AppCalendarField.APPCALEVT_RECURR_DATE_END, recurrEnd);
        }
        return bizViolation;
    }

    public String getHumanReadableKey() {
        return getAppcalevtName();
    }

    private static LocalDate toLocalDate(Date inDate, ZoneId inZone) {
        return inDate.toInstant().atZone(inZone).toLocalDate();
    }
}
