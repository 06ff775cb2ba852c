package com.talbero.framework.ulc.shared.extension.date;

import com.talbero.framework.ulc.shared.extension.parser.AbstractSyntax;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The base implementation for all date signature parsers.
 */
public abstract class AbstractDateSyntax extends AbstractSyntax {

    /**
     * Constructs a syntax analyzer based on an array of {@link IToken} arrays describing
     * the syntax.
     *
     * @param inTokens
     *            the tokens describing the syntax
     */
    public AbstractDateSyntax(final IToken[] inTokens, final TimeZone inTimeZone) {
        super(inTokens);
        _timeZone = inTimeZone;
    }

    /**
     * The time zone used to transform the date object.
     *
     * @return the time zone
     */
    protected TimeZone getTimeZone() {
        return _timeZone;
    }

    /**
     * Analyzes the semantics of matched tokens, i.e., the representation of a date.
     * <p>
     * Validates, normalizes, augments and parses the date components.
     *
     * @param inObjects
     *            the matched tokens
     * @return a {@link java.util.Date} instance
     * @throws ParseException
     *             if the date components represent an invalid date
     */
    protected Date internalAnalyzeSemantics(final List inObjects) throws ParseException {

        // Works on a copy because filling appends elements, so the caller's list is left
        // unchanged.
        final List objects = new ArrayList<Byte>(inObjects);
        // Afterwards there are at least eight digits laid out as YYYYMMDD; an empty list, for
        // example, becomes 1,0,0,0,0,1,0,1.
        fillWithNeutralElements(objects);

        final int year  = convertBytes(objects, 0, 4);   // YYYY
        final int month = convertBytes(objects, 4, 2);   // MM
        final int day   = convertBytes(objects, 6, 2);   // DD
        final Date date = convert(year, month, day);

        return date;
    }

    /**
     * Fills the list to meet precondition for subsequent processing, i.e.,
     * detection of missing or reordering of digits.
     *
     * @param inObjects
     *            the list to be filled
     */
    protected void fillWithNeutralElements(final List inObjects) {

        // Elements must be Byte: the zero checks below use equals, so an Integer 0 would count as
        // non-zero. The list must also be mutable.
        if (inObjects.size() < 1) { inObjects.add(Byte.valueOf((byte) 1)); }            // (Y)YYYMMDD
        // Missing year digits become 0, so a lone 2 becomes 2,0,0,0.
        while (inObjects.size() < 4) { inObjects.add(Byte.valueOf((byte) 0)); }         // YYYMMDD(D)

        // the following deal with missing month digits and its neutral element
        if (inObjects.size() < 5) { inObjects.add(Byte.valueOf((byte) 0)); inObjects.add(Byte.valueOf((byte) 1)); } // YYYY(M)DD
        // A lone month digit is completed as 0 to 01 and any other digit d to d0, so 1 becomes 10;
        // a 3 gives month 30, which convert rejects.
        if (inObjects.size() < 6) {                      //  YYYY(M)D
            if (inObjects.get(4).equals(Byte.valueOf((byte) 0))) {
                inObjects.add(Byte.valueOf((byte) 1));   //  YYYY 0D (1)D
            }
            else {
                inObjects.add(Byte.valueOf((byte) 0));   //  YYYY 1D (0)D
            }
        }

        // the following deal with missing day digits and its neutral element
        if (inObjects.size() < 7) { inObjects.add(Byte.valueOf((byte) 0)); inObjects.add(Byte.valueOf((byte) 1)); } // YYYYM(D)
        // Same rule for a lone day digit: 0 becomes 01 and 3 becomes 30.
        if (inObjects.size() < 8) {                      //  YYYYMD
            if (inObjects.get(6).equals(Byte.valueOf((byte) 0))) {
                inObjects.add(Byte.valueOf((byte) 1));   //  YYYY 0D (1)D
            }
            else {
                inObjects.add(Byte.valueOf((byte) 0));   //  YYYY 1D (0)D
            }
        }
    }

