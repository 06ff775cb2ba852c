/*
 * Tests AppCalendarCalculator with JUnit 3 against hand-built in-memory events. It covers type
 * filtering, matching a single date (also in a fixed time zone), forward offsets over free days,
 * free-day deltas between two dates with a log of matches, and the guard against endless
 * look-ahead. Each test builds its own events through the base class helpers createCalendarEvent
 * and fromLocalTime and a fresh calculator, so no state is shared between tests. The expected
 * numbers are worked out by hand from one fixture: a single date 15, a daily run from 18 to 20,
 * and a weekly series from 9 of the same month.
 */
package com.talbero.framework.configuration.calendar;

import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The unchecked suppression covers the raw List types used throughout.
 */
@SuppressWarnings({"unchecked"})
public class AppCalendarCalculatorSaTestSuite extends AbstractAppCalendarTest {

    public AppCalendarCalculatorSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Verify that only calendar events for a given event type are returned.
     */
    public void testGetFilteredEvents() {
        // These events carry no dates because only their types matter here; filtering relies on
        // List.contains finding these same type instances.
        AppCalendarEventType myEventTypeAlpha = new AppCalendarEventType("alpha");
        AppCalendarEventType myEventTypeBeta = new AppCalendarEventType("beta");
        AppCalendarEventType myEventTypeGamma = new AppCalendarEventType("gamma");

        AppCalendarEvent event1Alpha = createCalendarEvent("evt1", myEventTypeAlpha, null, AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event2Beta = createCalendarEvent("evt2", myEventTypeBeta, null, AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event3Gamma = createCalendarEvent("evt3", myEventTypeGamma, null, AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event4Alpha = createCalendarEvent("evt4", myEventTypeAlpha, null, AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event5Gamma = createCalendarEvent("evt5", myEventTypeGamma, null, AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event6Alpha = createCalendarEvent("evt6", myEventTypeAlpha, null, AppCalendarIntervalEnum.ONCE, null);

        List events = new ArrayList();
        events.add(event1Alpha);
        events.add(event2Beta);
        events.add(event3Gamma);
        events.add(event4Alpha);
        events.add(event5Gamma);
        events.add(event6Alpha);

        AppCalendarCalculator calculator = new AppCalendarCalculator(events, TimeZone.getDefault());
        // Three of the six events are alpha; containsAll is used so the order of the result does
        // not matter.
        List filteredEvents = calculator.getFilteredEvents(new AppCalendarEventType[]{myEventTypeAlpha});
        assertEquals(3, filteredEvents.size());
        assertEquals(true, filteredEvents.containsAll(Arrays.asList(new AppCalendarEvent[]{event1Alpha, event4Alpha, event6Alpha})));

        filteredEvents = calculator.getFilteredEvents(new AppCalendarEventType[]{myEventTypeBeta});
        assertEquals(1, filteredEvents.size());
        assertEquals(true, filteredEvents.containsAll(Arrays.asList(new AppCalendarEvent[]{event2Beta})));

        filteredEvents = calculator.getFilteredEvents(new AppCalendarEventType[]{myEventTypeGamma});
        assertEquals(2, filteredEvents.size());
        assertEquals(true, filteredEvents.containsAll(Arrays.asList(new AppCalendarEvent[]{event3Gamma, event5Gamma})));
    }

    /**
     * Simple test to verify that an event matches on the date for the given event types.
     */
    public void testMatchesEvent() {
        AppCalendarEventType eventTypeAlpha = new AppCalendarEventType("alpha");
        AppCalendarEventType eventTypeBeta = new AppCalendarEventType("beta");

        // Fixture: event1 is alpha once on day 15, event2 is beta daily from 18 through 20, and
        // event3 is alpha weekly from 9, giving 9, 16, 23 and so on.
        AppCalendarEvent event1 = createCalendarEvent("evtOne", eventTypeAlpha, fromLocalTime(2006, 1, 15), AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event2 = createCalendarEvent("evtTwo", eventTypeBeta, fromLocalTime(2006, 1, 18), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, 1, 20));
        AppCalendarEvent event3 = createCalendarEvent("evtThree", eventTypeAlpha, fromLocalTime(2006, 1, 9), AppCalendarIntervalEnum.WEEKLY, null);

        List events = new ArrayList();
        events.add(event1);
        events.add(event2);
        events.add(event3);

        AppCalendarCalculator calculator = new AppCalendarCalculator(events, TimeZone.getDefault());

        // Day 19 lies inside event2's daily run.
        assertEquals("matching date and event type should match", true, calculator.matchesEvent(fromLocalTime(2006, 1, 19), new AppCalendarEventType[]{eventTypeBeta}));
        // Day 23 is two weeks after 9, so event3 matches; with both types in the filter, either
        // type may match.
        assertEquals("matching date and event type should match", true, calculator.matchesEvent(fromLocalTime(2006, 1, 23), new AppCalendarEventType[]{eventTypeAlpha, eventTypeBeta}));
        // Day 18 is only a beta date, and the alpha filter removes event2 before any matching is
        // done.
        assertEquals("matching date but wrong event type should not match", false, calculator.matchesEvent(fromLocalTime(2006, 1, 18), new AppCalendarEventType[]{eventTypeAlpha}));
        // Day 17 is one day before event2's run starts.
        assertEquals("matching event type but wrong date should not match", false, calculator.matchesEvent(fromLocalTime(2006, 1, 17), new AppCalendarEventType[]{eventTypeBeta}));
    }

    /**
     * Simple test to verify that an event matches on the date for the given event types and we're working with ONLY one time-zone throughout.
     */
    public void testMatchesEventIsTimeZoneAware() {
        AppCalendarEventType eventTypeAlpha = new AppCalendarEventType("alpha");
        // The event is stamped at midnight CET and the calculator also works in CET; the test
        // expects every half past the hour of day 15, from 00:30 to 23:30, to match, so matching
        // goes by the calendar day in that zone rather than by the exact instant.
        TimeZone operatingTimeZone = TimeZone.getTimeZone("CET");

        AppCalendarEvent event = createCalendarEvent("evtOne", eventTypeAlpha, fromLocalTime(2006, 1, 15, 00, 0, operatingTimeZone), AppCalendarIntervalEnum.ONCE, null);

        List events = new ArrayList();
        events.add(event);

        AppCalendarCalculator calculator = new AppCalendarCalculator(events, operatingTimeZone);

        for (int hour = 0; hour < 24; hour++) {
            Date candiate = fromLocalTime(2006, 1, 15, hour, 30, operatingTimeZone);
            assertEquals("matching date and event type should match for hour <" + hour + ">", true, calculator.matchesEvent(candiate, new AppCalendarEventType[]{eventTypeAlpha}));
        }
    }

    /**
     * Check whether the following test cases work:
     * <table border="1">
     * <tr>
     * <td>offset-calcuation case: moveCount of 0</td>
     * <td> will not move forward if start date is not an event date</td>
     * </tr>
     * <tr>
     * <td>offset-calcuation case: moveCount of 0</td>
     * <td> will move forward as long as current date is an event date</td>
     * </tr>
     * <tr>
     * <td>offset-calcuation case: moveCount of n</td>
     * <td> will move forward n days if there is no event date in that range</td>
     * </tr>
     * <tr>
     * <td>offset-calcuation case: moveCount of n days</td>
     * <td> will move forward n+x days where x is the number of even dates encountered in that range </td>
     * </tr>
     * <tr>
     * <td>illegal offset-calculation because moveCount is negative</td>
     * <td> is prevented </td>
     * </tr>
     * </table>
     */
    public void testGetOffset() {
        AppCalendarEventType myEventType = new AppCalendarEventType("included");
        AppCalendarEventType myEventTypeIgnored = new AppCalendarEventType("ignored");

        AppCalendarEvent event1 = createCalendarEvent("evtOne", myEventType, fromLocalTime(2006, 1, 15), AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event2 = createCalendarEvent("evtTwo", myEventType, fromLocalTime(2006, 1, 18), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, 1, 20));
        AppCalendarEvent event3 = createCalendarEvent("evtThree", myEventType, fromLocalTime(2006, 1, 9), AppCalendarIntervalEnum.WEEKLY, null);
        // event4 is daily for the whole year but has the ignored type; the filters below pass only
        // myEventType, otherwise every day would count as an event day.
        AppCalendarEvent event4 = createCalendarEvent("evtFour", myEventTypeIgnored, fromLocalTime(2006, 0, 1), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, 11, 31));

        List events = new ArrayList();
        events.add(event1);
        events.add(event2);
        events.add(event3);
        events.add(event4);

        {
            AppCalendarCalculator calculator = new AppCalendarCalculator(events, TimeZone.getDefault());

            Date startDate = fromLocalTime(2006, 1, 17);
            int daysToMoveForward = 0;
            AppCalendarEventType[] eventTypesToSkip = new AppCalendarEventType[]{myEventType};
            // Trace: offset and moved start at -1; day 17 is free, so both become 0 and the loop
            // ends, returning 0.
            assertEquals("moveCount of 0 will not move forward if start date is not an event date", 0, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

            startDate = fromLocalTime(2006, 1, 18);
            daysToMoveForward = 0;
            eventTypesToSkip = new AppCalendarEventType[]{myEventType};
            // Days 18, 19 and 20 match at offsets 0 to 2; day 21 is free and sets moved to 0 with
            // offset 3.
            assertEquals("moveCount of 0 will move forward as long as current date is an event date", 3, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

            startDate = fromLocalTime(2006, 1, 10);
            daysToMoveForward = 4;
            eventTypesToSkip = new AppCalendarEventType[]{myEventType};
            // Days 10 to 14 are all free; the first free day counts as moved 0, so the fifth free
            // day ends the loop at offset 4.
            assertEquals("moveCount of n will move forward n days if there is no event date in that range", 4, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

            startDate = fromLocalTime(2006, 1, 8);
            daysToMoveForward = 15;
            eventTypesToSkip = new AppCalendarEventType[]{myEventType};
            // Starting from 8, the 16th free day (moved 15) is reached after 8 event days are
            // skipped: the weekly dates at offsets 1, 8, 15 and 22, day 15 at offset 7, and days
            // 18 to 20 at offsets 10 to 12, so 15+8=23.
            assertEquals("moveCount of n days will move forward n+x days where x is the number of even dates encountered in that range", 23, calculator.getOffset(startDate, daysToMoveForward, eventTypesToSkip));

            try {
                int illegalMoveCount = -1;
                // A negative move count is rejected before any calendar work, so the start date
                // does not matter.
                calculator.getOffset(new Date(), illegalMoveCount, new AppCalendarEventType[]{myEventType});
                fail("The days to move forward must not be a negative number");
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    /**
     * Check whether the following test cases work:
     * <table border="1">
     * <tr>
     * <td>delta-calcuation case: d(a,b)</td>
     * <td> will be b-a-x days if there are x days matching events within that range </td>
     * </tr>
     * <tr>
     * <td>delta-calcuation between two dates</td>
     * <td> will be 0 if all days in the range are considered event days <br/> (ignoring the end date) </td>
     * </tr>
     * <tr>
     * <td>consistency test: delta-calcuation</td>
     * <td> adding offset(a,d(a,b)) days to a gives b</td>
     * </tr>
     * <tr>
     * <td>illegal delta-calculation</td>
     * <td> is prevented </td>
     * </tr>
     * <tr>
     * <td>delta-calculation interna</td>
     * <td> all the matches are kept in the calendar matches object </td>
     * </tr>
     * </table>
     */
    public void testGetDelta() {

        AppCalendarEventType myEventType = new AppCalendarEventType("included");
        AppCalendarEventType myEventTypeIgnored = new AppCalendarEventType("ignored");

        AppCalendarEvent event1 = createCalendarEvent("evtOne", myEventType, fromLocalTime(2006, 1, 15), AppCalendarIntervalEnum.ONCE, null);
        AppCalendarEvent event2 = createCalendarEvent("evtTwo", myEventType, fromLocalTime(2006, 1, 18), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, 1, 20));
        AppCalendarEvent event3 = createCalendarEvent("evtThree", myEventType, fromLocalTime(2006, 1, 9), AppCalendarIntervalEnum.WEEKLY, null);
        AppCalendarEvent event4 = createCalendarEvent("evtFour", myEventTypeIgnored, fromLocalTime(2006, 0, 1), AppCalendarIntervalEnum.DAILY, fromLocalTime(2006, 11, 31));

        List events = new ArrayList();
        events.add(event1);
        events.add(event2);
        events.add(event3);
        events.add(event4);

        {
            AppCalendarCalculator calculator = new AppCalendarCalculator(events, TimeZone.getDefault());
            // The end date is exclusive: days 10, 11 and 12 are free, giving 3.
            assertEquals("range without events will be delta of the dates", 3, calculator.getDelta(fromLocalTime(2006, 1, 10), fromLocalTime(2006, 1, 13), new AppCalendarEventType[]{myEventType}, null));
            // Days 18 and 19 are event days; day 20 is the end date and is not counted.
            assertEquals("range which only contains events will be 0", 0, calculator.getDelta(fromLocalTime(2006, 1, 18), fromLocalTime(2006, 1, 20), new AppCalendarEventType[]{myEventType}, null));
            // Days 8 through 23 make 16 days, 7 of which are event days (9, 15, 16, 18, 19, 20,
            // 23), so 16-7=9.
            assertEquals("range which contains some events will be delta minus the number of event dates", 9, calculator.getDelta(fromLocalTime(2006, 1, 8), fromLocalTime(2006, 1, 24), new AppCalendarEventType[]{myEventType}, null));

            // The 10th free day counted from 8 (move count 9) falls at offset 16, which is day 24,
            // the end date of the previous delta.
            assertEquals("if delta(start,end) is n days, adding offset(start,n) days to start gives end", 16, calculator.getOffset(fromLocalTime(2006, 1, 8), 9, new AppCalendarEventType[]{myEventType}));

            try {
                // The end date is 500 ms before the start, so getDelta throws
                // IllegalArgumentException; the catch accepts any Exception.
                calculator.getDelta(new Date(TimeUtils.getCurrentTimeMillis()), new Date(TimeUtils.getCurrentTimeMillis() -
                        500), new AppCalendarEventType[]{myEventType}, null);
                fail("The end date must not be smaller than the start date");
            } catch (Exception e) {
                // expected
            }

            // With a matches object, getDelta logs each day: 8 free, 9 matched by event3, 10 and
            // 11 free, so the delta is 3.
            AppCalendarMatches calendarMatches = new AppCalendarMatches();
            assertEquals("range which contains some events will be delta minus the number of event dates", 3, calculator.getDelta(fromLocalTime(2006, 1, 8), fromLocalTime(2006, 1, 12), new AppCalendarEventType[]{myEventType}, calendarMatches));

            List entries = calendarMatches.getEntries();
            // Three entries are expected for four days: the consecutive free days 10 and 11 are
            // expected to merge into one entry of duration 2, and free entries carry a null event.
            assertEquals(3, entries.size());
            assertEquals(1, ((AppCalendarMatch) entries.get(0)).getDuration());
            assertEquals(1, ((AppCalendarMatch) entries.get(1)).getDuration());
            assertEquals(2, ((AppCalendarMatch) entries.get(2)).getDuration());

            assertEquals(null, ((AppCalendarMatch) entries.get(0)).getEvent());
            assertEquals(event3, ((AppCalendarMatch) entries.get(1)).getEvent());
            assertEquals(null, ((AppCalendarMatch) entries.get(2)).getEvent());
        }
    }

    public void testInfiniteMatchesInOffsetCalculation() {
        AppCalendarEventType myEventType = new AppCalendarEventType();
        // A daily event from 15 with no end makes every day from 15 onward an event day. Starting
        // on 14 with move count 1, day 14 is free (moved 0) and no second free day ever comes, so
        // offset climbs to the default look-ahead of 3600 and getOffset throws
        // IllegalStateException instead of looping forever.
        AppCalendarEvent event = createCalendarEvent("evtOne", myEventType, fromLocalTime(2006, 1, 15), AppCalendarIntervalEnum.DAILY, null);
        List events = new ArrayList();
        events.add(event);

        AppCalendarCalculator calculator = new AppCalendarCalculator(events, TimeZone.getDefault());
        try {
            calculator.getOffset(fromLocalTime(2006, 1, 14), 1, new AppCalendarEventType[]{myEventType});
            fail("infinite loop should abort with exception");
        } catch (IllegalStateException e) {
            // expected
        }
    }

    // TestSuite collects every public method of this class whose name starts with test; main runs
    // that suite with the text runner.
    private static Test suite() {
        return new TestSuite(AppCalendarCalculatorSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

}
