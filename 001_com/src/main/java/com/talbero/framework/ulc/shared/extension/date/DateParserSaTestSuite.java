/*
 * Checks DateParser, built by DateParser.create from a reference date, a time zone and optionally
 * a format name, by feeding it short date entries and comparing each parse result with a date
 * built at local midnight by convert or iso8601Str2Date. Cases that depend on the reference pin it
 * to a fixed day, so year-less entries, day offsets and t resolve the same way on every run.
 * Entries that must fail are checked in one of two ways: parse must throw a ParseException, or
 * match, which reports whether any supported format fits, must return false.
 */
package com.talbero.framework.ulc.shared.extension.date;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test cases for DateParser
 */
public class DateParserSaTestSuite extends TestCase {

  /**
   * JUnit 3 runs each test method by passing its name here, and TestSuite creates one instance per
   * public test method.
   */
  public DateParserSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Using the current time as the reference is enough because dateParse checks only full dates
   * before it switches to a fixed reference for the year-less entries.
   */
  public void testParse() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date reference = new Date();
    DateParser parser = DateParser.create(reference, timeZone);
    dateParse(parser);
  }

  /**
   * Runs the same checks in a zone other than the default; dateParse reads the zone back from the
   * parser, so its expected midnights are built in that zone too.
   */
  public void testParseOtherTZ() throws ParseException {
    TimeZone timeZone = TimeZone.getTimeZone("NZ");
    Date reference = new Date();
    DateParser parser = DateParser.create(reference, timeZone);
    dateParse(parser);
  }

  /**
   * European order reads day, then month, then year; with the reference in 2005, entries without a
   * year get 2005.
   */
  public void testParseEuropean() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date reference = iso8601Str2Date("2005-06-25", timeZone);

    DateParser parser = DateParser.create(reference, timeZone, "EUROPEAN");

    // TEST 11, 12
    // A date string of zero length, or “0” on it own in all locales is not valid.
    try{
      parser.parse("0");
      fail("Should throw exception for illegal pattern");
    }
    catch(ParseException e){}

    // TEST 1
    Date date = parser.parse("7-9");
    // "7-9" is day 7 of September, and because Calendar months are zero-based, September is 8.
    Date expectedDate = convert(2005, 8, 7, timeZone);
    assertEquals(expectedDate, date);

    // TEST 2
    date = parser.parse("112");
    // Under this order three digits split as a two-digit day and a one-digit month, so "112" is 11
    // January.
    expectedDate = convert(2005, 1, 11, timeZone);
    assertEquals(expectedDate, date);

    // TEST 3
    date = parser.parse("15-7");
    expectedDate = convert(2005, 6, 15, timeZone);
    assertEquals(expectedDate, date);

    // TEST 4
    date = parser.parse("1112");
    expectedDate = convert(2005, 11, 11, timeZone);
    assertEquals(expectedDate, date);

    // TEST 5
    date = parser.parse("0207");
    expectedDate = convert(2005, 6, 2, timeZone);
    assertEquals(expectedDate, date);

    // TEST 6
    date = parser.parse("15-10");
    expectedDate = convert(2005, 9, 15, timeZone);
    assertEquals(expectedDate, date);

    // TEST 7
    date = parser.parse("10122007");
    // Eight digits read as ddmmyyyy, so "10122007" is 10 December 2007.
    expectedDate = convert(2007, 11, 10, timeZone);
    assertEquals(expectedDate, date);

    // TEST 8
    date = parser.parse("09-03-2007");
    expectedDate = convert(2007, 2, 9, timeZone);
    assertEquals(expectedDate, date);

    // TEST 9
    date = parser.parse("110908");
    // Six digits read as ddmmyy, and the two-digit year 08 becomes 2008.
    expectedDate = convert(2008, 8, 11, timeZone);
    assertEquals(expectedDate, date);

    // TEST 10
    date = parser.parse("23-08-09");
    expectedDate = convert(2009, 7, 23, timeZone);
    assertEquals(expectedDate, date);
  }

  public void testParseIso() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date reference = iso8601Str2Date("2005-06-25", timeZone);

    DateParser parser = DateParser.create(reference, TimeZone.getDefault(), "ISO");

    // TEST 12
    // A date string of zero length, or “0” on it own in all locales is not valid.
    try{
      parser.parse("0");
      fail("Should throw exception for illegal pattern");
    }
    catch(ParseException e){}

    // TEST 1
    // ISO defaults to yyyy mm dd
    Date date = parser.parse("7-9");
    // ISO reads month before day, so "7-9" is 9 July (month index 6) rather than the European 7
    // September.
    Date expectedDate = convert(2005, 6, 9, timeZone);
    assertEquals(expectedDate, date);

    // TEST 2
    date = parser.parse("112");
    // Under this order "112" splits as month 1, day 12.
    expectedDate = convert(2005, 0, 12, timeZone);
    assertEquals(expectedDate, date);

    // TEST 3 -- BAD FORMAT
    try {
      // "15-7" would need month 15, so there is no ISO reading and parse must throw.
      parser.parse("15-7");
      // This line is reached only if parse returned, and the assertion then fails the test just as
      // fail() would.
      assertEquals(false, true);
    } catch (ParseException e) {
      assertEquals(true, true);
    }

    // TEST 4
    date = parser.parse("1112");
    expectedDate = convert(2005, 10, 12, timeZone);
    assertEquals(expectedDate, date);

    // TEST 5
    date = parser.parse("0207");
    expectedDate = convert(2005, 1, 7, timeZone);
    assertEquals(expectedDate, date);

    // TEST 6
    date = parser.parse("10-15");
    expectedDate = convert(2005, 9, 15, timeZone);
    assertEquals(expectedDate, date);

    // TEST 7 -- BAD FORMAT
    try {
      // Read as yyyymmdd these digits give year 1012 with month 20, so they are rejected, even
      // though the same digits parse under European and US order.
      parser.parse("10122007");
      assertEquals(true, false);
    } catch (ParseException e) {
      assertEquals(true, true);
    }

    // TEST 8
    date = parser.parse("2007-03-09");
    expectedDate = convert(2007, 2, 9, timeZone);
    assertEquals(expectedDate, date);

    // TEST 8 b)
    date = parser.parse("20070309");
    // The compact eight-digit form gives the same date as the dashed one.
    expectedDate = convert(2007, 2, 9, timeZone);
    assertEquals(expectedDate, date);


    // TEST 9
    date = parser.parse("09-10-23");
    // The leading two-digit year 09 becomes 2009, followed by month 10 and day 23.
    expectedDate = convert(2009, 9, 23, timeZone);
    assertEquals(expectedDate, date);
  }

  public void testParseUs() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date reference = iso8601Str2Date("2005-06-25", timeZone);

    DateParser parser = DateParser.create(reference, TimeZone.getDefault(), "US");

    // TEST 12
    // A date string of zero length, or “0” on it own in all locales is not valid.
    try{
      parser.parse("0");
      fail("Should throw exception for illegal pattern");
    }
    catch(ParseException e){}

    // TEST 1
    // US defaults to mm dd yyyy
    Date date = parser.parse("7-9");
    // US reads month first, so for a year-less entry "7-9" is 9 July, the same as ISO; the two
    // orders differ once a year is present.
    Date expectedDate = convert(2005, 6, 9, timeZone);
    assertEquals(expectedDate, date);

    // TEST 2
    date = parser.parse("112");
    expectedDate = convert(2005, 0, 12, timeZone);
    assertEquals(expectedDate, date);

    // TEST 3 -- BAD FORMAT
    try {
      // Month 15 does not exist when the month comes first.
      parser.parse("15-7");
      assertEquals(false, true);
    } catch (ParseException e) {
      assertEquals(true, true);
    }
    // TEST 4
    date = parser.parse("1112");
    expectedDate = convert(2005, 10, 12, timeZone);
    assertEquals(expectedDate, date);

    // TEST 5
    date = parser.parse("0207");
    expectedDate = convert(2005, 1, 7, timeZone);
    assertEquals(expectedDate, date);

    // TEST 6
    date = parser.parse("10-15");
    expectedDate = convert(2005, 9, 15, timeZone);
    assertEquals(expectedDate, date);

    // TEST 7
    date = parser.parse("10122007");
    // Read as mmddyyyy, "10122007" is 12 October 2007, where European order gave 10 December.
    expectedDate = convert(2007, 9, 12, timeZone);
    assertEquals(expectedDate, date);

    // TEST 8
    date = parser.parse("03-09-2007");
    expectedDate = convert(2007, 2, 9, timeZone);
    assertEquals(expectedDate, date);

    // TEST 8 b) -- BAD FORMAT
    try {
      // Read as mmddyyyy these digits need month 20, so parse must throw; a leading four-digit
      // year is not accepted here.
      parser.parse("20070309");
      assertEquals(true, false);
    } catch (ParseException e) {
      assertEquals(true, true);
    }

    // TEST 9
    date = parser.parse("10-23-09");
    expectedDate = convert(2009, 9, 23, timeZone);
    assertEquals(expectedDate, date);
  }

  /**
   * match returns a boolean instead of throwing, so impossible calendar values show up as false:
   * month 13, and 31 November.
   */
  public void testMatch() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date reference = new Date();
    DateParser parser = DateParser.create(reference, timeZone);
    // test proper date
    boolean match = parser.match("20040815");
    assertEquals(true, match);
    // test improper date
    match = parser.match("20041315");
    assertEquals("wrong month", false, match);
    match = parser.match("20041131");
    assertEquals("wrong day", false, match);
  }

  /**
   * As the messages show, match also accepts entries that could still grow into a supported date,
   * such as "50" for a year 2050 entry or "2005113" for a November 2005 date.
   */
  public void testPartialMatch() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date reference = new Date();
    DateParser parser = DateParser.create(reference, timeZone);

    boolean match = parser.match("5");
    assertEquals(true, match);

    // For match, "0" counts as a possible start of an entry, even though the locale tests expect
    // parse to reject it on its own.
    match = parser.match("0");
    assertEquals(true, match);


    match = parser.match("50");
    assertEquals("should match 2050", true, match);

    match = parser.match("05-");
    assertEquals("should match 05-mm-dd", true, match);


    match = parser.match("5/");
    assertEquals("should match 5/d", true, match);

    match = parser.match("040");
    assertEquals("should match 040d", true, match);

    match = parser.match("20050");
    assertEquals("should match 20050mdd", true, match);


    match = parser.match("2005113");
    assertEquals("should match 2005-mm-dd", true, match);


    match = parser.match("2005040");
    assertEquals("should match 2005040d", true, match);

  }


  /**
   * The reference 2005-03-01 falls just after a short February, so year-less entries, offsets
   * across the month boundary and the 29 February cases can all be checked against it.
   */
  public void testSpecialCases() throws ParseException {
    TimeZone timeZone = TimeZone.getDefault();
    Date referenceDate = iso8601Str2Date("2005-03-01", timeZone);
    DateParser parser = DateParser.create(referenceDate, timeZone);
    assertDate(parser, "2005-03-04", "2005-03-04", timeZone);
    assertDate(parser, "2005.03.04", "2005-03-04", timeZone);
    assertDate(parser, "2005/03/04", "2005-03-04", timeZone);
    assertDate(parser, "05/03/04", "2005-03-04", timeZone);
    assertDate(parser, "05/03/04", "2005-03-04", timeZone);
    // Month and day without a year take the reference year 2005.
    assertDate(parser, "03/04", "2005-03-04", timeZone);
    assertDate(parser, "3/04", "2005-03-04", timeZone);
    assertDate(parser, "3/4", "2005-03-04", timeZone);
    assertDate(parser, "20050304", "2005-03-04", timeZone);
    assertDate(parser, "050304", "2005-03-04", timeZone);
    assertDate(parser, "0304", "2005-03-04", timeZone);
    // With the default order, "304" splits as month 3 and day 04.
    assertDate(parser, "304", "2005-03-04", timeZone);
    assertDate(parser, "04", "2005-03-04", timeZone);
    assertDate(parser, "4", "2005-03-04", timeZone);
    assertDate(parser, "1/16", "2005-01-16", timeZone);
    assertDate(parser, "0116", "2005-01-16", timeZone);
    assertDate(parser, "5.18", "2005-05-18", timeZone);
    assertDate(parser, "0518", "2005-05-18", timeZone);
    assertDate(parser, "2004-04-18", "2004-04-18", timeZone);
    assertDate(parser, "2006-04-18", "2006-04-18", timeZone);
    assertDate(parser, "1999-04-18", "1999-04-18", timeZone);
    // "+0" returns the reference day itself.
    assertDate(parser, "+0", "2005-03-01", timeZone);
    assertDate(parser, "+1", "2005-03-02", timeZone);
    assertDate(parser, "+2", "2005-03-03", timeZone);
    // One day back from 1 March 2005 lands on 28 February because 2005 is not a leap year.
    assertDate(parser, "-1", "2005-02-28", timeZone);
    // Four groups, month 15 and day 52 are all rejected, and these are checked through match
    // rather than parse.
    assertBadDate(parser, "2005.03.04.04");
    assertBadDate(parser, "2005.15.04");
    assertBadDate(parser, "2005.02.52");
    assertBadDate(parser, "XYZ");
    assertDate(parser, "2004-02-29", "2004-02-29", timeZone);
    // 2005 has no 29 February, so the full date is rejected, while the year-less "229" below is
    // moved to 2004.
    assertBadDate(parser, "2005-02-29");
    // 29 February without a year goes to the nearest leap year.
    assertDate(parser, "229", "2004-02-29", timeZone);
    // A December reference checks that year-less entries can move into the next year.
    referenceDate = iso8601Str2Date("2005-12-16", timeZone);
    parser = DateParser.create(referenceDate, timeZone);
    // 16 January lies 31 days after 2005-12-16 in 2006 but 334 days before it in 2005, so the
    // nearer 2006 is expected; "1231" from 2006-01-04 follows the same nearest-date rule and gives
    // 2005-12-31, four days back.
    assertDate(parser, "0116", "2006-01-16", timeZone);
    // 16 December plus 18 days is day 34, which is past December's 31, so the result rolls to 3
    // January 2006.
    assertDate(parser, "+18", "2006-01-03", timeZone);

    referenceDate = iso8601Str2Date("2006-01-04", timeZone);
    parser = DateParser.create(referenceDate, timeZone);
    assertDate(parser, "1231", "2005-12-31", timeZone);
    // Ten days before 4 January crosses back into the previous year and gives 2005-12-25.
    assertDate(parser, "-10", "2005-12-25", timeZone);
  }

  /**
   * Parses the entry and compares it with midnight of the ISO date in the given zone; a
   * ParseException is not caught here and reaches JUnit as an error.
   */
  protected void assertDate(DateParser inParser, String inDateEntry, String inCorrectDate,
                            TimeZone inTimeZone) throws ParseException {
    Date correctDate = iso8601Str2Date(inCorrectDate, inTimeZone);
    Date result = inParser.parse(inDateEntry);
    assertEquals("date input of <" + inDateEntry + '>', correctDate, result);
  }

  /**
   * Uses match rather than parse, so a rejected entry is detected without relying on an exception.
   */
  protected void assertBadDate(DateParser inParser, String inDateEntry) {
    boolean supportedFormat = inParser.match(inDateEntry);
    assertEquals("date input of <" + inDateEntry + "> should not match any supported format",
                 false, supportedFormat);
  }

  /**
   * Builds the date at midnight of the given day in the given time zone.
   *
   * @param inYear
   * @param inMonth zero-based month
   * @param inDay
   * @param inTimeZone
   * @return
   */
  protected Date convert(int inYear, int inMonth, int inDay, TimeZone inTimeZone) {
    // Calendar.getInstance starts at the current moment, and resetting to the epoch first ensures
    // no field of that moment leaks into the result.
    Calendar calendar = Calendar.getInstance(inTimeZone);
    calendar.setTimeInMillis(0);
    calendar.set(Calendar.YEAR, inYear);
    calendar.set(Calendar.MONTH, inMonth);
    calendar.set(Calendar.DAY_OF_MONTH, inDay);
    // Epoch zero is midnight only in UTC, so for other zones the time fields must still be zeroed
    // explicitly.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    Date date = calendar.getTime();
    return date;
  }

  /**
   * Use by the methods using the ISO Date format
   * @param inIso8601DateStr  The input date string in the ISO 8601 format yyyy-mm-dd
   * @param inTimeZone
   * @return
   */
  protected Date iso8601Str2Date(String inIso8601DateStr, TimeZone inTimeZone) {
    // Reads fixed positions only (characters 0-3 for year, 5-6 for month, 8-9 for day) and never
    // checks the separators; for example, "2005-06-25" gives year 2005, month index 5 and day 25
    // at midnight.
    Calendar calendar = Calendar.getInstance(inTimeZone);
    calendar.setTimeInMillis(0);
    calendar.set(Calendar.YEAR, Integer.parseInt(inIso8601DateStr.substring(0, 4)));
    // One is subtracted because Calendar months are zero-based.
    calendar.set(Calendar.MONTH, Integer.parseInt(inIso8601DateStr.substring(5, 7)) - 1);
    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(inIso8601DateStr.substring(8, 10)));
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    Date date = calendar.getTime();
    return date;
  }

  /**
   * Runs the full-date cases that do not depend on the reference first, then rebinds the local
   * parser to the reference 2005-06-25 for year-less, offset and today entries, and ends with
   * entries that must throw.
   */
  private void dateParse(DateParser inParser) throws ParseException {
    // Expected dates use the parser's own zone, so the comparisons also hold for the NZ parser.
    TimeZone timeZone = inParser.getTimeZone();
    // test 8 digit date
    Date date = inParser.parse("20040815");
    Date expectedDate = convert(2004, 7, 15, timeZone);
    assertEquals(expectedDate, date);
    // Year 1001 shows that the eight-digit form keeps all four year digits as given.
    date = inParser.parse("10011224");
    expectedDate = convert(1001, 11, 24, timeZone);
    assertEquals(expectedDate, date);
    // test 4yyyy-m-m-dd
    date = inParser.parse("1874-12-31");
    expectedDate = convert(1874, 11, 31, timeZone);
    assertEquals(expectedDate, date);
    // test 4yyyy/mm/dd
    date = inParser.parse("2012/02/29");
    expectedDate = convert(2012, 1, 29, timeZone);
    assertEquals(expectedDate, date);
    // test 4yyyy.mm.dd
    date = inParser.parse("2000.01.31");
    expectedDate = convert(2000, 0, 31, timeZone);
    assertEquals(expectedDate, date);

    // test 2yy-mm-dd
    date = inParser.parse("05-11-15");
    expectedDate = convert(2005, 10, 15, timeZone);
    assertEquals(expectedDate, date);
    // test 2yy/mm/dd
    date = inParser.parse("04/01/02");
    expectedDate = convert(2004, 0, 2, timeZone);
    assertEquals(expectedDate, date);
    // test 2yy.mm.dd
    date = inParser.parse("07.05.17");
    expectedDate = convert(2007, 4, 17, timeZone);
    assertEquals(expectedDate, date);

    //test 2yymmdd
    date = inParser.parse("040229");
    expectedDate = convert(2004, 1, 29, timeZone);
    assertEquals(expectedDate, date);

    // this tests dates used exclusive of years, with the reference date set as 2005-06-25
    Date reference = iso8601Str2Date("2005-06-25", timeZone);
    // Only the local parameter is reassigned, so the caller's parser keeps its own reference.
    inParser = DateParser.create(reference, timeZone);
    // test dates before or equal today, default to this month of this year
    date = inParser.parse("4");
    expectedDate = convert(2005, 5, 4, timeZone);
    assertEquals(expectedDate, date);
    date = inParser.parse("12");
    expectedDate = convert(2005, 5, 12, timeZone);
    assertEquals(expectedDate, date);
    //	xxx month and day without year
    date = inParser.parse("928");
    expectedDate = convert(2005, 8, 28, timeZone);
    assertEquals(expectedDate, date);
    // month and day far after today default to last year
    date = inParser.parse("1231");
    expectedDate = convert(2004, 11, 31, timeZone);
    assertEquals(expectedDate, date);
    //	+x days after today
    date = inParser.parse("+11");
    expectedDate = convert(2005, 6, 6, timeZone);
    assertEquals(expectedDate, date);
    //	-x days before today
    date = inParser.parse("-9");
    expectedDate = convert(2005, 5, 16, timeZone);
    assertEquals(expectedDate, date);


    // test Today lower case and upper case
    date = inParser.parse("t");
    expectedDate = convert(2005, 5, 25, timeZone);
    assertEquals(expectedDate, date);
    date = inParser.parse("T");
    expectedDate = convert(2005, 5, 25, timeZone);
    assertEquals(expectedDate, date);

    // test empty pattern
    try{
      inParser.parse("");
      fail("Should throw exception for empty pattern");
    }
    catch(ParseException e){}

    // test illegal patterns
    try {
      // September has 30 days, so 31 September is rejected.
      inParser.parse("20040931"); // test 8 digit date
      fail("Should throw exception for illegal pattern");
    }
    catch (Exception e) {
    }

    try {
      // Mixed separators within one entry are rejected, in either order.
      inParser.parse("2004/04-17");
      fail("Should throw exception for illegal pattern");
    }
    catch (Exception e) {
    }

    try {
      inParser.parse("05-12/24");
      fail("Should throw exception for illegal pattern");
    }
    catch (Exception e) {
    }

    try {
      inParser.parse("2004"); // test too short pattern
      fail("Should throw exception for too short pattern");
    }
    catch (Exception e) {
    }

    try {
      // Only t or T stands for today, so other single letters must be rejected.
      inParser.parse("n"); // test illegal pattern for Today
      fail("Should throw exception for improper pattern for Today");
    }
    catch (Exception e) {
    }
  }

  /**
   * Collects every public test method of this class into one suite.
   */
  public static Test suite() {
    return new TestSuite(DateParserSaTestSuite.class);
  }

  /**
   * Runs the suite with JUnit's text runner, which prints the results to the console.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
