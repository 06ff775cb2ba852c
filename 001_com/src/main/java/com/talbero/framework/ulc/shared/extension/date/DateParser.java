package com.talbero.framework.ulc.shared.extension.date;

import com.talbero.framework.ulc.shared.extension.date.europe.DDMMSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMMSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMMYYSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMMYYSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMMYYYYSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMMYYYYSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DDMSyntax;
import com.talbero.framework.ulc.shared.extension.date.europe.DMSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.iso.YYMMDDSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.iso.YYMMDDSyntax;
import com.talbero.framework.ulc.shared.extension.date.iso.YYYYMMDDSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.iso.YYYYMMDDSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MDDSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MDDSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MDSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MMDDSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MMDDSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MMDDYYSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MMDDYYSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MMDDYYYYSeparatorSyntax;
import com.talbero.framework.ulc.shared.extension.date.us.MMDDYYYYSyntax;
import com.talbero.framework.ulc.shared.extension.parser.AbstractParser;
import com.talbero.framework.ulc.shared.extension.parser.ISyntax;

import java.util.Date;
import java.util.TimeZone;

/**
 * This class describes the different date syntaxes supported by the parser;
 * refer to it for a general documentation of all supported syntaxes.
 *
 * @see java.util.Date
 */
public class DateParser extends AbstractParser {

    /** Reference date for calculations that require a (relative) date. */
    private final Date _reference;

    /** Describes the time zone of the environment within which parsing happens. */
    private final TimeZone _timeZone;

    /**
     * Creates a new instance of this parser. Uses the current date-time as the
     * reference for date calculations in different contexts, the default time
     * zone of the environment and the ISO date format.
     *
     * @see AbstractDateSyntax
     *
     * @return the new instance of this parser
     */
    public static DateParser create() {
        // The reference is taken once, at creation; the relative syntaxes of a long-lived parser
        // keep using that moment, not the time of parsing.
        return create(new Date(), TimeZone.getDefault(), "ISO");
    }

    /**
     * Creates a new instance of this parser. Uses the provided date-time as the
     * reference for date calculations in different contexts, the default time
     * zone of the environment and the ISO date format.
     *
     * @see AbstractDateSyntax
     * @param inReference the reference date-time
     *
     * @return the new instance of this parser
     */
    public static DateParser create(final Date inReference) {
        // Only the reference is supplied by the caller; zone and format default as in create().
        return create(inReference, TimeZone.getDefault(), "ISO");
    }

    /**
     * Creates a new instance of this parser. Uses the provided date-time as the
     * reference for date calculations in different contexts, the provided time
     * zone and the ISO date format.
     *
     * @see AbstractDateSyntax
     * @param inReference the reference date-time
     * @param inTimeZone the time zone
     *
     * @return the new instance of this parser
     */
    public static DateParser create(final Date inReference, final TimeZone inTimeZone) {
        // Zone and reference come from the caller; the format is always ISO.
        return create(inReference, inTimeZone, "ISO");
    }

