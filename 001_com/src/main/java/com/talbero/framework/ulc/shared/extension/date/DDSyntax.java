package com.talbero.framework.ulc.shared.extension.date;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Day of month only; year and month come from the reference date in the syntax's time zone.
 */
public class DDSyntax extends AbstractDateSyntax {

    /** Tokens describing the syntax. */
    private static final IToken[] TOKENS = {
            /* DD  */  new DigitToken(0, 3), new DigitToken(0, 9),
            /* end */  new ENDToken()
    };

    private final Date _reference;

    public DDSyntax(final TimeZone inTimeZone, final Date inReference) {
        super(TOKENS, inTimeZone);
        // Rejecting null here lets analyzeSemantics use _reference without a check.
        assertReferenceDateNotNull(inReference);

        _reference = inReference;
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        final List objects = new ArrayList<Byte>(inObjects);
        Date date;

        if (!objects.isEmpty()) {

            // day given with respect to the reference date
            adjustDay(objects);
            final int day = convertBytes(objects, 0, 2); // DD

            // apply reference year and month
            final Calendar calendar = createDateOnlyCalendar(_reference.getTime());
            // +1 because Calendar.MONTH is zero-based and convert subtracts 1. A day beyond the
            // reference month's length, such as 31 in a 30-day month, throws ParseException.
            date = convert(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day);
        }
        else {
            // no data
            date = internalAnalyzeSemantics(objects);
        }
        return date;
    }

    /**
     * Completes a single day digit to two digits.
     *
     * @param inList the list of bytes
     */
    protected void adjustDay(List inList) {
        if (inList.isEmpty()) {
            return; // nothing to adjust.
        }
        if (inList.size() >= 2) {
            return; // all fine that's a complete day.
        }
        // partial-list of bytes; update.:
        // for DD style, size==1: would happen if only a single digit was entered.
        if (inList.size() == 1) {                                               // partial/invalid
            if ((Byte) inList.get(0) == 0) { inList.add(Byte.valueOf((byte) 1)); } else { inList.add(Byte.valueOf((byte) 0)); }
        }
    }

}
