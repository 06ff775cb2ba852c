/*
 * Parses a two-digit month, a separator and a two-digit day, such as 12-25, into the Date closest
 * to a reference date. analyzeSemantics removes the separator and lets MMDDSyntax adjust and
 * convert the digits.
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

public class MMDDSeparatorSyntax extends MMDDSyntax {

    public MMDDSeparatorSyntax(TimeZone inTimeZone, Date inReference) {
        super(TOKENS, inTimeZone, inReference);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        List objectsWithoutSeparators = removeCharacters(inObjects);
        Date date = (Date) super.analyzeSemantics(objectsWithoutSeparators);

        return date;
    }

    private static final IToken[] TOKENS;
    static {
          char[] validSeparators = {'-','.','/'};
          // The allowed separators are -, . and /. The first month digit is bounded 0..1 and the
          // first day digit 0..3.
          TOKENS = new IToken[] { new DigitToken(0,1), new DigitToken(0,9), new LetterToken(validSeparators), new DigitToken(0,3), new DigitToken(0,9), new ENDToken()};
    }
}
