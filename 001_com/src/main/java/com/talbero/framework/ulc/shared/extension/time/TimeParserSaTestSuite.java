/*
 * JUnit 3 tests that pin down how TimeParser checks and converts typed clock times. match is
 * tested for complete entries (H:MM, HH:MM, three or four digits, or n/N for now) and for prefixes
 * that could still grow into a valid time. parse is tested through timeParse, which expects each
 * result to equal the time of day in milliseconds from the epoch. testDST feeds a fixed now value
 * through the static NowSyntax hook around the CET switch to summer time, then clears that hook.
 */
package com.talbero.framework.ulc.shared.extension.time;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.time.DateUtils;

public class TimeParserSaTestSuite extends TestCase {

    public TimeParserSaTestSuite(String inName) {
        super(inName);
    }

    public void testParse() throws ParseException {
        timeParse(new TimeParser());

    }

    public void testParseOtherTZ() throws ParseException {
        // Uses the same expectations as testParse but with a New Zealand zone; because checkTime
        // compares against fixed epoch milliseconds, a pass means this zone does not shift these
        // results.
        timeParse(new TimeParser(TimeZone.getTimeZone("NZ")));
    }

    public void testMatch() throws ParseException {
        TimeParser parser = new TimeParser();

        // Three digits read as H then MM, so 959 is 9:59 and 961 fails because 61 is not a minute;
        // four digits read as HH then MM, covering 00:00 to 23:59.
        boolean match = parser.match("959");
        assertEquals(true, match);

        match = parser.match("000");
        assertEquals(true, match);

        match = parser.match("961");
        assertEquals("wrong minutes", false, match);

        match = parser.match("2359");
        assertEquals(true, match);

        match = parser.match("0000");
        assertEquals(true, match);

        // Five digits are rejected whatever their values.
        match = parser.match("18201");
        assertEquals("wrong length", false, match);

        match = parser.match("2537");
        assertEquals("wrong hours", false, match);

        match = parser.match("1861");
        assertEquals("wrong minutes", false, match);

        match = parser.match("2400");
        assertEquals("biggest time is 23:59", false, match);

        match = parser.match("9:59");
        assertEquals(true, match);

        match = parser.match("0:00");
        assertEquals(true, match);

        match = parser.match("8:60");
        assertEquals("wrong minutes", false, match);

        match = parser.match("23:59");
        assertEquals(true, match);

        match = parser.match("00:00");
        assertEquals(true, match);

        match = parser.match("25:03");
        assertEquals("wrong hours", false, match);

        match = parser.match("23:60");
        assertEquals("wrong minutes", false, match);

        match = parser.match("24:01");
        assertEquals("biggest time is 23:59", false, match);


        // A lone n or N stands for the current time; other single letters such as t are rejected.
        match = parser.match("n");
        assertTrue("Should have taken 'n' for Now", match);

        match = parser.match("N");
        assertTrue("Should have taken 'N' for Now", match);

        match = parser.match("t");
        assertFalse("Should have not taken 't'", match);
    }

    public void testPartialMatch() throws ParseException {
        TimeParser parser = new TimeParser();

        // A prefix is accepted when some continuation gives a valid time: 9 can become 9:59, 192
        // can become 19:2x and 8: can become 8:xx.
        boolean match = parser.match("9");
        assertEquals(true, match);

        match = parser.match("0");
        assertEquals(true, match);

        match = parser.match("95");
        assertEquals("should match 95x", true, match);

        match = parser.match("95");
        assertEquals("should match 95x", true, match);

        match = parser.match("00");
        assertEquals("should match 00x", true, match);

        // 27 fails because neither 2:7x nor 27:xx is a valid time.
        match = parser.match("27");
        assertEquals(false, match);

        match = parser.match("8:");
        assertEquals("should match 8:xx", true, match);

        match = parser.match("192");
        assertEquals("should match 192x", true, match);

        match = parser.match("000");
        assertEquals("should match 000x", true, match);

        match = parser.match("9:5");
        assertEquals("should match 9:5x", true, match);

        // 9:7 fails because no minute starts with 7.
        match = parser.match("9:7");
        assertEquals(false, match);

        match = parser.match("19:5");
        assertEquals("should match 19:5x", true, match);

        // 24:5 fails because 24 is past the largest hour, 23.
        match = parser.match("24:5");
        assertEquals(false, match);

        match = parser.match("19:6");
        assertEquals(false, match);

        // Entries longer than any valid form are rejected, with or without a colon.
        match = parser.match("08000");
        assertEquals(false, match);

        match = parser.match("8:000");
        assertEquals(false, match);

        match = parser.match("08:000");
        assertEquals(false, match);
    }


    /**
     * Shared by all three parser setups; each entry must come back as its time of day from the
     * epoch, so 603 gives 6:03 and 200 gives 2:00, which shows three digits are read as H MM.
     */
    private void timeParse(TimeParser inParser) throws ParseException {
        inParser.getTimeZone();

        Date time = inParser.parse("603");
        checkTime(time, 6, 3);

        time = inParser.parse("0959");
        checkTime(time, 9, 59);

        time = inParser.parse("2359");
        checkTime(time, 23, 59);

        time = inParser.parse("200");
        checkTime(time, 2, 0);

        time = inParser.parse("2:22");
        checkTime(time, 2, 22);

        time = inParser.parse("12:01");
        checkTime(time, 12, 1);

        // Empty input must fail with a ParseException in particular.
        try {
            inParser.parse("");
            fail("Should throw exception for empty pattern");
        } catch (ParseException e) {
            // good
        }

        // For 2400 any exception type passes, not only ParseException.
        try {
            inParser.parse("2400");
            fail("Should throw exception for illegal pattern");
        } catch (Exception e) {
            // good
        }
    }

