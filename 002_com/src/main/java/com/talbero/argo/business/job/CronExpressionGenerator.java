package com.talbero.argo.business.job;

import java.util.StringTokenizer;

/**
 * Builds seven-field cron strings in the order seconds, minutes, hours, day of month, month,
 * weekday and year, with month and year always "*".
 */
public class CronExpressionGenerator {

	protected static final String SPACE = " ";

	protected static final String ANY_VALUE = "*";

	protected static final String LIST_SEPARATOR = ",";

	protected static final String NO_VALUE = "?";

	protected static final String INCREMENT = "/";

	protected static final String RANGE = "-";

	protected static final String LAST = "L";

	protected static final String CLOSEST_WEEKDAY = "W";

	protected static final String NTH_WEEKDAY_OF_MONTH = "#";

	protected static final String C = "C";

  /**
   * Seconds are fixed at 0 so a matching minute fires once rather than on every second.
   */
  private static final String DEFAULT_SEC_VALUE = "0";   
	
	/**
	 * Generates a Cron expression as string to be used for Spring/Quartz scheduled jobs.
	 * 
	 * @param inMinutes - string of valid minutes (between 0 and 59), or null to get back all minutes
	 * @param inHours - string of valid hours (between 0 and 23), or null to get back all hours
	 * @param inIntervalMin - minutes interval, null or zero for no interval
	 * @param inIntervalHours - hours interval, null or zero for no interval
	 * @param inIntervalDays - days interval, null for no interval
	 * @param inDaysOfMonth - Array of integers representing the days in month (between 1 and 31)
	 * @param inIsOnLastDayOfMonth - boolean flag to specify to run a job on the last day of every Month
	 * @param inIsOnClosestWorkday - boolean flag to specify to run the job on the closest working day for the
	 *                               days of month or last day of the month if it's a weekend
	 * @param inWeekdays - array of weekdays with values from 1 (Sunday) to 7 (Saturday)
	 * @param inOnNthWeekday - numeric value between 1 and 5 to indicate which weekday of the month we should use
	 * @param inIsOnLastWeekdayOfMonth - boolean flag to indicate to run the job on the last weekday of a month
	 * @param inIsByWeekdayFrequency - boolean flag to indicate if the frequency is by weekday(true) or by day of month (false)
	 * 
	 * @return Cron expression string to be used for scheduling jobs within Spring
	 */
	public static String createCronExpression(
		final String inMinutes,
				final String inHours,
				final Long inIntervalMin,
				final Long inIntervalHours,
				final Long inIntervalDays,
				final int[] inDaysOfMonth,
				final boolean inIsOnLastDayOfMonth,
				final boolean inIsOnClosestWorkday,
				final int[] inWeekdays,
				final Long inOnNthWeekday,
				final boolean inIsOnLastWeekdayOfMonth,
				final boolean inIsByWeekdayFrequency)
	{

    String daysOfMonth2;

    String weekdays2;

    // Exactly one of day of month and weekday gets "?", because Quartz rejects an expression that
    // specifies both. The arguments for the other mode are ignored.
    if(inIsByWeekdayFrequency)
    {
		  // Leave day of month unspecified and set the weekday frequency
      daysOfMonth2 = NO_VALUE;

      weekdays2 = createWeekdaysString(inWeekdays, inOnNthWeekday, inIsOnLastWeekdayOfMonth);

      if ((inWeekdays == null || inWeekdays.length == 0) && inIsOnLastWeekdayOfMonth)
      {
        // A lone "L" in the weekday field means Saturday, so the last weekday goes in day of month.
        daysOfMonth2 = LAST + CLOSEST_WEEKDAY;
        weekdays2 = NO_VALUE;
      }
	  }
	  else
	  {
		  // Leave weekday unspecified and set the day of month frequency
      weekdays2 = NO_VALUE;

      daysOfMonth2 = createDaysOfMonthString(inDaysOfMonth, inIntervalDays, inIsOnClosestWorkday, inIsOnLastDayOfMonth);
		}

    // A null or non-positive interval leaves the list unchanged. For example, "0,30" with 15 gives
    // "0/15,30/15".
    String minutes = buildMinOrHourString(inMinutes, inIntervalMin);

    String hours = buildMinOrHourString(inHours, inIntervalHours);

    return createCronExpression(minutes, hours, daysOfMonth2, weekdays2);
	}

  /**
   * Generates a Cron expression string using the members in input format
   */
	public static String createCronExpression(
		final String inMinutes,
				final String inHours,
				final String inDaysOfMonth2,
				final String inWeekdays2)
		{

    // Fields are appended verbatim with no range or syntax check. A null argument becomes the text
    // "null".
    StringBuffer expression = new StringBuffer();

		// append seconds. Always use 0
		expression.append(DEFAULT_SEC_VALUE).append(SPACE);

    // append minutes
    expression.append(inMinutes).append(SPACE);

		// append hours
		expression.append(inHours).append(SPACE);

      // build second part of cron-expression and set day of month
      expression.append(inDaysOfMonth2).append(SPACE);
		  // Month field, always any month.
		  expression.append(ANY_VALUE).append(SPACE);
			// and then set the weekday frequency and remaining format
			expression.append(inWeekdays2).append(SPACE);
			// Year field, always any year.
			expression.append(ANY_VALUE);
			 
		return expression.toString();
	}

