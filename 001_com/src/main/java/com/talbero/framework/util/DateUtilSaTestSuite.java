/*
 * Tests DateUtil's helpers against fixed inputs: parsing the pipe-separated date/time strings,
 * shifting instants between UTC and a zone's wall clock, same-day checks, day, hour and minute
 * differences, packed timeout numbers, midnight truncation, Date versus Timestamp comparisons and
 * a JDBC offset around a clock change. Each test builds its instants with createCalendar or
 * createDate, which pin every field in a given zone, so expected values are exact rather than tied
 * to the current time. setUp saves the JVM default zone and tearDown puts it back. Several tests
 * log intermediate values through LOGGER for reading alongside the assertions.
 */
package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * JUnit test to validate DateUtil methods.
 */
public class DateUtilSaTestSuite extends BaseTestCase {

	/**
	 * JUnit 3 runs the test method whose name is passed here, so each instance is bound to one
	 * test.
	 */
	public DateUtilSaTestSuite(String inName) {
		super(inName);
	}

	/**
	 * Building a TestSuite from the class creates one instance per public method whose name starts
	 * with "test"; main and outside runners both enter here.
	 */
	public static Test suite() {
		return new TestSuite(DateUtilSaTestSuite.class);
	}

	@Override
    protected void setUp() throws Exception {
		super.setUp();
		LogUtils.setLogLevel(getClass(), Level.INFO);
		// Kept per instance so tearDown can restore the JVM-wide default zone after each test,
		// whatever that test did in between.
		_defaultTZ = TimeZone.getDefault();
	}

	@Override
    protected void tearDown() throws Exception {
        // Restored before the base class tears down, so the default zone is back in place for
        // anything the base class does afterwards.
        TimeZone.setDefault(_defaultTZ);
		super.tearDown();
	}
	
	
	/**
	 * Tests the goofy date/time format helpers of DateUtil.
	 */
	public void testGoofyDateFormat() {

		// Null and empty input are rejected rather than failing; the accepted form starts with a
		// pipe and separates date from time with a second pipe, so a space-separated string is
		// rejected.
		assertFalse(DateUtil.isGoofyDateTimeFormat(null));
		assertFalse(DateUtil.isGoofyDateTimeFormat(""));
		assertTrue(DateUtil.isGoofyDateTimeFormat("|2/14/05|3:34 PM"));
		assertTrue(DateUtil.isGoofyDateTimeFormat("|January 21, 2003|3:34 PM"));
		assertFalse(DateUtil.isGoofyDateTimeFormat("2/14/05 3:34 PM"));

		// Round trip: the string built from a date and a time must be recognised again, and
		// splitting it must give back the same two parts unchanged.
		String s = DateUtil.createGoofyDateTimeFormat("9/28/03", "1:56 PM");
		assertTrue(DateUtil.isGoofyDateTimeFormat(s));
		s = DateUtil.createGoofyDateTimeFormat("9/28/03", "1:56 PM");
		assertEquals("9/28/03", DateUtil.getDateFromGoofyFormat(s));
		assertEquals("1:56 PM", DateUtil.getTimeFromGoofyFormat(s));

		assertEquals(null, DateUtil.getTimeFromGoofyFormat(null));
		assertEquals(null, DateUtil.getTimeFromGoofyFormat(""));
		// An empty date segment does not stop the time from being returned as written, case
		// included.
		assertEquals("12:14 pm", DateUtil.getTimeFromGoofyFormat("||12:14 pm"));
		assertEquals("1/1/70", DateUtil.getDateFromGoofyFormat("|1/1/70|"));
		// As asserted, a trailing pipe with nothing after it gives an empty time string, not null,
		// while "||" below gives null for the time.
		assertEquals("", DateUtil.getTimeFromGoofyFormat("|1/1/70|"));


		// Whenever the date segment is empty the date comes back null, with or without a trailing
		// pipe or a time.
		assertEquals(null, DateUtil.getDateFromGoofyFormat("||12:00 AM|"));
		assertEquals(null, DateUtil.getDateFromGoofyFormat("||12:00 AM"));
		assertEquals(null, DateUtil.getDateFromGoofyFormat("||"));
		assertEquals(null, DateUtil.getTimeFromGoofyFormat("||"));

	}

