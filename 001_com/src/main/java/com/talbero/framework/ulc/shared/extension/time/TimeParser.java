package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.AbstractParser;
import com.talbero.framework.ulc.shared.extension.parser.ISyntax;

import java.util.TimeZone;

/**
 * Standard time parser.
 */
public class TimeParser extends AbstractParser {
    /**
     * Constructor using default timezone.
     */
    public TimeParser() {
        // The default time zone is read once, at construction.
        this(TimeZone.getDefault());
    }

    /**
     * Constructor
     *
     * @param inTimeZone relevant time zone
     */
    public TimeParser(TimeZone inTimeZone) {
        // Complete lengths differ, or the same length differs at position 1 (digit or ':'), so for
        // parse at most one syntax accepts a string. Order matters only for match, where HMMSyntax
        // is tried first.
        this(new ISyntax[]{new HMMSyntax(), new HHMMSyntax(), new HMMColonSyntax(), new HHMMColonSyntax(), new NowSyntax(inTimeZone)}, inTimeZone);
    }

    /**
     * Constructor
     *
     * @param inGrammar  a set of syntax definitions to accept
     * @param inTimeZone relevant time zone
     */
    public TimeParser(ISyntax[] inGrammar, TimeZone inTimeZone) {
        super(inGrammar);
        // With a custom grammar this zone is only stored; it is not passed to any syntax.
        _timeZone = inTimeZone;
    }

    public TimeZone getTimeZone() {
        return _timeZone;
    }

    /**
     * The time zone relevant for this parser.
     */
    private final TimeZone _timeZone;
}