    /**
     * Converts a triple of bytes to a date instance.
     *
     * @param inYear
     *            the year of the date
     * @param inMonth
     *            the month attached to the year
     * @param inDay
     *            the day attached to year and month
     * @return the {@link Date} instance representing the date
     * @throws ParseException
     *             if the values do not represent a valid date
     */
    protected Date convert(final int inYear, final int inMonth, final int inDay) throws ParseException {

        // Starts from the epoch in the syntax's time zone with the time fields zeroed; only year,
        // month and day are overwritten.
        final Calendar calendar = createDateOnlyCalendar(0);

        try {
            calendar.set(Calendar.YEAR, inYear);
        }
        catch (Exception e) {
            throw new ParseException("Illegal year: " + inYear, -1);
        }
        try {
            // Calendar months are zero-based, so input 1 to 12 maps to 0 to 11.
            calendar.set(Calendar.MONTH, (inMonth - 1));
        }
        catch (Exception e) {
            throw new ParseException("Illegal month: " + inMonth, -1);
        }
        try {
            calendar.set(Calendar.DAY_OF_MONTH, inDay);
        }
        catch (Exception e) {
            throw new ParseException("Illegal day: " + inDay, -1);
        }

        // The calendar is non-lenient, so an impossible date such as day 31 in month 4 fails here
        // instead of rolling over into the next month.
        try {
            return getDSTSafeCalendarTime(calendar);
        }
        catch (Exception e) {
            // A non-lenient GregorianCalendar names the invalid field in its message; HOUR_OF_DAY
            // means local midnight does not exist on that day, so one retry is made with hour 1.
            if (e.getMessage().contains("HOUR_OF_DAY")) {
                calendar.set(Calendar.HOUR_OF_DAY, 1);
                try {
                    return getDSTSafeCalendarTime(calendar);
                }
                catch (Exception e1) {
                    // just throw the exception after this.
                }
            }
            // Offset -1 because no position in the input is known; any other failure, or a failed
            // retry, ends here.
            throw new ParseException("Illegal date", -1);
        }
    }

    /**
     * From all dates with the same month and day for the previous, current and
     * following year, select the closest date to the reference date.
     *
     * @param inMonth
     *            the month of the date
     * @param inDay
     *            the day of the date
     * @param inReference
     *            the reference date
     * @return the closest date
     * @throws ParseException
     *             if day and month are invalid
     */
    protected Date calculateDateClosestToReference(final int inMonth, final int inDay, final Date inReference) throws ParseException {

        final Calendar calendar = createDateOnlyCalendar(inReference.getTime());

        // A year in which the date does not exist (e.g. 29 February) is skipped; only if all three
        // conversions fail is the ParseException thrown.
        final Date dateAtLastYear = convertOrNull(calendar.get(Calendar.YEAR) - 1, inMonth, inDay);
        final Date dateAtThisYear = convertOrNull(calendar.get(Calendar.YEAR),     inMonth, inDay);
        final Date dateAtNextYear = convertOrNull(calendar.get(Calendar.YEAR) + 1, inMonth, inDay);
        if (dateAtLastYear == null && dateAtThisYear == null && dateAtNextYear == null) {
            convert(calendar.get(Calendar.YEAR), inMonth, inDay); // throws the ParseException
        }

        final long distanceDateReferenceLastYear = dateAtLastYear == null ? Long.MAX_VALUE : Math.abs(inReference.getTime() - dateAtLastYear.getTime());
        final long distanceDateReferenceThisYear = dateAtThisYear == null ? Long.MAX_VALUE : Math.abs(inReference.getTime() - dateAtThisYear.getTime());
        final long distanceDateReferenceNextYear = dateAtNextYear == null ? Long.MAX_VALUE : Math.abs(inReference.getTime() - dateAtNextYear.getTime());

        Date closestDate = dateAtLastYear;

        // The comparisons are strict, so the earlier candidate is kept when two distances are
        // equal.
        if (distanceDateReferenceLastYear > distanceDateReferenceThisYear) {
            closestDate = dateAtThisYear;
        }
        if (distanceDateReferenceThisYear > distanceDateReferenceNextYear) {
            closestDate = dateAtNextYear;
        }

        return closestDate;
    }

