package com.talbero.framework.util;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import javax.xml.bind.DatatypeConverter;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Date and time calculations in time zones: differences, day boundaries, UTC/local conversion,
 * formats used in files and messages, and the "goofy" "|date|time" format of some widgets.
 */
public final class DateUtil {

  private static final long MILLIS_PER_SECOND = 1000L;
  private static final long MILLIS_PER_HOUR = 3600000L;
  private static final long MILLIS_PER_DAY = 86400000L;

  /** separator of the goofy date/time format "|date|time" */
  private static final char GOOFY_SEPARATOR = '|';

  /** value of getLongTimeOut for no date */
  private static final long NO_TIME_OUT = 9999999999L;

  private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
  private static final String DATE_PATTERN = "yyyy-MM-dd";
  private static final String MILLISECOND_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
  private static final String FILE_NAME_DATE_PATTERN = "yyyyMMdd_HHmmss";
  private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");

  /** the day all time-only values are put on */
  private static final LocalDate TIME_ONLY_DAY = LocalDate.of(1970, 1, 1);

  /** a date far in the database (e.g. one entered during the overlap hour) is read with the offset of the other occurrence when it is at least this far ahead */
  private static final long JDBC_OVERLAP_MIN_DISTANCE_MILLIS = 30L * 60L * MILLIS_PER_SECOND;

  private DateUtil() {
  }

  //~ differences ----------------------------------------------------------------------------------

  /**
   * @return the elapsed hours between the dates (negative if the end is before the start)
   */
  public static double differenceInHours(Date inStart, Date inEnd) {
    return (inEnd.getTime() - inStart.getTime()) / (double) MILLIS_PER_HOUR;
  }

  /**
   * @return the days between the dates as the wall clock of the zone shows them, so a day across a
   * daylight saving change counts as one day
   */
  public static double differenceInDays(Date inStart, Date inEnd, TimeZone inTimeZone) {
    TimeZone tz = inTimeZone == null ? TimeZone.getDefault() : inTimeZone;
    long wallStart = inStart.getTime() + tz.getOffset(inStart.getTime());
    long wallEnd = inEnd.getTime() + tz.getOffset(inEnd.getTime());
    return (wallEnd - wallStart) / (double) MILLIS_PER_DAY;
  }

  /**
   * @return the whole days between the dates (fractions dropped)
   */
  public static int differenceInTruncatedDays(Date inStart, Date inEnd, TimeZone inTimeZone) {
    return (int) differenceInDays(inStart, inEnd, inTimeZone);
  }

  /**
   * @return the hours left after the whole days are removed
   */
  public static double differenceInHoursMinusDays(Date inStart, Date inEnd, TimeZone inTimeZone) {
    double days = differenceInDays(inStart, inEnd, inTimeZone);
    return (days - (int) days) * 24;
  }

  /**
   * @return the minutes left after the whole days and hours are removed
   */
  public static double differenceInMinutesMinusDaysAndHours(Date inStart, Date inEnd, TimeZone inTimeZone) {
    double hours = differenceInHoursMinusDays(inStart, inEnd, inTimeZone);
    return (hours - (int) hours) * 60;
  }

  public static double roundDifferenceInMinutesMinusDaysAndHours(Date inStart, Date inEnd, TimeZone inTimeZone) {
    return Math.round(differenceInMinutesMinusDaysAndHours(inStart, inEnd, inTimeZone));
  }

  /**
   * @return the number of date changes between the dates in the zone (23:59 to 00:00 is one day)
   */
  public static long differenceInCalendarDays(Date inStart, Date inEnd, TimeZone inTimeZone) {
    return ChronoUnit.DAYS.between(localDateOf(inStart, inTimeZone), localDateOf(inEnd, inTimeZone));
  }

  /**
   * The date in the zone, read through the zone's offset at that instant (so also for custom
   * offsets such as GMT+19:00 that have no ZoneId).
   */
  private static LocalDate localDateOf(Date inDate, @Nullable TimeZone inTimeZone) {
    TimeZone zone = inTimeZone == null ? TimeZone.getDefault() : inTimeZone;
    long wallMillis = inDate.getTime() + zone.getOffset(inDate.getTime());
    return Instant.ofEpochMilli(wallMillis).atZone(ZoneOffset.UTC).toLocalDate();
  }

  /**
   * @return true if both dates fall on the same date in the zone
   */
  public static boolean isSameDay(Date inDateA, Date inDateB, TimeZone inTimeZone) {
    return differenceInCalendarDays(inDateA, inDateB, inTimeZone) == 0;
  }

  /**
   * @return true if both dates are given and at most the number of seconds apart
   */
  public static boolean areDatesWithinSeconds(@Nullable Date inDateA, @Nullable Date inDateB, int inSeconds) {
    if (inDateA == null || inDateB == null) {
      return false;
    }
    return Math.abs(inDateA.getTime() - inDateB.getTime()) <= inSeconds * MILLIS_PER_SECOND;
  }

