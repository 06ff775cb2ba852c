package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Accepted time format: hhmm with hours from [0-23] and minutes from [00-59]. No accuracy below minutes is supported.
 */
public class HHMMSyntax extends AbstractTimeSyntax {
    /**
     * Constructor
     */
    public HHMMSyntax() {
        // The default grammar is two hour digits, the first limited to 0-2, then two minute digits
        // and the end token, so a complete match needs exactly four characters.
        this(TOKENS);
    }

    /**
     * Constructor, allowing extensions to specify the set of tokens accepted by this parser.
     *
     * @param inTokens the tokens, that are accepted by this parser
     */
    protected HHMMSyntax(final IToken[] inTokens) {
        super(inTokens);
    }

    /**
     * Attempts to create a Date object from a List of objects containing four Bytes (representing the columns for hours
     * and minutes)
     *
     * @param inObjects the list of tokens (bytes) mapped from the character sequence by the analyzeSyntax method
     * @return the result of parsing the two digit hour and two digit minute
     * @throws java.text.ParseException If the time string does not represent a valid time
     */
    @Override
    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The list is passed on as is, because internalAnalyzeSemantics copies it before padding.
        Date value = internalAnalyzeSemantics(inObjects);
        return value;
    }

    /**
     * Defines the tokens
     */
    private static final IToken[] TOKENS = new IToken[]{
            new DigitToken(0, 2), new DigitToken(0, 9), // hours
            new DigitToken(0, 5), new DigitToken(0, 9), // minutes
            new ENDToken()
    };
}
