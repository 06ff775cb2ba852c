/*
 * Parses four digits as month and day and returns the Date for them that is closest to a stored
 * reference date. analyzeSemantics copies the list and lets the inherited adjustDayAndMonth work
 * from index 0. It then reads the month from indexes 0–1 and the day from 2–3, and leaves the year
 * to calculateDateClosestToReference.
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

public class MMDDSyntax extends AbstractDateSyntax {

    public MMDDSyntax(TimeZone inTimeZone, Date inReference) {
        this(TOKENS, inTimeZone, inReference);
    }

    protected MMDDSyntax(IToken[] inTokens, TimeZone inTimeZone, Date inReference) {
        super(inTokens, inTimeZone);
        // Every instance needs a reference date.
        assertReferenceDateNotNull(inReference);
        _reference = inReference;
    }

    /**
     * {@inheritDoc}
     */
    public Object analyzeSemantics(List inObjects) throws ParseException {
        // Copied so the caller's list is left as it was.
        List objects = new ArrayList(inObjects);
        if (!objects.isEmpty()) {
            adjustDayAndMonth(objects, 0);

            int month = convertBytes(objects, 0, 2);
            int day = convertBytes(objects, 2, 2);

            Date closestDate = calculateDateClosestToReference(month, day, _reference);
            return closestDate;
        }

        // Only an empty list reaches this call, and it is passed on unchanged.
        Date date = internalAnalyzeSemantics(objects);
        return date;
    }

    private final Date _reference;

    private static final IToken[] TOKENS;
    static {
          TOKENS = new IToken[] { new DigitToken(0,1), new DigitToken(0,9), new DigitToken(0,3), new DigitToken(0,9), new ENDToken()};
    }
}