  //~ java.util.Date and java.sql.Timestamp --------------------------------------------------------

  /**
   * Compares by milliseconds, so a Timestamp and a Date of the same instant are equal in any order.
   */
  public static int javaOrSqlDateCompareTo(Date inDateA, Date inDateB) {
    long a = inDateA.getTime();
    long b = inDateB.getTime();
    return a < b ? -1 : a == b ? 0 : 1;
  }

  public static boolean javaOrSqlDateBefore(Date inDateA, Date inDateB) {
    return javaOrSqlDateCompareTo(inDateA, inDateB) < 0;
  }

  public static boolean javaOrSqlDateAfter(Date inDateA, Date inDateB) {
    return javaOrSqlDateCompareTo(inDateA, inDateB) > 0;
  }

  public static boolean javaOrSqlDateEqual(Date inDateA, Date inDateB) {
    return javaOrSqlDateCompareTo(inDateA, inDateB) == 0;
  }

  /**
   * @return a Timestamp as a plain Date (other values unchanged), so it compares with Dates
   */
  public static Comparable getDateFromTimestamp(Comparable inValue) {
    if (inValue instanceof java.sql.Timestamp) {
      return new Date(((java.sql.Timestamp) inValue).getTime());
    }
    return inValue;
  }

  //~ zones ----------------------------------------------------------------------------------------

  /**
   * @param inTimeZone zone of the local time
   * @param inLocal    a local wall time, carried as the UTC fields of a Date
   * @return the instant of that wall time in the zone: the wall time less the offset in force at a first guess made
   * with the standard offset (so a time in a daylight saving gap takes the offset of the instant it maps to)
   */
  public static Date getUTCTimestampFromLocal(TimeZone inTimeZone, Date inLocal) {
    long wall = inLocal.getTime();
    long guess = wall - inTimeZone.getOffset(wall - inTimeZone.getRawOffset());
    return new Date(wall - inTimeZone.getOffset(guess));
  }

  /**
   * @return the wall time of the instant in the zone, carried as the UTC fields of a Date
   */
  public static Date getLocalTimestampFromUTC(TimeZone inTimeZone, Date inUtc) {
    return new Date(inUtc.getTime() + inTimeZone.getOffset(inUtc.getTime()));
  }

  /**
   * @return the start of the day of the date in the zone (the default zone if null)
   */
  public static Date removeTime(Date inDate, @Nullable TimeZone inTimeZone) {
    ZoneId zone = zoneOf(inTimeZone);
    LocalDate day = Instant.ofEpochMilli(inDate.getTime()).atZone(zone).toLocalDate();
    return Date.from(day.atStartOfDay(zone).toInstant());
  }

  /**
   * @return the start of today in the zone
   */
  public static Date getTodaysDate(@Nullable TimeZone inTimeZone) {
    return removeTime(new Date(), inTimeZone);
  }

  /**
   * @return the time of day of the date in the zone, put on 1970-01-01, so times of different days compare
   */
  public static ZonedDateTime getTimeOnlyFromDate(Date inDate, TimeZone inTimeZone) {
    ZoneId zone = zoneOf(inTimeZone);
    LocalTime time = Instant.ofEpochMilli(inDate.getTime()).atZone(zone).toLocalTime();
    return ZonedDateTime.of(TIME_ONLY_DAY, time, zone);
  }

  /**
   * @return the time of day as "HH:mm:ss"
   */
  public static String getFormattedTime(ZonedDateTime inDateTime) {
    return inDateTime.format(TIME_FORMATTER);
  }

  /**
   * @return the wall time of the calendar fields as if they were UTC, so two calendars compare by
   * what their clocks show, unaffected by daylight saving shifts
   */
  public static Date getDSTSafeCalendarTime(Calendar inCalendar) {
    LocalDateTime wall = LocalDateTime.of(inCalendar.get(Calendar.YEAR), inCalendar.get(Calendar.MONTH) + 1,
            inCalendar.get(Calendar.DAY_OF_MONTH), inCalendar.get(Calendar.HOUR_OF_DAY), inCalendar.get(Calendar.MINUTE),
            inCalendar.get(Calendar.SECOND), inCalendar.get(Calendar.MILLISECOND) * 1000000);
    return Date.from(wall.toInstant(ZoneOffset.UTC));
  }

