package com.talbero.framework.util;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * DateTimeParser.java
 * <p/>
 * Parses date time strings in various formats and allows callers
 * to determine if the string was fully and properly formed, and
 * what the resulting date was.
 * <p/>
 * Inputs:
 * <ul>
 * <li>Reference Date - current or relative date; with a reference of Dec 5 2004, '2' is Dec 2 2004 and '+2' is Dec 7 2004.</li>
 * <li>Input string - a string representing a date, may be relative to reference date.</li>
 * <li>
 * Valid forms of input string:
 * <ul>
 * <li>
 * D
 * <br>DD
 * <br>MMDD
 * <br>MDD
 * <br>YYMMDD
 * <br>YYYYMMDD
 * <br>M DD
 * <br>MM DD
 * <br>YY MM DD
 * <br>YYYY MM DD
 * <br>M.DD
 * <br>MM.DD
 * <br>YY.MM.DD
 * <br>YYYY.MM.DD
 * <br>M/DD
 * <br>MM/DD
 * <br>YY/MM/DD
 * <br>YYYY/MM/DD
 * <br>+2
 * <br>-2
 * </li>
 * </ul>
 * </li>
 * <li>rules for parsing
 * <ul>
 * <li>If year is specified, all three items must be specified: Y M D</li>
 * <li>Day must always be last</li>
 * <li>After a leading plus or minus, any amount of whitespace may follow, and then a single day offset</li>
 * <li>Values may be separated by " ", "-", "." or "/"</li>
 * </ul>
 * </li>
 * <li>
 * Output:
 * <ul>
 * <li>Property describing the error of the last failed parse</li>
 * <li>Property containing the date that was parsed</li>
 * </ul>
 * </li>
 * </ul>
 */
public class DateTimeParser {

    public DateTimeParser(Date inReferenceDate) {
        _referenceCalendar = Calendar.getInstance();
        // setTime copies the instant, so later changes to inReferenceDate do not affect this
        // parser.
        _referenceCalendar.setTime(inReferenceDate);
    }

    /**
     * HELPER METHOD:
     * Convenience method for calling parseDateString and then
     * getting the resulting Date object.
     */
    @Nullable
    public Date stringToDate(String inInput) {
        // On failure, null is returned and getErrorString gives the reason.
        if (!parseDateString(inInput)) {
            return null;
        }
        if (_forwardOrBack != 0) {
            // handle relative date
            return getRelativeDate();
        }
        return interpretValues();
    }

    /**
     * Parse the given string input and determine whether
     * it was successfully parsed.
     * @return true if the input was successfully parsed.
     */
    public boolean parseDateString(String inInput) {
        // Parse state lives in fields, so an instance can be reused but must not parse on two
        // threads at once.
        inInput = inInput.trim();
        _parseState = STATE_START;
        _valueIndex = 0;
        _forwardOrBack = 0;
        for (int i = 0; i < inInput.length(); ++i) {
            char c = inInput.charAt(i);
            processChar(c);
            if (_parseState == STATE_ERROR) {
                return false;
            }
        }
        if (_parseState != STATE_COLLECT || _values[_valueIndex].length() == 0) {
            setErrorState("value not specified");
            return false;
        }
        // true only means every character was accepted. Month and day validity is checked later in
        // interpretValues.
        return true;
    }

    /**
     * If parseDateString returned false, this method will return a
     * description of the problem.
     * @return error string
     */
    public String getErrorString() {
        // This is not cleared by a later successful parse, so it holds the most recent error.
        return _errorString;
    }

    /**
     * This gets the reference date associated with this parser
     * that was passed in through the constructor (for reference)
     * @return reference date
     */
    public Date getReferenceDate() {
        return _referenceCalendar.getTime();
    }

