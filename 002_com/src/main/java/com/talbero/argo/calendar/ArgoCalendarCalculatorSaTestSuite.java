/*
 * Checks the calendar calculator against hand-counted results. Each test builds a small list of
 * events of named types and passes it, with a time zone, to a new ArgoCalendarCalculator. It then
 * checks filtering by type, matching a day, forward offsets and day deltas. Most date tests use
 * the same fixture: a one-off event on Feb 15, a daily event from Feb 18 to 20, and a weekly event
 * from Feb 9 (Feb 9, 16, 23, Mar 2 in 2006). No state is shared between tests, since each one
 * builds its own calculator.
 */
package com.talbero.argo.calendar;

import com.talbero.argo.business.calendar.ArgoCalendarCalculator;
import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.argo.business.calendar.ArgoCalendarMatch;
import com.talbero.argo.business.calendar.ArgoCalendarMatches;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The test create a Calendar Calculator with a couple of testing Events and checks that the logic
 * that is involved for methods of this class return the expected values
 *
 */
public class ArgoCalendarCalculatorSaTestSuite extends AbstractArgoCalendarTest {

    /**
     * Constructor
     *
     * @param inTestName Name of the test
     */
    public ArgoCalendarCalculatorSaTestSuite(String inTestName) {
        // Passes the name on so that JUnit 3 can run a single test method chosen by that name.
        super(inTestName);
    }

    /**
     * This method makes sure that the method is getFileteredEvents that only events that match
     * the first argument are returned.
     * The test creates a few simple Events and checks if getFileteredEvents() returns if pass it a
     * EventType.
     */
    public void testGetFilteredEvents() {
        // Three distinct types; every query below passes these same instances back to the
        // calculator.
        ArgoCalendarEventType myEventTypeAlpha = new ArgoCalendarEventType("alpha");
        ArgoCalendarEventType myEventTypeBeta = new ArgoCalendarEventType("beta");
        ArgoCalendarEventType myEventTypeGamma = new ArgoCalendarEventType("gamma");

        final AppCalendarIntervalEnum intervalOnce = AppCalendarIntervalEnum.ONCE;
        // Dates are null and the interval is ONCE because only the type takes part in filtering;
        // the six events split as three alpha, one beta and two gamma.
        ArgoCalendarEvent event1Alpha = createCalendarEvent("evt1", myEventTypeAlpha, null, intervalOnce, null);
        ArgoCalendarEvent event2Beta = createCalendarEvent("evt2", myEventTypeBeta, null, intervalOnce, null);
        ArgoCalendarEvent event3Gamma = createCalendarEvent("evt3", myEventTypeGamma, null, intervalOnce, null);
        ArgoCalendarEvent event4Alpha = createCalendarEvent("evt4", myEventTypeAlpha, null, intervalOnce, null);
        ArgoCalendarEvent event5Gamma = createCalendarEvent("evt5", myEventTypeGamma, null, intervalOnce, null);
        ArgoCalendarEvent event6Alpha = createCalendarEvent("evt6", myEventTypeAlpha, null, intervalOnce, null);

        //when
        List events = new ArrayList();
        events.add(event1Alpha);
        events.add(event2Beta);
        events.add(event3Gamma);
        events.add(event4Alpha);
        events.add(event5Gamma);
        events.add(event6Alpha);
        ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(events, TimeZone.getDefault());
        // Asking for alpha alone must give events 1, 4 and 6; the size check and containsAll
        // together rule out both missing and extra events.
        List filteredEvents = calculator.getFilteredEvents(new ArgoCalendarEventType[] { myEventTypeAlpha });

        //then
        assertEquals(3, filteredEvents.size());
        assertEquals(true, filteredEvents.containsAll(Arrays.asList(new ArgoCalendarEvent[] {event1Alpha, event4Alpha, event6Alpha})));
        // The same calculator answers each query, so a later filter must not be affected by an
        // earlier one.
        filteredEvents = calculator.getFilteredEvents(new ArgoCalendarEventType[] { myEventTypeBeta });

        //then
        assertEquals(1, filteredEvents.size());
        assertEquals(true, filteredEvents.containsAll(Arrays.asList(new ArgoCalendarEvent[] {event2Beta})));
        filteredEvents = calculator.getFilteredEvents(new ArgoCalendarEventType[] { myEventTypeGamma });

        //then
        assertEquals(2, filteredEvents.size());
        assertEquals(true, filteredEvents.containsAll(Arrays.asList(new ArgoCalendarEvent[] {event3Gamma, event5Gamma})));
    }

