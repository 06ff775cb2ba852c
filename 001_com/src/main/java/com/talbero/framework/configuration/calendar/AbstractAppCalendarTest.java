/*
 * Gives calendar tests one helper that fills an AppCalendarEvent from a name, type, start date,
 * interval and recurrence end, so each test states only the values it checks.
 */
package com.talbero.framework.configuration.calendar;

import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.test.BaseTestCase;

import java.util.Date;

/**
 * Base of the calendar tests: builds (unsaved) calendar events.
 */
public abstract class AbstractAppCalendarTest extends BaseTestCase {

    protected AbstractAppCalendarTest(String inName) {
        super(inName);
    }

    /**
     * @return a new, unsaved event
     */
    protected AppCalendarEvent createCalendarEvent(String inName, AppCalendarEventType inType, Date inStartDate,
                                                   AppCalendarIntervalEnum inInterval, Date inRecurrEndDate) {
        AppCalendarEvent event = new AppCalendarEvent();
        event.setAppcalevtName(inName);
        event.setAppcalevtType(inType);
        event.setAppcalevtOccurrDateStart(inStartDate);
        event.setAppcalevtInterval(inInterval);
        // A null recurrence end is passed through unchanged; AppCalendarEvent.occursOn then skips
        // the end check, so a recurring event never stops.
        event.setAppcalevtRecurrDateEnd(inRecurrEndDate);
        return event;
    }
}