    /**
     * Turns the collected values into a date.
     * @return the date, or null if the values do not form a valid date
     */
    private Date interpretValues() {
        int year = -1;
        int month = -1;
        int day = -1;
        boolean yearSpecified = false;
        // One value is split by its digit count. For example, "1205" gives month 12 and day 5, and
        // "041205" gives 2004-12-05.
        if (_valueIndex == 0) {
            // single value, such as 'MMDD'
            String valueStr = _values[0].toString();
            if (valueStr.length() <= 2) {
                day = getValue(valueStr);
            } else if (valueStr.length() == 3) {
                // Calendar months are zero-based, hence the - 1.
                month = getValue(valueStr.substring(0, 1)) - 1;
                day = getValue(valueStr.substring(1, 3));
            } else if (valueStr.length() == 4) {
                month = getValue(valueStr.substring(0, 2)) - 1;
                day = getValue(valueStr.substring(2, 4));
            } else if (valueStr.length() == 6) {
                year = getValue(valueStr.substring(0, 2));
                month = getValue(valueStr.substring(2, 4)) - 1;
                day = getValue(valueStr.substring(4, 6));
                yearSpecified = true;
            } else if (valueStr.length() == 8) {
                year = getValue(valueStr.substring(0, 4));
                month = getValue(valueStr.substring(4, 6)) - 1;
                day = getValue(valueStr.substring(6, 8));
                yearSpecified = true;
            } else {
                setErrorState("bad format, expected D|DD|MDD|MMDD|YYMMDD|YYYYMMDD");
                return null;
            }
        } else if (_valueIndex == 1) {
            // two values, such as 'MM DD'
            month = getValue(_values[0].toString()) - 1;
            day = getValue(_values[1].toString());
        } else if (_valueIndex == 2) {
            // three values, such as 'YYYY MM DD'
            year = getValue(_values[0].toString());
            month = getValue(_values[1].toString()) - 1;
            day = getValue(_values[2].toString());
            yearSpecified = true;
        }
        // -1 means no year was given, so the reference year is used. Below 1000, 2000 is added, so
        // "04" becomes 2004.
        if (year < 0) {
            year = _referenceCalendar.get(Calendar.YEAR);
        }
        else if (year < 1000) {
            year += 2000;                      // convert YY -> YYYY
        }
        if (month < 0) {
            month = _referenceCalendar.get(Calendar.MONTH);
        }
        if (day < 0) {
            setErrorState("day of month not specified");
            return null;
        }else{

            // make sure date is valid
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient by default. Day 31 of April becomes May 1 and month 13 rolls
            // into the next year. The read-back below catches either as a bad combination.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.get(Calendar.YEAR) != year || calendar.get(Calendar.MONTH) != month || calendar.get(Calendar.DAY_OF_MONTH) != day) {
                setErrorState("bad month/day combination");
                return null;
            }
            if (!yearSpecified) {
                // If the year was not specified, pick the year that keeps the date near the reference date:
                // a date more than 200 days after the reference date is moved to the previous year,
                // and a date more than 200 days before the reference date is moved to the next year.
                Date result = calendar.getTime();
                // A positive value means the result is after the reference. With a reference of
                // Dec 5 2004, "0101" gives Jan 1 2004, which is -339 days, so it moves to Jan 1
                // 2005.
                long daysBetween = getDaysBetween(result, _referenceCalendar.getTime());
                if (daysBetween > MAX_DAYS_IN_PAST) {
                    // more than 200 days in the future, so convert to past date
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)-1);
                } else if (daysBetween < -MAX_DAYS_IN_FUTURE) {
                    // more than 200 days in the past, so convert to future date
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)+1);
                }
            }
            return calendar.getTime();
        }
    }

    private Date getRelativeDate() {
        int offsetDays = getValue(_values[0].toString());
        int refDayOfYear = _referenceCalendar.get(Calendar.DAY_OF_YEAR);
        int dayOfYear;
        if (_forwardOrBack == 1) {
            dayOfYear = refDayOfYear + offsetDays;
        } else {
            // this is -n instead of +n
            dayOfYear = refDayOfYear - offsetDays;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, _referenceCalendar.get(Calendar.YEAR));
        // Lenient DAY_OF_YEAR rolls across years. With a reference of Dec 30 2004 (day 365), "+5"
        // gives day 370, which is Jan 4 2005.
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // by using the DAY_OF_YEAR field, we get the correct year
        // and do not need to do the MAX_DAYS_IN_FUTURE hack here.
        return calendar.getTime();
    }

    private int getValue(String inValue) {
        // Values hold only ASCII digits. An empty value, or one beyond int range, makes this throw
        // NumberFormatException, which is not caught here.
        return Integer.parseInt(inValue);
    }

    private void processChar(char inChar) {
        switch (inChar) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // A sign leaves the state at START, so the first digit after "+" or "-" and any
                // spaces still begins value 0.
                if (_parseState == STATE_START) {
                    enterCollectState();
                }
                _values[_valueIndex].append(inChar);
                break;

            case '+':
                if (_parseState == STATE_START) {
                    setSign(inChar);
                } else {
                    setErrorState("'+' not allowed here");
                }
                break;

            // "-" is a sign only before any digit. After digits it separates values, so "12-05" is
            // two values and "-2" is relative.
            case '-':
                if (_parseState == STATE_COLLECT) {
                    startNextValue();
                } else if (_parseState == STATE_START) {
                    setSign(inChar);
                } else {
                    setErrorState("'-' not allowed here");
                }
                break;

            case '.':
            case '/':
                if (_parseState == STATE_COLLECT) {
                    startNextValue();
                } else {
                    setErrorState("'.' not allowed here");
                }
                break;

            // Only the space character counts here. A tab inside the text is an invalid character,
            // though trim removes leading and trailing ones.
            case ' ':
                if (_parseState == STATE_START) {
                    // ignore leading whitespace
                } else if (_parseState == STATE_COLLECT) {
                    startNextValue();
                }
                break;

            default:
                setErrorState("invalid character: " + inChar);
                break;
        }
    }

    private void setSign(char inChar) {
        if (inChar == '+') {
            _forwardOrBack = 1;
        } else if (inChar == '-') {
            _forwardOrBack = -1;
        }
    }

    private void startNextValue() {
        // At most three values are allowed, with indices 0..2, matching the size of _values.
        if (_values[_valueIndex].length() == 0) {
            setErrorState("empty value");
        } else if (_valueIndex == 2) {
            setErrorState("too many values");
        } else if (_forwardOrBack != 0) {
            setErrorState("only one value allowed after +/-");
        } else {
            startCollecting(_valueIndex + 1);
        }
    }

    private void enterCollectState() {
        _parseState = STATE_COLLECT;
        startCollecting(0);
    }

    /**
     * Buffers are reused across parses and emptied rather than replaced.
     */
    private void startCollecting(int inIndex) {
        _valueIndex = inIndex;
        if (_values[inIndex] == null) {
            _values[inIndex] = new StringBuffer();
        } else {
            _values[inIndex].setLength(0);
        }
    }

    private void setErrorState(String inError) {
        _errorString = inError;
        _parseState = STATE_ERROR;
    }

    private long getDaysBetween(Date inDate1, Date inDate2) {
        // The hour is added so a 23-hour daylight-saving day still counts as a full day when the
        // division truncates. For example, 23 h + 1 h = 24 h gives 1.
        return ((inDate1.getTime() - inDate2.getTime() + ONE_HOUR)/ (86400000L));
    }

    private final Calendar _referenceCalendar;
    private final StringBuffer[] _values = new StringBuffer[3];
    private int _parseState;
    private int _valueIndex;
    private int _forwardOrBack;
    private String _errorString;

    private static final int STATE_START = 0;
    private static final int STATE_COLLECT = 1;
    private static final int STATE_ERROR = 2;

    // need to add an hour to deal with possible Daylight Savings conversions
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final int MAX_DAYS_IN_FUTURE = 200;
    private static final int MAX_DAYS_IN_PAST = 200;
}
