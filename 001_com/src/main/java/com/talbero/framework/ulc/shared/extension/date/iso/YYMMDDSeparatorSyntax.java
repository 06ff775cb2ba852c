/*
 * Parses a two-digit year, month and day written with separators, such as 24-03-15, into a Date.
 * analyzeSemantics checks that both separators agree, drops them with removeCharacters, and passes
 * the remaining digits to YYMMDDSyntax, which adds the century prefix and builds the date.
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

public class YYMMDDSeparatorSyntax extends YYMMDDSyntax {

    public YYMMDDSeparatorSyntax(TimeZone inTimeZone) {
        super(TOKENS, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The separators sit at indexes 2 and 5, so the check runs only once six objects exist. A
        // shorter, partial input skips it, and each slot must hold the Character produced by its
        // LetterToken.
        if (inObjects.size() >= 6) {
            Character separatorA = (Character) inObjects.get(2);
            Character separatorB = (Character) inObjects.get(5);

            if (!separatorA.equals(separatorB)) {
                // Mixed separators such as 24-03.15 fail here, reporting offset 5.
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
          TOKENS = new IToken[] { new DigitToken(0,9), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,1), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,3), new DigitToken(0,9), new ENDToken()};
    }
}
