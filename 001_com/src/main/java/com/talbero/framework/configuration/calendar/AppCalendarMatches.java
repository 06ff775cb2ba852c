package com.talbero.framework.configuration.calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Record of the days examined by a calendar calculation. Consecutive days matched by the same
 * event, or consecutive days matched by no event, are merged into one entry whose duration counts
 * the days.
 */
public class AppCalendarMatches {

    private final List<AppCalendarMatch> _entries = new ArrayList<AppCalendarMatch>();

    /**
     * Records that the event occurs on the day of the date.
     */
    public void logCalendarMatch(AppCalendarEvent inEvent, Date inDate) {
        log(inEvent, inDate);
    }

    /**
     * Records that no event occurs on the day of the date.
     */
    public void logCalendarNoMatch(Date inDate) {
        log(null, inDate);
    }

    /**
     * @return the entries in the order the days were examined
     */
    public List getEntries() {
        return Collections.unmodifiableList(_entries);
    }

    private void log(AppCalendarEvent inEvent, Date inDate) {
        if (!_entries.isEmpty()) {
            AppCalendarMatch last = _entries.get(_entries.size() - 1);
            if (last.getEvent() == inEvent) {
                last.incrementDuration();
                last.setEndDate(inDate);
                return;
            }
        }
        _entries.add(new AppCalendarMatch(inEvent, inDate, inDate));
    }

    public String toString() {
        return "AppCalendarMatches" + _entries;
    }
}
