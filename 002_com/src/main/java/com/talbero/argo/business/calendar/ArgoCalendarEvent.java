package com.talbero.argo.business.calendar;

import com.talbero.argo.ArgoCalendarField;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.configuration.calendar.AppCalendarEvent;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

/**
 * An event of an argo calendar (for example a holiday) that occurs once or recurs daily, weekly or annually
 * from its start day until its optional recurrence end day. Days are compared as calendar days in the time zone
 * the caller gives, so the time of day of the dates does not matter.
 */
public class ArgoCalendarEvent extends HibernatingEntity implements Serializable {

    private Long argocalevtGkey;
    private String argocalevtName;
    private String argocalevtDescription;
    private Date argocalevtOccurrDateStart;
    private Date argocalevtRecurrDateEnd;
    private AppCalendarIntervalEnum argocalevtInterval;
    private ArgoCalendar argocalevtCalendar;
    private ArgoCalendarEventType argocalevtEventType;
    private Facility argocalevtFacility;

    public ArgoCalendarEvent() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getArgocalevtGkey();
    }

    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        if (argocalevtGkey == null || !(inOther instanceof ArgoCalendarEvent)) {
            return false;
        }
        return argocalevtGkey.equals(((ArgoCalendarEvent) inOther).getArgocalevtGkey());
    }

    public int hashCode() {
        return argocalevtGkey == null ? System.identityHashCode(this) : argocalevtGkey.hashCode();
    }

    public String getHumanReadableKey() {
        return getArgocalevtName();
    }

    /**
     * @param inDate     the date to test
     * @param inTimeZone zone in which calendar days are judged; null stands for GMT, so that the result does not
     *                   depend on the zone the server runs in
     * @return true if the event occurs on the calendar day of the date
     */
    public boolean matches(Date inDate, TimeZone inTimeZone) {
        return AppCalendarEvent.occursOn(getArgocalevtOccurrDateStart(), getArgocalevtInterval(), getArgocalevtRecurrDateEnd(),
                inDate, inTimeZone);
    }

    /**
     * Checks that the recurrence end, if set, is not before the start of the event.
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bizViolation = super.validateChanges(inChanges);
        Date start = getArgocalevtOccurrDateStart();
        Date recurrEnd = getArgocalevtRecurrDateEnd();
        if (start != null && recurrEnd != null && recurrEnd.before(start)) {
            bizViolation = BizViolation.create(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, bizViolation,
                    ArgoCalendarField.ARGOCALEVT_RECURR_DATE_END, recurrEnd);
        }
        return bizViolation;
    }

    public Long getArgocalevtGkey() {
        return argocalevtGkey;
    }

    protected void setArgocalevtGkey(Long inArgocalevtGkey) {
        argocalevtGkey = inArgocalevtGkey;
    }

    public String getArgocalevtName() {
        return argocalevtName;
    }

    public void setArgocalevtName(String inArgocalevtName) {
        argocalevtName = inArgocalevtName;
    }

    public String getArgocalevtDescription() {
        return argocalevtDescription;
    }

    public void setArgocalevtDescription(String inArgocalevtDescription) {
        argocalevtDescription = inArgocalevtDescription;
    }

    public Date getArgocalevtOccurrDateStart() {
        return argocalevtOccurrDateStart;
    }

    public void setArgocalevtOccurrDateStart(Date inArgocalevtOccurrDateStart) {
        argocalevtOccurrDateStart = inArgocalevtOccurrDateStart;
    }

    public Date getArgocalevtRecurrDateEnd() {
        return argocalevtRecurrDateEnd;
    }

    public void setArgocalevtRecurrDateEnd(Date inArgocalevtRecurrDateEnd) {
        argocalevtRecurrDateEnd = inArgocalevtRecurrDateEnd;
    }

    public AppCalendarIntervalEnum getArgocalevtInterval() {
        return argocalevtInterval;
    }

    public void setArgocalevtInterval(AppCalendarIntervalEnum inArgocalevtInterval) {
        argocalevtInterval = inArgocalevtInterval;
    }

    public ArgoCalendar getArgocalevtCalendar() {
        return argocalevtCalendar;
    }

    public void setArgocalevtCalendar(ArgoCalendar inArgocalevtCalendar) {
        argocalevtCalendar = inArgocalevtCalendar;
    }

    public ArgoCalendarEventType getArgocalevtEventType() {
        return argocalevtEventType;
    }

    public void setArgocalevtEventType(ArgoCalendarEventType inArgocalevtEventType) {
        argocalevtEventType = inArgocalevtEventType;
    }

    public Facility getArgocalevtFacility() {
        return argocalevtFacility;
    }

    public void setArgocalevtFacility(Facility inArgocalevtFacility) {
        argocalevtFacility = inArgocalevtFacility;
    }
}
