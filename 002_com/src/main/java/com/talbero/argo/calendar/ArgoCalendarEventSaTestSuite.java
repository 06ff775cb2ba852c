package com.talbero.argo.calendar;

import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.TimeZone;

/**
 * Tests for ArgoCalendarEvent.
 *
 * @see junit.framework.TestCase
 */
@SuppressWarnings({"unchecked", "EmptyStatement"})
public class ArgoCalendarEventSaTestSuite extends AbstractArgoCalendarTest {

	/**
	 * timezone
	 */
	private final static String PST_TIMEZONE = "PST";

	/**
	 * timezone
	 */
	private final static String GMT_TIMEZONE = "GMT";

	/**
	 * timezone
	 */
	private final static String CET_TIMEZONE = "CET";

	// The name picks which test method JUnit 3 runs on this instance.
	public ArgoCalendarEventSaTestSuite( final String inName ) {
		super(inName);
	}

	/** Tests methods matches:
	 *  - for ONCE event recurring interval
	 * @see ArgoCalendarEvent#matches(Date, TimeZone).
	 */
	public void testMatchesONCE() {
		// Months in these calls follow the zero-based Calendar numbering, so 1 is February, as the
		// comments beside them show.
		ArgoCalendarEventType myEventType = new ArgoCalendarEventType();

		// event starts: 2006 Feb 22 23:59 PST
		Date eventStartDate = fromLocalTime(2006, 1, 22, 23, 59, TimeZone.getTimeZone(PST_TIMEZONE));

		// create an ONCE event
		ArgoCalendarEvent calEvent = createCalendarEvent(
				"evtOnce",
				myEventType,
				eventStartDate,
				AppCalendarIntervalEnum.ONCE,
				null
		);

		// tests and asserts: date is always the same
		Date candidate = fromLocalTime(2006, 1, 22, 0, 47, TimeZone.getTimeZone(PST_TIMEZONE));
		// Matching is by calendar day in the given zone, not by time of day: 00:47 and 23:59 are
		// both on Feb 22 in PST.
		assertEquals("in the PST timezone,"
				+ " Feb 22 23:59 PST and Feb 22 00:47 PST should match"
				+ " ONCE",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: timezone has changed so date is not the same
		candidate = fromLocalTime(2006, 1, 22, 0, 47, TimeZone.getTimeZone(PST_TIMEZONE));
		// Same instants seen in GMT (PST is GMT-8 in February): the candidate is Feb 22 08:47 GMT,
		// but the start is Feb 23 07:59 GMT, so the days differ.
		assertEquals("in the GMT timezone,"
				+ " Feb 22 23:59 PST and Feb 22 00:47 PST should not match"
				+ " ONCE",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE)));

		// tests and asserts: date has changed (earlier in day) and same timezone
		candidate = fromLocalTime(2006, 1, 21, 23, 59, TimeZone.getTimeZone(PST_TIMEZONE));
		// Exactly 24 hours before the start, so it falls on the previous PST day.
		assertEquals("in the PST timezone,"
				+ " Feb 21 23:59 PST is earlier day than Feb 22 23:59 PST "
				+ "and should not match"
				+ " ONCE",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: date has changed (later in day) and same timezone
		candidate = fromLocalTime(2006, 1, 23, 0, 0, TimeZone.getTimeZone(PST_TIMEZONE));
		// Only one minute after the start instant, yet on the next PST day, so closeness in time
		// alone does not make a match.
		assertEquals("in the PST timezone,"
				+ " Feb 23 00:00 PST is later day than Feb 22 23:59 PST "
				+ "and should not match"
				+ " ONCE",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// test the limit of nulls: shouldn't fail and should return false
		candidate = null;
		// A null candidate must return false rather than throw.
		assertEquals("in any timezone, null date should never match"
				+ " ONCE",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));
	}

