package com.talbero.services.business.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a string into the parts that match a regular expression (tokens) and, optionally, the
 * text between them, in their order in the string.
 */
public class RegExTokenizer implements Iterator<String> {

    private final List<String> _parts = new ArrayList<String>();
    private final List<Boolean> _isToken = new ArrayList<Boolean>();
    private int _next;

    /**
     * @param inInput the string to split; null is treated as empty
     * @param inRegex the pattern of the tokens
     * @param inReturnText whether the text between the tokens is returned as well
     */
    public RegExTokenizer(String inInput, String inRegex, boolean inReturnText) {
        String input = inInput == null ? "" : inInput;
        Matcher matcher = Pattern.compile(inRegex).matcher(input);
        int end = 0;
        while (matcher.find()) {
            if (inReturnText && matcher.start() > end) {
                add(input.substring(end, matcher.start()), false);
            }
            add(matcher.group(), true);
            end = matcher.end();
        }
        if (inReturnText && end < input.length()) {
            add(input.substring(end), false);
        }
    }

    private void add(String inPart, boolean inToken) {
        _parts.add(inPart);
        _isToken.add(Boolean.valueOf(inToken));
    }

    @Override
    public boolean hasNext() {
        return _next < _parts.size();
    }

    /**
     * True when the part next() returns is a token (a match), false when it is text between tokens.
     */
    public boolean isNextToken() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return _isToken.get(_next).booleanValue();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return _parts.get(_next++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