    /**
     * Makes sure that matchesEvent returns true if both the event type and date is matching
     */
    public void testMatchesEvent() {
        ArgoCalendarEventType eventTypeAlpha = new ArgoCalendarEventType("alpha");
        ArgoCalendarEventType eventTypeBeta = new ArgoCalendarEventType("beta");

        //given
        ArgoCalendarEvent event1 = createCalendarEvent("evtOne", eventTypeAlpha, fromLocalTime(2006, Calendar.FEBRUARY, 15),
              AppCalendarIntervalEnum.ONCE, null);

        // Daily from Feb 18 through the end date Feb 20, so Feb 18, 19 and 20 are beta days.
        ArgoCalendarEvent event2 = createCalendarEvent("evtTwo", eventTypeBeta, fromLocalTime(2006, Calendar.FEBRUARY, 18),
              AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, Calendar.FEBRUARY, 20));

        // Weekly with no end date, so alpha recurs on Feb 9, 16, 23 and onward.
        ArgoCalendarEvent event3 = createCalendarEvent("evtThree", eventTypeAlpha, fromLocalTime(2006, Calendar.FEBRUARY, 9),
              AppCalendarIntervalEnum.WEEKLY, null);

        List events = new ArrayList();
        events.add(event1);
        events.add(event2);
        events.add(event3);

        //when
        ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(events, TimeZone.getDefault());

