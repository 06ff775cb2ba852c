/*
 * Unit tests for the calendar helper. Each test builds two CET events: an alpha event once on day
 * 2, and a beta event repeating daily from day 4 to day 7. It then checks results when only beta
 * events are filtered. Events and dates come from the inherited createCalendarEvent and
 * fromLocalTime helpers, and main runs the suite through the text runner.
 */
package com.talbero.framework.configuration.calendar;

import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AppCalendarUtilSaTestSuite extends AbstractAppCalendarTest {

	public AppCalendarUtilSaTestSuite(String inName) {
		super(inName);
	}

	public void testGetEndDate() {
		TimeZone timeZone = TimeZone.getTimeZone("CET");
		AppCalendarEventType myEventTypeAlpha = new AppCalendarEventType("alpha");
		AppCalendarEventType myEventTypeBeta = new AppCalendarEventType("beta");
		AppCalendarEvent event1Alpha = createCalendarEvent(
			"evt1",
			myEventTypeAlpha,
			fromLocalTime(2006, 9, 2, timeZone),
			AppCalendarIntervalEnum.ONCE,
			null
		);
		AppCalendarEvent event2Beta = createCalendarEvent(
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
		int moveCount = 3;
		// Only beta is filtered, so the alpha event on day 2 must not push the end date.
		AppCalendarEventType[] filteredEventTypes = new AppCalendarEventType[]{myEventTypeBeta};
		Date endDate = AppCalendarUtil.getEndDate(startDate, timeZone, moveCount, events, filteredEventTypes);
		Calendar calendar = Calendar.getInstance(timeZone);
		calendar.setLenient(false);
		calendar.setTimeInMillis(startDate.getTime());
		// The expected offset is seven days: the three moves plus the four beta days, day 4 to day
		// 7, that must be skipped. Starting on day 1, the free days reached are 2, 3 and 8.
		calendar.add(Calendar.DAY_OF_YEAR, moveCount + 4);
		assertEquals(endDate.getTime(), calendar.getTime().getTime());
		
		// now a case where a move count of 0 is requested
		startDate = fromLocalTime(2006, 9, 1, timeZone);
		moveCount = 0;
		filteredEventTypes = new AppCalendarEventType[]{myEventTypeBeta};
		endDate = AppCalendarUtil.getEndDate(startDate, timeZone, moveCount, events, filteredEventTypes);
		// A move count of zero must leave the start time unchanged, time of day included.
		assertEquals(startDate, endDate);
	}

	public void testGetEventFreeDays() {
		TimeZone timeZone = TimeZone.getTimeZone("CET");
		AppCalendarEventType myEventTypeAlpha = new AppCalendarEventType("alpha");
		AppCalendarEventType myEventTypeBeta = new AppCalendarEventType("beta");
		AppCalendarEvent event1Alpha = createCalendarEvent(
			"evt1",
			myEventTypeAlpha,
			fromLocalTime(2006, 9, 2, timeZone),
			AppCalendarIntervalEnum.ONCE,
			null
		);
		AppCalendarEvent event2Beta = createCalendarEvent(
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
		AppCalendarEventType[] filteredEventTypes = new AppCalendarEventType[]{myEventTypeBeta};
		int eventFreeDays = AppCalendarUtil.getEventFreeDays(startDate, endDate, timeZone, events, filteredEventTypes);
		// Day 1 to day 10 counted inclusively gives ten days; removing the four beta days, 4 to 7,
		// leaves six.
		assertEquals(6, eventFreeDays);

		// now test that with no event types a single day from 0:00 to 23:59 counts as one event free day
		startDate = fromLocalTime(2006, 9, 9, 0, 0, timeZone);
		endDate = fromLocalTime(2006, 9, 9, 23, 59, timeZone);
		// With an empty type array no event excludes a day. Both times are cut to midnight of day
		// 9 and the end is moved one day on, so exactly one day is counted.
		filteredEventTypes = new AppCalendarEventType[]{};
		eventFreeDays = AppCalendarUtil.getEventFreeDays(startDate, endDate, timeZone, events, filteredEventTypes);
		assertEquals(1, eventFreeDays);
	}

	/**
	 * Collects every public test method of this class; it is called only from main.
	 */
	private static Test suite() {
		return new TestSuite(AppCalendarUtilSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
