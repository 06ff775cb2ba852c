package com.talbero.framework.ulc.shared.extension.time;

import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Special time grammar entry recognized only if "n" typed case-insensitive.
 */
public class NowSyntax extends AbstractTimeSyntax {

    /**
     * Constructor
     *
     * @param inTimeZone time zone to use when using <code>now</code>.
     */
    public NowSyntax(TimeZone inTimeZone) {
        // The grammar is a single case-insensitive 'n' followed by the end token.
        super(TOKENS);
        _timeZone = inTimeZone;
    }

    /**
     * Returns the current time for a non-empty List of objects; an empty List is converted to midnight.
     *
     * @param inObjects the list of tokens mapped from the character sequence by the analyzeSyntax method
     * @return the current time or midnight for an empty list
     * @throws java.text.ParseException If the time string does not represent a valid time
     */
    @Override
    public Object analyzeSemantics(List inObjects) throws ParseException {
        List inputData = new ArrayList(inObjects);
        // Any non-empty token list gives the current time, and its contents are ignored.
        if (!inputData.isEmpty()) {
            Date value = now();
            return value;
        }
        // An empty list is padded to four zeros, which gives 00:00.
        Date value = internalAnalyzeSemantics(inputData);
        return value;
    }

    /**
     * Provides the actual time depending on the specified time zone.
     *
     * @return the currently active time according to the time zone specified during the construction.
     * @throws ParseException When the current time cannot be converted to a correct date
     */
    protected Date now() throws ParseException {
        // The current instant is read in the configured time zone, not the default one.
        Calendar cal = Calendar.getInstance(_timeZone);
        cal.setLenient(false);
        // check, if we are in test modus
        if (_testNowDate != null) {
            // The static test date replaces the current instant for every instance.
            cal.setTimeInMillis(_testNowDate.getTime());
        }
        // Seconds are dropped. For example, 14:07:59 becomes 14:07, which gives 847*60000 ms like
        // a typed time.
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        Date now = convert(hours, minutes);
        return now;
    }

    /**
     * Returns the time zone. Mainly intended for testing.
     *
     * @return the configured time zone.
     */
    protected TimeZone getTimeZone() {
        return _timeZone;
    }

    /**
     * This is static, so it affects every NowSyntax instance. Passing null restores the real
     * clock.
     */
    public static void setTestNowDate(Date inNowDate) {
        _testNowDate = inNowDate;
    }

    /**
     * Defines the tokens
     */
    private static final IToken[] TOKENS = new IToken[]{
            new LetterToken('n', true),
            new ENDToken()
    };
    /**
     * the time zone to use when using <code>now</code>.
     */
    protected final TimeZone _timeZone;

    /**
     * this forces the 'now' time to a certain value for testing only.
     */
    private static Date _testNowDate;
}
