/*
 * Parses a four-digit year, month and day written with separators, such as 2024/03/15, into a
 * Date. analyzeSemantics rejects differing separators, strips them with removeCharacters, and
 * delegates to YYYYMMDDSyntax, which builds the date from the remaining digits.
 */
package com.talbero.framework.ulc.shared.extension.date.iso;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class YYYYMMDDSeparatorSyntax extends YYYYMMDDSyntax {

    public YYYYMMDDSeparatorSyntax(TimeZone inTimeZone) {
        super(TOKENS, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The separators follow the four year digits and the two month digits, so they sit at
        // indexes 4 and 7. Input with fewer than eight objects skips the check.
        if (inObjects.size() >= 8) {
            Character separatorA = (Character) inObjects.get(4);
            Character separatorB = (Character) inObjects.get(7);

            if (!separatorA.equals(separatorB)) {
                // Input such as 2024-03/15 fails here with offset 7.
                throw new ParseException("Illegal separator: " + separatorB, 7);
            }
        }

        List objectsWithoutSeparators = removeCharacters(inObjects);
        Date date = (Date) super.analyzeSemantics(objectsWithoutSeparators);

        return date;
    }

    private static final IToken[] TOKENS;
    static {
          char[] validSeparators = {'-','.','/'};
          // The first year digit is bounded 1..2, the first month digit 0..1 and the first day
          // digit 0..3.
          TOKENS = new IToken[] { new DigitToken(1,2), new DigitToken(0,9), new DigitToken(0,9), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,1), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,3), new DigitToken(0,9), new ENDToken()};
    }
}