	/**
	 * Tests conversion between UTC and local timestamps for the whole-hour GMT offsets
	 * (GMT+0 to GMT+13 and GMT-1 to GMT-12) and around daylight saving changes.
	 */
	public void testUTCTimestampNormalization() {
		TimeZone timeZoneStd = TimeZone.getTimeZone("GMT");
		// 26 slots: indexes 0 to 13 hold GMT+0 to GMT+13, and indexes 14 to 25 hold GMT-1 to
		// GMT-12 through i-13, so i=14 gives GMT-1 and i=25 gives GMT-12.
		TimeZone[] timezones = new TimeZone[26];
		//initialize the timezones array with ids corresponding to different offsets of GMT
		for(int i=0; i<14; i++)
			timezones[i] = TimeZone.getTimeZone("GMT+"+i);

		for(int i=14; i<timezones.length; i++)
			timezones[i] = TimeZone.getTimeZone("GMT-"+(i-13));
		// Calendar.getInstance starts at the current instant; the set call below replaces year
		// through second but leaves MILLISECOND as it was. That leftover cancels out because
		// utcDate and timestamp both come from this same calendar and every expected value is
		// built from them.
		Calendar cal = Calendar.getInstance(timeZoneStd);

		//Starting timestamp
		cal.set(2005, Calendar.JANUARY, 1, 00, 00, 0);//year, month, day, hour, min, sec

		//A sample date formatter to help with debugging
		SimpleDateFormat utcPerspective = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		utcPerspective.setTimeZone(timeZoneStd);

		Date utcDate = cal.getTime();
		// Same instant as utcDate; timestamp is the input passed to DateUtil and utcDate the
		// reference for expected values.
		Date timestamp = new Date(cal.getTimeInMillis());

		for(int i=0; i<timezones.length; i++) {
			// The result is the instant whose GMT fields show the zone's wall clock: GMT+5 gives
			// 2005-01-01 05:00, GMT-5 gives 2004-12-31 19:00.
			Date localTime = DateUtil.getLocalTimestampFromUTC(timezones[i], timestamp);
			if(i < 14) {
				assertEquals(new Date(utcDate.getTime() + (i * ONE_HOUR)), localTime);
				LOGGER.info( "GMT+" + i + ": ");
			}
			else if(i < timezones.length) {
				// For i=20 the zone is GMT-7, so the expected instant is seven hours before
				// utcDate.
				assertEquals(new Date(utcDate.getTime() - ((i-13) * ONE_HOUR)), localTime);
				LOGGER.info( "GMT-" + (i-13) + ": ");
			}

			// "going forwards and backwards in time again"
			Date utcTime = DateUtil.getUTCTimestampFromLocal(timezones[i], localTime);

			LOGGER.info( "\t\t" + utcPerspective.format(localTime) + "\t\tUTC:" + utcPerspective.format(utcTime));
			// The reverse conversion must land on the starting instant for every fixed-offset zone
			// in the array.
			assertEquals(new Date(utcDate.getTime()), utcTime);
		}

		//test event around daylight saving differences.
		Date localTime = DateUtil.getLocalTimestampFromUTC(
				TimeZone.getTimeZone("America/Los_Angeles"), timestamp);
		// Offsets for named zones come from the JDK's zone rules, so January and August in the
		// same zone are expected to differ by one hour.
		LOGGER.info( "America/Los_Angeles: "+ utcPerspective.format(localTime));
		//localTime should now be GMT-8 - as Daylight Savings is not effective during Jan
		assertEquals(new Date(timestamp.getTime() - (8 * ONE_HOUR)), localTime);

		//change timestamp to a date within a day light savings period
		cal.set(2005, Calendar.AUGUST, 1, 00, 00, 0);//year, month, day, hour, min, sec
		timestamp = new Date(cal.getTimeInMillis());
		localTime = DateUtil.getLocalTimestampFromUTC(
				TimeZone.getTimeZone("America/Los_Angeles"), timestamp);
		LOGGER.info( "America/Los_Angeles: "+ utcPerspective.format(localTime));
		//localTime should now be GMT-7 - as Daylight Savings is in effect during August
		assertEquals(new Date(timestamp.getTime() - (7 * ONE_HOUR)), localTime);

		// AET daylight saving starts on 2015-10-04 at 2am, when the clock jumps from 2am to 3am.
		Date time2am = createDate(2015, Calendar.OCTOBER, 4, 2, 0, TimeZone.getTimeZone("GMT"));
		// time2am's GMT fields spell the wall clock 02:00 on October 4; getUTCTimestampFromLocal
		// reads those fields as AET time and returns the real instant.
		Date localTime2am = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time2am);

		Date checkTime3am = createDate(2015, Calendar.OCTOBER, 4, 3, 0, TimeZone.getTimeZone("GMT"));

