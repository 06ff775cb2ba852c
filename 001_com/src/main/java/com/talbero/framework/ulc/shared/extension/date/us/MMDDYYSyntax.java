/*
 * Parses month, day and a two-digit year into a Date in the years 2000–2099. analyzeSemantics
 * adjusts day and month, pads missing year digits with zeros, inserts the century digits 2 and 0,
 * and converts the parts.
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

public class MMDDYYSyntax extends AbstractDateSyntax {

    public MMDDYYSyntax(TimeZone inTimeZone) {
        this(TOKENS, inTimeZone);
    }

    protected MMDDYYSyntax(IToken[] inTokens, TimeZone inTimeZone) {
        super(inTokens, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        List objects = new ArrayList(inObjects);
        if (!objects.isEmpty()) {
            adjustDayAndMonth(objects, 0);

            // Missing year digits become 0. If adjustDayAndMonth leaves only four entries, the
            // year comes out as 2000.
            while (objects.size() < 6) {
                objects.add(Byte.valueOf((byte) 0));
            }

            // Inserts the century between the day and the year. For example, if adjustment leaves
            // 1,2,3,1,2,4, the list becomes 1,2,3,1,2,0,2,4, giving month 12, day 31 and year
            // 2024.
            objects.add(4, Byte.valueOf((byte) 2));
            objects.add(5, Byte.valueOf((byte) 0));

            int month = convertBytes(objects, 0, 2);
            int day = convertBytes(objects, 2, 2);
            int year = convertBytes(objects, 4, 4);

            Date date = convert(year, month, day);
            return date;
        }

        Date date = internalAnalyzeSemantics(objects);
        return date;
    }

    private static final IToken[] TOKENS = new IToken[] {new DigitToken(0, 1),
        new DigitToken(0, 9), new DigitToken(0, 3), new DigitToken(0, 9),
        new DigitToken(0, 9), new DigitToken(0, 9), new ENDToken()};
}