    /**
     * Creates a new instance of this parser. Uses the provided date-time as the reference
     * for date calculations in different contexts, the provided time zone within which parsing
     * happens, and the date format ("EUROPEAN" or "US") to select and prefer date syntaxes
     * accordingly.
     *
     * @see AbstractDateSyntax
     *
     * @param inReference
     *            the reference date-time
     * @param inTimeZone
     *            the time zone
     * @param inCountryCode
     *            use "US" for US date format or "EUROPEAN" for European date
     *            format, otherwise ISO date format is used
     * @return the new instance of this parser
     */
    public static DateParser create(final Date inReference, final TimeZone inTimeZone, final String inCountryCode) {

        // Array order is the order handed to AbstractParser. The first four entries of each branch
        // have a fixed year and take only the zone; the rest also take the reference. The ISO
        // branch uses the same month-first partial forms as the US branch. The tail from DDSyntax
        // to TodaySyntax is identical in all three branches, so a change there must be made in all
        // three.
        final ISyntax[] grammar;
        // Exact, case-sensitive match: null, "european" or any other value selects the ISO
        // grammar.
        if("EUROPEAN".equals(inCountryCode)) {

            // most popular European date formats first
            grammar = new ISyntax[] {
                    new DDMMYYYYSyntax(inTimeZone),
                    new DDMMYYYYSeparatorSyntax(inTimeZone),
                    new DDMMYYSyntax(inTimeZone),
                    new DDMMYYSeparatorSyntax(inTimeZone),
                    new DDMMSyntax(inTimeZone, inReference),
                    new DDMMSeparatorSyntax(inTimeZone, inReference),
                    new DDMSyntax(inTimeZone, inReference),
                    new DDMSeparatorSyntax(inTimeZone, inReference),
                    new DMSeparatorSyntax(inTimeZone, inReference),
                    new DDSyntax(inTimeZone, inReference),
                    new DSyntax(inTimeZone, inReference),
                    new DayOffsetSyntax(1, inTimeZone, inReference),
                    new DayOffsetSyntax(2, inTimeZone, inReference),
                    new DayOffsetSyntax(3, inTimeZone, inReference),
                    new TodaySyntax(inTimeZone, inReference)
            };

        }
        else if("US".equals(inCountryCode)) {

            // most popular US American date formats first
            grammar = new ISyntax[] {
                    new MMDDYYYYSyntax(inTimeZone),
                    new MMDDYYYYSeparatorSyntax(inTimeZone),
                    new MMDDYYSyntax(inTimeZone),
                    new MMDDYYSeparatorSyntax(inTimeZone),
                    new MMDDSyntax(inTimeZone, inReference),
                    new MMDDSeparatorSyntax(inTimeZone, inReference),
                    new MDDSyntax(inTimeZone, inReference),
                    new MDDSeparatorSyntax(inTimeZone, inReference),
                    new MDSeparatorSyntax(inTimeZone, inReference),
                    new DDSyntax(inTimeZone, inReference),
                    new DSyntax(inTimeZone, inReference),
                    new DayOffsetSyntax(1, inTimeZone, inReference),
                    new DayOffsetSyntax(2, inTimeZone, inReference),
                    new DayOffsetSyntax(3, inTimeZone, inReference),
                    new TodaySyntax(inTimeZone, inReference)
            };

        }
        else {

            // most popular dates first
            grammar = new ISyntax[] {
                    new YYYYMMDDSyntax(inTimeZone),
                    new YYYYMMDDSeparatorSyntax(inTimeZone),
                    new YYMMDDSyntax(inTimeZone),
                    new YYMMDDSeparatorSyntax(inTimeZone),
                    new MMDDSyntax(inTimeZone, inReference),
                    new MMDDSeparatorSyntax(inTimeZone, inReference),
                    new MDDSyntax(inTimeZone, inReference),
                    new MDDSeparatorSyntax(inTimeZone, inReference),
                    new MDSeparatorSyntax(inTimeZone, inReference),
                    new DDSyntax(inTimeZone, inReference),
                    new DSyntax(inTimeZone, inReference),
                    new DayOffsetSyntax(1, inTimeZone, inReference),
                    new DayOffsetSyntax(2, inTimeZone, inReference),
                    new DayOffsetSyntax(3, inTimeZone, inReference),
                    new TodaySyntax(inTimeZone, inReference)
            };
        }

        // Each call builds a new set of syntax instances, so no two parsers share any.
        return new DateParser(grammar, inReference, inTimeZone);
    }

    /**
     * Constructs a parser based on an array of syntaxes describing the grammar.
     *
     * @param inGrammar the syntaxes describing the grammar
     * @param inReference
     *            the reference date to set default values for values not-given on input.
     * @param inTimeZone the time zone
     */
    public DateParser(final ISyntax[] inGrammar, final Date inReference, final TimeZone inTimeZone) {
        // No null checks here; through create, a null reference is already rejected by DDSyntax,
        // which every branch builds.
        super(inGrammar);
        // The Date is stored, not copied, and DDSyntax and DSyntax hold the same object, so
        // mutating it later also changes their reference.
        _reference = inReference;
        _timeZone = inTimeZone;
    }

    /**
     * The date the parser uses as the reference.
     *
     * @return a {@link java.util.Date} instance
     */
    public Date getReference() {
        // Returns the stored mutable Date itself.
        return _reference;
    }

    /**
     * The time zone used to transform the desired date object.
     *
     * @return the time zone
     */
    public TimeZone getTimeZone() {
        // Only reported here; each syntax received the zone at its own construction.
        return _timeZone;
    }

}
