package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Accepted grammar: h:mm with hours from [0-9] and minutes from [00-59].
 * <p/>
 * No accuracy below minutes is supported.
 */
public class HMMColonSyntax extends HMMSyntax {
    /**
     * Constructor
     */
    public HMMColonSyntax() {
        // This grammar is one hour digit, ':', two minute digits and the end token, so a complete
        // match needs exactly four characters.
        super(TOKENS);
    }

    /**
     * This implementation first removes all separator characters, before analyzing the remaining semantics.
     *
     * @param inObjects the list of tokens (bytes) mapped from the character sequence by the analyzeSyntax method
     * @return the result of parsing the one digit hour and two digit minute
     * @throws java.text.ParseException If the time string does not represent a valid time
     */
    @Override
    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The separator must be removed before HMMSyntax adds its leading hour zero. For example,
        // "9:05" becomes [9,0,5], then [0,9,0,5], which gives 09:05.
        List currentInputObjects = removeCharacters(inObjects);
        Date value = (Date) super.analyzeSemantics(currentInputObjects);
        return value;
    }

    /**
     * Defines the tokens
     */
    private static final IToken[] TOKENS = new IToken[]{
            new DigitToken(0, 9),
            new LetterToken(':'),
            new DigitToken(0, 5), new DigitToken(0, 9), // minutes
            new ENDToken()
    };
}
