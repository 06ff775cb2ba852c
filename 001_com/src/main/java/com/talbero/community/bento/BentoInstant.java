/*
 * Holds a named point in time as UTC milliseconds and converts it between three forms: the raw
 * long in a binary stream, text in a space-separated or 'T'-separated UTC pattern, and
 * java.util.Date. Long.MIN_VALUE marks the infinite past, Long.MAX_VALUE never-occurred, and
 * Long.MAX_VALUE - 1 the infinite future. Text output passes through convertToTextRange and text
 * parsing through convertFromTextRange, so the infinite past survives a format-then-parse round
 * trip. Date-based constructors and setters use convertDateToMillis, which folds null, early and
 * marker dates into those values. convertMillisToDate maps them back to dates.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BentoInstant extends BentoAttribute {

    //This is a shortcut to create a BentoInstant object from its text form
    @NotNull
    public static BentoInstant parseInstant(@NotNull final String inNodeName,
                                            @NotNull final String inBentoInstantText) {
        try {
            // The parser works in UTC, so the parsed millis are UTC. A ParseException is rethrown
            // as NumberFormatException that carries only its message.
            final Date dt = getBentoInstantTextFormat().parse(inBentoInstantText);
            return new BentoInstant(inNodeName, convertFromTextRange(dt.getTime()));
        } catch (final ParseException ex) {
            throw new NumberFormatException(ex.getMessage());
        }
    }
    @NotNull
    public static BentoInstant parseInstantXmlString(@NotNull final String inNodeName,
                                                     @NotNull final String inXmlTimestampText) {
        try {
            // Works like parseInstant but expects the 'T' separator between date and time.
            final Date dt = getBentoInstantXmlFormat().parse(inXmlTimestampText);
            return new BentoInstant(inNodeName, convertFromTextRange(dt.getTime()));
        } catch (final ParseException ex) {
            throw new NumberFormatException(ex.getMessage());
        }
    }

    public BentoInstant() {
    }
    public BentoInstant(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);
        _value = inStream.readLong();
    }
    public BentoInstant(@NotNull final String inName, final long inValue) {
        super(inName, ID);
        _value = inValue;
    }
    public BentoInstant(@NotNull final String inName, @Nullable final Date inValue) {
        super(inName, ID);
        // Goes through convertDateToMillis, so null stores Long.MAX_VALUE and Date(0) stores
        // Long.MIN_VALUE.
        _value = convertDateToMillis(inValue);
    }

    public long getValue() {
        return _value;
    }
    public void setValue(final long inValue) {
        _value = inValue;
    }
    public void setValue(@Nullable final Date inValue) {
        _value = convertDateToMillis(inValue);
    }

    protected long getDataLength() {
        return 8;
    }
    protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
        inOutputStream.writeLong(_value);
    }
    @NotNull
    protected String getValueAsString() {
        // Long.MIN_VALUE is swapped for TEXT_INFINITE_PAST_VALUE before formatting. parseInstant
        // swaps it back, so the infinite past round-trips through text.
        return getBentoInstantTextFormat().format(new Date(convertToTextRange(_value)));
    }

    protected @NotNull String getValueAsXmlTextString() {
        return getBentoInstantXmlFormat().format(new Date(convertToTextRange(_value)));
    }

    @NotNull
    public Serializable getValueAsObject() {
        // Unlike the text forms, the raw millis are wrapped here with no range conversion.
        return new Date(_value);
    }

    @NotNull
    protected String getClassId() {
        return ID;
    }

    /**
     * Format a time instant for text display using as GMT
     * E.g., 2006-02-27 11:05:21.229
     */
    @NotNull
    public static DateFormat getBentoInstantTextFormat() {
        // Each call builds a new formatter, so callers never share parser state.
        final DateFormat f = new SimpleDateFormat(BENTO_INSTANT_TEXT_FORMAT);
        f.setTimeZone(UTC_TIME_ZONE);
        return f;
    }

    /**
     * Format a time instant to xml using GMT
     * E.g., 2006-02-27T11:05:21.229
     */
    @NotNull
    public static DateFormat getBentoInstantXmlFormat() {
        final DateFormat f = new SimpleDateFormat(BENTO_INSTANT_XML_FORMAT);
        f.setTimeZone(UTC_TIME_ZONE);
        return f;
    }

    public static long convertToTextRange(final long inTimeMillis) {
        // Only Long.MIN_VALUE is remapped. Every other value, Long.MAX_VALUE included, passes
        // through unchanged.
        return inTimeMillis == Long.MIN_VALUE ? TEXT_INFINITE_PAST_VALUE : inTimeMillis;
    }

    public static long convertFromTextRange(final long inTimeMillis) {
        return inTimeMillis == TEXT_INFINITE_PAST_VALUE ? Long.MIN_VALUE : inTimeMillis;
    }

    /**
     * converts from a millis value to a date where Long.MIN_VALUE (infinite past) and values below one year
     * correspond to zero, and Long.MAX_VALUE (never occurred) corresponds to null
     *
     * @return a converted value where XPS infinite values are converted to usual platform date values
     */
    @Nullable
    public static Date convertMillisToDate(final long inTimeInMillis) {

        // The checks run in this order: Long.MAX_VALUE gives null, Long.MIN_VALUE gives the epoch,
        // and Long.MAX_VALUE - 1 is kept as is. Anything under one year of millis, such as 5000 or
        // -1, also gives the epoch.
        if (Long.MAX_VALUE == inTimeInMillis) {
            return null;
        } else if (Long.MIN_VALUE == inTimeInMillis) {
            return new Date(N4_UTC_INFINITE_PAST_VALUE);
        } else if (XPS_UTC_INFINITE_FUTURE_VALUE == inTimeInMillis) {
            return new Date(N4_UTC_INFINITE_FUTURE_VALUE);
        } else if (inTimeInMillis < MILLISECONDS_PER_YEAR) { // values before 1971 are treated as the infinite past
            return new Date(N4_UTC_INFINITE_PAST_VALUE);
        }
        return new Date(inTimeInMillis);
    }


    /**
     * reverse of convertMillisToDate
     */
    public static long convertDateToMillis(@Nullable Date inDate) {
        if (inDate == null) {
            return XPS_UTC_NEVER_OCCURRED_VALUE;
        }
        long timeInMillis = inDate.getTime();

        // These two never-occurred values are tested before the under-one-year rule, which would
        // otherwise map them to Long.MIN_VALUE. So Date(-1000) gives Long.MAX_VALUE, while
        // Date(-2000) gives Long.MIN_VALUE.
        if (timeInMillis == N4_PREVIOUS_UTC_NEVER_OCCURRED_VALUE_S
                || timeInMillis == N4_PREVIOUS_UTC_NEVER_OCCURRED_VALUE_MS) {
            return XPS_UTC_NEVER_OCCURRED_VALUE;
        }
        // Date(0) maps to Long.MIN_VALUE. The infinite-future branch returns the number it was
        // given, because both future constants are equal.
        if (timeInMillis == N4_UTC_INFINITE_PAST_VALUE) {
            return XPS_UTC_INFINITE_PAST_VALUE;
        } else if (timeInMillis == N4_UTC_INFINITE_FUTURE_VALUE) {
            return XPS_UTC_INFINITE_FUTURE_VALUE;
        }
        if (timeInMillis < MILLISECONDS_PER_YEAR) {
            return XPS_UTC_INFINITE_PAST_VALUE;
        }
        return timeInMillis;
    }

    /**
     * Create a Date object from a date in string format.
     *
     * @return Date
     */
    @NotNull
    public static Date parseStringToDate(final String inValue) {

        try {
            if (inValue == null) {
                // Null input and unparsable text both yield Date(Long.MAX_VALUE). Unlike
                // parseInstant, no range conversion is applied here, and only the space-separated
                // pattern is accepted.
                return new Date(XPS_UTC_NEVER_OCCURRED_VALUE);
            }
            final DateFormat formatter = BentoInstant.getBentoInstantTextFormat();
            final Date dt = formatter.parse(inValue);
            return dt;
        } catch (ParseException inException) {
            return new Date(XPS_UTC_NEVER_OCCURRED_VALUE);
        }
    }

    private long _value;
    protected static final String ID = "inst";

    /**
     * Both patterns format and parse in UTC, so the text never depends on the JVM's default zone.
     */
    private static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");
    private static final String BENTO_INSTANT_TEXT_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String BENTO_INSTANT_XML_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    // xps infinite values
    public static final long XPS_UTC_NEVER_OCCURRED_VALUE = Long.MAX_VALUE;

    // n4 values
    private static final long N4_PREVIOUS_UTC_NEVER_OCCURRED_VALUE_S = -1;

    private static final long N4_PREVIOUS_UTC_NEVER_OCCURRED_VALUE_MS = -1000;

    public static final long XPS_UTC_INFINITE_PAST_VALUE = Long.MIN_VALUE;

    public static final long N4_UTC_INFINITE_PAST_VALUE = 0;

    public static final long XPS_UTC_INFINITE_FUTURE_VALUE = Long.MAX_VALUE - 1;

    public static final long N4_UTC_INFINITE_FUTURE_VALUE = Long.MAX_VALUE - 1;

    /**
     * 365 days of 86,400,000 ms each; no leap day is counted.
     */
    public static final long MILLISECONDS_PER_YEAR = 31536000000L;

    // Stand-in for the infinite past in text form (about year 0001)
    public static final long TEXT_INFINITE_PAST_VALUE = -62125920000000L;
}
