package com.talbero.argo.util;

import com.talbero.framework.test.BaseTestCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Checks that XmlUtil.toCalendar keeps the precision it is given, reads a time in the requested
 * zone, and lets an offset in the string win over that zone. Results depend on the JVM default
 * zone, so some checks are guarded.
 */
public class XmlUtilSaTestSuite extends BaseTestCase {
  public XmlUtilSaTestSuite(String inS) {
    super(inS);
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  public static Test suite() {
    return new TestSuite(XmlUtilSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }

  public void testDateParsing() {
    // First try with just calendar accuracy
    String time = "2007-06-20";     // Ask for timezone, expect same
    Calendar cal = XmlUtil.toCalendar(time, _zDefault);
    assertTimeEquals(time, "yyyy-MM-dd", _zDefault, cal);

    time = "2007-06-20 13:00";     // Ask for timezone, expect same
    cal = XmlUtil.toCalendar(time, _zDefault);
    assertTimeEquals(time, "yyyy-MM-dd HH:mm", _zDefault, cal);

    time = "2007-06-20 13:00:51";     // Ask for timezone, expect same
    cal = XmlUtil.toCalendar(time, _zDefault);
    assertTimeEquals(time, "yyyy-MM-dd HH:mm:ss", _zDefault, cal);
    // Truncating to minutes drops the 51 seconds, so a mismatch proves the seconds were parsed.
    assertTimeNotEquals(time, "yyyy-MM-dd HH:mm", _zDefault, cal);  // Expect non-zero seconds

    time = "2007-06-20 13:00:51.163";     // Ask for timezone, expect same
    cal = XmlUtil.toCalendar(time, _zDefault);
    assertTimeEquals(time, "yyyy-MM-dd HH:mm:ss.SSS", _zDefault, cal);
    assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zDefault, cal);  // Expect non-zero MS units
    assertTimeNotEquals(time, "yyyy-MM-dd HH:mm", _zDefault, cal);  // Expect non-zero seconds


    // In a different timezone, time moves
    time = "1970-01-01 00:00:00";     // Ask for GMT, expect same
    cal = XmlUtil.toCalendar(time, _zGMT);
    // On a machine whose default zone has GMT's offset, both readings are the same instant and the
    // difference check would fail.
    if (!zonesHaveSameTime(_zGMT, _zDefault)) {
      assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zDefault, cal); // GMT is different to default zone
    }
    assertTimeEquals(time, "yyyy-MM-dd HH:mm:ss", _zGMT, cal); // GMT gets asked for, expect same

    time = "1970-01-01 00:00:00";     // Ask for Pacific/Auckland, expect same
    cal = XmlUtil.toCalendar(time, _zAukland);
    if (!zonesHaveSameTime(_zAukland, _zDefault)) {
      assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zDefault, cal); // Auckland is different to default zone
    }
    // No guard here, because Auckland's offset from GMT is never zero.
    assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zGMT, cal); // Auckland  is different to GMT
    assertTimeEquals(time, "yyyy-MM-dd HH:mm:ss", _zAukland, cal); // Auckland gets asked for, expect same

    // Now check with timezone spec'd
    time = "1970-01-01 00:00:00+02:00";
    try {
      cal = XmlUtil.toCalendar(time, _zAukland);
    } catch (Exception e) {
      fail(ExceptionUtils.getStackTrace(e));  // Don't hide the stack trace
    }
    // The +02:00 in the string overrides the requested Auckland zone.
    assertEquals("Expected timezone", TimeZone.getTimeZone("GMT+02:00"), cal.getTimeZone());


    // What happens if asked for time in weird time offset? It is taken as is, rather than converting it because that's the only
    // way it is readable
    time = "1970-01-01 00:00:00+08:00";
    cal = XmlUtil.toCalendar(time, _zDefault); // Ask for default, expect the given offset
    // The instant is 1969-12-31 16:00:00 GMT, which Hong Kong's +8 shows as midnight again.
    assertTimeEquals(time, "yyyy-MM-dd HH:mm:ss", _zHongKong, cal); // Hong Kong timezone is GMT+8
    assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zGMT, cal); // Hong Kong is different to GMT

    if (!zonesHaveSameTime(_zDefault, _zHongKong)) {
      assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zDefault, cal); // Hong Kong is different to default zone
    }

    // Test when timezone with space in front, expect automatically parsed as a timezone
    time = "1970-01-01 00:00:00 +0800";
    cal = XmlUtil.toCalendar(time, _zDefault); // Ask for default, expect the given offset
    assertTimeEquals(time, "yyyy-MM-dd HH:mm:ss", _zHongKong, cal); // Hong Kong timezone is GMT+8
    assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zGMT, cal); // Hong Kong is different to GMT

    if (!zonesHaveSameTime(_zDefault, _zHongKong)) {
      assertTimeNotEquals(time, "yyyy-MM-dd HH:mm:ss", _zDefault, cal); // Hong Kong is different to default zone
    }


  }

  private Date toDate(String inTimeString, String inFormat, TimeZone inTz) {
    String timeString;
    // Cuts the expected string to the pattern's length. That drops any offset and, with a shorter
    // pattern, the finer fields: "2007-06-20 13:00:51" with "yyyy-MM-dd HH:mm" becomes "2007-06-20
    // 13:00". It works because every pattern letter here stands for one character.
    if (inFormat.length() < inTimeString.length()) {
      timeString = inTimeString.substring(0, inFormat.length()); // Chop off timezone etc
    } else {
      timeString = inTimeString;
    }

    SimpleDateFormat df = new SimpleDateFormat(inFormat);
    df.setTimeZone(inTz);
    Date converted = null;
    try {
      converted = df.parse(timeString);
    } catch (ParseException pe) {
      // fail throws, so null is never returned.
      fail(pe.getMessage());
    }
    return converted;
  }
  private void assertTimeNotEquals(String inExpectedTime, String inFormat, TimeZone inTz, Calendar inActualTime) {
    assertTimeEqualsOrNot(false, inExpectedTime, inFormat, inTz, inActualTime);
  }
  private void assertTimeEquals(String inExpectedTime, String inFormat, TimeZone inTz, Calendar inActualTime) {
    assertTimeEqualsOrNot(true, inExpectedTime, inFormat, inTz, inActualTime);
  }

  private void assertTimeEqualsOrNot(boolean inEquals, String inExpectedTime, String inFormat, TimeZone inTz, Calendar inActualTime) {
    Calendar expectedTime = new GregorianCalendar(inTz, Locale.ENGLISH);
    expectedTime.setTime(toDate(inExpectedTime, inFormat, inTz));

    if (inEquals) {
      // Compares instants only; the two calendars' zones may differ.
      if (!expectedTime.getTime().equals(inActualTime.getTime())) {
        fail("Expected " + toString(expectedTime) + ", was " + toString(inActualTime));
      }
    } else {
      if (expectedTime.getTime().equals(inActualTime.getTime())) {
        fail("Expected a difference, times were identical " + toString(expectedTime) + " and " + toString(inActualTime));
      }
    }


  }

  private String toString(Calendar inCalendar) {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    df.setTimeZone(inCalendar.getTimeZone());
    return df.format(inCalendar.getTime()) + " " + df.getTimeZone().getID();
  }

  private String toStringGMT(Calendar inCalendar) {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    df.setTimeZone(TimeZone.getTimeZone("GMT"));
    return df.format(inCalendar.getTime()) + " " + df.getTimeZone().getID();
  }

  private boolean zonesHaveSameTime(TimeZone inZone1, TimeZone inZone2) {
    // Offsets are taken at the current instant, with whatever daylight saving is in force now, not
    // at the tested dates.
    long now = System.currentTimeMillis();
    return inZone1.getOffset(now) == inZone2.getOffset(now);
  }

  private static final TimeZone _zDefault = TimeZone.getDefault();
  private static final TimeZone _zGMT = TimeZone.getTimeZone("Etc/GMT");
  private static final TimeZone _zAukland = TimeZone.getTimeZone("Pacific/Auckland");
  private static final TimeZone _zHongKong = TimeZone.getTimeZone("Asia/Hong_Kong");

}
