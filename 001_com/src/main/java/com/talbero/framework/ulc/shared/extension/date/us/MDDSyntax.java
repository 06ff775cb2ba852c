/*
 * Parses a one-digit month and up to two day digits into the Date closest to a stored reference
 * date. analyzeSemantics copies the digits, pads them to four with adjustDayAndMonth, reads the
 * month and day, and asks calculateDateClosestToReference to supply the year.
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

public class MDDSyntax extends AbstractDateSyntax {

    public MDDSyntax(TimeZone inTimeZone, Date inReference) {
        this(TOKENS, inTimeZone, inReference);
    }

    protected MDDSyntax(IToken[] inTokens, TimeZone inTimeZone, Date inReference) {
        super(inTokens, inTimeZone);
        assertReferenceDateNotNull(inReference);
        _reference = inReference;
    }

    /**
     * {@inheritDoc}
     */
    public Object analyzeSemantics(List inObjects) throws ParseException {
        // Copied because adjustDayAndMonth inserts into the list it is given.
        List objects = new ArrayList(inObjects);
        if (!objects.isEmpty()) {
            adjustDayAndMonth(objects);

            int month = convertBytes(objects, 0, 2);
            int day = convertBytes(objects, 2, 2);

            Date closestDate = calculateDateClosestToReference(month, day, _reference);
            return closestDate;
        }

        // Only an empty list reaches this call, and it is passed to internalAnalyzeSemantics
        // unchanged.
        Date date = internalAnalyzeSemantics(objects);
        return date;
    }

    /**
     * Pads the digits in place to month, month, day, day. For example, 5 becomes 0,5,0,1 (day 01);
     * 5,3 becomes 0,5,3,0 (day 30); 5,0 becomes 0,5,0,1; and 5,1,2 becomes 0,5,1,2 with no further
     * padding. An empty list is left as it is.
     */
    protected void adjustDayAndMonth(List inList) {
        if (inList.isEmpty()) {
            return;
        }

        inList.add(0, Byte.valueOf((byte)0));

        if (inList.size() == 2) {
            inList.add(Byte.valueOf((byte)0));
            inList.add(Byte.valueOf((byte)1));
        } else if (inList.size() == 3) {
            if ( ((Byte) inList.get(2)).intValue() == 0) {
                inList.add(Byte.valueOf((byte)1));
            } else {
                inList.add(Byte.valueOf((byte)0));
            }
        }
    }

    private final Date _reference;

    private static final IToken[] TOKENS;
    static {
          TOKENS = new IToken[] { new DigitToken(0,9), new DigitToken(0,3), new DigitToken(0,9), new ENDToken()};
    }
}