	/** Tests methods matches:
	 *  - for DAILY event recurring interval
	 * @see ArgoCalendarEvent#matches(Date, TimeZone).
	 */
	public void testMatchesDAILY() {
		ArgoCalendarEventType myEventType = new ArgoCalendarEventType();

		// event starts: 2006 Mar 3 22:58 CET
		Date eventStartDate = fromLocalTime(2006, 2, 3, 22, 58, TimeZone.getTimeZone(CET_TIMEZONE));

		// create a DAILY event without recurrence end date set
		ArgoCalendarEvent calEvent = createCalendarEvent(
				"evtDaily",
				myEventType,
				eventStartDate,
				AppCalendarIntervalEnum.DAILY,
				null
		);

		// tests and asserts: date is NOT changed
		Date candidate = fromLocalTime(2006, 2, 3, 4, 51, TimeZone.getTimeZone(CET_TIMEZONE));
		// The candidate is before the start time but on the start day, so the start bound works on
		// whole days.
		assertEquals("in the CET timezone,"
				+ " Mar 03 04:51 CET and Mar 03 22:58 CET are both on start day"
				+ " and should match"
				+ " DAILY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));

		// tests and asserts: timezone has changed but date is NOT changed
		candidate = fromLocalTime(2006, 2, 3, 4, 51, TimeZone.getTimeZone(CET_TIMEZONE));
		// 22:58 CET is 21:58 GMT, which is Mar 4 05:58 in GMT+08:00. The candidate 04:51 CET is
		// Mar 3 11:51 there, a day before the start.
		assertEquals("in the GMT+08:00 timezone,"
				+ " Mar 03 04:51 CET is earlier day than start day Mar 03 22:58 CET"
				+ " and should not match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE + "+08:00")));

		// tests and asserts: date has changed (after start date) and timezone is same or null
		// date should match since there is no recurrence end date set
		candidate = fromLocalTime(2007, 1, 2, 13, 26, TimeZone.getTimeZone(CET_TIMEZONE));
		// A null time zone is accepted here. With no recurrence end set, a date almost a year
		// later still matches.
		assertEquals("every later date should match"
				+ " DAILY"
				+ " if recurrence end date is not set",
				true,
				calEvent.matches(candidate, null));

		// tests and asserts: date has changed (before start date) and timezone is same or null
		candidate = fromLocalTime(2005, 9, 12, 17, 38, TimeZone.getTimeZone(CET_TIMEZONE));
		// Oct 12 2005, months before the start, never matches.
		assertEquals("every earlier date should never match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, null));

		// test the limit of nulls: shouldn't fail and should return false
		// the recurrence end date is NOT set during creation (null)
		candidate = null;
		assertEquals("in any timezone, null date should never match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));

		// set now the recurrence end date
		// set the recurrence end date here
		Date recurrEndDate = fromLocalTime(2006, 10, 2, 17, 46, TimeZone.getTimeZone(CET_TIMEZONE));
		// The asserts above rely on no end date being set, so this setter must stay after them.
		calEvent.setArgocalevtRecurrDateEnd(recurrEndDate);

		// tests and asserts: date is NOT changed and inside recurrence interval
		candidate = fromLocalTime(2006, 2, 3, 4, 51, TimeZone.getTimeZone(CET_TIMEZONE));
		assertEquals("in the CET timezone,"
				+ " Mar 03 04:51 CET and Mar 03 22:58 CET are both on start day"
				+ " and should match"
				+ " DAILY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));

		// tests and asserts: date is earlier than start date in another timezone
		candidate = fromLocalTime(2006, 2, 3, 0, 59, TimeZone.getTimeZone(CET_TIMEZONE));
		// 00:59 CET is Mar 2 22:59 in GMT-01:00, while the start 22:58 CET is Mar 3 20:58 there.
		assertEquals("in the GMT-01:00 timezone,"
				+ " Mar 03 01:59 CET is earlier day than start day Mar 03 22:58 CET"
				+ " and should not match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE + "-01:00")));

		// tests and asserts: date is same as recurrence end day and timezone is same or null
		candidate = fromLocalTime(2006, 10, 2, 22, 39, TimeZone.getTimeZone(CET_TIMEZONE));
		// 22:39 is after the end time 17:46 but on the end day, so the end bound includes the
		// whole day.
		assertEquals("in the CET timezone,"
				+ " Nov 02 22:39 CET and Nov 02 17:46 CET are both on end day"
				+ " and should match"
				+ " DAILY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));

		// tests and asserts: date is later than the recurrence end day in another timezone
		candidate = fromLocalTime(2006, 10, 2, 22, 39, TimeZone.getTimeZone(CET_TIMEZONE));
		// In November CET is GMT+1. The end 17:46 CET is Nov 2 21:46 in GMT+05:00, but 22:39 CET
		// is Nov 3 02:39 there, a day past the end.
		assertEquals("in the GMT+05:00 timezone,"
				+ " Nov 02 22:39 CET is later day than end day Nov 02 17:46 CET"
				+ " and should not match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE + "+05:00")));

		// tests and asserts: move the date inside start/end dates and inside recurrence interval
		candidate = fromLocalTime(2006, 3, 10, 13, 58, TimeZone.getTimeZone(CET_TIMEZONE));
		// Apr 10 lies between Mar 3 and Nov 2 in CET.
		assertEquals("in the CET timezone,"
				+ " Apr 10 13:58 CET is within range"
				+ " and should match"
				+ " DAILY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));
	}

	/** Tests methods matches:
	 *  - for WEEKLY event recurring interval
	 * @see ArgoCalendarEvent#matches(Date, TimeZone).
	 */
	public void testMatchesWEEKLY() {
		ArgoCalendarEventType myEventType = new ArgoCalendarEventType();

		// event starts: 2006 Nov 15 21:34 PST
		Date eventStartDate = fromLocalTime(2006, 10, 15, 21, 34, TimeZone.getTimeZone(PST_TIMEZONE));

		// create a WEEKLY event without recurrence end date set
		ArgoCalendarEvent calEvent = createCalendarEvent(
				"evtWeekly",
				myEventType,
				eventStartDate,
				AppCalendarIntervalEnum.WEEKLY,
				null
		);

		// tests and asserts: date is NOT changed
		Date candidate = fromLocalTime(2006, 10, 15, 3, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		assertEquals("in the PST timezone,"
				+ " Nov 15 03:17 PST and Nov 15 21:34 PST are both on start day"
				+ " and should match"
				+ " WEEKLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: timezone has changed but date is NOT changed
		candidate = fromLocalTime(2006, 10, 15, 3, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		// 21:34 PST is Nov 16 05:34 GMT, while 03:17 PST is Nov 15 11:17 GMT, a day before the
		// start.
		assertEquals("in the GMT timezone,"
				+ " Nov 15 03:17 PST is earlier day than start day Nov 15 21:34 PST"
				+ " and should not match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE)));

		// tests and asserts: date has changed (after start date) by whole weeks and timezone is same or null
		// date should match since there is no recurrence end date set
		candidate = fromLocalTime(2007, 11, 26, 14, 57, TimeZone.getTimeZone(PST_TIMEZONE));
		// Dec 26 2007 is 406 days, or exactly 58 weeks, after Nov 15 2006.
		assertEquals("every later date with offset of 7 days should match"
				+ " WEEKLY"
				+ " if recurrence end date is not set",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: date has changed (after start date) by whole weeks + 1 day and timezone is same or null
		candidate = fromLocalTime(2007, 11, 27, 14, 57, TimeZone.getTimeZone(PST_TIMEZONE));
		// 407 days after the start, one day off the weekly cycle.
		assertEquals("every later date with offset different from 7 days should not match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: date has changed (before start date) and timezone is same or null
		candidate = fromLocalTime(2005, 4, 11, 17, 38, TimeZone.getTimeZone(PST_TIMEZONE));
		// May 11 2005, before the start.
		assertEquals("every earlier date should never match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// test the limit of nulls: shouldn't fail and should return false
		// the recurrence end date is NOT set during creation (null)
		candidate = null;
		assertEquals("in any timezone, null date should never match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// set now the recurrence end date
		// set the recurrence end date here
		Date recurrEndDate = fromLocalTime(2006, 10, 29, 14, 46, TimeZone.getTimeZone(PST_TIMEZONE));
		// Nov 29 is start plus 14 days, so the end day is itself on the weekly cycle.
		calEvent.setArgocalevtRecurrDateEnd(recurrEndDate);

		// tests and asserts: date is NOT changed and inside recurrence interval
		candidate = fromLocalTime(2006, 10, 15, 3, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		assertEquals("in the PST timezone,"
				+ " Nov 15 03:17 PST and Nov 15 21:34 PST are both on start day"
				+ " and should match"
				+ " WEEKLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: date is earlier than start date in another timezone
		candidate = fromLocalTime(2006, 10, 15, 3, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		assertEquals("in the GMT timezone,"
				+ " Nov 15 03:17 PST is earlier day than start day Nov 15 21:34 PST"
				+ " and should not match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE)));

		// tests and asserts: date is same as recurrence end day and timezone is same or null
		candidate = fromLocalTime(2006, 10, 29, 5, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		// Both range and weekday hold on the end day, since Nov 29 is two weeks after Nov 15.
		assertEquals("in the PST timezone,"
				+ " Nov 29 05:17 PST and Nov 29 14:46 PST are both on end day"
				+ " and should match"
				+ " WEEKLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: date is later than the recurrence end day in another timezone
		candidate = fromLocalTime(2006, 10, 29, 23, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		// 23:17 PST is Nov 30 07:17 GMT, but the end 14:46 PST is Nov 29 22:46 GMT.
		assertEquals("in the GMT timezone,"
				+ " Nov 29 23:17 PST is later day than end day Nov 29 14:46 PST"
				+ " and should not match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE)));

		// tests and asserts: date is of the same weekday as the start date
		// date is within range, now test the weekday - it is of same weekday type as the start date
		candidate = fromLocalTime(2006, 10, 22, 18, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		// Nov 22 is start plus 7 days.
		assertEquals("in the PST timezone,"
				+ " Nov 22 18:17 PST is withing range and of correct weekday"
				+ " and should match"
				+ " WEEKLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// tests and asserts: date is NOT of the same weekday as the start date
		// date is within range, now test the weekday - it is not same weekday type as the start date
		candidate = fromLocalTime(2006, 10, 23, 18, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		// Nov 23 is start plus 8 days, inside the range but off the weekly cycle.
		assertEquals("in the PST timezone,"
				+ " Nov 23 18:17 PST is withing range but of wrong weekday"
				+ " and should not match"
				+ " WEEKLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));

		// Change the recurrence end date again

		// set the recurrence end date here
		// now +1 day from the last tested situation
		recurrEndDate = fromLocalTime(2006, 10, 30, 14, 46, TimeZone.getTimeZone(PST_TIMEZONE));
		// Moving the end date one day later must not change the result for a date already inside
		// the range.
		calEvent.setArgocalevtRecurrDateEnd(recurrEndDate);

		// tests and asserts: same date tested for weekday
		// date is within range, now test the weekday - it is of same weekday type as the start date
		// test that it is true for sure, we have already pre-tested it

		candidate = fromLocalTime(2006, 10, 22, 18, 17, TimeZone.getTimeZone(PST_TIMEZONE));
		assertEquals("in the PST timezone,"
				+ " Nov 22 18:17 PST is withing range and of correct weekday"
				+ " and should match"
				+ " WEEKLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(PST_TIMEZONE)));
	}


	/** Tests methods matches:
	 *  - for ANNUALLY event recurring interval
	 * @see ArgoCalendarEvent#matches(Date, TimeZone).
	 */
	public void testAnnually() {
		ArgoCalendarEventType myEventType = new ArgoCalendarEventType();

		// event starts: 2006 Jun 7 22:58 CET
		Date eventStartDate = fromLocalTime(2006, 5, 7, 22, 58, TimeZone.getTimeZone(CET_TIMEZONE));

		// create an ANNUALLY event without recurrence end date set
		ArgoCalendarEvent calEvent = createCalendarEvent(
				"evtAnnually",
				myEventType,
				eventStartDate,
				AppCalendarIntervalEnum.ANNUALLY,
				null
		);

		// tests and asserts: date is NOT changed
		Date candidate = fromLocalTime(2006, 5, 7, 5, 39, TimeZone.getTimeZone(CET_TIMEZONE));
		assertEquals("in the CET timezone,"
				+ " Jun 07 2006 22:58 CET and Jun 07 2006 05:39 CET are both on start day"
				+ " and should match"
				+ " ANNUALLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));

		// tests and asserts: timezone has changed but date is NOT changed
		candidate = fromLocalTime(2006, 5, 7, 5, 39, TimeZone.getTimeZone(CET_TIMEZONE));
		// 22:58 CET is already Jun 8 in GMT+08:00, while 05:39 CET is still Jun 7 there.
		assertEquals("in the GMT+08:00 timezone,"
				+ " Jun 07 2006 05:39 CET is earlier day than start day Jun 07 2006 22:58 CET"
				+ " and should not match"
				+ " ANNUALLY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE + "+08:00")));

		// tests and asserts: date has changed (after start date) and timezone is same or null
		// date should match since there is no recurrence end date set
		candidate = fromLocalTime(2013, 5, 7, 5, 39, TimeZone.getTimeZone(CET_TIMEZONE));
		// Jun 7 2006 to Jun 7 2013 spans 2557 days (leap days in 2008 and 2012), which is not a
		// multiple of 365. The match therefore depends on month and day, not on a fixed-length
		// period.
		assertEquals("every later date on same day of year match"
				+ " ANNUALLY"
				+ " if recurrence end date is not set",
				true,
				calEvent.matches(candidate, null));

		// tests and asserts: date has changed (before start date) and timezone is same or null
		candidate = fromLocalTime(2005, 5, 7, 5, 39, TimeZone.getTimeZone(CET_TIMEZONE));
		// Exactly one year before the start.
		assertEquals("every earlier date should never match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, null));

		// test the limit of nulls: shouldn't fail and should return false
		// the recurrence end date is NOT set during creation (null)
		candidate = null;
		assertEquals("in any timezone, null date should never match"
				+ " DAILY",
				false,
				calEvent.matches(candidate, TimeZone.getTimeZone(CET_TIMEZONE)));

		// set now the recurrence end date
		// set the recurrence end date here
		Date recurrEndDate = fromLocalTime(2013, 10, 29, 14, 46, TimeZone.getTimeZone(PST_TIMEZONE));
		// The end date, Nov 29 2013, is built in PST, although the event start is in CET.
		calEvent.setArgocalevtRecurrDateEnd(recurrEndDate);

		// tests and asserts: date is on the start day of year and inside recurrence interval
		candidate = fromLocalTime(2013, 5, 7, 16, 49, TimeZone.getTimeZone(CET_TIMEZONE));
		// 16:49 CET is still Jun 7 in GMT, and the start 22:58 CET is also Jun 7 in GMT, so the
		// day of year lines up in the zone passed.
		assertEquals("in the PST timezone,"
				+ " Jun 07 2013 16:49 PST is within range and of correct day of year"
				+ " and should match"
				+ " ANNUALLY",
				true,
				calEvent.matches(candidate, TimeZone.getTimeZone(GMT_TIMEZONE)));
	}

	/** Tests validateChanges methods.
	 * @see ArgoCalendarEvent#validateChanges(FieldChanges).
	 */
	public void testValidateChanges() {
		// A session and a transaction are opened before validation and closed by endHibernate at
		// the end.
		startHibernate();
		startTransaction();

		ArgoCalendarEventType myEventType = new ArgoCalendarEventType();

		//   event starts: 2006 Feb 22 23:59 PST
		// recurrence ends: 2006 Feb 23 14:11 PST
		Date eventStartDate = fromLocalTime(2006, 1, 22, 23, 59, TimeZone.getTimeZone(PST_TIMEZONE));
		// About 14 hours after the start, on the next day.
		Date eventRecurrEndDate = fromLocalTime(2006, 1, 23, 14, 11, TimeZone.getTimeZone(PST_TIMEZONE));

		// create a new DAILY event with recurrence end date set
		ArgoCalendarEvent calEvent = createCalendarEvent(
				"evtDaily",
				myEventType,
				eventStartDate,
				AppCalendarIntervalEnum.DAILY,
				eventRecurrEndDate
		);

		// An empty FieldChanges still checks the event's current start and recurrence end.
		BizViolation bizViolation = calEvent.validateChanges(new FieldChanges());
		assertNull("Valid recurr end date must be at/after evt start date", bizViolation);

		// Same calendar day as the start but 12 hours earlier. It must still be rejected, so this
		// check is not day-granular like matches().
		eventRecurrEndDate = fromLocalTime(2006, 1, 22, 11, 59, TimeZone.getTimeZone(PST_TIMEZONE));
		calEvent.setArgocalevtRecurrDateEnd(eventRecurrEndDate);

		bizViolation = calEvent.validateChanges(new FieldChanges());
		assertNotNull("Invalid recurr end date is older than evt start date", bizViolation);

		endHibernate();
	}
}
