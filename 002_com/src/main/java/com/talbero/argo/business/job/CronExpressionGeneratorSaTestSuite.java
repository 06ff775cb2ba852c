/*
 * JUnit 3 tests for the static builders in CronExpressionGenerator: the minute/hour field, the
 * weekday field, the day-of-month field and the full seven-field expression. Each test method
 * reuses a few local inputs and changes one or two of them between assertions, so every expected
 * string depends on the values left by the assertions before it. Reordering or inserting
 * assertions means re-tracing those carried-over inputs. The main method runs the whole suite
 * through the text runner.
 */
package com.talbero.argo.business.job;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class CronExpressionGeneratorSaTestSuite extends TestCase {

	/**
	 * JUnit 3 uses the name passed to super to choose which test method this instance runs.
	 */
	public CronExpressionGeneratorSaTestSuite(String inS) {

		super(inS);

	}

	/**
	 * Building the suite from the class collects every public void method whose name starts with
	 * "test".
	 */
	public static Test suite() {

		return new TestSuite(CronExpressionGeneratorSaTestSuite.class);

	}

	public static void main(String[] inArgs) {

		TestRunner.run(suite());

	}

	public void testBuildMinOrHourString() {

		String value = null;

		Long interval = null;

		// A null value falls back to "*", and a null interval returns the value unchanged.
		assertEquals("Wrong result for value " + value + " and interval " + interval, "*",
				CronExpressionGenerator.buildMinOrHourString(value, interval));

		interval = new Long(3);

		assertEquals("Wrong result for value " + value + " and interval " + interval, "*/3",
				CronExpressionGenerator.buildMinOrHourString(value, interval));

		value = "2";
		interval = null;

		assertEquals("Wrong result for value " + value + " and interval " + interval, "2",
				CronExpressionGenerator.buildMinOrHourString(value, interval));

		interval = new Long(3);

		assertEquals("Wrong result for value " + value + " and interval " + interval, "2/3",
				CronExpressionGenerator.buildMinOrHourString(value, interval));

		// The tokenizer splits only on commas, so the range "5-6" stays one token. With interval
		// 3, each of the three tokens gets "/3": "2/3,3/3,5-6/3".
		value = "2,3,5-6";
		interval = null;

		assertEquals("Wrong result for value " + value + " and interval " + interval, "2,3,5-6",
				CronExpressionGenerator.buildMinOrHourString(value, interval));

		interval = new Long(3);

		assertEquals("Wrong result for value " + value + " and interval " + interval, "2/3,3/3,5-6/3",
				CronExpressionGenerator.buildMinOrHourString(value, interval));

	}

	public void testCreateWeekdaysString() {

		// With null weekdays, no nth value and the last flag false, the builder takes its final
		// branch and returns a plain "*".
		int[] weekdays = null;

		Long nthWeekdayOfMonth = null;

		boolean isOnLastWeekdayOfMonth = false;

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "*", 
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		// The builder copies each weekday number as given, so 13 and 23 appear unchanged even
		// though the documented range is 1 to 7.
		weekdays = new int[] { 3, 13, 23 };

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "3,13,23",
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		// The nth value 2 is appended after every weekday, so weekday 3 becomes "3#2".
		nthWeekdayOfMonth = new Long(2);

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "3#2,13#2,23#2",
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		// The nth suffix is only added when the last flag is false, so nth 2 is ignored here.
		isOnLastWeekdayOfMonth = true;

		// With both nth and last set, each weekday gets only "L".
		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, 
				"3L,13L,23L", CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		nthWeekdayOfMonth = null;

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "3L,13L,23L",
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		// The array is now empty and the last flag is still true. The builder takes its else-if
		// branch and returns a lone "L" without reading the nth value.
		weekdays = new int[0];

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "L",
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		// These are the same inputs as the assertion above: nth was already set to null earlier,
		// so the expected "L" is repeated.
		weekdays = new int[0];

		nthWeekdayOfMonth = null;

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "L",
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

		// With an empty array and the last flag cleared, the final branch writes "*" and then
		// "#7". The value 7 is passed through as is.
		nthWeekdayOfMonth = new Long(7);

		isOnLastWeekdayOfMonth = false;

		assertEquals("Wrong result for weekdays " + getArrayContent(weekdays) + ", nthWeekdayOfMonth "
				+ nthWeekdayOfMonth + ", and isOnLastWeekdayOfMonth = " + isOnLastWeekdayOfMonth, "*#7",
				CronExpressionGenerator.createWeekdaysString(weekdays, nthWeekdayOfMonth, isOnLastWeekdayOfMonth));

	}

	public void testCreateDaysOfMonthString() {

		int[] daysOfMonth = null;

		Long intervalDays = null;

		boolean isOnClosestWorkday = false;

		boolean isOnLastDayOfMonth = false;

		// null/false
		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "*",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		// The day 45 is copied unchanged, so the list reads "3,13,23,45".
		daysOfMonth = new int[] { 3, 13, 23, 45 };

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "3,13,23,45",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		// An interval of 2 is appended to every listed day: "3/2".
		intervalDays = new Long(2);

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "3/2,13/2,23/2,45/2",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		// The "W" suffix goes after the interval, giving "3/2W" rather than "3W/2".
		isOnClosestWorkday = true;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "3/2W,13/2W,23/2W,45/2W", 
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday, 
						isOnLastDayOfMonth));

		// The last-day flag appends a comma, because the buffer is already non-empty, and then
		// "L". The closest-workday flag adds "W", so the tail is ",LW".
		isOnLastDayOfMonth = true;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "3/2W,13/2W,23/2W,45/2W,LW", 
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday, 
						isOnLastDayOfMonth));

		// Without the closest-workday flag, the last-day entry is a bare "L" and the listed days
		// lose their "W".
		isOnClosestWorkday = false;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "3/2,13/2,23/2,45/2,L", 
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday, 
						isOnLastDayOfMonth));

		// Empty array
		daysOfMonth = new int[0];

		// The empty array skips the loop, and "L" is written with no leading comma because the
		// buffer is empty. Interval 2 is ignored because the "*" fallback only runs when nothing
		// else was written.
		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "L",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		intervalDays = null;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "L",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		// The closest-workday flag turns the lone last-day entry into "LW".
		isOnClosestWorkday = true;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "LW",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		intervalDays = new Long(7);

		isOnLastDayOfMonth = false;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "*/7W",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

		isOnClosestWorkday = false;

		assertEquals("Wrong result for daysOfMonth " + getArrayContent(daysOfMonth) + ", intervalDays "
				+ intervalDays + ", and isOnClosestWorkday = " + isOnClosestWorkday
				+ ", and isOnLastDayOfMonth = " + isOnLastDayOfMonth, "*/7",
				CronExpressionGenerator.createDaysOfMonthString(daysOfMonth, intervalDays, isOnClosestWorkday,
						isOnLastDayOfMonth));

	}

	/**
	 * Each pair of assertions checks the twelve-argument form against the four-argument form. The
	 * latter joins "0", minutes, hours, day of month, "*", weekday and "*" with spaces. In the
	 * all-null day-of-month case, the weekday field becomes "?" and the day field becomes "*".
	 */
	public void testCreateCronExpression() {

		// by day of month
		assertEquals("Wrong result for all null or false valuse, using dayofmonth", "0 * * * * ? *", 
				CronExpressionGenerator.createCronExpression(
						null, null, null, null, null, null, false, false, null, null, false, false));

		// The four-argument form builds only from the given parts, so passing "*", "*", "*", "?"
		// reproduces the all-null day-of-month result.
		assertEquals("Wrong result for all null or false valuse, using dayofmonth", "0 * * * * ? *",
				CronExpressionGenerator.createCronExpression("*", "*", "*", "?"));

		// by weekday
		assertEquals("Wrong result for all null or false valuse, using weekdays", "0 * * ? * * *", 
				CronExpressionGenerator.createCronExpression(
						null, null, null, null, null, null, false, false, null, null, false, true));  

		// In the weekday mode with null weekdays and the last flag false, the day-of-month field
		// is "?" and the weekday field is "*".
		assertEquals("Wrong result for all null or false valuse, using weekdays", "0 * * ? * * *", 
				CronExpressionGenerator.createCronExpression("*", "*", "?", "*"));

		// by day of month
		assertEquals("Wrong result for all basic values, using daysOfMonth", "0 1 2 3 * ? *", 
				CronExpressionGenerator.createCronExpression("1", "2", null, null, null, 
				new int[] { 3 }, false, false, new int[] { 4 }, null, false, false));

		// In the day-of-month mode, the weekdays array {4} is ignored and the weekday field is
		// "?". Days {3} become "3", minutes "1" and hours "2".
		assertEquals("Wrong result for all basic values, using daysOfMonth", "0 1 2 3 * ? *", 
				CronExpressionGenerator.createCronExpression("1", "2", "3", "?"));

		// by weekday
		assertEquals("Wrong result for all basic values, using weekdays", "0 1 2 ? * 4 *", 
				CronExpressionGenerator.createCronExpression("1", "2", null, null, null, 
				new int[] { 3 }, false, false, new int[] { 4 }, null, false, true)); 

		// In the weekday mode, the days array {3} is ignored and the day field is "?", while
		// weekdays {4} become "4".
		assertEquals("Wrong result for all basic values, using daysOfMonth", "0 1 2 ? * 4 *", 
				CronExpressionGenerator.createCronExpression("1", "2", "?", "4"));
	}

	/**
	 * Only used in failure messages. Null returns null and an empty array returns "empty Array".
	 * Otherwise the numbers are joined with no separator, so {3, 13, 23} prints "31323".
	 */
	private String getArrayContent(final int[] inIntArray) {

		if (inIntArray == null) {

			return null;

		}

		if (inIntArray.length == 0) {

			return "empty Array";

		}

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < inIntArray.length; i++) {

			int content = inIntArray[i];

			sb.append(content);

		}

		return sb.toString();

	}

}
