package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.AbstractSyntax;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Default implementation of the <code>ISyntax</code>for time.
 * <p/>
 * No accuracy below minutes is supported.
 */
public abstract class AbstractTimeSyntax extends AbstractSyntax {
    /**
     * Constructor: creates a new AbstractTimeSyntax
     *
     * @param inTokens tokens, which defined the syntax
     */
    protected AbstractTimeSyntax(final IToken[] inTokens) {
        super(inTokens);
    }

    /**
     * Converts a correct List of tokens according to the TimeParser interpretation into a Date, which represents the
     * time value.
     *
     * @param inObjects the list of tokens (bytes) and special tokens (characters) representing the time
     *                  information
     * @return the date representing the time information according this time parser grammar
     * @throws ParseException When the input can not be converted
     */
    protected Date internalAnalyzeSemantics(List inObjects) throws ParseException {
        // The list is copied so that padding does not grow the caller's list.
        List value = new ArrayList(inObjects);
        // Padding to four digits lets a prefix be evaluated. For example, "1" through HHMMSyntax
        // becomes [1,0,0,0], which gives 10:00.
        fillWithNeutralElements(value);
        // Positions 0-1 hold the hour digits and positions 2-3 the minute digits, and every entry
        // must be a Byte.
        int hour = convertBytes(value, 0, 2);
        int minute = convertBytes(value, 2, 2);
        Date time = convert(hour, minute);
        return time;
    }

    /**
     * fills the list to be analyzed up to the full 4 Objects (tokens) in order to have a unified treatment of all
     * patterns.
     *
     * @param inObjects the objects representing the time information
     */
    protected void fillWithNeutralElements(List inObjects) {
        // if we don't have enough elemnts, append '0'
        while (inObjects.size() < 4) {
            // Zero is added as a Byte because convertBytes casts each entry to Byte.
            inObjects.add((byte)0);
        }
    }

    /**
     * Converts hours and minutes into a date object representing the specified time
     *
     * @param inHours   the number of hours
     * @param inMinutes the number of minutes
     * @return a Date object representing the time specified by the two integer values.
     * @throws ParseException if the time specified is out of range.
     */
    protected Date convert(int inHours, int inMinutes) throws ParseException {
        checkRange(inHours, inMinutes);
        // The result is a millisecond offset from the epoch with no time zone applied. For
        // example, 13:45 gives (13*60+45)*60000 = 49,500,000. Even 23:59 (86,340,000) fits in an
        // int.
        Date result = new Date(1000 * 60 * (inHours * 60 + inMinutes)); // seconds are not set
        return result;
    }

    /**
     * Checks the ranges for the hour and minute parameters.
     *
     * @param inHours   the number of hours
     * @param inMinutes the number of minutes
     * @throws ParseException if one of the values does not represent a valid time.
     */
    protected void checkRange(int inHours, int inMinutes) throws ParseException {
        // The digit tokens allow hour strings up to 29, so hours 24 to 29 are rejected only here.
        if (inHours < 0 || inHours > 23) {
            throw new ParseException("Hours out of range: " + inHours, -1);
        }
        if (inMinutes < 0 || inMinutes > 59) {
            // The offset -1 marks that no character position applies.
            throw new ParseException("Minutes out of range: " + inMinutes, -1);
        }
    }
}
