package com.talbero.framework.ulc.shared.extension.parser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Default implementation of the <code>ISyntax</code>.
 */
public abstract class AbstractSyntax implements ISyntax {
    /**
     * Protected constructor.
     *
     * @param inTokens tokens, which defined the syntax
     */
    protected AbstractSyntax(IToken[] inTokens) {
        // This is a fixed-size view over the given array, and position i of the input is checked
        // against token i.
        _tokens = Arrays.asList(inTokens);
    }

    public List getTokens() {
        return new ArrayList(_tokens);
    }

    /**
     * The input must fill every token except the trailing end token.
     */
    public List analyzeCompleteSyntax(String inPattern) throws ParseException {
        return internalAnalyzeSyntax(inPattern, true);
    }

    /**
     * The input may stop early, and the caller receives one entry for each character read.
     */
    public List analyzeSyntax(String inPattern) throws ParseException {
        return internalAnalyzeSyntax(inPattern, false);
    }

    protected List internalAnalyzeSyntax(String inPattern, boolean inComplete) throws ParseException {
        // check, if pattern is empty, in this case no syntax match  will be possible
        if (inPattern == null || inPattern.length() == 0) {
            throw new ParseException("Empty pattern", 0);
        }
        List result = new ArrayList();
        // check, if illegal chars exist
        for (int pos = 0; pos < inPattern.length() && pos < _tokens.size(); pos++) {
            char character = inPattern.charAt(pos);
            // is this character allowed in this position
            IToken token = (IToken)_tokens.get(pos);
            Object semantic = token.createObject(character);
            if (semantic == null) {
                // The offset is the index of the first rejected character.
                throw new ParseException("Illegal character: " + character, pos);
            } else {
                // valid token - add and continue
                result.add(semantic);
            }
        }
        // now check, if the string has the correct length
        if (inComplete && inPattern.length() != _tokens.size() - 1) {    // end token does not count
            // the exception may have a missleading position: If the length is to short, it is at the end of the pattern -no position exists
            throw new ParseException("Premature pattern termination", inPattern.length());
        }
        return result;
    }

    /**
     * Combines a list of bytes to an int. Specify where to start.
     *
     * @param inObjects the objects, method may convert multiple entries
     * @param inFrom    the position to start
     * @param inLength  the number of entries to convert
     * @return the result of converting the bytes to an int
     */
    protected int convertBytes(List inObjects, int inFrom, int inLength) {
        // Decimal digits are combined with the most significant first. For example, with
        // [1,2,3,0], from 2 and length 2, the result is 3*10 + 0 = 30.
        int result = 0;
        for (int pos = 0; pos < inLength; pos++) {
            // Every entry in the range must be a Byte, so separator Characters have to be removed
            // beforehand or this cast fails.
            Byte b = (Byte)inObjects.get(inFrom + pos);
            // Math.pow returns a double, and the compound assignment narrows the sum back to int.
            result += Math.pow(10, inLength - pos - 1) * b.intValue();
        }
        return result;
    }
    
    /**
     * Removes all objects, which are Character values from the List.
     *
     * @param inObjects the list of objects to remove characters from
     * @return the objects List without the Character values
     */
    protected List removeCharacters(List inObjects) {
        // The input is copied, so the caller's list keeps its separators.
        List value = new ArrayList(inObjects);
        for (Iterator iterator = value.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            if (object instanceof Character) {
                iterator.remove();
            }
        }
        return value;
    }

    private final List _tokens;
}
