/*
 * Unit tests for AppCalendarEvent.matches under each recurrence interval (ONCE, DAILY, WEEKLY,
 * ANNUALLY), and for validateChanges on the recurrence end date. Each test builds its own event
 * through createCalendarEvent from the base class, using dates made by fromLocalTime from a year,
 * month, day, hour, minute and zone. It then asserts matches for candidate instants read in chosen
 * zones. The cases fix the rule that matching goes by calendar day in the evaluation zone, so one
 * instant can match in one zone and miss in another. Later steps change the same event's
 * recurrence end date between assertions, so the order of steps in each method matters.
 */
package com.talbero.framework.configuration.calendar;

import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * AppCalendarEventSaTestSuite is responsible for unit testing class AppCalendarEvent
 *
 */
public class AppCalendarEventSaTestSuite extends AbstractAppCalendarTest {

    /**
     * Zone IDs passed to TimeZone.getTimeZone; the traced examples below read "PST" as eight hours
     * behind GMT in February and November, and "CET" as one hour ahead of GMT in March and
     * November.
     */
    private static final String PST_TIMEZONE = "PST";
    private static final String GMT_TIMEZONE = "GMT";
    private static final String CET_TIMEZONE = "CET";

    /**
     * Constructor.
     */
    public AppCalendarEventSaTestSuite(String inName)
    {
        // Passes the test name through to the base test class unchanged.
        super(inName);
    }

