/*
 * Parses eight plain digits, a four-digit year followed by a two-digit month and a two-digit day,
 * into a Date. The token array limits each digit's range, and analyzeSemantics hands the parsed
 * list unchanged to internalAnalyzeSemantics.
 */
package com.talbero.framework.ulc.shared.extension.date.iso;

import com.talbero.framework.ulc.shared.extension.date.AbstractDateSyntax;
import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class YYYYMMDDSyntax extends AbstractDateSyntax {

    public YYYYMMDDSyntax(TimeZone inTimeZone) {
        this(TOKENS, inTimeZone);
    }

    protected YYYYMMDDSyntax(IToken[] inTokens, TimeZone inTimeZone) {
        super(inTokens, inTimeZone);
    }

    public Object analyzeSemantics(List inObjects) throws ParseException {
        // Unlike the shorter syntaxes, this adds no padding or century prefix, so partial input
        // reaches the base class exactly as typed.
        Date date = internalAnalyzeSemantics(inObjects);

        return date;
    }

    private static final IToken[] TOKENS = new IToken[] {new DigitToken(1, 2),
        new DigitToken(0, 9), new DigitToken(0, 9), new DigitToken(0, 9),
        new DigitToken(0, 1), new DigitToken(0, 9), new DigitToken(0, 3),
        new DigitToken(0, 9), new ENDToken()};
}
