/*
 * Tests how TieredCalculation splits a run of day-aligned entries into tiers, using JUnit 3 tests
 * that run between the startHibernate and endHibernate calls made in setUp and tearDown. Each test
 * adds TieredCalculationEntry ranges in calendar order, charged or not. It then calls getEntries
 * once per tier, passing a start offset equal to the sum of the earlier tier lengths, and joins
 * the results into one list. Expected dates come from fromLocalTime, which zeroes seconds and
 * milliseconds so that separately built dates compare equal. The returned entries are then checked
 * in order for start, end, duration and, for holidays and guarantees, description.
 */
package com.talbero.billing.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.business.services.TieredCalculationEntry;
import com.talbero.framework.test.ManualHibernateTestCase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The tests expect three things from the calculation. Uncharged entries are skipped when tier days
 * are counted but still come back in place with their description. Charged guarantee days count
 * like any other charged day. An added entry that crosses a tier edge comes back cut at that edge,
 * and the pieces' durations add up to the original duration.
 */
public class TieredCalculationSaTestSuite extends ManualHibernateTestCase {

    /**
     * Description of the uncharged bank-holiday entries in the later tests. The assertions compare
     * returned descriptions with this same constant, so changing its value changes both the input
     * and the expectation.
     */
    static final String BANK_HOLIDAY = "BANK_HOLIDAY";

    /**
     * JUnit 3 passes the name of the test method to run; TestSuite builds one instance per test
     * method this way.
     */
    public TieredCalculationSaTestSuite(String name) {
        super(name);
    }

    /**
     * TestSuite finds the public no-argument methods whose names start with test by reflection, so
     * a new test method needs no change here.
     */
    public static Test suite() {
        return new TestSuite(TieredCalculationSaTestSuite.class);
    }

    /**
     * The base class is set up first and Hibernate is started after it, so each test method begins
     * with both in place.
     */
    protected void setUp() throws Exception {
        super.setUp();
        startHibernate();
    }

