package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Accepted grammar: hh:mm with hours from [0-23] and minutes from [00-59].
 * <p/>
 * No accuracy below minutes is supported.
 */
public class HHMMColonSyntax extends HHMMSyntax {
    /**
     * Constructor
     */
    public HHMMColonSyntax() {
        // Passes the colon grammar up, while the inherited semantics still expect four digit
        // Bytes.
        super(TOKENS);
    }

    /**
     * This implementation first removes all separator characters, before analyzing the remaining semantics.
     *
     * @param inObjects the list of tokens (bytes) mapped from the character sequence by the analyzeSyntax method
     * @return the result of parsing the two digit hour and two digit minute
     * @throws java.text.ParseException If the time string does not represent a valid time
     */
    @Override
    public Object analyzeSemantics(List inObjects) throws ParseException {
        // The ':' Character is removed first. For example, "09:30" gives [0,9,':',3,0], which
        // becomes [0,9,3,0].
        List currentInputObjects = removeCharacters(inObjects);
        // The parent treats positions 0-1 as hours and 2-3 as minutes.
        Date value = (Date) super.analyzeSemantics(currentInputObjects);
        return value;
    }

    /**
     * Defines the tokens
     */
    private static final IToken[] TOKENS = new IToken[]{
            new DigitToken(0, 2), new DigitToken(0, 9), // hours
            new LetterToken(':'),
            new DigitToken(0, 5), new DigitToken(0, 9), // minutes
            new ENDToken()
    };
}
