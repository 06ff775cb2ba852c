package com.talbero.framework.configuration.calendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * AppCalendarCalculator does some calendar calculations. It is not a business entity but a convenience
 * wrapper around a list of {@link AppCalendarEvent}s.
 */
@SuppressWarnings({"unchecked"})
public class AppCalendarCalculator {

    private List _events;
    private TimeZone _timeZone;
    private int _maxLookAhead = DEFAULT_MAX_LOOK_AHEAD;

    // Upper bound on the day walk in getOffset. Each instance can change it through
    // setMaxLookAhead.
    private static final int DEFAULT_MAX_LOOK_AHEAD = 3600; // in days ~ 10 years

    /**
     * Defaults to empty list of calendar events and the default time zone.
     */
    public AppCalendarCalculator() {
        this(null, TimeZone.getDefault());
    }

    /**
     * Constructor accepting a list of calendar events.
     *
     * @param inEvents will be copied (by reference) into its own ArrayList
     */
    public AppCalendarCalculator(List inEvents, TimeZone inTimeZone) {
        // Copying the list means later adds or removes on the caller's list do not reach this
        // calculator, while the event objects themselves stay shared. Null gives an empty list.
        _events = new ArrayList(inEvents == null ? Collections.emptyList() : inEvents);
        _timeZone = inTimeZone;
    }

    public int getMaxLookAhead() {
        return _maxLookAhead;
    }

    public void setMaxLookAhead(int inMaxLookAhead) {
        _maxLookAhead = inMaxLookAhead;
    }

    public List getEvents() {
        // Returns a copy, so callers cannot change the held events through it.
        return new ArrayList(_events);
    }

    public void setEvents(List inEvents) {
        _events = new ArrayList(inEvents == null ? Collections.emptyList() : inEvents);
    }

    public TimeZone getTimeZone() {
        return _timeZone;
    }

    public void setTimeZone(TimeZone inTimeZone) {
        _timeZone = inTimeZone;
    }

    /**
     * Given all the events held by {@link AppCalendarCalculator#AppCalendarCalculator}, get
     * all the events that matches the filter {@link AppCalendarEventType}.
     *
     * @param inEventTypesFilter specifies the types to include in the output.
     * @return A list with the {@link AppCalendarEvent}s for the given {@link AppCalendarEventType}s.
     */
    public List getFilteredEvents(AppCalendarEventType[] inEventTypesFilter) {
        // Works on a copy so that removals leave _events untouched. A null filter must not reach
        // this method; the public callers route null to getEvents instead.
        List filteredEvents = new ArrayList(_events);
        List eventTypesList = Arrays.asList(inEventTypesFilter);
        for (Iterator iterator = filteredEvents.iterator(); iterator.hasNext();) {
            AppCalendarEvent event = (AppCalendarEvent) iterator.next();
            // An empty filter removes every event.
            if (!eventTypesList.contains(event.getAppcalevtType())) {
                iterator.remove();
            }
        }
        return filteredEvents;
    }

    /**
     * Tells whether a date applies to an event.
     *
     * @param inDate             is the date we are checking.
     * @param inEventTypesFilter specifies the types to include in the operation (specifying null is the same as passing all of the events).
     * @return true if the inDate matches, false if not.
     */
    public boolean matchesEvent(Date inDate, AppCalendarEventType[] inEventTypesFilter) {
        List events = (inEventTypesFilter != null) ? getFilteredEvents(inEventTypesFilter) : getEvents();
        boolean matches = matchesEvent(inDate, events);
        return matches;
    }