    /**
     * Runs after each test, whether it passed or failed. super.tearDown comes before endHibernate,
     * so the base class cleans up while Hibernate is still running.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
        endHibernate();
    }

    /**
     * One charged 17-day entry with no holidays, split into tiers of 2, 3, 10 and 2 days. With
     * nothing skipped, a tier that starts at offset k begins k days after July 4: offset 5 is July
     * 9 and offset 15 is July 19.
     */
    public void testAllAreBillableDaysNoHoliday() {
        // The second argument, 17.0, matches the entry's 17 charged days; the other five arguments
        // are null.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(17.0), null, null, null, null, null);
        // All dates in the test, expected or added, are built in this zone by fromLocalTime, so
        // they all fall on that zone's midnights.
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // Calendar months are zero-based, so month 6 is July; the assertion messages give this
        // date as 2009-07-04.
        Date eventStartDate = fromLocalTime(2009, 6, 4, 0, 0, timezone); //4th day of the month
        Date evenEndDate = fromLocalTime(2009, 6, 20, 0, 0, timezone); //20th day of the month

        // Duration 17 is the inclusive count from July 4 to July 20. Boolean.TRUE makes the range
        // charged, and the null description makes it a plain billable range.
        TieredCalculationEntry tieredEntry = new TieredCalculationEntry(eventStartDate, evenEndDate, 17, Boolean.TRUE, null);
        // The entry is added before any getEntries call, so the calculation already holds it when
        // the slices are requested.
        tieredCalcEntry.addEntry(tieredEntry);
        //no holiday entries

        List entryList = new ArrayList();
        // Each call passes the first charged-day offset of a tier and its length in days, and the
        // slices are appended in tier order.
        entryList.addAll(tieredCalcEntry.getEntries(0, 2, timezone));
        // Offset 2 skips tier 1's two days; length 3 takes July 6, 7 and 8.
        entryList.addAll(tieredCalcEntry.getEntries(2, 3, timezone));
        // Offsets 0, 2, 5 and 15 are running sums of the lengths 2, 3 and 10; the last tier of 2
        // ends at day 16, the seventeenth day.
        entryList.addAll(tieredCalcEntry.getEntries(5, 10, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(15, 2, timezone));

        // An empty result skips every block below and goes to the else branch.
        if (!entryList.isEmpty()) {
            // A null element skips that block. An index at or past the list size makes
            // ArrayList.get throw IndexOutOfBoundsException, which ends the test with an error
            // rather than an assertion failure.
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                // Date.equals compares milliseconds, so this passes only if the entry starts
                // exactly at midnight of July 4 in the thread user's zone.
                assertEquals("Expected 1st start date is 2009-07-04", fromLocalTime(2009, 6, 4, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-07-05", fromLocalTime(2009, 6, 5, 0, 0, timezone), entry.getEndDate());
                // Duration is compared as an int count of days: the two days of tier 1.
                assertEquals("Expected 1st duration", 2, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // The second tier begins two charged days after July 4.
                assertEquals("Expected 2nd start date is 2009-07-06", fromLocalTime(2009, 6, 6, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-07-08", fromLocalTime(2009, 6, 8, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 3, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // Third tier: offset 5 is July 9, and its 10 days run to July 18 inclusive.
                assertEquals("Expected 3rd start date is 2009-07-09", fromLocalTime(2009, 6, 9, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-07-18", fromLocalTime(2009, 6, 18, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 10, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // The last tier takes the final two days, July 19 and 20, and ends where the added
                // entry ends.
                assertEquals("Expected 4th start date is 2009-07-19", fromLocalTime(2009, 6, 19, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-07-20", fromLocalTime(2009, 6, 20, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 2, entry.getDuration());
            }
        } else {
            // assertEquals(4, 0) can never pass, so an empty list fails with this message, showing
            // 4 expected and 0 found.
            assertEquals("There is no matching entries. Expected 4 entries.", 4, 0);
        }
    }

    /**
     * EVENT: 4th day - 11th day
     * HOLIDAYS: 5th day
     * TIERS: 2 days; 3 days; 2 days;
     */
    public void testOneHolidayFirstTier() {
        // Charged days are numbered without the holiday: July 4 is day 0, July 6 is day 1, July 7
        // to 9 are days 2 to 4, and July 10 to 11 are days 5 to 6. Tier 1 (days 0 and 1) therefore
        // runs from July 4 to July 6 with the holiday inside it, and the July 6 to 11 entry is cut
        // into 1, 3 and 2 days. The 7.0 matches the 1 + 6 charged days.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(7.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // Start and end on the same midnight with duration 1 make a single-day entry.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 6, 4, 0, 0, timezone), fromLocalTime(2009, 6, 4, 0, 0, timezone), 1, Boolean.TRUE, null);
        // Boolean.FALSE with a description makes this the uncharged day. The expected results show
        // that it adds nothing to the charged-day offsets, yet it is returned with its own
        // duration of 1.
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 6, 5, 0, 0, timezone), fromLocalTime(2009, 6, 5, 0, 0, timezone), 1, Boolean.FALSE, "Special Holiday"); //holiday
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 6, 6, 0, 0, timezone), fromLocalTime(2009, 6, 11, 0, 0, timezone), 6, Boolean.TRUE, null);

        // Entries are added in calendar order, each starting the day after the previous one ends.
        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);

        List entryList = new ArrayList();
        // Lengths 2, 3 and 2 from offsets 0, 2 and 5 cover charged days 0 to 6, exactly the seven
        // charged days.
        entryList.addAll(tieredCalcEntry.getEntries(0, 2, timezone));
        // Offset 2 is July 7, not July 6, because July 5 is not counted.
        entryList.addAll(tieredCalcEntry.getEntries(2, 3, timezone));
        // Offset 5 is July 10, the first day of the last tier.
        entryList.addAll(tieredCalcEntry.getEntries(5, 2, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                // The first tier opens on the first charged day, July 4.
                assertEquals("Expected 1st start date is 2009-07-04", fromLocalTime(2009, 6, 4, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-07-04", fromLocalTime(2009, 6, 4, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 1, entry.getDuration());
            }
            // The holiday is returned between tier 1's two charged days with its description
            // intact, so five entries are expected from three added.
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                assertEquals("Expected 2nd start date is 2009-07-05", fromLocalTime(2009, 6, 5, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-07-05", fromLocalTime(2009, 6, 5, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd entry description", "Special Holiday", entry.getDescription());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
            }
            // The first day of the July 6 to 11 entry completes tier 1 on its own, giving a
            // one-day piece.
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                assertEquals("Expected 3rd start date is 2009-07-06", fromLocalTime(2009, 6, 6, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-07-06", fromLocalTime(2009, 6, 6, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // Tier 2 is July 7 to 9: three charged days with no holiday inside.
                assertEquals("Expected 4th start date is 2009-07-07", fromLocalTime(2009, 6, 7, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-07-09", fromLocalTime(2009, 6, 9, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 3, entry.getDuration());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // Tier 3 takes the last two charged days, July 10 and 11, and closes the third
                // added entry.
                assertEquals("Expected 5th start date is 2009-07-10", fromLocalTime(2009, 6, 10, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-07-11", fromLocalTime(2009, 6, 11, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 2, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 5 entries.", 5, 0);
        }
    }

    /**
     * EVENT: 4th day - 18th day
     * BILLABLE_DAYS: - 4th - 9th and 11th - 18th -
     * HOLIDAYS: 10th day
     * TIERS: 2 days; 3 days; 9 days;
     */
    public void testOneHolidayThirdTier() {
        // July 4 to 9 are charged days 0 to 5, July 10 is skipped, and July 11 to 18 are days 6 to
        // 13. Tier 1 takes July 4 and 5, tier 2 takes July 6 to 8, and tier 3 (days 5 to 13) takes
        // July 9, then the holiday, then July 11 to 18. The first entry is therefore cut into 2, 3
        // and 1 days. The 14.0 matches 6 + 8.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(14.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 6, 4, 0, 0, timezone), fromLocalTime(2009, 6, 9, 0, 0, timezone), 6, Boolean.TRUE, null);
        // The holiday falls inside tier 3's calendar span, not on a tier edge.
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 6, 10, 0, 0, timezone), fromLocalTime(2009, 6, 10, 0, 0, timezone), 1, Boolean.FALSE, "Special Holiday"); //holiday
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 6, 11, 0, 0, timezone), fromLocalTime(2009, 6, 18, 0, 0, timezone), 8, Boolean.TRUE, null);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);

        List entryList = new ArrayList();
        // Each call's offset is the sum of the lengths before it: 0, then 2, then 5.
        entryList.addAll(tieredCalcEntry.getEntries(0, 2, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(2, 3, timezone));
        // Tier 3 starts at charged day 5, which is July 9. Its 9 charged days end on July 18 and
        // span ten calendar days because of the holiday.
        entryList.addAll(tieredCalcEntry.getEntries(5, 9, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                // Tier 1 is the first two days of the first added entry.
                assertEquals("Expected 1st start date is 2009-07-04", fromLocalTime(2009, 6, 4, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-07-05", fromLocalTime(2009, 6, 5, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 2, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // Tier 2 (days 2 to 4) is July 6 to 8, still inside the first added entry.
                assertEquals("Expected 2nd start date is 2009-07-06", fromLocalTime(2009, 6, 6, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-07-08", fromLocalTime(2009, 6, 8, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 3, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // The lone July 9 day is the tail of the first added entry, cut off because tier 2
                // ends at day 4.
                assertEquals("Expected 3rd start date is 2009-07-09", fromLocalTime(2009, 6, 9, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-07-09", fromLocalTime(2009, 6, 9, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // The holiday sits inside tier 3, after the July 9 piece and before July 11.
                assertEquals("Expected 4th start date is 2009-07-10", fromLocalTime(2009, 6, 10, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-07-10", fromLocalTime(2009, 6, 10, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd entry description", "Special Holiday", entry.getDescription());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // The second charged entry stays whole as the rest of tier 3, eight days.
                assertEquals("Expected 5th start date is 2009-07-11", fromLocalTime(2009, 6, 11, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-07-18", fromLocalTime(2009, 6, 18, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 8, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails here.
            assertEquals("There is no matching entries. Expected 5 entries.", 1, 0);
        }
    }

    /**
     * EVENT: June 20 - July 22
     * HOLIDAYS: Wednesday June 24
     * TIERS: 2 days; 2 days; 28 days;
     */
    public void testOneHolidayThirdTierCase2() {
        // The event crosses a month boundary. June 20 to 23 are charged days 0 to 3, June 24 is
        // skipped, and June 25 to July 22 (6 days in June plus 22 in July) are days 4 to 31. Tiers
        // of 2, 2 and 28 cut only the first entry, into June 20 to 21 and June 22 to 23, while the
        // 28-day entry lines up with tier 3 and stays whole. The 32.0 matches 4 + 28.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(32.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();
        // Month 5 is June, because Calendar months are zero-based.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 5, 20, 0, 0, timezone), fromLocalTime(2009, 5, 23, 0, 0, timezone), 4, Boolean.TRUE, null);
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 5, 24, 0, 0, timezone), fromLocalTime(2009, 5, 24, 0, 0, timezone), 1, Boolean.FALSE, "Special Holiday"); //holiday
        // Ends in month 6, July; duration 28 counts June 25 to July 22 inclusive.
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 5, 25, 0, 0, timezone), fromLocalTime(2009, 6, 22, 0, 0, timezone), 28, Boolean.TRUE, null);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);

        List entryList = new ArrayList();
        entryList.addAll(tieredCalcEntry.getEntries(0, 2, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(2, 2, timezone));
        // Tier 3 begins at day 4, June 25. The holiday comes just before that day, so in the
        // joined list it sits between tier 2's entry and the 28-day entry.
        entryList.addAll(tieredCalcEntry.getEntries(4, 28, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2009-06-20", fromLocalTime(2009, 5, 20, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-06-21", fromLocalTime(2009, 5, 21, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 2, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // Tier 2 takes the last two days of the first entry, June 22 and 23.
                assertEquals("Expected 2nd start date is 2009-06-22", fromLocalTime(2009, 5, 22, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-06-23", fromLocalTime(2009, 5, 23, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 2, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // The holiday is returned on its own between tier 2 and the 28-day entry.
                assertEquals("Expected 3rd start date is 2009-06-24", fromLocalTime(2009, 5, 24, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-06-24", fromLocalTime(2009, 5, 24, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3nd entry description", "Special Holiday", entry.getDescription());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // The last entry spans the month change unchanged; fromLocalTime(2009, 6, 22) is
                // July 22.
                assertEquals("Expected 4th start date is 2009-06-25", fromLocalTime(2009, 5, 25, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-07-22", fromLocalTime(2009, 6, 22, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 28, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 4 entries.", 4, 0);
        }
    }

    /**
     * Holidays fall at the very start, in the middle and at the very end. Charged days are
     * numbered as follows: July 5 and 6 are days 0 and 1, July 8 and 9 are days 2 and 3, July 11
     * is day 4, and July 12 to 19 are days 5 to 12. Tier 3 asks for days 5 to 13, but day 13 does
     * not exist, so it gets eight charged days. Eight entries are expected from seven added
     * because July 11 to 19 is cut at the edge between tier 2 and tier 3.
     */
    public void testFirstLastAndMiddleHolidays() {
        // All seven entries are declared here and assigned below in calendar order.
        TieredCalculationEntry firstEntry;
        TieredCalculationEntry secondEntry;
        TieredCalculationEntry thirdEntry;
        TieredCalculationEntry fourthEntry;
        TieredCalculationEntry fifthEntry;
        TieredCalculationEntry sixthEntry;
        TieredCalculationEntry seventhEntry;

        // The 13.0 matches the charged days 2 + 2 + 9.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(13.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // A leading uncharged day: the event opens with a holiday, before any charged day.
        firstEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 4, 0, 0, timezone), fromLocalTime(2009, 6, 4, 0, 0, timezone),1, Boolean.FALSE, "First Entry Holiday");
        secondEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 5, 0, 0, timezone), fromLocalTime(2009, 6, 6, 0, 0, timezone),2, Boolean.TRUE, null);
        thirdEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 7, 0, 0, timezone), fromLocalTime(2009, 6, 7, 0, 0, timezone),1, Boolean.FALSE, "Strike - Holiday");
        fourthEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 8, 0, 0, timezone), fromLocalTime(2009, 6, 9, 0, 0, timezone),2, Boolean.TRUE, null);
        fifthEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 10, 0, 0, timezone), fromLocalTime(2009, 6, 10, 0, 0, timezone),1, Boolean.FALSE, "Special Holiday");
        sixthEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 11, 0, 0, timezone), fromLocalTime(2009, 6, 19, 0, 0, timezone),9, Boolean.TRUE, null);
        // A trailing uncharged day after the last charged range; the expectations place it last,
        // after tier 3's days.
        seventhEntry= new TieredCalculationEntry( fromLocalTime(2009, 6, 20, 0, 0, timezone), fromLocalTime(2009, 6, 20, 0, 0, timezone),1, Boolean.FALSE, "Last Entry Holiday");

        // The seven entries are added in calendar order from July 4 to July 20.
        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);
        tieredCalcEntry.addEntry(sixthEntry);
        tieredCalcEntry.addEntry(seventhEntry);

        List entryList = new ArrayList();
        entryList.addAll(tieredCalcEntry.getEntries(0, 2, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(2, 3, timezone));
        // Lengths 2, 3 and 9 total 14, one more than the 13 charged days, so the last tier is
        // expected to come up one day short.
        entryList.addAll(tieredCalcEntry.getEntries(5, 9, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2009-07-04", fromLocalTime(2009, 6, 4, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-07-04", fromLocalTime(2009, 6, 4, 0, 0, timezone), entry.getEndDate());
                // The leading holiday is the first element even though no charged day comes before
                // it.
                assertEquals("Expected 1st entry description", "First Entry Holiday", entry.getDescription());
                assertEquals("Expected 1st duration", 1, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // Tier 1's two charged days, July 5 and 6, come back as one entry matching the
                // second added entry.
                assertEquals("Expected 2nd start date is 2009-07-05", fromLocalTime(2009, 6, 5, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-07-06", fromLocalTime(2009, 6, 6, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 2, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // The July 7 holiday sits between tier 1's charged days and tier 2's.
                assertEquals("Expected 3rd start date is 2009-07-07", fromLocalTime(2009, 6, 7, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-07-07", fromLocalTime(2009, 6, 7, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd entry description", "Strike - Holiday", entry.getDescription());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // The July 8 to 9 entry is the start of tier 2 and returns whole.
                assertEquals("Expected 4th start date is 2009-07-08", fromLocalTime(2009, 6, 8, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-07-09", fromLocalTime(2009, 6, 9, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 2, entry.getDuration());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // The July 10 holiday falls inside tier 2, before its third charged day.
                assertEquals("Expected 5th start date is 2009-07-10", fromLocalTime(2009, 6, 10, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-07-10", fromLocalTime(2009, 6, 10, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th entry description", "Special Holiday", entry.getDescription());
                assertEquals("Expected 5th duration", 1, entry.getDuration());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                // July 11 alone completes tier 2's three charged days: July 8, 9 and 11.
                assertEquals("Expected 5th start date is 2009-07-10", fromLocalTime(2009, 6, 11, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-07-11", fromLocalTime(2009, 6, 11, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 1, entry.getDuration());
            }
            if (entryList.get(6) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(6);
                // The rest of the July 11 to 19 entry, 8 days, is all of tier 3.
                assertEquals("Expected 6th start date is 2009-07-12", fromLocalTime(2009, 6, 12, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 6th end date is 2009-07-19", fromLocalTime(2009, 6, 19, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 8, entry.getDuration());
            }
            if (entryList.get(7) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(7);
                // The trailing holiday comes back last with its description.
                assertEquals("Expected 7th start date is 2009-07-20", fromLocalTime(2009, 6, 20, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 7th end date is 2009-07-20", fromLocalTime(2009, 6, 20, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 7th entry description", "Last Entry Holiday", entry.getDescription());
                assertEquals("Expected 7th duration", 1, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 8 entries.", 8, 0);
        }
    }

    /**
     * EVENT: November 15 - December 12
     * BILLABLE_DAYS: - all
     * GUARANTEES: November 21; December 4; December 5
     * TIERS: 2 days; 3 days; 10 days; 5 days; 8 days
     */
    public void testChargeableGuaranteeTiers() {
        // Guarantees are charged entries with the description GUARANTEED, and the expectations
        // count them as ordinary tier days. Counting from November 15 as day 0, November 21 is day
        // 6, November 30 is day 15, December 4 is day 19 and December 5 is day 20. Tier 3 (days 5
        // to 14) therefore runs November 20 to 29, tier 4 (days 15 to 19) runs November 30 to
        // December 4, and tier 5 (days 20 to 27) runs December 5 to 12.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(28.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();
        // Month 10 is November; duration 6 counts November 15 to 20.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 10, 15, 0, 0, timezone), fromLocalTime(2009, 10, 20, 0, 0, timezone), 6, Boolean.TRUE, null);
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 10, 21, 0, 0, timezone), fromLocalTime(2009, 10, 21, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //guarantee
        // Duration 12 counts November 22 to 30 (9 days) plus December 1 to 3.
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 10, 22, 0, 0, timezone), fromLocalTime(2009, 11, 3, 0, 0, timezone), 12, Boolean.TRUE, null);
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2009, 11, 4, 0, 0, timezone), fromLocalTime(2009, 11, 4, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //guarantee
        TieredCalculationEntry fifthEntry = new TieredCalculationEntry(fromLocalTime(2009, 11, 5, 0, 0, timezone), fromLocalTime(2009, 11, 5, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //guarantee
        TieredCalculationEntry sixthEntry = new TieredCalculationEntry(fromLocalTime(2009, 11, 6, 0, 0, timezone), fromLocalTime(2009, 11, 12, 0, 0, timezone), 7, Boolean.TRUE, null);
        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);
        tieredCalcEntry.addEntry(sixthEntry);

        List entryList = new ArrayList();
        // With five tiers the first entry is cut three ways and the November 22 to December 3
        // entry in two, so nine entries are expected from six added.
        entryList.addAll(tieredCalcEntry.getEntries(0, 2, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(2, 3, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(5, 10, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(15, 5, timezone));
        // The last tier, from offset 20 with length 8, ends at day 27, the 28th charged day; the
        // 28.0 matches the six durations added together.
        entryList.addAll(tieredCalcEntry.getEntries(20, 8, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2009-11-15", fromLocalTime(2009, 10, 15, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-11-16", fromLocalTime(2009, 10, 16, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 2, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // Tier 2 (days 2 to 4) is November 17 to 19, the middle of the first added entry.
                assertEquals("Expected 1st start date is 2009-11-17", fromLocalTime(2009, 10, 17, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-11-19", fromLocalTime(2009, 10, 19, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 3, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // November 20 is the one-day tail of the first entry, left for tier 3 after tiers
                // 1 and 2 take five days.
                assertEquals("Expected 2nd start date is 2009-11-20", fromLocalTime(2009, 10, 20, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-11-20", fromLocalTime(2009, 10, 20, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                assertEquals("Expected 3rd start date is 2009-11-21", fromLocalTime(2009, 10, 21, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-11-21", fromLocalTime(2009, 10, 21, 0, 0, timezone), entry.getEndDate());
                // The guarantee keeps its description and stays a separate one-day entry rather
                // than merging with its charged neighbours.
                assertEquals("Expected 3nd entry description", "GUARANTEED", entry.getDescription());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // Tier 3 needs ten days: November 20, November 21 and these eight, November 22 to
                // 29.
                assertEquals("Expected 4th start date is 2009-11-22", fromLocalTime(2009, 10, 22, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-11-29", fromLocalTime(2009, 10, 29, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 8, entry.getDuration());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                // November 30 starts tier 4 at day 15; the remaining four days of the added entry
                // end on December 3.
                assertEquals("Expected 5th start date is 2009-11-30", fromLocalTime(2009, 10, 30, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-12-03", fromLocalTime(2009, 11, 3, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 4, entry.getDuration());
            }
            if (entryList.get(6) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(6);
                // December 4 is the fifth and last day of tier 4.
                assertEquals("Expected 6th start date is 2009-12-04", fromLocalTime(2009, 11, 4, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 6th end date is 2009-12-04", fromLocalTime(2009, 11, 4, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 1, entry.getDuration());
            }
            if (entryList.get(7) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(7);
                // December 5 is day 20, the first day of tier 5.
                assertEquals("Expected 7th start date is 2009-12-05", fromLocalTime(2009, 11, 5, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 7th end date is 2009-12-05", fromLocalTime(2009, 11, 5, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 7th duration", 1, entry.getDuration());
            }
            if (entryList.get(8) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(8);
                // The last added entry, seven days, finishes tier 5 whole: December 5 plus these
                // seven make eight.
                assertEquals("Expected 8th start date is 2009-12-06", fromLocalTime(2009, 11, 6, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 8th end date is 2009-12-12", fromLocalTime(2009, 11, 12, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 8th duration", 7, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 9 entries.", 9, 0);
        }
    }

    /**
     * EVENT: February 19 - March 10
     * BILLABLE_DAYS: - all
     * GUARANTEE: February 25; February 26
     * TIER: 5 days; 9 days; 10 days
     */
    public void testOneGuaranteeMiddleOfSecondTier() {
        // Counting from February 19 as day 0, February 24 is day 5, the guarantees are days 6 and
        // 7, and February 27 to March 10 are days 8 to 19 (February 2009 has 28 days). Tier 2
        // (days 5 to 13) therefore holds February 24, both guarantees and February 27 to March 4.
        // Tier 3 asks for days 14 to 23, but only 14 to 19 exist, so it gets six days.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(20.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // Month 1 is February; duration 6 counts February 19 to 24.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 19, 0, 0, timezone), fromLocalTime(2009, 1, 24, 0, 0, timezone), 6, Boolean.TRUE, null);
        // Two back-to-back guarantee days, each added as its own one-day entry.
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 25, 0, 0, timezone), fromLocalTime(2009, 1, 25, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //(guarantee)
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 26, 0, 0, timezone), fromLocalTime(2009, 1, 26, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //(guarantee)
        // Duration 12 counts February 27 and 28 plus March 1 to 10.
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 27, 0, 0, timezone), fromLocalTime(2009, 2, 10, 0, 0, timezone), 12, Boolean.TRUE, null);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);

        List entryList = new ArrayList();
        // Tier 1 is five days from offset 0, February 19 to 23.
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(5, 9, timezone));
        // Lengths 5, 9 and 10 total 24, four more than the 20 charged days that the 20.0 matches.
        entryList.addAll(tieredCalcEntry.getEntries(14, 10, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2009-02-19", fromLocalTime(2009, 1, 19, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2009-02-23", fromLocalTime(2009, 1, 23, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 5, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // The last day of the first added entry falls into tier 2 and comes back as its
                // own one-day piece.
                assertEquals("Expected 2nd start date is 2009-02-24", fromLocalTime(2009, 1, 24, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-02-24", fromLocalTime(2009, 1, 24, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                assertEquals("Expected 3rd start date is 2009-02-25", fromLocalTime(2009, 1, 25, 0, 0, timezone), entry.getStartDate());
                // Both guarantees come back as separate entries even though they are adjacent.
                assertEquals("Expected 3rd end date is 2009-02-25", fromLocalTime(2009, 1, 25, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
                assertEquals("Expected 3nd entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                assertEquals("Expected 4th start date is 2009-02-26", fromLocalTime(2009, 1, 26, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-02-26", fromLocalTime(2009, 1, 26, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
                assertEquals("Expected 4th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // The fourth added entry is cut at the end of day 13: six days through March 4
                // here, and six from March 5 below.
                assertEquals("Expected 5th start date is 2009-02-27", fromLocalTime(2009, 1, 27, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-03-04", fromLocalTime(2009, 2, 4, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 6, entry.getDuration());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                assertEquals("Expected 6th start date is 2009-03-05", fromLocalTime(2009, 2, 5, 0, 0, timezone), entry.getStartDate());
                // Six days, March 5 to 10, are all that is left for tier 3.
                assertEquals("Expected 6th end date is 2009-03-10", fromLocalTime(2009, 2, 10, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 6, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 6 entries.", 6, 0);
        }
    }

    /**
     * EVENT: February 19 - March 10
     * BILLABLE_DAYS: - all
     * GUARANTEE: February 19, Feb 23, Feb 24, March 4, March 5, March 10
     * TIER: 5 days; 9 days; 10 days
     */
    public void testGuaranteeForBoundryOfEachTier() {
        // Every tier edge falls between added entries. Counting from February 19, the guarantees
        // are days 0, 4, 5, 13, 14 and 19, which are the first and last days of tiers 0 to 4, 5 to
        // 13 and 14 to 19. Nothing needs to be cut, so the nine expected entries are the nine
        // added ones, in order.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(20.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // A guarantee on the first day of the event, day 0.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 19, 0, 0, timezone), fromLocalTime(2009, 1, 19, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");   //(guarantee)
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 20, 0, 0, timezone), fromLocalTime(2009, 1, 22, 0, 0, timezone), 3, Boolean.TRUE, null);
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 23, 0, 0, timezone), fromLocalTime(2009, 1, 23, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");  //(guarantee)
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 24, 0, 0, timezone), fromLocalTime(2009, 1, 24, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //(guarantee)
        // Duration 7 counts February 25 to 28 and March 1 to 3, days 6 to 12.
        TieredCalculationEntry fifthEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 25, 0, 0, timezone), fromLocalTime(2009, 2, 3, 0, 0, timezone), 7, Boolean.TRUE, null);
        TieredCalculationEntry sixthEntry = new TieredCalculationEntry(fromLocalTime(2009, 2, 4, 0, 0, timezone), fromLocalTime(2009, 2, 4, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");   //(guarantee)
        TieredCalculationEntry seventhEntry = new TieredCalculationEntry(fromLocalTime(2009, 2, 5, 0, 0, timezone), fromLocalTime(2009, 2, 5, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //(guarantee)
        // Duration 4 counts March 6 to 9, days 15 to 18.
        TieredCalculationEntry eigthEntry = new TieredCalculationEntry(fromLocalTime(2009, 2, 6, 0, 0, timezone), fromLocalTime(2009, 2, 9, 0, 0, timezone), 4, Boolean.TRUE, null);
        TieredCalculationEntry ninthEntry = new TieredCalculationEntry(fromLocalTime(2009, 2, 10, 0, 0, timezone), fromLocalTime(2009, 2, 10, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //(guarantee)

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);
        tieredCalcEntry.addEntry(sixthEntry);
        tieredCalcEntry.addEntry(seventhEntry);
        tieredCalcEntry.addEntry(eigthEntry);
        tieredCalcEntry.addEntry(ninthEntry);

        List entryList = new ArrayList();
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        // Tier 2 starts at day 5, the February 24 guarantee.
        entryList.addAll(tieredCalcEntry.getEntries(5, 9, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(14, 10, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2009-02-19", fromLocalTime(2009, 1, 19, 0, 0, timezone), entry.getStartDate());
                // Day 0 is the guarantee itself, not merged with the charged days that follow it.
                assertEquals("Expected 1st end date is 2009-02-19", fromLocalTime(2009, 1, 19, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 1, entry.getDuration());
                assertEquals("Expected 1st entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                assertEquals("Expected 2nd start date is 2009-02-20", fromLocalTime(2009, 1, 20, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-02-22", fromLocalTime(2009, 1, 22, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 3, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // Day 4, the last day of tier 1.
                assertEquals("Expected 3rd start date is 2009-02-23", fromLocalTime(2009, 1, 23, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-02-23", fromLocalTime(2009, 1, 23, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
                assertEquals("Expected 3nd entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // Day 5, the first day of tier 2.
                assertEquals("Expected 4th start date is 2009-02-24", fromLocalTime(2009, 1, 24, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-02-24", fromLocalTime(2009, 1, 24, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
                assertEquals("Expected 4th entry description", "GUARANTEED", entry.getDescription());
            }

            //5 and 6
            if (entryList.get(4) != null) {
                // February 25 to March 3 fills the middle of tier 2 between its two guarantee
                // edges and is returned whole.
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                assertEquals("Expected 5th start date is 2009-02-25", fromLocalTime(2009, 1, 25, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-03-03", fromLocalTime(2009, 2, 3, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 7, entry.getDuration());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                assertEquals("Expected 6th start date is 2009-03-04", fromLocalTime(2009, 2, 4, 0, 0, timezone), entry.getStartDate());
                // Day 13, the last day of tier 2.
                assertEquals("Expected 6th end date is 2009-03-04", fromLocalTime(2009, 2, 4, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 1, entry.getDuration());
                assertEquals("Expected 6th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(6) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(6);
                // Day 14, the first day of tier 3.
                assertEquals("Expected 7th start date is 2009-03-05", fromLocalTime(2009, 2, 5, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 7th end date is 2009-03-05", fromLocalTime(2009, 2, 5, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 7th duration", 1, entry.getDuration());
                assertEquals("Expected 7th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(7) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(7);
                assertEquals("Expected 8th start date is 2009-03-06", fromLocalTime(2009, 2, 6, 0, 0, timezone), entry.getStartDate());
                // March 6 to 9, days 15 to 18, stay one entry inside tier 3.
                assertEquals("Expected 8th end date is 2009-03-09", fromLocalTime(2009, 2, 9, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 8th duration", 4, entry.getDuration());
            }
            if (entryList.get(8) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(8);
                // Day 19, the last charged day, is a guarantee and ends tier 3 short of its ten
                // requested days.
                assertEquals("Expected 9th start date is 2009-03-10", fromLocalTime(2009, 2, 10, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 9th end date is 2009-03-10", fromLocalTime(2009, 2, 10, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 9th duration", 1, entry.getDuration());
                assertEquals("Expected 9th entry description", "GUARANTEED", entry.getDescription());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 9 entries.", 9, 0);
        }
    }

    /**
     * EVENT: February 19 - February 24
     * BILLABLE_DAYS: - all
     * GUARANTEE: February 19 - February 23
     * TIER: 5 days; 1 day
     */
    public void testGuaranteeFirstTierChargeOneDayAfterFirstTier() {
        // Five guarantees fill tier 1 exactly (days 0 to 4), and the single charged February 24 is
        // day 5, the whole of the one-day tier 2. Each added entry already matches a tier edge, so
        // six entries come back unchanged. The 6.0 matches the six charged days.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(6.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 19, 0, 0, timezone), fromLocalTime(2009, 1, 19, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");   //(guarantee)
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 20, 0, 0, timezone), fromLocalTime(2009, 1, 20, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");  //(guarantee)
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 21, 0, 0, timezone), fromLocalTime(2009, 1, 21, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");   //(guarantee)
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 22, 0, 0, timezone), fromLocalTime(2009, 1, 22, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");  //(guarantee)
        TieredCalculationEntry fifthEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 23, 0, 0, timezone), fromLocalTime(2009, 1, 23, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");   //(guarantee)
        // Unlike the guarantees, it has a null description, and the checks for it look only at
        // dates and duration.
        TieredCalculationEntry sixthEntry = new TieredCalculationEntry(fromLocalTime(2009, 1, 24, 0, 0, timezone), fromLocalTime(2009, 1, 24, 0, 0, timezone), 1, Boolean.TRUE, null);                      //day after first tier

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);
        tieredCalcEntry.addEntry(sixthEntry);

        List entryList = new ArrayList();
        // Offset 0 with length 5 takes the five guarantee days.
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        // Offset 5 follows the five-day first tier; length 1 asks for February 24 alone.
        entryList.addAll(tieredCalcEntry.getEntries(5, 1, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2009-02-19", fromLocalTime(2009, 1, 19, 0, 0, timezone), entry.getStartDate());
                // Each guarantee is a one-day entry, so start and end are the same midnight.
                assertEquals("Expected 1st end date is 2009-02-19", fromLocalTime(2009, 1, 19, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 1, entry.getDuration());
                assertEquals("Expected 1st entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                assertEquals("Expected 2nd start date is 2009-02-20", fromLocalTime(2009, 1, 20, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2009-02-20", fromLocalTime(2009, 1, 20, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
                assertEquals("Expected 2st entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                assertEquals("Expected 3rd start date is 2009-02-21", fromLocalTime(2009, 1, 21, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2009-02-21", fromLocalTime(2009, 1, 21, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
                assertEquals("Expected 3nd entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                assertEquals("Expected 4th start date is 2009-02-22", fromLocalTime(2009, 1, 22, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2009-02-22", fromLocalTime(2009, 1, 22, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
                assertEquals("Expected 4th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                assertEquals("Expected 5th start date is 2009-02-23", fromLocalTime(2009, 1, 23, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2009-02-23", fromLocalTime(2009, 1, 23, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 1, entry.getDuration());
                assertEquals("Expected 5th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                assertEquals("Expected 6th start date is 2009-02-24", fromLocalTime(2009, 1, 24, 0, 0, timezone), entry.getStartDate());
                // The last entry is expected with no description check.
                assertEquals("Expected 6th end date is 2009-02-24", fromLocalTime(2009, 1, 24, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 1, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 6 entries.", 6, 0);
        }
    }

    /**
     * EVENT: March 22 - April 16
     * BILLABLE_DAYS: - all
     * GUARANTEE: March 28; March 29; April 1; April 2; April 3
     * TIER: 5 days; 5 days; 16 days
     */
    public void testGuaranteeIn2ndTierAnd3rdTierEqualTierCount() {
        // In 2010, March 22 to 26 are days 0 to 4, March 27 is day 5, the guarantees on March 28
        // and 29 are days 6 and 7, March 30 to 31 are days 8 and 9, the guarantees on April 1 to 3
        // are days 10 to 12, and April 4 to 16 are days 13 to 25. Only the tier 2 edge at day 5
        // falls inside an added entry, cutting the first one into 5 days and 1. The 26 days fill
        // the tiers exactly, matching 26.0.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(26.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2010, 2, 22, 0, 0, timezone), fromLocalTime(2010, 2, 27, 0, 0, timezone), 6, Boolean.TRUE, null);
        // Day 6, inside tier 2.
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2010, 2, 28, 0, 0, timezone), fromLocalTime(2010, 2, 28, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");    //mar 28 guarantee
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2010, 2, 29, 0, 0, timezone), fromLocalTime(2010, 2, 29, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //mar 29 guarantee
        // Duration 2 covers March 30 and 31; fromLocalTime(2010, 2, 31) is a valid March 31.
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2010, 2, 30, 0, 0, timezone), fromLocalTime(2010, 2, 31, 0, 0, timezone), 2, Boolean.TRUE, null);
        // Month 3 is April; this guarantee is day 10, the first day of tier 3.
        TieredCalculationEntry fifthEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 1, 0, 0, timezone), fromLocalTime(2010, 3, 1, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");      //apr 1 guarantee
        TieredCalculationEntry sixthEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 2, 0, 0, timezone), fromLocalTime(2010, 3, 2, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");      //apr 2 guarantee
        TieredCalculationEntry seventhEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 3, 0, 0, timezone), fromLocalTime(2010, 3, 3, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");      //apr 3 guarantee
        TieredCalculationEntry eigthEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 4, 0, 0, timezone), fromLocalTime(2010, 3, 16, 0, 0, timezone), 13, Boolean.TRUE, null);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);
        tieredCalcEntry.addEntry(sixthEntry);
        tieredCalcEntry.addEntry(seventhEntry);
        tieredCalcEntry.addEntry(eigthEntry);

        List entryList = new ArrayList();
        // Tier 1 asks for five days, March 22 to 26.
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        // Offset 5 is March 27, where the first added entry is cut.
        entryList.addAll(tieredCalcEntry.getEntries(5, 5, timezone));
        // Offsets 0, 5 and 10 with lengths 5, 5 and 16 end exactly at day 25, the last charged
        // day.
        entryList.addAll(tieredCalcEntry.getEntries(10, 16, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2010-03-22", fromLocalTime(2010, 2, 22, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2010-03-26", fromLocalTime(2010, 2, 26, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 5, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // March 27 is cut from the first entry as the first day of tier 2.
                assertEquals("Expected 2nd start date is 2010-03-27", fromLocalTime(2010, 2, 27, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2010-03-27", fromLocalTime(2010, 2, 27, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                assertEquals("Expected 3rd start date is 2010-03-28", fromLocalTime(2010, 2, 28, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2010-03-28", fromLocalTime(2010, 2, 28, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
                assertEquals("Expected 3nd entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                assertEquals("Expected 4th start date is 2010-03-29", fromLocalTime(2010, 2, 29, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2010-03-29", fromLocalTime(2010, 2, 29, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
                assertEquals("Expected 4th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // March 30 and 31 stay one entry inside tier 2.
                assertEquals("Expected 5th start date is 2010-03-30", fromLocalTime(2010, 2, 30, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2010-03-31", fromLocalTime(2010, 2, 31, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 2, entry.getDuration());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                // April 1 opens tier 3 at day 10 and keeps its GUARANTEED description.
                assertEquals("Expected 6th start date is 2010-04-01", fromLocalTime(2010, 3, 1, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 6th end date is 2010-04-01", fromLocalTime(2010, 3, 1, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 1, entry.getDuration());
                assertEquals("Expected 6th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(6) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(6);
                assertEquals("Expected 7th start date is 2010-04-02", fromLocalTime(2010, 3, 2, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 7th end date is 2010-04-02", fromLocalTime(2010, 3, 2, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 7th duration", 1, entry.getDuration());
                assertEquals("Expected 7th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(7) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(7);
                assertEquals("Expected 8th start date is 2010-04-03", fromLocalTime(2010, 3, 3, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 8th end date is 2010-04-03", fromLocalTime(2010, 3, 3, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 8th duration", 1, entry.getDuration());
                assertEquals("Expected 8th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(8) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(8);
                // The final 13-day entry closes tier 3 and is not cut.
                assertEquals("Expected 9th start date is 2010-04-04", fromLocalTime(2010, 3, 4, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 9th end date is 2010-04-16", fromLocalTime(2010, 3, 16, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 9th duration", 13, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 9 entries.", 9, 0);
        }
    }

    /**
     * EVENT: April 13 - April 29
     * BILLABLE_DAYS: - all
     * GUARANTEE: April 13; April 14; April 15; April 16;
     * TIER: 4 days; 5 days; 8 days
     */
    public void testGuaranteeIstTier() {
        // The four guarantees on April 13 to 16 are exactly tier 1 (days 0 to 3). April 17 to 29
        // (days 4 to 16) is cut at day 9 into April 17 to 21 for tier 2 and April 22 to 29 for
        // tier 3. Six entries come back from five added; the 17.0 matches 4 + 13.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(17.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // Day 0; the four guarantees make up the whole of tier 1.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 13, 0, 0, timezone), fromLocalTime(2010, 3, 13, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //apr 13 guarantee
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 14, 0, 0, timezone), fromLocalTime(2010, 3, 14, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //apr 14 guarantee
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 15, 0, 0, timezone), fromLocalTime(2010, 3, 15, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");    //apr 15 guarantee
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 16, 0, 0, timezone), fromLocalTime(2010, 3, 16, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED"); //apr 16 guarantee
        TieredCalculationEntry fifthEntry = new TieredCalculationEntry(fromLocalTime(2010, 3, 17, 0, 0, timezone), fromLocalTime(2010, 3, 29, 0, 0, timezone), 13, Boolean.TRUE, null);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);

        List entryList = new ArrayList();
        // Length 4 matches the four guarantees.
        entryList.addAll(tieredCalcEntry.getEntries(0, 4, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(4, 5, timezone));
        // Tier 3 starts at day 9, April 22, and its 8 days end on April 29.
        entryList.addAll(tieredCalcEntry.getEntries(9, 8, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2010-04-13", fromLocalTime(2010, 3, 13, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2010-04-13", fromLocalTime(2010, 3, 13, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 1, entry.getDuration());
                assertEquals("Expected 1st entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                assertEquals("Expected 2nd start date is 2010-04-14", fromLocalTime(2010, 3, 14, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2010-04-14", fromLocalTime(2010, 3, 14, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
                assertEquals("Expected 2nd entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                assertEquals("Expected 3rd start date is 2010-04-15", fromLocalTime(2010, 3, 15, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2010-04-15", fromLocalTime(2010, 3, 15, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 1, entry.getDuration());
                assertEquals("Expected 3nd entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                assertEquals("Expected 4th start date is 2010-04-16", fromLocalTime(2010, 3, 16, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2010-04-16", fromLocalTime(2010, 3, 16, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
                assertEquals("Expected 4th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                // Five days of the 13-day entry, April 17 to 21, make up tier 2.
                assertEquals("Expected 5th start date is 2010-04-17", fromLocalTime(2010, 3, 17, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2010-04-21", fromLocalTime(2010, 3, 21, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 5, entry.getDuration());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                // The remaining eight days are tier 3, ending where the added entry ends.
                assertEquals("Expected 6th start date is 2010-04-22", fromLocalTime(2010, 3, 22, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 6th end date is 2010-04-29", fromLocalTime(2010, 3, 29, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 8, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 6 entries.", 6, 0);
        }
    }

    /**
     * EVENT: May 31 - June 25
     * HOLIDAYS: June 1
     * GUARANTEE: June 6; June 7
     * TIERS: 5 days; 5 days; 17 days
     */
    public void testWaivedFirstTierMiddleGuarantee2Tier() {
        // May 31 is day 0, June 1 is skipped, June 2 to 5 are days 1 to 4, the guarantees on June
        // 6 and 7 are days 5 and 6, and June 8 to 25 are days 7 to 24. Tier 1 (days 0 to 4) holds
        // the bank holiday inside it, and tier 2 (days 5 to 9) is the two guarantees plus June 8
        // to 10. Tier 3 asks for days 10 to 26 but gets June 11 to 25, fifteen days, so the 18-day
        // entry is cut into 3 and 15.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(26.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();

        // Month 4 is May; the event starts on May's last day and crosses into June.
        TieredCalculationEntry firstEntry = new TieredCalculationEntry(fromLocalTime(2010, 4, 31, 0, 0, timezone), fromLocalTime(2010, 4, 31, 0, 0, timezone), 1, Boolean.TRUE, null); //  may 31
        // Uses the BANK_HOLIDAY constant as its description, and the second expected entry is
        // checked against the same constant.
        TieredCalculationEntry secondEntry = new TieredCalculationEntry(fromLocalTime(2010, 5, 1, 0, 0, timezone), fromLocalTime(2010, 5, 1, 0, 0, timezone), 1, Boolean.FALSE, BANK_HOLIDAY);     //bank holiday Jun 1
        // Duration 4 covers June 2 to 5, days 1 to 4, which close tier 1.
        TieredCalculationEntry thirdEntry = new TieredCalculationEntry(fromLocalTime(2010, 5, 2, 0, 0, timezone), fromLocalTime(2010, 5, 5, 0, 0, timezone), 4, Boolean.TRUE, null);
        TieredCalculationEntry fourthEntry = new TieredCalculationEntry(fromLocalTime(2010, 5, 6, 0, 0, timezone), fromLocalTime(2010, 5, 6, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");     // guarantee
        TieredCalculationEntry fifthEntry = new TieredCalculationEntry(fromLocalTime(2010, 5, 7, 0, 0, timezone), fromLocalTime(2010, 5, 7, 0, 0, timezone), 1, Boolean.TRUE, "GUARANTEED");       //guarantee
        TieredCalculationEntry sixthEntry = new TieredCalculationEntry(fromLocalTime(2010, 5, 8, 0, 0, timezone), fromLocalTime(2010, 5, 25, 0, 0, timezone), 18, Boolean.TRUE, null);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);
        tieredCalcEntry.addEntry(sixthEntry);

        List entryList = new ArrayList();
        // Tier 1 asks for five charged days, May 31 and June 2 to 5, with June 1 returned between
        // them.
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(5, 5, timezone));
        // Lengths 5, 5 and 17 reach past the last charged day, 24, so tier 3 is expected to stop
        // at June 25.
        entryList.addAll(tieredCalcEntry.getEntries(10, 17, timezone));

        if (!entryList.isEmpty()) {
            if (entryList.get(0) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(0);
                assertEquals("Expected 1st start date is 2010-05-31", fromLocalTime(2010, 4, 31, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 1st end date is 2010-05-31", fromLocalTime(2010, 4, 31, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 1st duration", 1, entry.getDuration());
            }
            if (entryList.get(1) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(1);
                // The bank holiday comes back as a one-day entry inside tier 1.
                assertEquals("Expected 2nd start date is 2010-06-01", fromLocalTime(2010, 5, 1, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 2nd end date is 2010-06-01", fromLocalTime(2010, 5, 1, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 2nd duration", 1, entry.getDuration());
                assertEquals("Expected 2nd entry description", BANK_HOLIDAY, entry.getDescription());
            }
            if (entryList.get(2) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(2);
                // June 2 to 5 stay one entry, the end of tier 1.
                assertEquals("Expected 3rd start date is 2010-06-02", fromLocalTime(2010, 5, 2, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 3rd end date is 2010-06-05", fromLocalTime(2010, 5, 5, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 3rd duration", 4, entry.getDuration());
            }
            if (entryList.get(3) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(3);
                // The first guarantee opens tier 2 at day 5.
                assertEquals("Expected 4th start date is 2010-06-06", fromLocalTime(2010, 5, 6, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 4th end date is 2010-06-06", fromLocalTime(2010, 5, 6, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 4th duration", 1, entry.getDuration());
                assertEquals("Expected 4th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(4) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(4);
                assertEquals("Expected 5th start date is 2010-06-07", fromLocalTime(2010, 5, 7, 0, 0, timezone), entry.getStartDate());
                assertEquals("Expected 5th end date is 2010-06-07", fromLocalTime(2010, 5, 7, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 5th duration", 1, entry.getDuration());
                assertEquals("Expected 5th entry description", "GUARANTEED", entry.getDescription());
            }
            if (entryList.get(5) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(5);
                assertEquals("Expected 6th start date is 2010-06-08", fromLocalTime(2010, 5, 8, 0, 0, timezone), entry.getStartDate());
                // The first three days of the June 8 to 25 entry finish tier 2.
                assertEquals("Expected 6th end date is 2010-06-10", fromLocalTime(2010, 5, 10, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 6th duration", 3, entry.getDuration());
            }
            if (entryList.get(6) != null) {
                TieredCalculationEntry entry = (TieredCalculationEntry) entryList.get(6);
                assertEquals("Expected 7th start date is 2010-06-11", fromLocalTime(2010, 5, 11, 0, 0, timezone), entry.getStartDate());
                // The remaining fifteen days, June 11 to 25, form tier 3.
                assertEquals("Expected 7th end date is 2010-06-25", fromLocalTime(2010, 5, 25, 0, 0, timezone), entry.getEndDate());
                assertEquals("Expected 7th duration", 15, entry.getDuration());
            }
        } else {
            // This assertEquals cannot pass, so an empty list fails with the message.
            assertEquals("There is no matching entries. Expected 7 entries.", 7, 0);
        }
    }

    /**
     * EVENT: Nov 1 - Nov 28
     * BILLABLE_DAYS: - all except the holiday
     * HOLIDAYS: Nov 14, 2014
     * TIER: 5 days; 4 days; 19 days
     */
    public void testHolidayOneDayInMiddleOfThirdTier() {
        // November 1 to 13 are days 0 to 12, November 14 is skipped, and November 15 to 28 are
        // days 13 to 26. Tier 3 (from day 9) covers November 10 to 13, the holiday and November 15
        // to 28. Only the first entry is cut, into 5, 4 and 4 days, and the 14-day entry returns
        // whole. The 27.0 matches 13 + 14.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(27.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();
        // The zone is checked before any date is built with it.
        assertNotNull(timezone);

        // These locals are reused for each entry, and each constructor call reads their current
        // values. A block that left one unset would pass the previous entry's value.
        Date startDate;
        Date endDate;
        int duration;
        boolean isCharged;
        String description;
        TieredCalculationEntry firstEntry;
        TieredCalculationEntry secondEntry;
        TieredCalculationEntry thirdEntry;

        /**           *** Dates in 24 hour format ***          **/

        /***** First entry *****/
        startDate = fromLocalTime(2014, 10, 1, 0, 0, timezone);
        // Month 10 is November; duration 13 counts November 1 to 13.
        endDate = fromLocalTime(2014, 10, 13, 0, 0, timezone);
        duration = 13;
        // Plain true takes the place of the Boolean.TRUE passed in the earlier tests.
        isCharged = true;
        description = null;
        firstEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        /***** Second entry *****/
        startDate = fromLocalTime(2014, 10, 14, 0, 0, timezone);
        // Start and end on November 14 make the single-day holiday.
        endDate = fromLocalTime(2014, 10, 14, 0, 0, timezone);
        duration = 1;
        // false, together with the BANK_HOLIDAY description below, makes this the uncharged day.
        isCharged = false;
        description = BANK_HOLIDAY;
        secondEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        /***** Third entry *****/
        startDate = fromLocalTime(2014, 10, 15, 0, 0, timezone);
        // Duration 14 counts November 15 to 28.
        endDate = fromLocalTime(2014, 10, 28, 0, 0, timezone);
        duration = 14;
        isCharged = true;
        description = null;
        thirdEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);

        // A typed list, so the blocks below need no casts, unlike the raw List in the earlier
        // tests.
        List<TieredCalculationEntry> entryList = new ArrayList<TieredCalculationEntry>();
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(5, 4, timezone));
        // Tier 3 asks for 19 days from day 9, but only days 9 to 26 exist: 18 charged days.
        entryList.addAll(tieredCalcEntry.getEntries(9, 19, timezone));

        // assertTrue fails on an empty list, taking the place of the else branch used earlier; the
        // blocks below then run unconditionally.
        assertTrue("There is no matching entries. Expected 5 entries", !entryList.isEmpty());

        TieredCalculationEntry entry;
        if (entryList.get(0) != null) {
            entry = entryList.get(0);
            assertEquals("Expected 1st start date is 2014-11-01", fromLocalTime(2014, 10, 1, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 1st end date is 2014-11-05", fromLocalTime(2014, 10, 5, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 1st duration", 5, entry.getDuration());
        }
        if (entryList.get(1) != null) {
            entry = entryList.get(1);
            // Tier 2, days 5 to 8, is November 6 to 9.
            assertEquals("Expected 2nd start date is 2014-11-06", fromLocalTime(2014, 10, 6, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 2nd end date is 2014-11-09", fromLocalTime(2014, 10, 9, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd duration", 4, entry.getDuration());
        }
        if (entryList.get(2) != null) {
            entry = entryList.get(2);
            // The last four days of the first entry open tier 3.
            assertEquals("Expected 3rd start date is 2014-11-10", fromLocalTime(2014, 10, 10, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 3rd end date is 2014-11-13", fromLocalTime(2014, 10, 13, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 3rd duration", 4, entry.getDuration());
        }
        if (entryList.get(3) != null) {
            entry = entryList.get(3);
            // The holiday lies inside tier 3, between its two charged pieces.
            assertEquals("Expected 4th start date is 2014-11-14", fromLocalTime(2014, 10, 14, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 4th end date is 2014-11-14", fromLocalTime(2014, 10, 14, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd entry description", BANK_HOLIDAY, entry.getDescription());
            assertEquals("Expected 4th duration", 1, entry.getDuration());
        }
        if (entryList.get(4) != null) {
            entry = entryList.get(4);
            assertEquals("Expected 5th start date is 2014-11-15", fromLocalTime(2014, 10, 15, 0, 0, timezone), entry.getStartDate());
            // Duration is checked before the end date here; the order only changes which failure
            // is reported first.
            assertEquals("Expected 5th duration", 14, entry.getDuration());
            assertEquals("Expected 5th end date is 2014-11-28", fromLocalTime(2014, 10, 28, 0, 0, timezone), entry.getEndDate());
        }
    }

    /**
     * EVENT: Nov 1 - Nov 28
     * BILLABLE_DAYS: - all except the holiday
     * HOLIDAYS: Nov 19, 2014
     * TIER: 5 days; 6 days; 3 days; 14 days
     */
    public void testHolidayOneDayInMiddleOfLastTier() {
        // November 1 to 18 are days 0 to 17, November 19 is skipped, and November 20 to 28 are
        // days 18 to 26. The tier edges at days 5, 11 and 14 all fall inside the first entry,
        // which is cut into 5, 6, 3 and 4 days. The holiday and the nine-day entry follow whole
        // inside tier 4, which asks for days 14 to 27, of which 14 to 26 exist.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(27.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();
        assertNotNull(timezone);

        Date startDate;
        Date endDate;
        int duration;
        boolean isCharged;
        String description;
        TieredCalculationEntry firstEntry;
        TieredCalculationEntry secondEntry;
        TieredCalculationEntry thirdEntry;

        /**           *** Dates in 24 hour format ***          **/

        startDate = fromLocalTime(2014, 10, 1, 0, 0, timezone);
        // Duration 18 counts November 1 to 18.
        endDate = fromLocalTime(2014, 10, 18, 0, 0, timezone);
        duration = 18;
        isCharged = true;
        description = null;
        firstEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        startDate = fromLocalTime(2014, 10, 19, 0, 0, timezone);
        // The holiday falls on November 19, after the first entry's last day.
        endDate = fromLocalTime(2014, 10, 19, 0, 0, timezone);
        duration = 1;
        isCharged = false;
        description = BANK_HOLIDAY;
        secondEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        startDate = fromLocalTime(2014, 10, 20, 0, 0, timezone);
        endDate = fromLocalTime(2014, 10, 28, 0, 0, timezone);
        // Duration 9 counts November 20 to 28.
        duration = 9;
        isCharged = true;
        description = null;
        thirdEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);

        List<TieredCalculationEntry> entryList = new ArrayList<TieredCalculationEntry>();
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(5, 6, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(11, 3, timezone));
        // Offsets 0, 5, 11 and 14 are running sums of the lengths 5, 6 and 3.
        entryList.addAll(tieredCalcEntry.getEntries(14, 14, timezone));

        assertTrue("There is no matching entries. Expected 6 entries", !entryList.isEmpty());
        // The size is checked exactly, so any extra or missing piece fails here before the
        // per-entry checks.
        assertEquals("There is no matching entries. Expected 6 entries", 6, entryList.size());

        TieredCalculationEntry entry;
        if (entryList.get(0) != null) {
            entry = entryList.get(0);
            assertEquals("Expected 1st start date is 2014-11-01", fromLocalTime(2014, 10, 1, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 1st end date is 2014-11-05", fromLocalTime(2014, 10, 5, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 1st duration", 5, entry.getDuration());
        }
        if (entryList.get(1) != null) {
            entry = entryList.get(1);
            assertEquals("Expected 2nd start date is 2014-11-06", fromLocalTime(2014, 10, 6, 0, 0, timezone), entry.getStartDate());
            // Tier 2, days 5 to 10, is November 6 to 11.
            assertEquals("Expected 2nd end date is 2014-11-11", fromLocalTime(2014, 10, 11, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd duration", 6, entry.getDuration());
        }
        if (entryList.get(2) != null) {
            entry = entryList.get(2);
            assertEquals("Expected 3rd start date is 2014-11-12", fromLocalTime(2014, 10, 12, 0, 0, timezone), entry.getStartDate());
            // Tier 3, days 11 to 13, is November 12 to 14.
            assertEquals("Expected 3rd end date is 2014-11-14", fromLocalTime(2014, 10, 14, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 3rd duration", 3, entry.getDuration());
        }
        if (entryList.get(3) != null) {
            entry = entryList.get(3);
            assertEquals("Expected 4th start date is 2014-11-15", fromLocalTime(2014, 10, 15, 0, 0, timezone), entry.getStartDate());
            // The last four days of the first entry open tier 4.
            assertEquals("Expected 4th end date is 2014-11-18", fromLocalTime(2014, 10, 18, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 4th duration", 4, entry.getDuration());
        }
        if (entryList.get(4) != null) {
            entry = entryList.get(4);
            assertEquals("Expected 5th start date is 2014-11-19", fromLocalTime(2014, 10, 19, 0, 0, timezone), entry.getStartDate());
            // The holiday is returned inside tier 4, between the cut first entry and the nine-day
            // entry.
            assertEquals("Expected 5th end date is 2014-11-19", fromLocalTime(2014, 10, 19, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 5th duration", 1, entry.getDuration());
            assertEquals("Expected 2nd entry description", BANK_HOLIDAY, entry.getDescription());
        }
        if (entryList.get(5) != null) {
            entry = entryList.get(5);
            // The nine-day entry is the last element and returns unsplit.
            assertEquals("Expected 5th start date is 2014-11-20", fromLocalTime(2014, 10, 20, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 5th end date is 2014-11-28", fromLocalTime(2014, 10, 28, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 5th duration", 9, entry.getDuration());
        }
    }

    /**
     * EVENT: Nov 1 - Nov 28
     * BILLABLE_DAYS: - all except the holidays
     * HOLIDAYS: Nov 7, 2014; Nov 9, 2014
     * TIER: 5 days; 4 days; 19 days
     */
    public void testHolidayTwoDaysInSecondTierMiddleAndLastDay() {
        // November 1 to 6 are days 0 to 5, November 7 and 9 are skipped, November 8 is day 6, and
        // November 10 to 28 are days 7 to 25. Tier 2 (days 5 to 8) is November 6, a holiday,
        // November 8, a second holiday and November 10 to 11, so two holidays sit inside one tier.
        // The last entry is cut into 2 and 17. The 26.0 matches 6 + 1 + 19.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(26.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();
        assertNotNull(timezone);

        Date startDate;
        Date endDate;
        int duration;
        boolean isCharged;
        String description;
        TieredCalculationEntry firstEntry;
        TieredCalculationEntry secondEntry;
        TieredCalculationEntry thirdEntry;
        TieredCalculationEntry fourthEntry;
        TieredCalculationEntry fifthEntry;

        /**           *** Dates in 24 hour format ***          **/

        /***** First entry *****/
        startDate = fromLocalTime(2014, 10, 1, 0, 0, timezone);
        // Duration 6 counts November 1 to 6.
        endDate = fromLocalTime(2014, 10, 6, 0, 0, timezone);
        duration = 6;
        isCharged = true;
        description = null;
        firstEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        /***** Second entry *****/
        startDate = fromLocalTime(2014, 10, 7, 0, 0, timezone);
        // The first holiday, November 7, right after the first entry.
        endDate = fromLocalTime(2014, 10, 7, 0, 0, timezone);
        duration = 1;
        isCharged = false;
        description = BANK_HOLIDAY;
        secondEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        /***** Third entry *****/
        startDate = fromLocalTime(2014, 10, 8, 0, 0, timezone);
        endDate = fromLocalTime(2014, 10, 8, 0, 0, timezone);
        duration = 1;
        isCharged = true;
        description = null;
        // A single charged day between the two holidays.
        thirdEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        /***** Fourth entry *****/
        startDate = fromLocalTime(2014, 10, 9, 0, 0, timezone);
        // The second holiday, two days after the first.
        endDate = fromLocalTime(2014, 10, 9, 0, 0, timezone);
        duration = 1;
        isCharged = false;
        description = BANK_HOLIDAY;
        fourthEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        /***** Fifth entry *****/
        startDate = fromLocalTime(2014, 10, 10, 0, 0, timezone);
        endDate = fromLocalTime(2014, 10, 28, 0, 0, timezone);
        duration = 19;
        isCharged = true;
        description = null;
        fifthEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);

        List<TieredCalculationEntry> entryList = new ArrayList<TieredCalculationEntry>();
        // Tier 1 asks for five days, November 1 to 5, so the first entry's sixth day moves to tier
        // 2.
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(5, 4, timezone));
        // Lengths 5, 4 and 19 total 28, two more than the charged days, so tier 3 ends on November
        // 28 with 17 days.
        entryList.addAll(tieredCalcEntry.getEntries(9, 19, timezone));

        assertTrue("There is no matching entries. Expected 7 entries", !entryList.isEmpty());
        // Seven entries are expected from five added, because the first and last entries are each
        // cut once.
        assertEquals("There is no matching entries. Expected 7 entries", 7, entryList.size());

        TieredCalculationEntry entry;
        if (entryList.get(0) != null) {
            entry = entryList.get(0);
            assertEquals("Expected 1st start date is 2014-11-01", fromLocalTime(2014, 10, 1, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 1st end date is 2014-11-05", fromLocalTime(2014, 10, 5, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 1st duration", 5, entry.getDuration());
        }
        if (entryList.get(1) != null) {
            entry = entryList.get(1);
            assertEquals("Expected 2nd start date is 2014-11-06", fromLocalTime(2014, 10, 6, 0, 0, timezone), entry.getStartDate());
            // November 6 is the tail of the first entry and the first day of tier 2.
            assertEquals("Expected 2nd end date is 2014-11-06", fromLocalTime(2014, 10, 6, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd duration", 1, entry.getDuration());
        }
        if (entryList.get(2) != null) {
            entry = entryList.get(2);
            assertEquals("Expected 3rd start date is 2014-11-07", fromLocalTime(2014, 10, 7, 0, 0, timezone), entry.getStartDate());
            // The first holiday, inside tier 2.
            assertEquals("Expected 3rd end date is 2014-11-07", fromLocalTime(2014, 10, 7, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd entry description", BANK_HOLIDAY, entry.getDescription());
            assertEquals("Expected 3rd duration", 1, entry.getDuration());
        }
        if (entryList.get(3) != null) {
            entry = entryList.get(3);
            assertEquals("Expected 4th start date is 2014-11-08", fromLocalTime(2014, 10, 8, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 4th end date is 2014-11-08", fromLocalTime(2014, 10, 8, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 4th duration", 1, entry.getDuration());
        }
        if (entryList.get(4) != null) {
            entry = entryList.get(4);
            assertEquals("Expected 5th start date is 2014-11-09", fromLocalTime(2014, 10, 9, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 5th end date is 2014-11-09", fromLocalTime(2014, 10, 9, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd entry description", BANK_HOLIDAY, entry.getDescription());
            assertEquals("Expected 5th duration", 1, entry.getDuration());
        }
        if (entryList.get(5) != null) {
            entry = entryList.get(5);
            assertEquals("Expected 5th start date is 2014-11-10", fromLocalTime(2014, 10, 10, 0, 0, timezone), entry.getStartDate());
            // The first two days of the November 10 to 28 entry complete tier 2's four charged
            // days: November 6, 8, 10 and 11.
            assertEquals("Expected 5th end date is 2014-11-11", fromLocalTime(2014, 10, 11, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 5th duration", 2, entry.getDuration());
        }
        if (entryList.get(6) != null) {
            entry = entryList.get(6);
            assertEquals("Expected 5th start date is 2014-11-12", fromLocalTime(2014, 10, 12, 0, 0, timezone), entry.getStartDate());
            // Seventeen days, November 12 to 28, are all of tier 3.
            assertEquals("Expected 5th end date is 2014-11-28", fromLocalTime(2014, 10, 28, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 5th duration", 17, entry.getDuration());
        }
    }

    /**
     * EVENT: Nov 1 - Dec 3
     * BILLABLE_DAYS: - all except the holidays
     * HOLIDAYS: Nov 18, 2014; Nov 20, 2014
     * TIER: 5 days; 6 days; 3 days; 19 days
     */
    public void testTwoDaysHolidaysAtLastTierOneAfterOneDay() {
        // November 1 to 17 are days 0 to 16, November 18 and 20 are skipped, November 19 is day
        // 17, and November 21 to December 3 are days 18 to 30. The tier edges at 5, 11 and 14 cut
        // the first entry into 5, 6, 3 and 3 days. Tier 4 then holds November 15 to 17, both
        // holidays with November 19 between them, and the 13-day entry. The 31.0 matches 17 + 1 +
        // 13.
        TieredCalculation tieredCalcEntry = new TieredCalculation(new Double(0.0), new Double(31.0), null, null, null, null, null);
        TimeZone timezone = ContextHelper.getThreadUserTimezone();
        assertNotNull(timezone);

        Date startDate;
        Date endDate;
        int duration;
        boolean isCharged;
        String description;
        TieredCalculationEntry firstEntry;
        TieredCalculationEntry secondEntry;
        TieredCalculationEntry thirdEntry;
        TieredCalculationEntry fourthEntry;
        TieredCalculationEntry fifthEntry;


        // Each group of five assignments below builds one entry, in calendar order.
        startDate = fromLocalTime(2014, 10, 1, 0, 0, timezone);
        endDate = fromLocalTime(2014, 10, 17, 0, 0, timezone);
        duration = 17;
        isCharged = true;
        description = null;
        firstEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        startDate = fromLocalTime(2014, 10, 18, 0, 0, timezone);
        // Duration 17 above counts November 1 to 17.
        endDate = fromLocalTime(2014, 10, 18, 0, 0, timezone);
        duration = 1;
        isCharged = false;
        description = BANK_HOLIDAY;
        secondEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        startDate = fromLocalTime(2014, 10, 19, 0, 0, timezone);
        // November 19, the only charged day between the two holidays.
        endDate = fromLocalTime(2014, 10, 19, 0, 0, timezone);
        duration = 1;
        isCharged = true;
        description = null;
        thirdEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        startDate = fromLocalTime(2014, 10, 20, 0, 0, timezone);
        // The second holiday, November 20.
        endDate = fromLocalTime(2014, 10, 20, 0, 0, timezone);
        duration = 1;
        isCharged = false;
        description = BANK_HOLIDAY;
        fourthEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        startDate = fromLocalTime(2014, 10, 21, 0, 0, timezone);
        // Month 11 is December; duration 13 counts November 21 to 30 and December 1 to 3.
        endDate = fromLocalTime(2014, 11, 3, 0, 0, timezone);
        duration = 13;
        isCharged = true;
        description = null;
        fifthEntry = new TieredCalculationEntry(startDate, endDate, duration, isCharged, description);

        tieredCalcEntry.addEntry(firstEntry);
        tieredCalcEntry.addEntry(secondEntry);
        tieredCalcEntry.addEntry(thirdEntry);
        tieredCalcEntry.addEntry(fourthEntry);
        tieredCalcEntry.addEntry(fifthEntry);

        List<TieredCalculationEntry> entryList = new ArrayList<TieredCalculationEntry>();
        entryList.addAll(tieredCalcEntry.getEntries(0, 5, timezone));
        // Offsets 5 and 11 with lengths 6 and 3 both fall inside the first entry.
        entryList.addAll(tieredCalcEntry.getEntries(5, 6, timezone));
        entryList.addAll(tieredCalcEntry.getEntries(11, 3, timezone));
        // Offset 14 starts tier 4 on November 15; its 19 days reach past the last charged day, so
        // it ends on December 3.
        entryList.addAll(tieredCalcEntry.getEntries(14, 19, timezone));

        // Only emptiness is asserted here; the list size is not checked.
        assertTrue("There is no matching entries. Expected 8 entries", !entryList.isEmpty());

        TieredCalculationEntry entry;
        if (entryList.get(0) != null) {
            entry = entryList.get(0);
            assertEquals("Expected 1st start date is 2014-11-01", fromLocalTime(2014, 10, 1, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 1st end date is 2014-11-05", fromLocalTime(2014, 10, 5, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 1st duration", 5, entry.getDuration());
        }
        if (entryList.get(1) != null) {
            entry = entryList.get(1);
            assertEquals("Expected 2nd start date is 2014-11-06", fromLocalTime(2014, 10, 6, 0, 0, timezone), entry.getStartDate());
            // Tier 2, days 5 to 10, is November 6 to 11.
            assertEquals("Expected 2nd end date is 2014-11-11", fromLocalTime(2014, 10, 11, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 2nd duration", 6, entry.getDuration());
        }
        if (entryList.get(2) != null) {
            entry = entryList.get(2);
            assertEquals("Expected 3rd start date is 2014-11-12", fromLocalTime(2014, 10, 12, 0, 0, timezone), entry.getStartDate());
            // Tier 3, days 11 to 13, is November 12 to 14.
            assertEquals("Expected 3rd end date is 2014-11-14", fromLocalTime(2014, 10, 14, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 3rd duration", 3, entry.getDuration());
        }
        if (entryList.get(3) != null) {
            entry = entryList.get(3);
            assertEquals("Expected 4th start date is 2014-11-15", fromLocalTime(2014, 10, 15, 0, 0, timezone), entry.getStartDate());
            // November 15 to 17 are the tail of the first entry and open tier 4.
            assertEquals("Expected 4th end date is 2014-11-17", fromLocalTime(2014, 10, 17, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 4th duration", 3, entry.getDuration());
        }
        if (entryList.get(4) != null) {
            entry = entryList.get(4);
            assertEquals("Expected 5th start date is 2014-11-18", fromLocalTime(2014, 10, 18, 0, 0, timezone), entry.getStartDate());
            // The first holiday, returned inside tier 4.
            assertEquals("Expected 5th end date is 2014-11-18", fromLocalTime(2014, 10, 18, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 5th duration", 1, entry.getDuration());
            assertEquals("Expected 5nd entry description", BANK_HOLIDAY, entry.getDescription());
        }
        if (entryList.get(5) != null) {
            entry = entryList.get(5);
            assertEquals("Expected 6th start date is 2014-11-19", fromLocalTime(2014, 10, 19, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 6th end date is 2014-11-19", fromLocalTime(2014, 10, 19, 0, 0, timezone), entry.getEndDate());
            // The charged day between the two holidays keeps its own entry.
            assertEquals("Expected 6th duration", 1, entry.getDuration());
        }
        if (entryList.get(6) != null) {
            entry = entryList.get(6);
            assertEquals("Expected 7th start date is 2014-11-20", fromLocalTime(2014, 10, 20, 0, 0, timezone), entry.getStartDate());
            assertEquals("Expected 7th end date is 2014-12-03", fromLocalTime(2014, 10, 20, 0, 0, timezone), entry.getEndDate());
            // The second holiday is one day long and keeps the BANK_HOLIDAY description.
            assertEquals("Expected 7th duration", 1, entry.getDuration());
            assertEquals("Expected 7nd entry description", BANK_HOLIDAY, entry.getDescription());
        }
        if (entryList.get(7) != null) {
            entry = entryList.get(7);
            assertEquals("Expected 8th start date is 2014-11-20", fromLocalTime(2014, 10, 21, 0, 0, timezone), entry.getStartDate());
            // The final entry crosses into December and returns whole.
            assertEquals("Expected 8th end date is 2014-12-03", fromLocalTime(2014, 11, 3, 0, 0, timezone), entry.getEndDate());
            assertEquals("Expected 8th duration", 13, entry.getDuration());
        }

    }

    /**
     * Returns the instant of the given local date and time in inTimeZone. inMonth is zero-based,
     * as Calendar.MONTH expects, so (2009, 6, 4, 0, 0) is midnight on July 4, 2009.
     */
    protected Date fromLocalTime(int inYear, int inMonth, int inDay, int inHour, int inMinute, TimeZone inTimeZone) {
        // The calendar starts at the current time, but every field down to milliseconds is
        // overwritten below, so the result does not depend on when the test runs.
        Calendar calendar = Calendar.getInstance(inTimeZone);
        calendar.set(Calendar.YEAR, inYear);
        // Calendar.getInstance returns a lenient calendar, so an out-of-range day would roll into
        // the next month instead of failing; the dates passed here are all valid, such as (2010,
        // 2, 31) for March 31.
        calendar.set(Calendar.MONTH,inMonth);
        calendar.set(Calendar.DAY_OF_MONTH, inDay);
        // HOUR_OF_DAY takes a 0 to 23 hour, so 0 means midnight whatever the AM_PM field holds.
        calendar.set(Calendar.HOUR_OF_DAY, inHour);
        calendar.set(Calendar.MINUTE, inMinute);
        // Zeroing seconds and milliseconds makes two calls with the same arguments return equal
        // Dates, which the assertEquals checks depend on.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // getTime resolves the fields set above into milliseconds since the epoch, using the
        // calendar's zone.
        Date date = calendar.getTime();
        return date;
    }

}