    private Date convertOrNull(final int inYear, final int inMonth, final int inDay) {
        try {
            return convert(inYear, inMonth, inDay);
        }
        catch (ParseException e) {
            return null;
        }
    }

    /**
     * Creates a date-only calendar: hour, minute, second and millisecond are reset to zero.
     * @param inMillis  the number of milliseconds of the time material for the calendar to be instantiated with.
     * @return the calendar
     */
    protected Calendar createDateOnlyCalendar(long inMillis) {
        final Calendar calendar = Calendar.getInstance(_timeZone);
        calendar.setTimeInMillis(inMillis);
        // Non-lenient, so out-of-range fields throw on getTime instead of rolling into a
        // neighbouring month.
        calendar.setLenient(false);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // DST safety: if midnight does not exist on this day in this time zone, hour=1 will help.
        try {
            // Forces field computation so that a non-existent local midnight surfaces here rather
            // than in a caller.
            calendar.getTime();
        } catch (Exception e) {
            calendar.set(Calendar.HOUR_OF_DAY, 1);
        }

        return calendar;
    }

    /**
     * Adjusts the passed-in day and month bytes by checking whether the are present, and default missing ones.
     * @param inList the list of bytes
     * @param inOffset the index where the month and day bytes start
     */
    protected void adjustDayAndMonth(final List inList, final int inOffset) {
        // Counted from inOffset: with no digits, or with four or more, nothing changes. One digit
        // is completed as a month and day 01 is appended, so 5 becomes 5,0,0,1. Two digits get day
        // 01, and with three the lone day digit is completed.
        if (inList.size() < inOffset) {
            return; // invalid use.
        }
        if (inList.size() >= inOffset + 4) {
            return; // all fine that's a complete day+month.
        }
        if (inList.size() == inOffset + 1) {                                               // partial/invalid
            // Elements must be Byte, otherwise the cast throws ClassCastException.
            if ((Byte) inList.get(inOffset) == 0) { inList.add(Byte.valueOf((byte) 1)); } else { inList.add(Byte.valueOf((byte) 0)); }
            inList.add(Byte.valueOf((byte) 0)); inList.add(Byte.valueOf((byte) 1)); // add day
            return;
        }
        if (inList.size() == inOffset + 2) {                                               // partial/invalid
            inList.add(Byte.valueOf((byte) 0)); inList.add(Byte.valueOf((byte) 1)); // add day
            return;
        }
        if (inList.size() == inOffset + 3) {                                               // partial/invalid
            if ((Byte) inList.get(inOffset + 2) == 0) {
                inList.add(Byte.valueOf((byte) 1));
            } else {
                inList.add(Byte.valueOf((byte) 0));
            }
        }
    }

    /**
     * Asserts that the reference date is not <code>null</code>.
     *
     * @param inReference the reference date
     * @throws IllegalArgumentException if the argument is <code>null</code>
     */
    protected void assertReferenceDateNotNull(final Date inReference) {
        if (inReference == null) {
            throw new IllegalArgumentException("Reference date must not be null");
        }
    }

    /**
     * Returns the calendar's time; if that fails (e.g. the hour does not exist due to DST),
     * retries with the hour of day set to 1, or to 0 if setting 1 fails.
     *
     * @param inCalendar the calendar
     * @return the calendar's time
     */
    public static Date getDSTSafeCalendarTime(Calendar inCalendar) {
        // On failure this changes HOUR_OF_DAY of the passed calendar; if the retry also fails,
        // that exception propagates to the caller.
        try {
            return inCalendar.getTime();
        } catch (Exception e) {
            try {
                inCalendar.set(Calendar.HOUR_OF_DAY, 1);
            }  catch (Exception e1) {
                inCalendar.set(Calendar.HOUR_OF_DAY, 0);
                return inCalendar.getTime();
            }
            return inCalendar.getTime();
        }
    }

    private final TimeZone _timeZone;

}
