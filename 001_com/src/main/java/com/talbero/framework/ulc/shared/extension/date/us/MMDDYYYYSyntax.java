/*
 * Parses month, day and a four-digit year into a Date. analyzeSemantics adjusts day and month,
 * fills a missing year with 2000, and pads a partly typed year with trailing zeros. It then reads
 * month, day and year at offsets 0, 2 and 4 and calls convert.
 */
package com.talbero.framework.ulc.shared.extension.date.us;

import com.talbero.framework.ulc.shared.extension.date.AbstractDateSyntax;
import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MMDDYYYYSyntax extends AbstractDateSyntax {

    public MMDDYYYYSyntax(TimeZone inTimeZone) {
        this(TOKENS, inTimeZone);
    }

    protected MMDDYYYYSyntax(IToken[] inTokens, TimeZone inTimeZone) {
        super(inTokens, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        // Copied so the caller's list stays unchanged.
        List objects = new ArrayList(inObjects);
        if (!objects.isEmpty()) {
            adjustDayAndMonth(objects, 0);

            if (objects.size() == 4) { // no year entered, default to 2000
                objects.add(Byte.valueOf((byte) 2));
                objects.add(Byte.valueOf((byte) 0));
                objects.add(Byte.valueOf((byte) 0));
                objects.add(Byte.valueOf((byte) 0));
            }

            // A partly typed year is filled from the right: if year digits 1,9 follow month and
            // day the year becomes 1900, and 2,0,2 gives 2020.
            while (objects.size() < 8) {
                objects.add(Byte.valueOf((byte) 0));
            }

            // At least eight entries now exist, which covers indexes 0 to 7 read below.
            int month = convertBytes(objects, 0, 2);
            int day = convertBytes(objects, 2, 2);
            int year = convertBytes(objects, 4, 4);

            Date date = convert(year,month,day);
            return date;
        }

        // Only an empty list reaches this call.
        Date date = internalAnalyzeSemantics(objects);
        return date;
    }

    private static final IToken[] TOKENS = new IToken[] {new DigitToken(0, 1),
        new DigitToken(0, 9), new DigitToken(0, 3), new DigitToken(0, 9),
        new DigitToken(1, 2), // first year digit must be 1 or 2
        new DigitToken(0, 9), new DigitToken(0, 9), new DigitToken(0, 9),
        new ENDToken()};
}
