/*
 * Parses month, day and a four-digit year with matching separators, such as 12-25-2024, into a
 * Date. analyzeSemantics compares the two separators, strips them with removeCharacters, and lets
 * MMDDYYYYSyntax fill in a missing or short year and build the date.
 */
package com.talbero.framework.ulc.shared.extension.date.us;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MMDDYYYYSeparatorSyntax extends MMDDYYYYSyntax {

    public MMDDYYYYSeparatorSyntax(TimeZone inTimeZone) {
        super(TOKENS, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The separators sit at indexes 2 and 5; the comparison runs as soon as both are present.
        if (inObjects.size() >= 6) {
            Character separatorA = (Character) inObjects.get(2);
            Character separatorB = (Character) inObjects.get(5);

            if (!separatorA.equals(separatorB)) {
                // Mixed separators such as 12-25/2024 fail here with offset 5.
                throw new ParseException("Illegal separator: " + separatorB, 5);
            }
        }

        List objectsWithoutSeparators = removeCharacters(inObjects);
        Date date = (Date) super.analyzeSemantics(objectsWithoutSeparators);

        return date;
    }

    private static final IToken[] TOKENS;
    static {
          char[] validSeparators = {'-','.','/'};
          // The separators -, . and / are accepted. As in the plain syntax, the first year digit
          // is bounded 1..2 and the other year digits 0..9.
          TOKENS = new IToken[] { new DigitToken(0,1), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,3), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(1,2), new DigitToken(0,9), new DigitToken(0,9), new DigitToken(0,9), new ENDToken()};
    }
}
