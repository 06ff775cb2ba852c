/*
 * Parses six plain digits as year, month and day, with the year placed in 2000–2099.
 * analyzeSemantics prefixes the digits 2 and 0, adjusts day and month, and then lets
 * internalAnalyzeSemantics build the Date.
 */
package com.talbero.framework.ulc.shared.extension.date.iso;

import com.talbero.framework.ulc.shared.extension.date.AbstractDateSyntax;
import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class YYMMDDSyntax extends AbstractDateSyntax {

    public YYMMDDSyntax(TimeZone inTimeZone) {
        this(TOKENS, inTimeZone);
    }

    protected YYMMDDSyntax(IToken[] inTokens, TimeZone inTimeZone) {
        super(inTokens, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        // Copied so the caller's list is left unchanged.
        List objects = new ArrayList(inObjects);
        if (!objects.isEmpty()) {
            // Example: 2,4,0,3,1,5 becomes 2,0,2,4,0,3,1,5, which gives year 2024. The month
            // digits now start at index 4, which is the index passed to adjustDayAndMonth. An
            // empty list gets no prefix and still goes through both calls below.
            objects.add(0, Byte.valueOf((byte) 2));
            objects.add(1, Byte.valueOf((byte) 0));
        }

        adjustDayAndMonth(objects, 4);

        Date date = internalAnalyzeSemantics(objects);

        return date;
    }

    private static final IToken[] TOKENS = new IToken[] {new DigitToken(0, 9),
        new DigitToken(0, 9), new DigitToken(0, 1), new DigitToken(0, 9),
        new DigitToken(0, 3), new DigitToken(0, 9), new ENDToken()};
}
