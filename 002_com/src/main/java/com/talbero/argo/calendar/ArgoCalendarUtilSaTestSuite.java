package com.talbero.argo.calendar;

import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.argo.business.calendar.ArgoCalendarUtil;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests for ArgoCalendarUtil.
 *
 */
@SuppressWarnings({"unchecked"})
public class ArgoCalendarUtilSaTestSuite extends AbstractArgoCalendarTest {

	// The name picks which test method JUnit 3 runs on this instance.
	public ArgoCalendarUtilSaTestSuite( final String inName ) {
		super(inName);
	}

	/**
	 * Tests method getEndDate in ArgoCalendarUtil.
	 * Unit test for #getEndDate(Date startDate, TimeZone tz, int offset, List calendarEvents, ArgoCalendarEventType[] eventTypes).
	 * @see ArgoCalendarUtil#getEndDate(Date,TimeZone,int,List,ArgoCalendarEventType[]).
	 */
	public void testGetEndDate() {
		TimeZone timeZone = TimeZone.getTimeZone("CET");

		ArgoCalendarEventType myEventTypeAlpha = new ArgoCalendarEventType("alpha");
		ArgoCalendarEventType myEventTypeBeta = new ArgoCalendarEventType("beta");

		// Alpha is a single event on Oct 2. It is left out of the filter below, so that day still
		// counts as a move.
		ArgoCalendarEvent event1Alpha = createCalendarEvent(
				"evt1",
				myEventTypeAlpha,
				fromLocalTime(2006, 9, 2, timeZone),
				AppCalendarIntervalEnum.ONCE,
				null
		);

		// Beta recurs daily Oct 4 to Oct 7, which is 4 event days.
		ArgoCalendarEvent event2Beta = createCalendarEvent(
				"evt2",
				myEventTypeBeta,
				fromLocalTime(2006, 9, 4, timeZone),
				AppCalendarIntervalEnum.DAILY,
				fromLocalTime(2006, 9, 7, timeZone)
		);

		List events = new ArrayList();
		events.add(event1Alpha);
		events.add(event2Beta);

		Date startDate = fromLocalTime(2006, 9, 1, timeZone);
		int moveCount = 4;

		// add event types for which we are looking for events
		// only beta events will be found
		ArgoCalendarEventType[] filteredEventTypes = {myEventTypeBeta};

		// calculate the date counting ALL days (event and non-event days)
		// together with event-filtering
		Date endDate = ArgoCalendarUtil.getEndDate(startDate, timeZone, moveCount, events, filteredEventTypes);

		// Adding days on a Calendar in the same zone keeps the local time of day for the
		// comparison.
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setLenient(false);
		calendar.setTimeInMillis(startDate.getTime());

		// add to start date the number of days we move forward (moveCount) and the number of
		// days where events are found (4)
		calendar.add(Calendar.DAY_OF_YEAR, moveCount + 4);
		assertEquals(endDate.getTime(), calendar.getTime().getTime());


		// no move forward: end date equals start date
		startDate = fromLocalTime(2006, 9, 1, timeZone);
		moveCount = 0;

		filteredEventTypes = new ArgoCalendarEventType[] {myEventTypeBeta};

		// A zero move returns the start date unchanged, even with events in the list.
		endDate = ArgoCalendarUtil.getEndDate(startDate, timeZone, moveCount, events, filteredEventTypes);

		assertEquals(startDate, endDate);
	}

	/**
	 * Tests method getEventFreeDays in ArgoCalendarUtil.
	 * Unit test for #getEventFreeDays(Date startDate, Date endDate, TimeZone tz, List calendarEvents, ArgoCalendarEventType[] eventTypes)
	 * @see ArgoCalendarUtil#getEventFreeDays(Date,Date,TimeZone,List,ArgoCalendarEventType[]).
	 */
	public void testGetEventFreeDays() {
		TimeZone timeZone = TimeZone.getTimeZone("CET");

		ArgoCalendarEventType myEventTypeAlpha = new ArgoCalendarEventType("alpha");
		ArgoCalendarEventType myEventTypeBeta = new ArgoCalendarEventType("beta");

		ArgoCalendarEvent event1Alpha = createCalendarEvent(
				"evt1",
				myEventTypeAlpha,
				fromLocalTime(2006, 9, 2, timeZone),
				AppCalendarIntervalEnum.ONCE,
				null
		);

		ArgoCalendarEvent event2Beta = createCalendarEvent(
				"evt2",
				myEventTypeBeta,
				fromLocalTime(2006, 9, 4, timeZone),
				AppCalendarIntervalEnum.DAILY,
				fromLocalTime(2006, 9, 7, timeZone)
		);

		List events = new ArrayList();
		events.add(event1Alpha);
		events.add(event2Beta);

		Date startDate = fromLocalTime(2006, 9, 1, timeZone);
		Date endDate = fromLocalTime(2006, 9, 10, timeZone);
		ArgoCalendarEventType[] filteredEventTypes = {myEventTypeBeta};

		int eventFreeDays = ArgoCalendarUtil.getEventFreeDays(startDate, endDate, timeZone, events, filteredEventTypes);
		// Oct 1 to Oct 10 counted inclusively is 10 days. Subtracting the 4 beta days gives 6.
		assertEquals(6, eventFreeDays);


		// now check that same day holyday counting is counted
		startDate = fromLocalTime(2006, 9, 9, 0, 0, timeZone);
		endDate = fromLocalTime(2006, 9, 9, 23, 59, timeZone);
		// The empty filter does not matter here, because Oct 9 has no event of either type.
		filteredEventTypes = new ArgoCalendarEventType[] {};

        eventFreeDays = ArgoCalendarUtil.getEventFreeDays(startDate, endDate, timeZone, events, filteredEventTypes);
		// A range within one day still counts as one day.
		assertEquals(1, eventFreeDays);
	}

	/**
	 * Test supporting method.
	 * @return the test suite.
	 */
	private static Test suite() {
        // Collects every public test method of this class.
        return new TestSuite(ArgoCalendarUtilSaTestSuite.class);
    }

    /**
     * Standard utility method that runs the unit tests.
     * @param inArgs not used.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
