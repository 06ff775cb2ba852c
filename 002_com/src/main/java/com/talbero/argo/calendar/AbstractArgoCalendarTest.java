/*
 * Gives calendar tests a shared helper that fills a new calendar event from its arguments without
 * persisting it, leaving any saving to the test itself.
 */
package com.talbero.argo.calendar;

import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.test.ManualHibernateTestCase;

import java.util.Date;

/**
 * Base of the argo calendar tests: builds (unsaved) calendar events.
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
        // Each argument is stored exactly as given, with no checks, so nulls and an end before the
        // start pass through to whatever later validates or saves the event.
        ArgoCalendarEvent event = new ArgoCalendarEvent();
        event.setArgocalevtName(inName);
        event.setArgocalevtEventType(inType);
        event.setArgocalevtOccurrDateStart(inStartDate);
        event.setArgocalevtInterval(inInterval);
        event.setArgocalevtRecurrDateEnd(inRecurrEndDate);
        return event;
    }
}