		LOGGER.info( "AET: " + utcPerspective.format(checkTime3am));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime2am));

		// 03:00 read as UTC+11 is 2015-10-03 16:00 GMT, which is the same instant checkTime3amAlt
		// spells out below.
		assertEquals(new Date(checkTime3am.getTime() - (11 * ONE_HOUR)), localTime2am);

		// 2 am never happens, so it is treated like 3am.
		Date checkTime3amAlt = createDate(2015, Calendar.OCTOBER, 3, 16, 0, TimeZone.getTimeZone("GMT"));
		assertEquals(checkTime3amAlt, localTime2am);

		// 1am and midnight are still standard time (UTC+10)
		Date time1am = createDate(2015, Calendar.OCTOBER, 4, 1, 0, TimeZone.getTimeZone("GMT"));
		Date localTime1am = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time1am);

		LOGGER.info( "AET: " + utcPerspective.format(time1am));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime1am));

		// 01:00 on October 4 read as UTC+10 gives 2015-10-03 15:00 GMT.
		assertEquals(new Date(time1am.getTime() - (10 * ONE_HOUR)), localTime1am);

		Date time0am = createDate(2015, Calendar.OCTOBER, 4, 0, 0, TimeZone.getTimeZone("GMT"));
		Date localTime0am = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time0am);

		LOGGER.info( "AET: " + utcPerspective.format(time0am));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime0am));

		// Midnight on October 4 read as UTC+10 gives 2015-10-03 14:00 GMT.
		assertEquals(new Date(time0am.getTime() - (10 * ONE_HOUR)), localTime0am);


		// 23:00 unchanged
		Date time23pm = createDate(2015, Calendar.OCTOBER, 3, 23, 0, TimeZone.getTimeZone("GMT"));
		Date localTime23pm = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time23pm);

		LOGGER.info( "AET: " + utcPerspective.format(time23pm));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime23pm));

		// 23:00 on October 3 read as UTC+10 gives 13:00 GMT the same day.
		assertEquals(new Date(time23pm.getTime() - (10 * ONE_HOUR)), localTime23pm);

		// 3am is daylight time (UTC+11)

		Date time3am = createDate(2015, Calendar.OCTOBER, 4, 3, 0, TimeZone.getTimeZone("GMT"));
		Date localTime3am = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time3am);

		LOGGER.info( "AET: " + utcPerspective.format(time3am));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime3am));

		// 03:00 on October 4 read as UTC+11 gives 2015-10-03 16:00 GMT.
		assertEquals(new Date(time3am.getTime() - (11 * ONE_HOUR)), localTime3am);


		// _____________________________________________________ local time based tests. 

		// 1am is standard time (UTC+10)
		Date time1am2 = createDate(2015, Calendar.OCTOBER, 4, 1, 0, TimeZone.getTimeZone("AET"));
		// Here createDate builds the real instant of 01:00 AET, which is 15:00 GMT on October 3;
		// adding the +10 offset gives an instant whose GMT fields read 01:00 again, the opposite
		// direction to the checks above.
		Date localTime1am2 = DateUtil.getLocalTimestampFromUTC(TimeZone.getTimeZone("AET"), time1am2);

		LOGGER.info( "AET: " + utcPerspective.format(time1am2));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime1am2));

		assertEquals(new Date(time1am2.getTime() + (10 * ONE_HOUR)), localTime1am2);

		// 3am is daylight time (UTC+11)
		Date time3am2 = createDate(2015, Calendar.OCTOBER, 4, 3, 0, TimeZone.getTimeZone("AET"));
		Date localTime3am2 = DateUtil.getLocalTimestampFromUTC(TimeZone.getTimeZone("AET"), time3am2);

		LOGGER.info( "AET: " + utcPerspective.format(time3am2));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime3am2));

		// 03:00 AET is 16:00 GMT on October 3; adding 11 hours gives GMT fields of 03:00 on
		// October 4.
		assertEquals(new Date(time3am2.getTime() + (11 * ONE_HOUR)), localTime3am2);


		// AET daylight saving ends on 2015-04-05.
		// 1am is still daylight time (UTC+11)
		Date time1am3 = createDate(2015, Calendar.APRIL, 5, 1, 0, TimeZone.getTimeZone("GMT"));
		Date localTime1am3 = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time1am3);

		LOGGER.info( "AET: " + utcPerspective.format(time1am3));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime1am3));

		// 01:00 on April 5 read as UTC+11 gives 2015-04-04 14:00 GMT.
		assertEquals(new Date(time1am3.getTime() - (11 * ONE_HOUR)), localTime1am3);

		
		// 3am is standard time again (UTC+10)
		Date time3am3 = createDate(2015, Calendar.APRIL, 5, 3, 0, TimeZone.getTimeZone("GMT"));
		Date localTime3am3 = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("AET"), time3am3);

		LOGGER.info( "AET: " + utcPerspective.format(time3am3));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime3am3));

		// 03:00 on April 5 read as UTC+10 gives 2015-04-04 17:00 GMT.
		assertEquals(new Date(time3am3.getTime() - (10 * ONE_HOUR)), localTime3am3);


		// Now doing those tests in local time; Should give the same results

		// 1am local -> UTC+11
		Date time1am4 = createDate(2015, Calendar.APRIL, 5, 1, 0, TimeZone.getTimeZone("AET"));
		Date localTime1am4 = DateUtil.getLocalTimestampFromUTC(TimeZone.getTimeZone("AET"), time1am4);

		LOGGER.info( "AET: " + utcPerspective.format(time1am4));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime1am4));

		// 01:00 AET on April 5 is 14:00 GMT on April 4; adding 11 hours brings the GMT fields back
		// to 01:00.
		assertEquals(new Date(time1am4.getTime() + (11 * ONE_HOUR)), localTime1am4);

		// 3am local -> UTC+10
		Date time3am4 = createDate(2015, Calendar.APRIL, 5, 3, 0, TimeZone.getTimeZone("AET"));
		Date localTime3am4 = DateUtil.getLocalTimestampFromUTC(TimeZone.getTimeZone("AET"), time3am4);

		LOGGER.info( "AET: " + utcPerspective.format(time3am4));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime3am4));

		// 03:00 AET on April 5 is 17:00 GMT on April 4; adding 10 hours brings the GMT fields back
		// to 03:00.
		assertEquals(new Date(time3am4.getTime() + (10 * ONE_HOUR)), localTime3am4);

		// Asia/Amman on 2016-04-01 is at UTC+3
		Date time1am0 = createDate(2016, Calendar.APRIL, 1, 0, 0, TimeZone.getTimeZone("GMT"));
		Date localTime1am0 = DateUtil.getUTCTimestampFromLocal(TimeZone.getTimeZone("Asia/Amman"), time1am0);

		LOGGER.info( "Asia/Amman: " + utcPerspective.format(time1am0));
		LOGGER.info( "UCT: " + utcPerspective.format(localTime1am0));

		// Midnight on April 1 read as UTC+3 gives 2016-03-31 21:00 GMT.
		assertEquals(new Date(time1am0.getTime() - (3 * ONE_HOUR)), localTime1am0);

		
	}
	
	public void testIsSameDay() {
		// Month 2 is March because Calendar months start at 0. In GMT, dateA is Mar 3 03:39 and
		// dateB is Mar 3 05:47.
		Date dateA = createDate(2006, 2, 3,  4, 39, TimeZone.getTimeZone("CET"));
		Date dateB = createDate(2006, 2, 2, 21, 47, TimeZone.getTimeZone("PST"));
		assertEquals("Mar 3 04:39 CET and Mar 2 21:47 PST are the same day in the GMT timezone",
				true,
				DateUtil.isSameDay(dateA, dateB, TimeZone.getTimeZone("GMT")));
		// Seen in PST, dateA becomes Mar 2 19:39, the same date as dateB's 21:47.
		assertEquals("Mar 3 04:39 CET and Mar 2 21:47 PST are the same day in the PST timezone",
				true,
				DateUtil.isSameDay(dateA, dateB, TimeZone.getTimeZone("PST")));
		// Under GMT-5 dateA is Mar 2 22:39 while dateB is Mar 3 00:47, so the dates split.
		assertEquals("Mar 3 04:39 CET and Mar 2 21:47 PST are on different days in the GMT-5:00 timezone",
				false,
				DateUtil.isSameDay(dateA, dateB, TimeZone.getTimeZone("GMT-5:00")));
		// Under GMT+19 dateA is Mar 3 22:39 while dateB is Mar 4 00:47.
		assertEquals("Mar 3 04:39 CET and Mar 2 21:47 PST are on different days in the GMT+19:00 timezone",
				false,
				DateUtil.isSameDay(dateA, dateB, TimeZone.getTimeZone("GMT+19:00")));
		
		dateA = createDate(2006, 2, 10, 4, 39, TimeZone.getTimeZone("CET"));
		dateB = createDate(2006, 2, 17, 21, 47, TimeZone.getTimeZone("CET"));
		// Seven days apart on the same weekday: Mar 10 03:39 and Mar 17 20:47 in GMT differ, so
		// the check compares the full date, not the weekday.
		assertEquals("Mar 10 04:39 CET and Mar 17 21:47 CET are on different days (even though they are on the same weekday) in the CET timezone",
				false,
				DateUtil.isSameDay(dateA, dateB, TimeZone.getTimeZone("GMT")));
	}
	
	/**
	 * Tests the boundaries of the date difference methods of DateUtil.
	 */
	public void testDateDifference() {
		 
		TimeZone timeZone = TimeZone.getTimeZone("PST");
		Calendar startCal = createCalendar(2007, SEP, 29, 11, 00, timeZone);
		Calendar endCal = createCalendar(2007, SEP, 29, 19, 30, timeZone);
		// No zone argument: elapsed time between two instants does not depend on one. 11:00 to
		// 19:30 is 8.5 hours.
		double hours = DateUtil.differenceInHours(startCal.getTime(), endCal.getTime());
		assertEquals(Double.valueOf(8.5), Double.valueOf(hours));
		
		// from start date of 2007/09/11 11:00 PST to 2007/09/29 19:30 PST
		startCal = createCalendar(2007, SEP, 11, 11, 00, timeZone);
		endCal = createCalendar(2007, SEP, 29, 19, 30, timeZone);
		double days = DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		// 18 whole days plus 8.5 hours; 8.5 / 24 = 0.354167, checked within 0.0001.
		assertTrue(Math.abs(days - 18.354167) < 0.0001);
		int truncatedDays =  DateUtil.differenceInTruncatedDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertEquals(18, truncatedDays);
		// The hours left once whole days are removed: 18 days 8.5 hours leaves 8.5.
		double hoursMinusDays =  DateUtil.differenceInHoursMinusDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(Math.abs(hoursMinusDays - 8.5) < 0.0001);

		// test differernce less than one day and crossing day boundary
		startCal = createCalendar(2007, SEP, 11, 23, 00, timeZone);
		endCal = createCalendar(2007, SEP, 12, 3, 30, timeZone);
		// 23:00 to 03:30 the next day is 4.5 hours, so about 0.1875 days and 0 truncated days, yet
		// the calendar-day count is 1 because the date changes.
		days = DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(days > 0.0001);
		 truncatedDays =  DateUtil.differenceInTruncatedDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertEquals(0, truncatedDays);
		long ldays = DateUtil.differenceInCalendarDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertEquals(1L, ldays);

		//leap year test: crossing leap year boundary.
		startCal = createCalendar(2008, Calendar.FEBRUARY, 28, 1, 0, timeZone);
		endCal = createCalendar(2008, Calendar.MARCH, 1, 1, 0, timeZone);
		days = DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		// 2008 is a leap year, so Feb 29 lies in between and the span is two days; only an upper
		// bound is asserted.
		assertTrue(days - 2.0 <= 0);
		// non-leap year test
		startCal = createCalendar(2009, Calendar.FEBRUARY, 28, 1, 0, timeZone);
		endCal = createCalendar(2009, Calendar.MARCH, 1, 1, 0, timeZone);
		days = DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(days - 1.0 <= 0);

		// Swap start and end date
		startCal = createCalendar(2009, Calendar.MARCH, 1, 1, 0, timeZone);
		endCal = createCalendar(2009, Calendar.FEBRUARY, 28, 1, 0, timeZone);
		days = DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		// Reversed order gives negative results: Mar 1 to Feb 28, 2009 is -1 day and -24 hours, so
		// these methods return signed values, not absolute ones.
		assertEquals(Double.valueOf(days), Double.valueOf(-1.0));
	    hours = DateUtil.differenceInHours(startCal.getTime(), endCal.getTime());
	    assertEquals(Double.valueOf(hours), Double.valueOf(-24.0));

		// minutes across a day boundary
		startCal = createCalendar(2013, JAN, 3, 23, 57, timeZone);
		endCal = createCalendar(2013, JAN, 4, 11, 58, timeZone);
		// 23:57 on Jan 3 to 11:58 on Jan 4 is 12 hours 1 minute; removing days and hours leaves 1
		// minute. The unrounded value is asserted to be strictly below 1, the rounded one exactly
		// 1.
		double minutes = DateUtil.differenceInMinutesMinusDaysAndHours(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(1 - minutes > 0);
		minutes = DateUtil.roundDifferenceInMinutesMinusDaysAndHours(startCal.getTime(), endCal.getTime(), timeZone);
		assertEquals(Double.valueOf(1), Double.valueOf(minutes));
	}
		
	/**
	 * Tests a few calendar days differences.
	 */	
	public void testCalendarDaysDifference() {

		// Day difference in 2010
		TimeZone timeZone = TimeZone.getTimeZone("PST");
		// The start is after the end, so the count is -1 even though only 2 hours 1 minute
		// separate them.
		Calendar startCal = createCalendar(2010, DEC, 07, 2, 0, timeZone);
		Calendar endCal = createCalendar(2010, DEC, 06, 23, 59, timeZone);
		long ldays = DateUtil.differenceInCalendarDays(startCal.getTime(), endCal.getTime(), timeZone);
		// 1 day difference (date) before
		assertEquals(-1L, ldays);
		
		startCal = createCalendar(2010, DEC, 06, 23, 59, timeZone);
		endCal = createCalendar(2010, DEC, 07, 2, 0, timeZone);
		// 1 day difference (just under 1 day)
		ldays = DateUtil.differenceInCalendarDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertEquals(1L, ldays);
		
		// Only one minute elapses, but midnight lies in between, so the date count is 1.
		endCal = createCalendar(2010, DEC, 07, 00, 00, timeZone); // midnight - startCal 2010 Dec 06 23:59
		// 1 day difference - Dec 06 23:59 to Dec 07 00:00 = 1 day
		ldays = DateUtil.differenceInCalendarDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertEquals(1L, ldays);
		
		Calendar startCal1 = createCalendar(2010, Calendar.APRIL, 14, 2, 0, timeZone);
		// Both times fall on April 14, so the count is 0.
		Calendar endCal1 = createCalendar(2010, Calendar.APRIL, 14, 3, 0, timeZone); // hour later - same day
		// 1 hour later = 0 days
		long ldays1 = DateUtil.differenceInCalendarDays(startCal1.getTime(), endCal1.getTime(), timeZone);
		assertEquals(0L, ldays1);
		
		startCal1 = createCalendar(2010, Calendar.APRIL, 13, 23, 59, timeZone);
		// 23:59 on the 13th to 02:00 on the 14th: just over two hours, one date change.
		endCal1 = createCalendar(2010, Calendar.APRIL, 14, 2, 0, timeZone);
		// 13th 11:59PM to 14th 2:00am = 1 day
		ldays1 = DateUtil.differenceInCalendarDays(startCal1.getTime(), endCal1.getTime(), timeZone);
		assertEquals(1L, ldays1);

		endCal1 = createCalendar(2010, Calendar.APRIL, 14, 3, 0, timeZone); // 3am - 1 hour ahead
		// 1 day difference
		ldays1 = DateUtil.differenceInCalendarDays(startCal1.getTime(), endCal1.getTime(), timeZone);
		assertEquals(1L, ldays1);

		// same checks using Cuba
		timeZone = TimeZone.getTimeZone("Cuba");
		// Same rule in the Cuba zone: 29 minutes within one date count 0, an hour crossing
		// midnight counts 1, and times within the same date count 0 however far apart.
		Calendar startCal2 = createCalendar(2010, Calendar.APRIL, 13, 23, 30, timeZone);
		Calendar endCal2 = createCalendar(2010, Calendar.APRIL, 13, 23, 59, timeZone); // 29 minutes later - same day
		// 29 minutes later 23:30 to 23:59 = 0 days
		long ldays2 = DateUtil.differenceInCalendarDays(startCal2.getTime(), endCal2.getTime(), timeZone);
		assertEquals(0L, ldays2);
		
		startCal2 = createCalendar(2010, Calendar.APRIL, 13, 23, 00, timeZone);
		endCal2 = createCalendar(2010, Calendar.APRIL, 14, 00, 00, timeZone);
		// 13th 11PM to 14th 12:00am = 1 day
		ldays2 = DateUtil.differenceInCalendarDays(startCal2.getTime(), endCal2.getTime(), timeZone);
		assertEquals(1L, ldays2);
		
		startCal2 = createCalendar(2010, Calendar.APRIL, 14, 00, 37, timeZone);
		endCal2 = createCalendar(2010, Calendar.APRIL, 14, 1, 00, timeZone); // 23 minutes later
		// 23 minutes later = 0 days
		ldays2 = DateUtil.differenceInCalendarDays(startCal2.getTime(), endCal2.getTime(), timeZone);
		assertEquals(0L, ldays2);
		
		startCal2 = createCalendar(2010, DEC, 01, 00, 00, timeZone);
		endCal2 = createCalendar(2010, DEC, 01, 00, 59, timeZone);
		// 59 minutes 00:00 to 00:59
		ldays2 = DateUtil.differenceInCalendarDays(startCal2.getTime(), endCal2.getTime(), timeZone);
		assertEquals(0L, ldays2);

        // NZ tests
        // calendar days difference
        timeZone = TimeZone.getTimeZone("NZ");

        // Sep 25 00:32 to Sep 27 15:53 elapses about 2 days 15 hours but gives 2, since only date
        // changes are counted.
        Calendar startCal3 = createCalendar(2015, SEP, 25, 00, 32, timeZone);
        Calendar endCal3 = createCalendar(2015, SEP, 27, 15, 53, timeZone);
        long ldays3 = DateUtil.differenceInCalendarDays(startCal3.getTime(), endCal3.getTime(), timeZone);
        // 2 calendar day difference
        assertEquals(2L, ldays3);

        // increase another calendar day
        startCal3 = createCalendar(2015, SEP, 25, 00, 32, timeZone);
        // Moving the end by one date raises the count to 3 while the times of day stay the same.
        endCal3 = createCalendar(2015, SEP, 28, 15, 53, timeZone);
        ldays3 = DateUtil.differenceInCalendarDays(startCal3.getTime(), endCal3.getTime(), timeZone);
        // 3 calendar day difference
        assertEquals(3L, ldays3);

        // test negative days
        startCal3 = createCalendar(2015, SEP, 28, 15, 53, timeZone);
        // Swapping the arguments flips the sign: -3.
        endCal3 = createCalendar(2015, SEP, 25, 00, 32, timeZone);
        ldays3 = DateUtil.differenceInCalendarDays(startCal3.getTime(), endCal3.getTime(), timeZone);
        // 3 calendar day difference
        assertEquals(-3L, ldays3);

        // April 1 00:32 to April 4 15:53 in 2016 gives 3, the same rule applied in another month.
        startCal3 = createCalendar(2016, Calendar.APRIL, 01, 00, 32, timeZone);
        endCal3 = createCalendar(2016, Calendar.APRIL, 04, 15, 53, timeZone);
        ldays3 = DateUtil.differenceInCalendarDays(startCal3.getTime(), endCal3.getTime(), timeZone);
        // 3 calendar day difference
        assertEquals(3L, ldays3);

        startCal3 = createCalendar(2016, Calendar.APRIL, 04, 15, 53, timeZone);
        endCal3 = createCalendar(2016, Calendar.APRIL, 01, 00, 32, timeZone);
        ldays3 = DateUtil.differenceInCalendarDays(startCal3.getTime(), endCal3.getTime(), timeZone);
        // 3 calendar day difference
        assertEquals(-3L, ldays3);
    }
 
	/**
	 * Tests hours and days difference for dates around DST start and end calendar dates
	 */	
	public void testDateDifferenceDST() {
		
		// test first the day that day light saving time goes back
		// from 2008/11/02 00:00 to 2008/11/03 00:00 in PST
		 
		TimeZone timeZone = TimeZone.getTimeZone("PST");
		Calendar startCal = createCalendar(2008, Calendar.NOVEMBER, 02, 00, 00, timeZone);
		Calendar endCal = createCalendar(2008, Calendar.NOVEMBER, 03, 00, 00, timeZone);
		// From midnight Nov 2 to midnight Nov 3, 2008 in PST, the day on which clocks go back;
		// only upper bounds are asserted: at most 25 elapsed hours, at most 1 day, and no hours
		// left once days are removed.
		double dstHours = DateUtil.differenceInHours(startCal.getTime(), endCal.getTime());
		assertTrue(dstHours - 25.0 <= 0);
		
		double days =DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(days - 1 <= 0);
		
		double hours = DateUtil.differenceInHoursMinusDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(hours <= 0);

		
		// test the day that day light saving time starts
		// from 2008/03/09 00:00 PST to 2008/03/10 00:00 in PST
		 
		timeZone = TimeZone.getTimeZone("PST");
 		startCal = createCalendar(2008, Calendar.MARCH, 9, 00, 00, timeZone);
		endCal = createCalendar(2008, Calendar.MARCH, 10, 00, 00, timeZone);
		// The day clocks spring forward holds at most 23 elapsed hours; days and remaining hours
		// get the same bounds as above.
		dstHours = DateUtil.differenceInHours(startCal.getTime(), endCal.getTime());
		assertTrue(dstHours - 23 <= 0);
		days =DateUtil.differenceInDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(days - 1 <= 0);
		hours = DateUtil.differenceInHoursMinusDays(startCal.getTime(), endCal.getTime(), timeZone);
		assertTrue(hours <= 0);

	}

	public void testGetLongTimeOut() {
		
        TimeZone timeZone = TimeZone.getTimeZone("PST");
		Calendar calendar = createCalendar(2007, SEP, 11, 22, 00, timeZone);
        // The expected values read as two-digit groups for month, day, hour and minute: Sep 11
        // 22:00 gives 09 11 22 00. For 2007 and 2097 the year's last two digits sit above them
        // (07, 97); for 1998 and 2000 that group is zero.
        long horizon = DateUtil.getLongTimeOut(calendar.getTime());
		assertTrue(horizon == 709112200);
		
		calendar = createCalendar(2097, SEP, 11, 22, 00, timeZone);
        horizon = DateUtil.getLongTimeOut(calendar.getTime());
		assertTrue(horizon == 9709112200L);
		
		calendar = createCalendar(1998, DEC, 01, 1, 05, timeZone);
        horizon = DateUtil.getLongTimeOut(calendar.getTime());
		assertTrue(horizon == 12010105);
		
		calendar = createCalendar(1998, JAN, 01, 1, 05, timeZone);
        horizon = DateUtil.getLongTimeOut(calendar.getTime());
		assertTrue(horizon == 1010105);
		
		calendar = createCalendar(1998, JAN, 01, 0, 50, timeZone);
        horizon = DateUtil.getLongTimeOut(calendar.getTime());
		assertTrue(horizon == 1010050);

		// A null date gives the all-nines value 9999999999 instead of failing.
		horizon = DateUtil.getLongTimeOut(null);
		assertTrue(horizon == 9999999999L);
		
		calendar = createCalendar(2000, JAN, 01, 0, 0, timeZone);
        horizon = DateUtil.getLongTimeOut(calendar.getTime());
		assertTrue(horizon == 1010000);
		
	}

	/**
	 * test to validate timezone 'AET' gives DST at expected time.
	 */
	public void testAETTimezone() {
		TimeZone tz = TimeZone.getTimeZone("AET");

		// Daylight time (UTC+11) after the 2015-10-04 changeover, standard time (UTC+10) before it.

		Date testDate = createDate(2015, 9, 5, 3, 0, tz);
		int offset = tz.getOffset(testDate.getTime());
		assertEquals(1000 * 60 * 60 * 11, offset);

		// 03:00 on Oct 4 is already daylight time, so it matches the Oct 5 offset.
		testDate = createDate(2015, 9, 4, 3, 0, tz);
		offset = tz.getOffset(testDate.getTime());
		// Should be the same; On purpose
		assertEquals(1000 * 60 * 60 * 11, offset);

		// 01:00 on Oct 4 is before the changeover: 10 hours, 36,000,000 ms.
		testDate = createDate(2015, 9, 4, 1, 0, tz);
		offset = tz.getOffset(testDate.getTime());
		assertEquals(1000 * 60 * 60 * 10, offset);

		testDate = createDate(2015, 9, 3, 1, 0, tz);
		offset = tz.getOffset(testDate.getTime());
		// SHould be the same; On purpose
		assertEquals(1000 * 60 * 60 * 10, offset);
	}
	
    /**
     * Test removing time only retains date without time zones.
     */
    public void testRemoveTime() {
    	
    	TimeZone defaultTZ= TimeZone.getDefault();    	
    	SimpleDateFormat dateTimeFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	dateTimeFmt.setTimeZone(defaultTZ);
    	// Digits are not pattern letters in SimpleDateFormat, so "00:00:00" prints literally; this
    	// formatter gives now's date at midnight, which must equal the full date-time of
    	// removeTime's result.
    	SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    	dateFmt.setTimeZone(defaultTZ);
    	
    	Calendar now = Calendar.getInstance(defaultTZ);
    	Date dateWithoutTime = DateUtil.removeTime(now.getTime(), defaultTZ);
    	assertEquals(dateTimeFmt.format(dateWithoutTime),dateFmt.format(now.getTime()));
    	
    	// A null zone is asserted to give the same instant as passing the default zone.
    	Date dateWithoutTime2 = DateUtil.removeTime(now.getTime(), null);
    	assertEquals(dateWithoutTime,dateWithoutTime2);
    	
    	// Repeated with EST, with both formatters switched to that zone, so truncation is also
    	// checked in a zone passed in explicitly rather than only the default.
    	defaultTZ = TimeZone.getTimeZone("EST");
    	dateTimeFmt.setTimeZone(defaultTZ);
    	dateFmt.setTimeZone(defaultTZ);
    	
    	now = Calendar.getInstance(defaultTZ);
    	dateWithoutTime = DateUtil.removeTime(now.getTime(), defaultTZ);
    	assertEquals(dateTimeFmt.format(dateWithoutTime),dateFmt.format(now.getTime()));
	}

	public void testJavaOrSqlDateCompareTo() {
		// 200 ms after the epoch. A Timestamp keeps whole seconds in its Date part and the
		// fraction as nanos, so this one holds 0 there and 200,000,000 nanos.
		Date javaDate1 = new Date(200);
		Date sqlTimestamp = new Timestamp(javaDate1.getTime());
		// Date.equals compares getTime(), and Timestamp's getTime() adds the fraction back, so
		// this holds.
		assertTrue(javaDate1.equals(sqlTimestamp));
		// Java date does NOT detect the subtle change in timestamp, while sql does.
		assertFalse(javaDate1.compareTo(sqlTimestamp) == 0);
		// Per these assertions, comparing from the Date side sees a difference while the Timestamp
		// side reports 0.
		assertTrue(sqlTimestamp.compareTo(javaDate1) == 0);
		// Timestamp.equals does not accept a plain Date.
		assertFalse(sqlTimestamp.equals(javaDate1));

		// The static workaround works.
		assertTrue(DateUtil.javaOrSqlDateCompareTo(javaDate1, sqlTimestamp) == 0);
		// The DateUtil helper must return 0 whichever argument comes first.
		assertTrue(DateUtil.javaOrSqlDateCompareTo(sqlTimestamp, javaDate1) == 0);
	}


	public void testJavaOrSqlDateBefore() {
		Date javaDate1 = new Date(200);
		// A new Date 100 ms later, at 300 ms; the original is left unchanged.
		Date javaDate2 = DateUtils.addMilliseconds(javaDate1, 100);
		assertTrue(javaDate1.before(javaDate2));

		// Check to see if we get before correctly
		Date sqlTimestamp = new Timestamp(javaDate2.getTime());
		// As asserted, Date.before does not see the 300 ms Timestamp as later than 200 ms; the
		// helper must return true.
		assertFalse(javaDate1.before(sqlTimestamp));
		assertTrue(DateUtil.javaOrSqlDateBefore(javaDate1, sqlTimestamp));
	}


	public void testJavaOrSqlDateAfter() {
		Date javaDate1 = new Date(200);
		Date javaDate2 = DateUtils.addMilliseconds(javaDate1, 100);
		assertFalse(javaDate1.after(javaDate2));

		// Check to see if we get after correctly
		Date sqlTimestamp = new Timestamp(javaDate2.getTime());
		// The mirror case: Date.after reports 200 ms as later than the 300 ms Timestamp, and the
		// helper must return false.
		assertTrue(javaDate1.after(sqlTimestamp));
		assertFalse(DateUtil.javaOrSqlDateAfter(javaDate1, sqlTimestamp));
	}


	public void testJavaOrSqlDateEqual() {
		Date javaDate1 = new Date(200);
		Date javaDate2 = new Date(javaDate1.getTime());
		// Plain Dates with the same millisecond value are equal both ways.
		assertTrue(javaDate2.equals(javaDate1));
		assertTrue(javaDate1.equals(javaDate2));
		Date sqlTimestamp = new Timestamp(javaDate2.getTime());
		assertTrue(javaDate1.equals(sqlTimestamp));
		// Reflexive doesn't work.
		assertFalse(sqlTimestamp.equals(javaDate1));

		// The workaround works for both orders of parameters.
		assertTrue(DateUtil.javaOrSqlDateEqual(javaDate1, sqlTimestamp));
		// The helper must give true in both argument orders, unlike Timestamp.equals above.
		assertTrue(DateUtil.javaOrSqlDateEqual(sqlTimestamp, javaDate1));
	}


	public void testAreDatesWithinSeconds() {
		Date javaDate1 = new Date(200);
		// A null on either side gives false rather than an exception.
		assertFalse(DateUtil.areDatesWithinSeconds(javaDate1, null, 1));
		assertFalse(DateUtil.areDatesWithinSeconds(null, javaDate1, 1));

		// Identical dates count as within zero seconds.
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, javaDate1, 0));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 100), 1));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -100), 1));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 900), 1));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -900), 1));
		// The limit is inclusive: exactly 1000 ms fits a 1-second window, 1100 ms does not, in
		// either direction.
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 1000), 1));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -1000), 1));
		assertFalse(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 1100), 1));
		assertFalse(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -1100), 1));

		// Same edges at 2 seconds: 2000 ms fits, 2100 ms does not.
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 1900), 2));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -1900), 2));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 2000), 2));
		assertTrue(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -2000), 2));
		assertFalse(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, 2100), 2));
		assertFalse(DateUtil.areDatesWithinSeconds(javaDate1, DateUtils.addMilliseconds(javaDate1, -2100), 2));

	}

	/**
	 * Tests getOffsetForJdbc around the end of daylight saving time in America/Los_Angeles
	 * on 2016-11-06 (09:00 GMT).
	 */
	public void testOffsetForJdbc() {
		// current time (GMT), db time (GMT) -> expected offset
		// 7:59, 7:59 -> 0:00
		// 7:59, 8:00 -> 0:00
		// 7:59, 8:59 -> 0:00
		// 7:59, 9:00 -> 0:00
		// 7:59, 9:28 -> 0:00
		// 7:59, 9:29 -> 0:00
		// 7:59, 9:59 -> 0:00
		// 7:59, 10:00 -> 0:00
		// 8:00, 7:59 -> 0:00
		// 8:00, 8:00 -> 0:00
		// 8:00, 8:59 -> 0:00
		// 8:00, 9:00 -> 1:00
		// 8:00, 9:28 -> 1:00
		// 8:00, 9:29 -> 1:00
		// 8:00, 9:59 -> 1:00
		// 8:00, 10:00 -> 0:00
		// 8:59, 7:59 -> 0:00
		// 8:59, 8:00 -> 0:00
		// 8:59, 8:59 -> 0:00
		// 8:59, 9:00 -> 0:00
		// 8:59, 9:28 -> 0:00
		// 8:59, 9:29 -> 1:00
		// 8:59, 9:59 -> 1:00
		// 8:59, 10:00 -> 0:00
		// 9:00, 7:59 -> 0:00
		// 9:00, 8:00 -> 0:00
		// 9:00, 8:59 -> 0:00
		// 9:00, 9:00 -> 0:00
		// 9:00, 9:28 -> 0:00
		// 9:00, 9:29 -> 0:00
		// 9:00, 9:59 -> 0:00
		// 9:00, 10:00 -> 0:00

		test2016(7, 59, 7, 59, 0);
		test2016(7, 59, 8, 0, 0);
		test2016(7, 59, 8, 59, 0);
		test2016(7, 59, 9, 0, 0);
		test2016(7, 59, 9, 28, 0);
		test2016(7, 59, 9, 29, 0);
		test2016(7, 59, 9, 59, 0);
		test2016(7, 59, 10, 0, 0);
		test2016(8, 0, 7, 59, 0);
		test2016(8, 0, 8, 0, 0);
		test2016(8, 0, 8, 59, 0);
		// First nonzero row: a current time of 08:00 with a db time in the 09:00 hour gives -1
		// hour, while 10:00 gives 0.
		test2016(8, 0, 9, 0, 1);
		test2016(8, 0, 9, 28, 1);
		test2016(8, 0, 9, 29, 1);
		test2016(8, 0, 9, 59, 1);
		test2016(8, 0, 10, 0, 0);
		test2016(8, 59, 7, 59, 0);
		test2016(8, 59, 8, 0, 0);
		test2016(8, 59, 8, 59, 0);
		test2016(8, 59, 9, 0, 0);
		test2016(8, 59, 9, 28, 0);
		// At 08:59 the db time must be 09:29 or later for the hour offset; 09:00 and 09:28 give 0.
		test2016(8, 59, 9, 29, 1);
		test2016(8, 59, 9, 59, 1);
		test2016(8, 59, 10, 0, 0);
		// From a current time of 09:00 onward, every db time gives 0.
		test2016(9, 0, 7, 59, 0);
		test2016(9, 0, 8, 0, 0);
		test2016(9, 0, 8, 59, 0);
		test2016(9, 0, 9, 0, 0);
		test2016(9, 0, 9, 28, 0);
		test2016(9, 0, 9, 29, 0);
		test2016(9, 0, 9, 59, 0);
		test2016(9, 0, 10, 0, 0);
 	}

	private static void test2016(int inCurrentHour, int inCurrentMinute, int inDBHour, int inDBMinute, int inExpectedHourOffset) {
		// ZonedDateTime months start at 1, so 11 here is November, unlike the Calendar constants
		// used elsewhere; both times are fixed in GMT, so only the Los Angeles zone passed below
		// affects the result.
		ZoneId gmt = ZoneId.of("GMT");
		int year = 2016;
		int month = 11;
		int day = 6;

		Date currentTime = Date.from(ZonedDateTime.of(2016, 11, 6, inCurrentHour, inCurrentMinute, 00, 0, gmt).toInstant());
		Date dbTime = Date.from(ZonedDateTime.of(2016, 11, 6, inDBHour, inDBMinute, 00, 0, gmt).toInstant());

		ZoneId zone = ZoneId.of("America/Los_Angeles");
		long timeOffsetMilis = DateUtil.getOffsetForJdbc(zone, currentTime, dbTime);
		// The offset is expected to be negative: an expected 1 means -3,600,000 ms.
		assertEquals(-inExpectedHourOffset * ONE_HOUR, timeOffsetMilis);
	}

    private static Calendar createCalendar(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {

        // getInstance starts at the current instant, so every field down to the millisecond is
        // overwritten below to make the result exact.
        Calendar calendar = Calendar.getInstance(inTimeZone);
        // With leniency off, an out-of-range field such as day 32 throws when the time is computed
        // instead of rolling into the next month.
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, inYear); 		// year
        calendar.set(Calendar.MONTH, inMonth);		//  0: January
        calendar.set(Calendar.DAY_OF_MONTH, inDay);
        calendar.set(Calendar.HOUR_OF_DAY, inHour);
        calendar.set(Calendar.MINUTE, inMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

	private static Date createDate(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {
		Calendar calendar = createCalendar(inYear, inMonth, inDay, inHour, inMinute, inTimeZone);
		// getTime computes the instant from the fields, so with leniency off this is where bad
		// field values fail.
		Date date = calendar.getTime();
		return date;
	}

	public static void main(String[] inArgs) {
		// Runs every test in the text runner, printing results to the console.
		TestRunner.run(suite());
	}

    /**
     * Used for the info-level traces in the conversion tests.
     */
    private static final Logger LOGGER = Logger.getLogger(DateUtilSaTestSuite.class);
    /**
     * 60 * 60 * 1000 milliseconds.
     */
    private static final long ONE_HOUR =  3600000L;
    /**
     * Zero-based Calendar month constants, passed to createCalendar as the month.
     */
    private static final int JAN = java.util.Calendar.JANUARY;
    private static final int SEP = java.util.Calendar.SEPTEMBER;
    private static final int DEC = java.util.Calendar.DECEMBER;
    /**
     * Set in setUp and read in tearDown.
     */
    private TimeZone _defaultTZ;

}
