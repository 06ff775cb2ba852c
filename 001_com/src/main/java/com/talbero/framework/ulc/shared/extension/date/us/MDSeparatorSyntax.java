/*
 * Parses a one-digit month and a one-digit day separated by -, . or / into the Date closest to a
 * reference date, and also accepts the month alone. analyzeSemantics strips the separator, pads
 * both parts to two digits, and passes month and day to calculateDateClosestToReference.
 */
package com.talbero.framework.ulc.shared.extension.date.us;

import com.talbero.framework.ulc.shared.extension.date.AbstractDateSyntax;
import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MDSeparatorSyntax extends AbstractDateSyntax{

    public MDSeparatorSyntax(TimeZone inTimeZone, Date inReference) {
        this(TOKENS, inTimeZone, inReference);
    }

    protected MDSeparatorSyntax(IToken[] inTokens, TimeZone inTimeZone, Date inReference) {
        super(inTokens, inTimeZone);
        // Every instance needs a reference date, because analyzeSemantics resolves month and day
        // against it.
        assertReferenceDateNotNull(inReference);
        _reference = inReference;
    }

    /**
     * {@inheritDoc}
     */
    public Object analyzeSemantics(List inObjects) throws ParseException {
        List objects = removeCharacters(inObjects);
        if (!objects.isEmpty()) {
            // Adds the leading zero for the month, so 3 becomes 0,3.
            objects.add(0, Byte.valueOf((byte)0));
            // Only the month was typed. This padded 1 and the 0 inserted at index 2 make the
            // day 01.
            if (objects.size() < 3) {
                objects.add(Byte.valueOf((byte)1));
            }
            // Adds the leading zero for the day. For example, 3/7 gives 3,7, then 0,3,7, then
            // 0,3,0,7, so the month is 3 and the day is 7.
            objects.add(2, Byte.valueOf((byte)0));

            int month = convertBytes(objects, 0, 2);
            int day = convertBytes(objects, 2, 2);

            Date closestDate = calculateDateClosestToReference(month, day, _reference);
            return closestDate;
        }

        // Only an empty list reaches this call.
        Date date = internalAnalyzeSemantics(objects);
        return date;
    }

    private final Date _reference;

  private static final IToken[] TOKENS;
  static {
      char[] validSeparators = {'-','.','/'};
    TOKENS = new IToken[] { new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,9), new ENDToken()};
  }
}