    private void checkTime(Date inDate, int inHours, int inMinutes) {
        // For 6:03 this gives (6*60+3)*60*1000 = 21,780,000 ms; the largest case, 23:59, gives
        // 86,340,000, well inside int range, so the int product cannot overflow.
        Date correctTime = new Date((inHours * 60 + inMinutes) * 60 * 1000);
        assertEquals(correctTime, inDate);
    }

    /**
     * Runs the now-based and typed-time DST checks, then the plain parse checks, all on one CET
     * parser; a ParseException becomes a test failure carrying its message.
     */
    public void testDST() {
        TimeZone timeZone = TimeZone.getTimeZone("CET");
        TimeParser parser = new TimeParser(timeZone);
        try {
            checkDST(timeZone, parser, "N");
            checkDST(timeZone, parser, "n");
            checkStringTime(timeZone, parser);
            timeParse(parser);
        } catch (ParseException e) {
            fail(e.getMessage());
        } finally {
            // NowSyntax holds the test now date in static state, so it is cleared here even on
            // failure, leaving later tests on the real clock.
            NowSyntax.setTestNowDate(null);
        }
    }

    private void checkDST(TimeZone inTimeZone, TimeParser inParser, String inEntry) throws ParseException {
        Calendar cal = Calendar.getInstance(inTimeZone);
        cal.setLenient(false);
        // The calendar is non-lenient; seconds and milliseconds keep the values set by
        // Calendar.getInstance, and the hour and minute checks ignore them.
        cal.set(2010, Calendar.MARCH, 28, 1, 59);
        Date oneMinuteBeforeDST = cal.getTime();

        // One minute after 01:59 CET the clock jumps to 03:00 CEST. The expected 4:00 is that 3:00
        // stored as a time from the epoch and read back in CET, which was one hour ahead of UTC in
        // January 1970.
        NowSyntax.setTestNowDate(DateUtils.addMinutes(oneMinuteBeforeDST, 1));
        Date nowDateFromParsing = inParser.parse(inEntry);
        Calendar parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(4, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, parsedCal.get(Calendar.MINUTE));

        NowSyntax.setTestNowDate(DateUtils.addMinutes(oneMinuteBeforeDST, 35));
        nowDateFromParsing = inParser.parse(inEntry);
        parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(4, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(34, parsedCal.get(Calendar.MINUTE));

        // Sixty elapsed minutes reach 03:59 CEST, because the skipped hour holds no real time, so
        // 4:59 is expected.
        NowSyntax.setTestNowDate(DateUtils.addMinutes(oneMinuteBeforeDST, 60));
        nowDateFromParsing = inParser.parse(inEntry);
        parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(4, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, parsedCal.get(Calendar.MINUTE));

        // Three elapsed hours land on 05:59 CEST, which reads back as 6:59.
        NowSyntax.setTestNowDate(DateUtils.addHours(oneMinuteBeforeDST, 3));
        nowDateFromParsing = inParser.parse(inEntry);
        parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(6, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, parsedCal.get(Calendar.MINUTE));
    }

    /**
     * Each typed time is expected to come back as its own hour plus one, whatever the now value.
     * This includes 02:00 to 02:59, which do not exist as wall times on the switch day, so these
     * checks pass only if parsing does not place them on that day.
     */
    private void checkStringTime(TimeZone inTimeZone, TimeParser inParser) throws ParseException {
        Calendar cal = Calendar.getInstance(inTimeZone);
        cal.setLenient(false);
        cal.set(2010, Calendar.MARCH, 28, 1, 59);
        Date oneMinuteBeforeDST = cal.getTime();
        String timeStr = "02:00";

        NowSyntax.setTestNowDate(DateUtils.addMinutes(oneMinuteBeforeDST, 1));
        Date nowDateFromParsing = inParser.parse(timeStr);
        Calendar parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(3, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, parsedCal.get(Calendar.MINUTE));

        timeStr = "02:34";
        NowSyntax.setTestNowDate(DateUtils.addMinutes(oneMinuteBeforeDST, 35));
        nowDateFromParsing = inParser.parse(timeStr);
        parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(3, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(34, parsedCal.get(Calendar.MINUTE));

        timeStr = "02:59";
        NowSyntax.setTestNowDate(DateUtils.addMinutes(oneMinuteBeforeDST, 60));
        nowDateFromParsing = inParser.parse(timeStr);
        parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(3, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, parsedCal.get(Calendar.MINUTE));

        timeStr = "04:59";
        NowSyntax.setTestNowDate(DateUtils.addHours(oneMinuteBeforeDST, 3));
        nowDateFromParsing = inParser.parse(timeStr);
        parsedCal = Calendar.getInstance(inTimeZone);
        parsedCal.setTimeInMillis(nowDateFromParsing.getTime());
        assertEquals(5, parsedCal.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, parsedCal.get(Calendar.MINUTE));
    }

    /**
     * Lets JUnit 3 runners and main collect every test method of this class.
     */
    public static Test suite() {
        return new TestSuite(TimeParserSaTestSuite.class);
    }

    // Default main method to run this test as a command-line application
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
