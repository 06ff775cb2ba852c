package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Accepted grammar: hmm with hours from [0-9] and minutes from [00-59].
 * <p/>
 * No accuracy below minutes is supported.
 */
public class HMMSyntax extends AbstractTimeSyntax {
    /**
     * Constructor
     */
    public HMMSyntax() {
        // The grammar is one hour digit, two minute digits and the end token, so a complete match
        // needs exactly three characters.
        super(TOKENS);
    }

    /**
     * Constructor
     *
     * @param inTokens the tokens, that are accepted by this parser
     */
    protected HMMSyntax(final IToken[] inTokens) {
        super(inTokens);
    }

    /**
     * Attempts to create a Date object from a List of objects containing three Bytes (representing the columns for
     * hours and minutes)
     *
     * @param inObjects the list of tokens (bytes) mapped from the character sequence by the analyzeSyntax method
     * @return the result of parsing the one digit hour and two digit minute
     * @throws java.text.ParseException If the time string does not represent a valid time
     */
    @Override
    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The list is copied so the added zero does not change the caller's list.
        List currentInputObjects = new ArrayList(inObjects);
        if (!currentInputObjects.isEmpty()) {
            // The single hour digit is shifted to position 1. For example, "930" becomes
            // [0,9,3,0], which gives 09:30. An empty list is left alone, and padding then gives
            // 00:00.
            currentInputObjects.add(0, (byte) 0);
        }
        Date value = internalAnalyzeSemantics(currentInputObjects);
        return value;
    }

    /**
     * Defines the tokens
     */
    private static final IToken[] TOKENS = new IToken[]{
            new DigitToken(0, 9),
            new DigitToken(0, 5), new DigitToken(0, 9), // minutes
            new ENDToken()
    };
}