    public void testMatchesONCE() {

        // The no-arg constructor leaves the name null and marks the type as not partial-day; the
        // assertions here depend only on the dates.
        AppCalendarEventType myEventType = new AppCalendarEventType();

        // Date with specific local time
        Date eventStartDate = fromLocalTime( 2006, Calendar.FEBRUARY, 22, 23, 59,
                                             TimeZone.getTimeZone( PST_TIMEZONE ));

        // The last argument null creates the event with no recurrence end date; for ONCE only the
        // start day itself is expected to match.
        AppCalendarEvent calEvent = createCalendarEvent( "evtOnce", myEventType, eventStartDate, AppCalendarIntervalEnum.ONCE, null );

        // Date with specific local time
        Date candidate = fromLocalTime( 2006, Calendar.FEBRUARY, 22, 0, 47,
                                        TimeZone.getTimeZone( PST_TIMEZONE ));

        // Both instants fall on Feb 22 when read in PST, so the times of day (23:59 against 00:47)
        // do not matter; only the day is compared.
        assertEquals( "in the PST timezone, Feb 22 23:59 PST and Feb 22 00:47 PST should match ONCE",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = fromLocalTime( 2006, Calendar.FEBRUARY, 22, 0, 47,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Read in GMT, the start 23:59 PST becomes Feb 23 07:59 and the candidate 00:47 PST
        // becomes Feb 22 08:47, so the days differ and no match is expected.
        assertEquals( "in the GMT timezone, Feb 22 23:59 PST and Feb 22 00:47 PST should not match ONCE",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( GMT_TIMEZONE )) );

        candidate = fromLocalTime( 2006, Calendar.FEBRUARY, 21, 23, 59,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // One minute before midnight of the start day, to probe the lower day boundary.
        assertEquals( "in the PST timezone, Feb 21 23:59 PST is earlier day than Feb 22 23:59 PST and should not match ONCE",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = fromLocalTime( 2006, Calendar.FEBRUARY, 23, 0, 0,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // The first minute of the following day, to show that ONCE matches no day after the start
        // day.
        assertEquals( "in the PST timezone, Feb 23 00:00 PST is later day than Feb 22 23:59 PST and should not match ONCE",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = null;

        // A null candidate is expected to return false rather than throw.
        assertEquals( "in any timezone, null date should never match ONCE",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

    }


    public void testMatchesDAILY() {

        AppCalendarEventType myEventType = new AppCalendarEventType();

        // Date with specific local time
        Date eventStartDate = fromLocalTime( 2006, Calendar.MARCH, 3, 22, 58,
                                             TimeZone.getTimeZone( CET_TIMEZONE ));

        // DAILY with no end date, so every day from the start day onward is expected to match.
        AppCalendarEvent calEvent = createCalendarEvent( "evtDaily", myEventType, eventStartDate, AppCalendarIntervalEnum.DAILY, null );

        // Date with specific local time
        Date candidate = fromLocalTime( 2006, Calendar.MARCH, 3, 4, 51,
                                        TimeZone.getTimeZone( CET_TIMEZONE ));

        // The candidate is earlier in the day than the start time, yet on the same CET day, so it
        // still matches.
        assertEquals( "in the CET timezone, Mar 03 04:51 CET and Mar 03 22:58 CET are both on start day and should match DAILY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE )) );

        // Trace: start Mar 3 22:58 CET is 21:58 UTC, i.e. Mar 4 05:58 in GMT+08:00, while the
        // candidate 04:51 CET is 03:51 UTC, i.e. Mar 3 11:51 there, a day before the start day.
        candidate = fromLocalTime( 2006, Calendar.MARCH, 3, 4, 51,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // Same instant in time, but now date is a day earlier than start day,
        // since GMT+08:00 is ahead of GMT+01:00 by 7 hours
        assertEquals( "in the GMT+08:00 timezone, Mar 03 04:51 CET is earlier day than start day Mar 03 22:58 CET and should not match DAILY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( "GMT+08:00" )) );

        candidate = fromLocalTime( 2007, Calendar.FEBRUARY, 2, 13, 26,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // The zone argument is null here, and the assertion still expects a match for a later
        // date, so this call must handle a null zone.
        assertEquals( "every later date should match DAILY if recurrence end date is not set",
                      true, calEvent.matches( candidate, null ) );

        candidate = fromLocalTime( 2005, Calendar.OCTOBER, 12, 17, 38,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // Candidate lies about five months before the start; no later end date can make it match.
        assertEquals( "every earlier date should never match DAILY",
                      false, calEvent.matches( candidate, null ) );

        candidate = null;

        assertEquals( "in any timezone, null date should never match DAILY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE )) );


       // Set the recurr end date and retry tests
        Date recurrEndDate = fromLocalTime( 2006, Calendar.NOVEMBER, 2, 17, 46,
                                            TimeZone.getTimeZone( CET_TIMEZONE ));

        // From here the same event carries an end date, so the DAILY assertions that follow check
        // both bounds.
        calEvent.setAppcalevtRecurrDateEnd( recurrEndDate );

        candidate = fromLocalTime( 2006, Calendar.MARCH, 3, 4, 51,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // Repeats the start-day case to show that adding an end date leaves the lower bound
        // unchanged.
        assertEquals( "in the CET timezone, Mar 03 04:51 CET and Mar 03 22:58 CET are both on start day and should match DAILY",
                true, calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE )) );

        // Trace: the candidate 00:59 CET is Mar 2 23:59 UTC, i.e. Mar 2 22:59 in GMT-01:00, while
        // the start 22:58 CET is Mar 3 20:58 there, so the candidate falls a day early.
        candidate = fromLocalTime( 2006, Calendar.MARCH, 3, 0, 59,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // Same instant in time, but now date is a day earlier than start day,
        // since GMT-01:00 is behind GMT+01:00 by 2 hours
        assertEquals( "in the GMT-01:00 timezone, Mar 03 01:59 CET is earlier day than start day Mar 03 22:58 CET and should not match DAILY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( "GMT-01:00" )) );

        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 2, 22, 39,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // The candidate time 22:39 is after the end time 17:46 on the same day, and a match is
        // expected, so the end bound is inclusive by day, not by instant.
        assertEquals( "in the CET timezone, Nov 02 22:39 CET and Nov 02 17:46 CET are both on end day and should match DAILY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE )) );

        // Trace: the end Nov 2 17:46 CET is 21:46 Nov 2 in GMT+05:00, while the candidate 22:39
        // CET is 21:39 UTC, i.e. Nov 3 02:39 there, past the end day.
        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 2, 22, 39,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // Same instant in time, but now date is later than end day,
        // since GMT+05:00 is ahead of GMT+01:00 by 4 hours
        assertEquals( "in the GMT+05:00 timezone, Nov 02 22:39 CET is later day than end day Nov 02 17:46 CET and should not match DAILY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( "GMT+05:00" )) );

        candidate = fromLocalTime( 2006, Calendar.APRIL, 10, 13, 58,
                                   TimeZone.getTimeZone( CET_TIMEZONE ));

        // A day well inside the Mar 3 to Nov 2 range read in CET.
        assertEquals( "in the CET timezone, Apr 10 13:58 CET is within range and should match DAILY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE )) );

     }


    public void testMatchesWEEKLY() {

        AppCalendarEventType myEventType = new AppCalendarEventType();

        // Date with specific local time
        Date eventStartDate = fromLocalTime( 2006, Calendar.NOVEMBER, 15, 21, 34,
                                             TimeZone.getTimeZone( PST_TIMEZONE ));

        // WEEKLY event whose start day is Wednesday Nov 15 2006, with no end date.
        AppCalendarEvent calEvent = createCalendarEvent( "evtWeekly", myEventType, eventStartDate, AppCalendarIntervalEnum.WEEKLY, null );

        // Date with specific local time
        Date candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 15, 3, 17,
                                        TimeZone.getTimeZone( PST_TIMEZONE ));

        assertEquals( "in the PST timezone, Nov 15 03:17 PST and Nov 15 21:34 PST are both on start day and should match WEEKLY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        // Trace: the start 21:34 PST is Nov 16 05:34 GMT, while the candidate 03:17 PST is Nov 15
        // 11:17 GMT, one day before the start day in GMT.
        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 15, 3, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Same instant in time, but now date is a day earlier than start day,
        // since GMT is ahead of PST by 8 hours
        assertEquals( "in the GMT timezone, Nov 15 03:17 PST is earlier day than start day Nov 15 21:34 PST and should not match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( GMT_TIMEZONE )) );

        candidate = fromLocalTime( 2007, Calendar.DECEMBER, 26, 14, 57,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Worked count: Nov 15 2006 to Dec 26 2007 is 365 + 41 = 406 days, which is exactly 58
        // weeks, so the candidate falls on the start weekday.
        assertEquals( "every later date with offset of 7 days should match WEEKLY if recurrence end date is not set",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = fromLocalTime( 2007, Calendar.DECEMBER, 27, 14, 57,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Dec 27 2007 is 407 days after the start, not a multiple of 7, so the weekday check
        // rejects it.
        assertEquals( "every later date with offset different from 7 days should not match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = fromLocalTime( 2005, Calendar.MAY, 11, 17, 38,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // A date before the start is rejected whatever its weekday.
        assertEquals( "every earlier date should never match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = null;

        assertEquals( "in any timezone, null date should never match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

       // Set the recurr end date and retry tests
        Date recurrEndDate = fromLocalTime( 2006, Calendar.NOVEMBER, 29, 14, 46,
                                            TimeZone.getTimeZone( PST_TIMEZONE ));

        // The end Nov 29 is exactly 14 days after the start day, so it is itself a weekly
        // recurrence.
        calEvent.setAppcalevtRecurrDateEnd( recurrEndDate );

        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 15, 3, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        assertEquals( "in the PST timezone, Nov 15 03:17 PST and Nov 15 21:34 PST are both on start day and should match WEEKLY",
                true, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        // The same GMT day shift as before; the new end date does not change the result.
        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 15, 3, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Same instant in time, but now date is a day earlier than start day,
        // since GMT is ahead of PST by 8 hours
        assertEquals( "in the GMT timezone, Nov 15 03:17 PST is earlier day than start day Nov 15 21:34 PST and should not match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( GMT_TIMEZONE )) );

        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 29, 5, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // The end day is a recurrence, and a candidate earlier that day than the end time matches.
        assertEquals( "in the PST timezone, Nov 29 05:17 PST and Nov 29 14:46 PST are both on end day and should match WEEKLY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        // Trace: the candidate 23:17 PST is Nov 30 07:17 GMT, while the end 14:46 PST is Nov 29
        // 22:46 GMT, so in GMT the candidate lies past the end day.
        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 29, 23, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Same instant in time, but now date is a day later than end day,
        // since GMT is ahead of PST by 8 hours
        assertEquals( "in the GMT timezone, Nov 29 23:17 PST is later day than end day Nov 29 14:46 PST and should not match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( GMT_TIMEZONE )) );

        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 22, 18, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Nov 22 is 7 days after the start and lies between the start and end days.
        assertEquals( "in the PST timezone, Nov 22 18:17 PST is withing range and of correct weekday and should match WEEKLY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 23, 18, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        // Nov 23 is 8 days after the start: inside the range, but the weekday rule alone rejects
        // it.
        assertEquals( "in the PST timezone, Nov 23 18:17 PST is withing range but of wrong weekday and should not match WEEKLY",
                      false, calEvent.matches( candidate, TimeZone.getTimeZone( PST_TIMEZONE )) );

        // Adjust end time of the original recurr end date and retry tests
        recurrEndDate = fromLocalTime( 2006, Calendar.NOVEMBER, 30, 14, 46,
                                       TimeZone.getTimeZone( PST_TIMEZONE ));

        // The end moves to Nov 30, which is not a start weekday; Nov 22 must still match, so the
        // end day need not be a recurrence itself.
        calEvent.setAppcalevtRecurrDateEnd( recurrEndDate );

        candidate = fromLocalTime( 2006, Calendar.NOVEMBER, 22, 18, 17,
                                   TimeZone.getTimeZone( PST_TIMEZONE ));

        assertEquals( "in the PST timezone, Nov 22 18:17 PST is withing range and of correct weekday and should match WEEKLY",
                      true, calEvent.matches( candidate, TimeZone.getTimeZone(  PST_TIMEZONE ) ) );


    }

    public void testAnnually() {

        AppCalendarEventType myEventType = new AppCalendarEventType();

        // Date with specific local time
        Date eventStartDate = fromLocalTime( 2006, Calendar.JUNE, 7, 22, 58,
                                             TimeZone.getTimeZone( CET_TIMEZONE ));

        // ANNUALLY event starting Jun 7 2006 in CET, with no end date.
        AppCalendarEvent calEvent =
                createCalendarEvent( "evtAnnually", myEventType, eventStartDate, AppCalendarIntervalEnum.ANNUALLY, null );

        // Date with specific local time
        Date candidate = fromLocalTime( 2006, Calendar.JUNE, 7, 05, 39,
                                        TimeZone.getTimeZone( CET_TIMEZONE ) );

        // The candidate 05:39 lies before the start time 22:58 on the same CET day and still
        // matches.
        assertEquals( "in the CET timezone, Jun 07 2006 22:58 CET and Jun 07 2006 05:39 CET are both on start day and should match ANNUALLY",
                      true,
                      calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE ) ) );

        // In GMT+08:00 the start 22:58 CET falls on Jun 8 under either CET offset, while the
        // candidate 05:39 CET stays on Jun 7, so it comes before the start day.
        candidate = fromLocalTime( 2006, Calendar.JUNE, 7, 5, 39,
                                   TimeZone.getTimeZone( CET_TIMEZONE ) );

        // Same instant in time, but now date is a day earlier than start day,
        // since GMT+08:00 is ahead of GMT+01:00 by 7 hours
        assertEquals( "in the GMT+08:00 timezone, Jun 07 2006 05:39 CET is earlier day than start day Jun 07 2006 22:58 CET and should not match ANNUALLY",
                      false,
                      calEvent.matches( candidate, TimeZone.getTimeZone( "GMT+08:00" ) ) );

        // Seven years after the start on the same month and day, with a null zone as in the DAILY
        // case.
        candidate = fromLocalTime( 2013, Calendar.JUNE, 7, 5, 39,
                                   TimeZone.getTimeZone( CET_TIMEZONE ) );

        assertEquals( "every later date on same day of year match ANNUALLY if recurrence end date is not set",
                      true,
                      calEvent.matches( candidate, null ) );

        // Same month and day as the start, but one year earlier, so it is expected to fail.
        candidate = fromLocalTime( 2005, Calendar.JUNE, 7, 5, 39,
                                   TimeZone.getTimeZone( CET_TIMEZONE ) );

        assertEquals( "every earlier date should never match DAILY",
                      false, calEvent.matches( candidate, null ) );

        candidate = null;

        assertEquals( "in any timezone, null date should never match DAILY",
                      false,
                      calEvent.matches( candidate, TimeZone.getTimeZone( CET_TIMEZONE ) ) );


        // Set the recurr end date and retry tests
        Date recurrEndDate = fromLocalTime( 2013, Calendar.NOVEMBER, 29, 14, 46,
                                            TimeZone.getTimeZone( "PST" ) );

        // The end date is built in PST, so the next assertion mixes CET, PST and GMT.
        calEvent.setAppcalevtRecurrDateEnd( recurrEndDate );

        // Read in GMT, the candidate 16:49 CET and the start 22:58 CET both fall on Jun 7, and the
        // end Nov 29 14:46 PST is Nov 29 22:46 GMT, so the candidate is on the anniversary and
        // before the end day.
        candidate = fromLocalTime( 2013, Calendar.JUNE, 7, 16, 49,
                                   TimeZone.getTimeZone( CET_TIMEZONE ) );

        assertEquals( "in the PST timezone, Jun 07 2013 16:49 PST is within range and of correct day of year and should match ANNUALLY",
                      true,
                      calEvent.matches( candidate, TimeZone.getTimeZone( GMT_TIMEZONE ) ) );

    }



    public void testValidateChanges() {

        AppCalendarEventType myEventType = new AppCalendarEventType();

        // Date with specific local time
        Date eventStartDate = fromLocalTime( 2006, Calendar.FEBRUARY, 22, 23, 59,
                                             TimeZone.getTimeZone( PST_TIMEZONE ));
        Date eventRecurrEndDate = fromLocalTime( 2006, Calendar.FEBRUARY, 23, 14, 11,
                                                 TimeZone.getTimeZone( PST_TIMEZONE ));

        // DAILY event whose end lies about fourteen hours after its start, across midnight.
        AppCalendarEvent calEvent =
                createCalendarEvent( "evtDaily", myEventType, eventStartDate, AppCalendarIntervalEnum.DAILY, eventRecurrEndDate );

        // An empty FieldChanges is passed, so the result depends only on the event's current field
        // values; null means no violation.
        BizViolation bizViolation = calEvent.validateChanges( new FieldChanges() );

        assertNull( "Valid recurr end date must be at/after evt start date", bizViolation );

        // The new end 11:59 falls on the start day but twelve hours before the 23:59 start, so a
        // violation here shows the check compares instants, not days.
        eventRecurrEndDate = fromLocalTime( 2006, Calendar.FEBRUARY, 22, 11, 59,
                                            TimeZone.getTimeZone( PST_TIMEZONE ));
        // The event is changed in memory and validated again with empty changes.
        calEvent.setAppcalevtRecurrDateEnd( eventRecurrEndDate );

        bizViolation = calEvent.validateChanges( new FieldChanges() );

        assertNotNull( "Invalid recurr end date is older than evt start date", bizViolation );

    }

}