  /**
   * The offset to add to a date read from the database by a driver that converts it with the
   * offset valid now. It is not 0 only while the clock is in the last hour before it goes back
   * (the first pass of the repeated hour) and the date lies in the repeated hour after the change,
   * far enough ahead that it cannot mean the current pass.
   *
   * @return the offset in milliseconds (negative), or 0
   */
  public static long getOffsetForJdbc(ZoneId inZone, Date inCurrentTime, Date inDbTime) {
    ZoneRules rules = inZone.getRules();
    Instant now = inCurrentTime.toInstant();
    ZoneOffsetTransition next = rules.nextTransition(now);
    if (next == null || !next.isOverlap()) {
      return 0L;
    }
    long change = next.getInstant().toEpochMilli();
    long overlap = next.getDuration().abs().toMillis();
    long current = inCurrentTime.getTime();
    long db = inDbTime.getTime();
    boolean currentInFirstPass = current >= change - overlap && current < change;
    boolean dbInSecondPass = db >= change && db < change + overlap;
    if (currentInFirstPass && dbInSecondPass && db - current >= JDBC_OVERLAP_MIN_DISTANCE_MILLIS) {
      return -overlap;
    }
    return 0L;
  }

  /**
   * @return the date corrected by getOffsetForJdbc for the default zone and the current time
   */
  @Nullable
  public static Date getOffsetDateForJDBC(@Nullable Date inDate) {
    if (inDate == null) {
      return null;
    }
    long offset = getOffsetForJdbc(ZoneId.systemDefault(), new Date(), inDate);
    return offset == 0L ? inDate : new Date(inDate.getTime() + offset);
  }

  //~ formats --------------------------------------------------------------------------------------

  /**
   * @return the date as "yyyy-MM-dd HH:mm:ss.SSS" in the default zone
   */
  @Nullable
  public static String getMillisecondFormattedDate(@Nullable Date inDate) {
    return inDate == null ? null : new SimpleDateFormat(MILLISECOND_PATTERN).format(inDate);
  }

  /**
   * @return the date as "yyyy-MM-dd HH:mm:ss" in the default zone
   */
  @Nullable
  public static String date2Str(@Nullable Date inDate) {
    return inDate == null ? null : new SimpleDateFormat(DATE_TIME_PATTERN).format(inDate);
  }

  /**
   * @return the date as "yyyy-MM-dd HH:mm:ss" in the zone
   */
  @Nullable
  public static String convertDateToLocalTime(@Nullable Date inDate, @Nullable TimeZone inTimeZone) {
    return getFormattedDateStringWithUserTimeZone(inDate, inTimeZone, DATE_TIME_PATTERN);
  }

  /**
   * @return the date formatted with the pattern in the zone (the default zone if null)
   */
  @Nullable
  public static String getFormattedDateStringWithUserTimeZone(@Nullable Date inDate, @Nullable TimeZone inTimeZone, String inPattern) {
    if (inDate == null) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat(inPattern);
    format.setTimeZone(inTimeZone == null ? TimeZone.getDefault() : inTimeZone);
    return format.format(inDate);
  }

  /**
   * Parses "yyyy-MM-dd HH:mm:ss" (as written by convertDateToLocalTime and date2Str) or "yyyy-MM-dd".
   *
   * @return the date, or null if the text is empty
   * @throws ParseException if the text is not a date
   */
  @Nullable
  public static Date dateStringToDate(@Nullable String inDate) throws ParseException {
    if (StringUtils.isBlank(inDate)) {
      return null;
    }
    String text = inDate.trim();
    String[] patterns = {DATE_TIME_PATTERN, "yyyy-MM-dd'T'HH:mm:ss", DATE_PATTERN};
    for (String pattern : patterns) {
      SimpleDateFormat format = new SimpleDateFormat(pattern);
      format.setLenient(false);
      try {
        return format.parse(text);
      } catch (ParseException e) {
        // try the next pattern
      }
    }
    throw new ParseException("not a date: " + inDate, 0);
  }

  /**
   * Parses an XML schema dateTime or date, e.g. "2008-12-01T10:15:00-08:00".
   *
   * @return the date, or null if the text is empty
   * @throws ParseException if the text is not an XML date
   */
  @Nullable
  public static Date xmlDateStringToDate(@Nullable String inDate) throws ParseException {
    if (StringUtils.isBlank(inDate)) {
      return null;
    }
    try {
      return DatatypeConverter.parseDateTime(inDate.trim()).getTime();
    } catch (IllegalArgumentException e) {
      // the zone offset may also follow the time after a space, e.g. "2011-08-25T21:30:00 +0530"
      return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").parse(inDate.trim());
    }
  }

  /**
   * Parses a date as a user types it (e.g. "3/4", "+1", "2005-03-04"), relative to today.
   *
   * @return the date, or null if the text is not a date
   */
  @Nullable
  public static Date parseStringToDate(@Nullable String inText, @Nullable UserContext inUserContext) {
    if (StringUtils.isBlank(inText)) {
      return null;
    }
    TimeZone tz = inUserContext == null || inUserContext.getTimeZone() == null ? TimeZone.getDefault() : inUserContext.getTimeZone();
    DateTimeParser parser = new DateTimeParser(getTodaysDate(tz));
    return parser.stringToDate(inText.trim());
  }

