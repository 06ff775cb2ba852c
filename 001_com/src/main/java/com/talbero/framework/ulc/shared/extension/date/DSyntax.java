/*
 * Turns a single day digit into a date in the reference date's year and month; the accepted tokens
 * are one digit 0–9 and then end of input.
 */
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

public class DSyntax extends AbstractDateSyntax {

    /** Tokens describing the syntax. */
    private static final IToken[] TOKENS = {
            /* D  */  new DigitToken(0, 9),
            /* end */  new ENDToken()
    };

    private final Date _reference;

    public DSyntax(final TimeZone inTimeZone, final Date inReference) {
        super(TOKENS, inTimeZone);
        // The reference is required because every non-empty parse reads its year and month.
        assertReferenceDateNotNull(inReference);

        _reference = inReference;
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        final List objects = new ArrayList<Byte>(inObjects);
        Date date;

        if (!objects.isEmpty()) {

            // single digit representing day of month
            final int day = convertBytes(objects, 0, 1); // D

            // apply reference year and month
            final Calendar calendar = createDateOnlyCalendar(_reference.getTime());
            // With a March reference and digit 7, this yields 7 March of that year. Because the
            // calendar is non-lenient, digit 0 ends in a ParseException.
            date = convert(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day);
        }
        else {
            // For an empty list, the base fill produces the digits 1,0,0,0,0,1,0,1. These are read
            // as the year, month and day digit groups.
            date = internalAnalyzeSemantics(objects);
        }

        return date;
    }


}
