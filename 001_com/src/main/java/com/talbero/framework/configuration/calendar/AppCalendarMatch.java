/*
 * Holds one calendar event matched over a date span, plus a duration counter that starts at 1 and
 * that callers can set or raise by one. Dates are copied on the way in and on the way out, so
 * outside holders of a Date cannot change the stored span.
 */
package com.talbero.framework.configuration.calendar;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * A match of an {@link AppCalendarEvent} over a date range.
 *
 */
@SuppressWarnings("serial")
public final class AppCalendarMatch {


    /**
     * May be null; getName and getType then return null instead of throwing.
     */
    private final AppCalendarEvent _event;

    private Date                   _startDate;
    private Date                   _endDate;

    private int                    _duration;

    public AppCalendarMatch (AppCalendarEvent inEvent, Date inStartDate, Date inEndDate) {
        super();

        _event = inEvent;

        setStartDate( inStartDate );
        setEndDate( inEndDate );

        // A stored count, not derived from the start and end dates; nothing here keeps the two in
        // step.
        _duration = 1; // by default 1
    }

    public AppCalendarEvent getEvent() {
        return _event;
    }

    @Nullable
    public Date getStartDate() {
        return _startDate != null ? new Date( _startDate.getTime() ) : null;
    }

    public void setStartDate(Date inStartDate) {
        _startDate = inStartDate != null ? new Date( inStartDate.getTime() ) : null;
    }


    @Nullable
    public Date getEndDate() {
        return _endDate != null ? new Date( _endDate.getTime() ) : null;
    }

    public void setEndDate(Date inEndDate) {
        _endDate = inEndDate != null ? new Date( inEndDate.getTime() ) : null;
    }

    public int getDuration() {
        return _duration;
    }

    public void setDuration(int inDuration) {
        _duration = inDuration;
    }

    /**
     * Raises the count by one and leaves the end date as it is, so a caller that extends the span
     * must also set the end date.
     */
    public void incrementDuration() {
        _duration++;
    }

    @Nullable
    public String getName() {
        return _event != null ? _event.getAppcalevtName() : null;
    }

    @Nullable
    public AppCalendarEventType getType() {
        return _event != null ? _event.getAppcalevtType() : null;
    }

    public String toString() {
        return "AppCalendarMatch[ Event:" + getName() +
               " Start Date:" + _startDate +
               " End Date:" + _endDate +
               " Duration:" + _duration + ']';
    }
}