	/**
	 * Builds the Weekdays string
	 * 
	 * @param inWeekdays - array with valid weekdays (1 for Sunday and 7 for Saturday)
	 * @param inOnNthWeekday - numeric value between 1 and 5 to indicate which weekday of the month we should use
	 * @param inIsOnLastWeekdayOfMonth - boolean flag to indicate to run the job on the last weekday of a month
	 * 
	 * @return weekdays as string
	 */
	protected static String createWeekdaysString(
		final int[] inWeekdays,
				final Long inOnNthWeekday,
				final boolean inIsOnLastWeekdayOfMonth)
	{

		StringBuffer weekdaysSB = new StringBuffer();
		 
		if (inWeekdays != null && inWeekdays.length > 0)
		{
			for (int i = 0; i < inWeekdays.length; i++)
			{
				int weekday = inWeekdays[i];
				weekdaysSB.append(weekday);
				// The nth suffix, or the last suffix when the last flag is set, is added to every
				// weekday. Weekday 3 with nth 2 gives "3#2", and with the last flag "3L".
				if (inOnNthWeekday != null && !inIsOnLastWeekdayOfMonth)
				{
				weekdaysSB.append(NTH_WEEKDAY_OF_MONTH);
				weekdaysSB.append(inOnNthWeekday.intValue());
				}
				if (inIsOnLastWeekdayOfMonth)
				{
				weekdaysSB.append(LAST);
				}
				if (i < (inWeekdays.length - 1))
				{
				weekdaysSB.append(LIST_SEPARATOR);
				}
			}
		}
		else if (inIsOnLastWeekdayOfMonth)
		{
			// With no weekdays, the last flag alone yields "L" and any nth value is ignored.
			weekdaysSB.append(LAST);
		}
		else
		{
			// With no weekdays and no last flag: "*", or "*#n" when nth is given.
			weekdaysSB.append(ANY_VALUE);
			if (inOnNthWeekday != null)
			{
			weekdaysSB.append(NTH_WEEKDAY_OF_MONTH);
			weekdaysSB.append(inOnNthWeekday.intValue());
			}
		}
		return weekdaysSB.toString();
	}

	/**
	 * Builds the Days of Month string
	 * 
	 * @param inDaysOfMonth - array with valid days of month 
	 * @param inIntervalDays - days interval
	 * @param inIsOnClosestWorkday - boolean flag to specify to run the job on the closest working day for the days of
	 *         month or last day of the month if it's a weekend
	 * @param inIsOnLastDayOfMonth - boolean flag to specify to run a job on the last day of every Month
	 * 
	 * @return days of month as string
	 */
	protected static String createDaysOfMonthString(
		final int[] inDaysOfMonth,
				final Long inIntervalDays,
				final boolean inIsOnClosestWorkday,
				final boolean inIsOnLastDayOfMonth)
		{

		StringBuffer daysOfMonth = new StringBuffer();
 
    // Every day gets the same interval and closest-workday suffix. Days {3,13} with interval 2 and
    // the flag give "3/2W,13/2W".
    if (inDaysOfMonth != null && inDaysOfMonth.length > 0)
    {
      for (int i = 0; i < inDaysOfMonth.length; i++)
      {
        int day = inDaysOfMonth[i];

        daysOfMonth.append(day);

        if (inIntervalDays != null)
        {
        	daysOfMonth.append(INCREMENT);
        	daysOfMonth.append(inIntervalDays.toString());
        }

        if (inIsOnClosestWorkday)
        {
        	daysOfMonth.append(CLOSEST_WEEKDAY);
        }

        if (i < (inDaysOfMonth.length - 1))
        {
        	daysOfMonth.append(LIST_SEPARATOR);
				}

      }
    }

    // "L" goes after any listed days and takes "W" but never the interval. Days {3} with interval
    // 2 and both flags give "3/2W,LW".
    if (inIsOnLastDayOfMonth)
    {
      if (daysOfMonth.length() > 0)
      {
      	daysOfMonth.append(LIST_SEPARATOR);
      }

      daysOfMonth.append(LAST);

      if (inIsOnClosestWorkday)
      {
      	daysOfMonth.append(CLOSEST_WEEKDAY);
			}
		}

    if (daysOfMonth.length() == 0)
    {
      daysOfMonth.append(ANY_VALUE);

      if (inIntervalDays != null)
      {
      	daysOfMonth.append(INCREMENT);
      	daysOfMonth.append(inIntervalDays.toString());
			}

      if (inIsOnClosestWorkday)
      {
      	daysOfMonth.append(CLOSEST_WEEKDAY);
			}

		}

		return daysOfMonth.toString();
	}

	/**
	 * Applies the numeric interval on the hours or minutes as string. The same inteval will be applied on all values
	 * in inValue
	 * 
	 * @param inValue - string of valid values separated by comma 
	 * @param inInterval - interval as long
	 * 
	 * @return combined string
	 * 
	 * Examples: buildMinOrHourString("1",null).equals("1") == true
	 * buildMinOrHourString("1,2",null).equals("1,2") == true
	 * buildMinOrHourString("1,2",3).equals("1/3,2/3") == true
	 * buildMinOrHourString(null,null).equals("*") == true
	 */
	protected static String buildMinOrHourString(final String inValue, final Long inInterval)
	{

		String value = inValue;

		if (value == null)
		{
			// if inValue is null set it to "*"
			value = ANY_VALUE;

		}

		// Only the int part of the interval is tested, but the Long itself is appended.
		if (inInterval != null && inInterval.intValue() > 0)
		{
			// Splits on commas only, so a range keeps one suffix ("5-6" with 3 gives "5-6/3").
			// Empty tokens from ",," are dropped.
			StringTokenizer st = new StringTokenizer(value, LIST_SEPARATOR);
			StringBuffer combined = new StringBuffer();

			while (st.hasMoreTokens())
			{

				combined.append(st.nextToken());
				combined.append(INCREMENT);
				combined.append(inInterval);

				if (st.hasMoreTokens())
				{
					combined.append(LIST_SEPARATOR);
				}

			}

			return combined.toString();

		}
		else
		{
			// if inInterval is null or zero return value
			return value;

		}

	}

}