  /**
   * @return the file name with the current date and time in the zone put before its extension,
   * e.g. "report_20240131_142500.csv"
   */
  public static String addDateToFileName(String inFileName, @Nullable TimeZone inTimeZone) {
    String stamp = getFormattedDateStringWithUserTimeZone(new Date(), inTimeZone, FILE_NAME_DATE_PATTERN);
    int dot = inFileName.lastIndexOf('.');
    if (dot <= 0) {
      return inFileName + "_" + stamp;
    }
    return inFileName.substring(0, dot) + "_" + stamp + inFileName.substring(dot);
  }

  /**
   * @return the date as a number: years after 2000, then MMddHHmm of the default zone; 9999999999 for no date
   */
  public static long getLongTimeOut(@Nullable Date inDate) {
    if (inDate == null) {
      return NO_TIME_OUT;
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(inDate);
    long year = Math.max(0, cal.get(Calendar.YEAR) - 2000);
    long month = cal.get(Calendar.MONTH) + 1;
    return year * 100000000L + month * 1000000L + cal.get(Calendar.DAY_OF_MONTH) * 10000L
            + cal.get(Calendar.HOUR_OF_DAY) * 100L + cal.get(Calendar.MINUTE);
  }

  //~ elapsed time ---------------------------------------------------------------------------------

  /**
   * @return now, in milliseconds, to measure elapsed time with formElapsedTimeMsg
   */
  public static long getStartTime() {
    return System.currentTimeMillis();
  }

  /**
   * @return the message followed by the time elapsed since the start, e.g. "load: 1234 ms"
   */
  public static String formElapsedTimeMsg(long inStartTime, String inMessage) {
    return inMessage + ": " + (System.currentTimeMillis() - inStartTime) + " ms";
  }

  /**
   * @return the date the number of days before now
   */
  public static Date fromDate(int inDaysBack) {
    return new Date(System.currentTimeMillis() - inDaysBack * MILLIS_PER_DAY);
  }

  /**
   * Adds an error to the response if the range is not valid: the start is missing or after the end.
   */
  public static void validateDateRange(@Nullable Date inFromDate, @Nullable Date inToDate, @NotNull BizResponse inOutResponse) {
    if (inFromDate == null) {
      inOutResponse.appendMessage(BizViolation.create(FrameworkUiPropertyKeys.ERROR__NODEINFO_FROM_DATE_INVALID, null));
    } else if (inToDate != null && inFromDate.after(inToDate)) {
      inOutResponse.appendMessage(BizViolation.create(FrameworkUiPropertyKeys.ERROR__NODEINFO_INVALID_DATE_RANGE, null,
              date2Str(inFromDate), date2Str(inToDate)));
    }
  }

  //~ goofy format ---------------------------------------------------------------------------------

  /**
   * @return "|date|time"
   */
  public static String createGoofyDateTimeFormat(String inDate, String inTime) {
    return GOOFY_SEPARATOR + (inDate == null ? "" : inDate) + GOOFY_SEPARATOR + (inTime == null ? "" : inTime);
  }

  /**
   * @return true for text of the form "|date|time"
   */
  public static boolean isGoofyDateTimeFormat(@Nullable String inValue) {
    return inValue != null && inValue.length() > 1 && inValue.charAt(0) == GOOFY_SEPARATOR
            && inValue.indexOf(GOOFY_SEPARATOR, 1) > 0;
  }

  /**
   * @return the date part of "|date|time", null if there is none
   */
  @Nullable
  public static String getDateFromGoofyFormat(@Nullable String inValue) {
    if (!isGoofyDateTimeFormat(inValue)) {
      return null;
    }
    String date = inValue.substring(1, inValue.indexOf(GOOFY_SEPARATOR, 1));
    return date.length() == 0 ? null : date;
  }

  /**
   * @return the time part of "|date|time": empty if only the date is given, null if neither is
   */
  @Nullable
  public static String getTimeFromGoofyFormat(@Nullable String inValue) {
    if (!isGoofyDateTimeFormat(inValue)) {
      return null;
    }
    int second = inValue.indexOf(GOOFY_SEPARATOR, 1);
    int end = inValue.indexOf(GOOFY_SEPARATOR, second + 1);
    String time = end < 0 ? inValue.substring(second + 1) : inValue.substring(second + 1, end);
    if (time.length() == 0 && getDateFromGoofyFormat(inValue) == null) {
      return null;
    }
    return time;
  }

  private static ZoneId zoneOf(@Nullable TimeZone inTimeZone) {
    return (inTimeZone == null ? TimeZone.getDefault() : inTimeZone).toZoneId();
  }
}
