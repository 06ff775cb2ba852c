package com.talbero.framework.util.time;

import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jetbrains.annotations.Nullable;

/**
 * Current time and parsing of time period strings such as "-1d 4h 30m".
 */
public final class TimeUtils {

  /** dates before this are taken as typing errors */
  public static final Date EARLIEST_REASONABLE_DATE = utcDate(1910, Calendar.JANUARY, 1);

  /** dates after this are taken as typing errors */
  public static final Date LATEST_REASONABLE_DATE = utcDate(2100, Calendar.DECEMBER, 31);

  /**
   * A period string: an optional sign (optionally followed by one space), then one or more
   * "number unit" parts (m, h, d, w), separated by optional spaces. Numbers have no leading zero.
   */
  private static final Pattern MULTI_PERIOD = Pattern.compile("^([+-] ?)?((?:[1-9][0-9]*|0)[mhdw])( ?(?:[1-9][0-9]*|0)[mhdw])*$");
  private static final Pattern PERIOD_PART = Pattern.compile("([0-9]+)([mhdw])");

  private TimeUtils() {
  }

  public static long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  public static Date getCurrentTime() {
    return new Date(getCurrentTimeMillis());
  }

  /**
   * Parses a period string into its components, e.g. "1d 4h 30m" gives 1 day, 4 hours and 30
   * minutes; the sign applies to all of them.
   *
   * @return the interval, or null if the string is not a valid period
   */
  @Nullable
  public static IntervalTime parseMultiTimeStringAsIntervalTime(@Nullable String inValue) {
    Map<TimePeriodTypeEnum, Integer> components = parse(inValue);
    return components == null ? null : new IntervalTime(components);
  }

  /**
   * Parses a period string into one period in minutes, e.g. "-1d 4h 30m" gives -1710 minutes.
   *
   * @return the period, or null if the string is not a valid period
   */
  @Nullable
  public static RelativeTimePeriod parseMultiTimeStringAsRelativeTimePeriod(@Nullable String inValue) {
    Map<TimePeriodTypeEnum, Integer> components = parse(inValue);
    if (components == null) {
      return null;
    }
    long total = new IntervalTime(components).getInterval();
    return new RelativeTimePeriod(TimePeriodTypeEnum.MINUTE, (int) total);
  }

  /**
   * Parses a period relative to now, signed for before (-) or after (+) it, e.g. "-2d" gives -2 days.
   * A string of several parts is reduced to minutes.
   *
   * @return the period, or null if the string is not a valid signed period
   */
  @Nullable
  public static RelativeTimePeriod parseRelativeTimePeriod(@Nullable String inValue) {
    if (inValue == null || !(inValue.startsWith("-") || inValue.startsWith("+"))) {
      return null;
    }
    Map<TimePeriodTypeEnum, Integer> components = parse(inValue);
    if (components == null) {
      return null;
    }
    if (components.size() == 1) {
      Map.Entry<TimePeriodTypeEnum, Integer> only = components.entrySet().iterator().next();
      return new RelativeTimePeriod(only.getKey(), only.getValue().intValue());
    }
    return new RelativeTimePeriod(TimePeriodTypeEnum.MINUTE, (int) new IntervalTime(components).getInterval());
  }

  /**
   * @return the signed number of units per type (repeated units add up), or null if invalid
   */
  @Nullable
  private static Map<TimePeriodTypeEnum, Integer> parse(@Nullable String inValue) {
    if (inValue == null || !MULTI_PERIOD.matcher(inValue).matches()) {
      return null;
    }
    int sign = inValue.startsWith("-") ? -1 : 1;
    Map<TimePeriodTypeEnum, Integer> components = new EnumMap<TimePeriodTypeEnum, Integer>(TimePeriodTypeEnum.class);
    Matcher m = PERIOD_PART.matcher(inValue);
    while (m.find()) {
      TimePeriodTypeEnum type = TimePeriodTypeEnum.fromSymbol(m.group(2).charAt(0));
      int units;
      try {
        units = sign * Integer.parseInt(m.group(1));
      } catch (NumberFormatException e) {
        return null;
      }
      Integer previous = components.get(type);
      components.put(type, Integer.valueOf(previous == null ? units : previous.intValue() + units));
    }
    return components;
  }

  private static Date utcDate(int inYear, int inMonth, int inDay) {
    Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    cal.clear();
    cal.set(inYear, inMonth, inDay);
    return cal.getTime();
  }
}