        //then
        assertEquals("matching date and event type should match", true, calculator.matchesEvent(fromLocalTime(2006, Calendar.FEBRUARY, 19), new ArgoCalendarEventType[] { eventTypeBeta }));
        // Feb 23 is two weeks after Feb 9, so the weekly alpha event matches; with both types
        // given, either one may supply the match.
        assertEquals("matching date and event type should match", true, calculator.matchesEvent(fromLocalTime(2006, Calendar.FEBRUARY, 23), new ArgoCalendarEventType[] { eventTypeAlpha, eventTypeBeta }));
        // Feb 18 is only a beta day, and alpha falls on Feb 9, 15, 16 and 23, so asking for alpha
        // alone must give false.
        assertEquals("matching date but wrong event type should not match", false, calculator.matchesEvent(fromLocalTime(2006, Calendar.FEBRUARY, 18), new ArgoCalendarEventType[] { eventTypeAlpha }));
        // Feb 17 is one day before the daily beta range begins.
        assertEquals("matching event type but wrong date should not match", false, calculator.matchesEvent(fromLocalTime(2006, Calendar.FEBRUARY, 17), new ArgoCalendarEventType[] { eventTypeBeta }));
    }

    /**
     * Makes sure that matchesEvent works with the ArgoCalendarCalculator time zone set to another
     * time zone than the system time zone.
     * Note that it may not be possible to see the problem the test is built to detect if the
     * machine running the test has configured CET as timezone, in that case we should just change
     * 'CET' to something else not equal to the timezone of the machine.
     */
    public void testMatchesEventIsTimeZoneAware() {
        ArgoCalendarEventType eventTypeAlpha = new ArgoCalendarEventType("alpha");
        // The calculator, the event and every candidate all use CET rather than the system zone,
        // so the day boundary must be taken in CET.
        TimeZone operatingTimeZone = TimeZone.getTimeZone("CET");

        //given
        ArgoCalendarEvent event = createCalendarEvent(
              "evtOne", eventTypeAlpha, fromLocalTime(2006, Calendar.FEBRUARY, 15, 0, 0, operatingTimeZone), AppCalendarIntervalEnum.ONCE, null);
        List events = new ArrayList();
        events.add(event);

        //when
        ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(events, operatingTimeZone);

        //then
        for (int hour = 0; hour < 24; hour++)
        {
            // Each half hour of Feb 15 in CET must fall on the same day as the event at CET
            // midnight; a boundary taken in another zone would push some of these hours onto Feb
            // 14 or 16.
            Date candiate = fromLocalTime(2006, Calendar.FEBRUARY, 15, hour, 30, operatingTimeZone);
            assertEquals("matching date and event type should match for hour <"+hour+">", true, calculator.matchesEvent(candiate, new ArgoCalendarEventType[] { eventTypeAlpha }));
        }
    }

    /**
     * This method tests ArgoCalendarCalculator.getOffset()
     */
    public void testGetOffset() {
        ArgoCalendarEventType myEventType = new ArgoCalendarEventType("included");
        ArgoCalendarEventType myEventTypeIgnored = new ArgoCalendarEventType("ignored");

        ArgoCalendarEvent event1 = createCalendarEvent("evtOne", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 15), AppCalendarIntervalEnum.ONCE, null);
        ArgoCalendarEvent event2 = createCalendarEvent("evtTwo", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 18), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, Calendar.FEBRUARY, 20));
        ArgoCalendarEvent event3 = createCalendarEvent("evtThree", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 9), AppCalendarIntervalEnum.WEEKLY, null);
        // An ignored type covering every day of 2006; if getOffset counted it, no day would be
        // free and every expected value below would change.
        ArgoCalendarEvent event4 = createCalendarEvent("evtFour", myEventTypeIgnored, fromLocalTime(2006, Calendar.JANUARY, 1), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, Calendar.DECEMBER, 31));

        List events = new ArrayList();
        events.add(event1);
        events.add(event2);
        events.add(event3);
        events.add(event4);

        ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(events, TimeZone.getDefault());

        Date startDate = fromLocalTime(2006, Calendar.FEBRUARY, 17);
        int daysToMoveForward = 0;
        ArgoCalendarEventType[] eventTypesToSkip = new ArgoCalendarEventType[]{myEventType};
        // Feb 17 is free and zero days are asked for, so the result stays 0.
        assertEquals("moveCount of 0 will not move forward if start date is not an event date", 0,
              calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

        startDate = fromLocalTime(2006, Calendar.FEBRUARY, 18);
        daysToMoveForward = 1;
        eventTypesToSkip = new ArgoCalendarEventType[]{myEventType};
        // Feb 18, 19 and 20 are event days and Feb 21 is the first free day; with that day counted
        // as the one asked for, the span ends on Feb 22, four days on.
        assertEquals("moveCount of 1 will move forward as long as current date is an event date plus 1", 4, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

        startDate = fromLocalTime(2006, Calendar.FEBRUARY, 10);
        daysToMoveForward = 4;
        eventTypesToSkip = new ArgoCalendarEventType[]{myEventType};
        // Feb 10 to 13 are all free, so four free days take exactly four days and the Feb 15 event
        // is never reached.
        assertEquals("moveCount of n will move forward n days if there is no event date in that range", 4, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

        startDate = fromLocalTime(2006, Calendar.FEBRUARY, 8);
        daysToMoveForward = 15;
        eventTypesToSkip = new ArgoCalendarEventType[]{myEventType};
        // From Feb 8 the fifteen free days are 8, 10 to 14, 17, 21, 22, 24 to 28 and Mar 1, while
        // 9, 15, 16, 18 to 20 and 23 are skipped; that span ends on Mar 2, 22 days after Feb 8.
        assertEquals("moveCount of n days will move forward n+x days where x is the number of even dates encountered in that range", 22, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

        try {
            int illegalMoveCount = -1;
            // A negative count must throw IllegalArgumentException; any other exception escapes
            // the catch and errors the test.
            calculator.getOffset(new Date(), illegalMoveCount, new ArgoCalendarEventType[]{myEventType});
            fail("The days to move forward must not be a negative number");
        }
        catch (IllegalArgumentException e) {
            // ok
        }
    }

    /**
     * This method tests ArgoCalendarCalculator.getDelta()
     */
    public void testGetDelta() {
        ArgoCalendarEventType myEventType = new ArgoCalendarEventType("included");
        ArgoCalendarEventType myEventTypeIgnored = new ArgoCalendarEventType("ignored");

        ArgoCalendarEvent event1 = createCalendarEvent("evtOne", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 15), AppCalendarIntervalEnum.ONCE, null);
        ArgoCalendarEvent event2 = createCalendarEvent("evtTwo", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 18), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, Calendar.FEBRUARY, 20));
        ArgoCalendarEvent event3 = createCalendarEvent("evtThree", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 9), AppCalendarIntervalEnum.WEEKLY, null);
        ArgoCalendarEvent event4 = createCalendarEvent("evtFour", myEventTypeIgnored, fromLocalTime(2006, Calendar.JANUARY, 1), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, Calendar.DECEMBER, 31));

        List events = new ArrayList();
        events.add(event1);
        events.add(event2);
        events.add(event3);
        events.add(event4);

        ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(events, TimeZone.getDefault());

        //when
        Date startDate = fromLocalTime(2006, Calendar.FEBRUARY, 10);
        Date endDate = fromLocalTime(2006, Calendar.FEBRUARY, 13);
        // Feb 10, 11 and 12 are free, and the result 3 shows that the start day is counted and the
        // end day is not.
        assertEquals("range without events will be delta of the dates", 3, calculator.getDelta(startDate, endDate, new ArgoCalendarEventType[]{myEventType}, null));

        //when
        startDate = fromLocalTime(2006, Calendar.FEBRUARY, 18);
        endDate = fromLocalTime(2006, Calendar.FEBRUARY, 20);
        // Feb 18 and 19 are both event days, and Feb 20 as the end is not counted, so no free day
        // remains.
        assertEquals("range which only contains events will be 0", 0, calculator.getDelta(startDate, endDate, new ArgoCalendarEventType[]{myEventType}, null));

        //when
        startDate = fromLocalTime(2006, Calendar.FEBRUARY, 8);
        endDate = fromLocalTime(2006, Calendar.FEBRUARY, 24);
        // Feb 8 to 24 covers 16 days, seven of them event days (9, 15, 16, 18, 19, 20, 23), which
        // leaves 9.
        assertEquals(
              "range which contains some events will be delta minus the number of event dates",
              9,
              calculator.getDelta(startDate, endDate, new ArgoCalendarEventType[]{myEventType}, null));

        //then
        int offset = calculator.getOffset(startDate, 9, new ArgoCalendarEventType[]{myEventType});
        // Nine free days from Feb 8 are 8, 10 to 14, 17, 21 and 22, so the offset is 15 and lands
        // on Feb 23, which is an event day one day before the end date used for the delta.
        assertEquals("if delta(start,end) is n days, adding offset(start,n) days to start gives end",
              15, offset
        );

        try {
            // The end is half a second before the start; the catch takes any Exception, so the
            // test only checks that something is thrown.
            calculator.getDelta(new Date(TimeUtils.getCurrentTimeMillis()), new Date(TimeUtils.getCurrentTimeMillis() - 500), new ArgoCalendarEventType[]{myEventType}, null);
            fail("The end date must not be smaller than the start date");
        }
        catch (Exception e) {
            // ok
        }

        //when detail is specified
        ArgoCalendarMatches calendarMatches = new ArgoCalendarMatches();
        // Passing a matches holder instead of null makes getDelta also record the runs of days it
        // walked.
        startDate = fromLocalTime(2006, Calendar.FEBRUARY, 8);
        endDate = fromLocalTime(2006, Calendar.FEBRUARY, 12);
        // Feb 8, 10 and 11 are free and Feb 9 is a weekly event day, so the delta is 3.
        assertEquals(
              "range which contains some events will be delta minus the number of event dates",
              3,
              calculator.getDelta(startDate, endDate, new ArgoCalendarEventType[]{myEventType}, calendarMatches));

        //then
        List entries = calendarMatches.getEntries();

        // Three runs in date order: Feb 8 free, Feb 9 on the weekly event, then Feb 10 and 11 as a
        // single free run of two days; free runs carry a null event.
        assertEquals(3, entries.size());
        // first period is before first event
        assertEquals(1, ((ArgoCalendarMatch) entries.get(0)).getDuration());
        assertEquals(1, ((ArgoCalendarMatch) entries.get(1)).getDuration());
        assertEquals(2, ((ArgoCalendarMatch) entries.get(2)).getDuration());
        assertEquals(null, ((ArgoCalendarMatch) entries.get(0)).getEvent());
        assertEquals(event3, ((ArgoCalendarMatch) entries.get(1)).getEvent());
        assertEquals(null, ((ArgoCalendarMatch) entries.get(2)).getEvent());
    }

    /**
     * A daily event with no end date from Feb 14 leaves no free day after the start, so the search
     * for one free day cannot finish and must stop with IllegalStateException instead of looping
     * forever.
     */
    public void testInfiniteMatchesInOffsetCalculation() {
        // The no-argument constructor is enough, since the event and the query are given this same
        // instance.
        ArgoCalendarEventType myEventType = new ArgoCalendarEventType();

        ArgoCalendarEvent event = createCalendarEvent("evtOne", myEventType, fromLocalTime(2006, Calendar.FEBRUARY, 14), AppCalendarIntervalEnum.DAILY, null);
        List events = new ArrayList();
        events.add(event);

        ArgoCalendarCalculator calculator = new ArgoCalendarCalculator(events, TimeZone.getDefault());

        //when
        try {
            calculator.getOffset(fromLocalTime(2006, Calendar.FEBRUARY, 14), 1, new ArgoCalendarEventType[]{myEventType});
            fail("infinite loop should abort with exception");
        }
        catch (IllegalStateException e) {
            // fine
        }

    }

    /**
     * Helper method that run this test class
     *
     * @return A suite containing test methods in this class
     */
    private static Test suite() {
        // Builds a suite from every public test method of this class.
        return new TestSuite(ArgoCalendarCalculatorSaTestSuite.class);
    }

    /**
     * Program entry method
     *
     * @param inArgs The command line arguments
     */
    public static void main(String[] inArgs) {
        // Runs the suite through the JUnit text runner, which prints the results to the console.
        TestRunner.run(suite());
    }
}
