package com.talbero.framework.ulc.shared.extension.parser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A parser: It consists of a set of syntaxes fulfilling the same goal/semantics. The parser is used to check the syntax
 * of data and aggregate the result into an object of a certain type.
 */
public abstract class AbstractParser {
    /**
     * Constructor allowing extensions to manage the contained syntax
     */
    protected AbstractParser() {
        // With this constructor the grammar starts empty, so parse always throws and match always
        // returns false until addSyntax is called.
        _grammar = new ArrayList();
    }

    /**
     * Constructor
     *
     * @param inGrammar the grammar of this parser as an array of syntax definitions
     */
    protected AbstractParser(ISyntax[] inGrammar) {
        // The array is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would make addSyntax fail.
        _grammar = new ArrayList(Arrays.asList(inGrammar));
    }

    /**
     * Retrieves the grammar of this parser as array of syntax definitions
     *
     * @return the grammar of this parser as array of syntax definitions
     */
    public List<ISyntax> getGrammar() {
        // Callers get a copy, so changing the returned list does not change the grammar.
        return new ArrayList<ISyntax>(_grammar);
    }

    /**
     * Used by extensions to register a syntax with the parser -- Should be used with care.
     *
     * @param inSyntax the syntax to be registered.
     */
    public void addSyntax(ISyntax inSyntax) {
        // The new syntax goes to the end of the grammar and is tried only after every syntax
        // already registered.
        _grammar.add(inSyntax);
    }

    /**
     * Parses the string and returns the aggregated data as an object
     *
     * @param inPattern the string to parse
     * @return the result of parsing this string
     * @throws ParseException if no syntax of the grammar accepts the string
     */
    public Date parse(String inPattern) throws ParseException {
        // Syntaxes are tried in grammar order, and the first one whose complete syntax and
        // semantics both succeed gives the result.
        for (ISyntax syntax : _grammar.toArray(new ISyntax[_grammar.size()])) {
            try {
                List tokens = syntax.analyzeCompleteSyntax(inPattern);
                // Only ParseException moves on to the next syntax; any other exception, including
                // a failed cast to Date, is thrown to the caller.
                Date date = (Date)syntax.analyzeSemantics(tokens);
                return date;
            } catch (ParseException e) {
                // no match: use next possible parsing definition
            }
        }
        // The error offset is always 0 because no single syntax's failure position is reported.
        throw new java.text.ParseException("Illegal pattern: " + inPattern, 0);
    }

    /**
     * Checks a string for adherence to the grammar of this parser.
     *
     * @param inPattern the pattern to check
     * @return true, if the pattern conforms to the grammar
     */
    public boolean match(String inPattern) {
        for (ISyntax syntax : _grammar.toArray(new ISyntax[_grammar.size()])) {
            try {
                // analyzeSyntax also accepts an incomplete prefix, so partial input such as "12"
                // already matches through a shorter or padded syntax.
                List tokens = syntax.analyzeSyntax(inPattern);
                syntax.analyzeSemantics(tokens);
                return true;
            } catch (ParseException e) {
                // no match: use next possible parsing definition
            }
        }
        // This is also returned for an empty grammar.
        return false;
    }

    private final List<ISyntax> _grammar;
}