    /**
     * Offset calculation for a date.
     *
     * @param inStart            specifies the date of the first day.
     * @param inMoveCountInDays The questions to answer is "which date will we have after moving forward exactly (moveCount)
     *                           free days from the start date".
     * @param inEventTypesFilter specifies the types to test for.
     * @return A positive INTEGER number representing the final delta.
     */
    public int getOffset(final Date inStart, final int inMoveCountInDays, final AppCalendarEventType[] inEventTypesFilter) {
        if (inMoveCountInDays < 0) {
            throw new IllegalArgumentException("The days to move forward must be >=0 :" + inMoveCountInDays);
        } else {
            // Both counters start at -1 so the first pass examines the start day itself, and a
            // free start day counts as move 0 at offset 0. Example: with no events ahead and a
            // count of 4, moves 0 to 4 fall on offsets 0 to 4, so the result is 4.
            int offset = -1;
            int moved = -1;
            Calendar calendar = Calendar.getInstance(_timeZone);
            calendar.setTimeInMillis(inStart.getTime());
            List events = (inEventTypesFilter != null) ? getFilteredEvents(inEventTypesFilter) : getEvents();
            while (moved < inMoveCountInDays) {
                // This check runs before each day is examined, so at most _maxLookAhead + 1 days
                // are tested and the result never exceeds _maxLookAhead. It is the only exit when
                // every remaining day matches an event.
                if (offset >= _maxLookAhead) {
                    throw new IllegalStateException("The offset will be more than " + _maxLookAhead + " days in the future.");
                }
                boolean matches = matchesEvent(calendar.getTime(), events);
                if (!matches) {
                    moved++;
                }
                offset++;

                // processing is done, adjust the calendar one day at a time forwards
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            return offset;
        }
    }

    /**
     * Delta calculation between two subsequent dates.
     *
     * @param inStartDate        specifies the date of the first day.
     * @param inEndDate          specifies the date of the last day (the end date is the first day for which we don't
     *                           sum up the delta).
     * @param inEventTypesFilter specifies the types to test for.
     * @param inOutCalendarMatches specifies the object which will hold all the matching events and the date(s) the match applies to or if not matching dates are involved.
     * @return A positive INTEGER number representing the final delta.
     */
    public int getDelta(final Date inStartDate, final Date inEndDate, final AppCalendarEventType[] inEventTypesFilter,
                        final AppCalendarMatches inOutCalendarMatches) {
        // Equal dates pass this check and give a delta of 0.
        if (inStartDate.getTime() > inEndDate.getTime()) {
            throw new IllegalArgumentException("End date must be later in time than start date");
        } else {
            Calendar inStartCalendar = Calendar.getInstance(_timeZone);
            inStartCalendar.setTime(inStartDate);

            int delta = 0;
            List events = (inEventTypesFilter != null) ? getFilteredEvents(inEventTypesFilter) : getEvents();
            // Counts free days in [start, end), so the end day is never examined. Each step keeps
            // the start's time of day, so if the end's time of day is at or before the start's,
            // that calendar day is left out. Example: the 10th to the 13th at the same hour gives
            // 3.
            while (inStartCalendar.getTimeInMillis() < inEndDate.getTime()) {
                boolean matches = matchesEvent(inStartCalendar.getTime(), events, inOutCalendarMatches);
                if (!matches) {
                    delta++;
                }
                // Adding a day of the year keeps the local time of day in _timeZone, so one step
                // can be 23 or 25 hours across a daylight saving change.
                inStartCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            return delta;
        }
    }

    private boolean matchesEvent(Date inDate, List inEvents) {
        // No matches object is passed, so nothing is logged.
        return matchesEvent(inDate, inEvents, null);
    }

    private boolean matchesEvent(Date inDate, List inEvents, AppCalendarMatches inCalendarMatches) {
        for (int i = 0; i < inEvents.size(); i++) {
            AppCalendarEvent event = (AppCalendarEvent) inEvents.get(i);
            // The first matching event wins and the rest are skipped, so list order decides which
            // event is logged for a day.
            if (event.matches(inDate, _timeZone)) {
                // opportunistic log of the date and the matching event
                if (inCalendarMatches != null) {
                    inCalendarMatches.logCalendarMatch(event, inDate);
                }
                return true;
            }
        }
        if (inCalendarMatches != null) {
            // Each unmatched day is logged exactly once.
            inCalendarMatches.logCalendarNoMatch(inDate);
        }
        return false;
    }

}
