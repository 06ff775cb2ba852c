package com.talbero.framework.ulc.shared.extension.parser;

import java.text.ParseException;
import java.util.List;

/**
 * A syntax of the parser: a sequence of tokens and the meaning of a pattern that matches them.
 */
public interface ISyntax {

    /**
     * Checks that the pattern matches every token and returns the objects the characters stand for.
     */
    List analyzeCompleteSyntax(String inPattern) throws ParseException;

    /**
     * Checks that the pattern matches the leading tokens (the pattern may stop early) and returns the objects the
     * characters stand for.
     */
    List analyzeSyntax(String inPattern) throws ParseException;

    /**
     * Builds the value (e.g. a date) from the objects returned by the analysis.
     */
    Object analyzeSemantics(List inObjects) throws ParseException;
}
