package com.talbero.argo.business.calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The trail of a calendar calculation: the days looked at, grouped into runs of consecutive days that matched
 * the same event (or no event).
 */
public class ArgoCalendarMatches {

    private final List<ArgoCalendarMatch> _entries = new ArrayList<ArgoCalendarMatch>();

    public void logCalendarMatch(ArgoCalendarEvent inEvent, Date inDate) {
        log(inEvent, inDate);
    }

    public void logCalendarNoMatch(Date inDate) {
        log(null, inDate);
    }

    /**
     * @return the {@link ArgoCalendarMatch}es, in the order of the days
     */
    public List getEntries() {
        return Collections.unmodifiableList(_entries);
    }

    private void log(ArgoCalendarEvent inEvent, Date inDate) {
        if (!_entries.isEmpty()) {
            ArgoCalendarMatch last = _entries.get(_entries.size() - 1);
            if (last.getEvent() == inEvent) {
                last.incrementDuration();
                last.setEndDate(inDate);
                return;
            }
        }
        _entries.add(new ArgoCalendarMatch(inEvent, inDate, inDate, 1));
    }

    public String toString() {
        return "ArgoCalendarMatches" + _entries;
    }
}
