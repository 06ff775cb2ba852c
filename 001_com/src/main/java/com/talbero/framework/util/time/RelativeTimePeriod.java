package com.talbero.framework.util.time;

import org.jetbrains.annotations.Nullable;

/**
 * A number of units of a given time period type.
 */
public class RelativeTimePeriod {

    private final int _units;
    private final TimePeriodTypeEnum _periodType;

    /**
     * No validation: units may be negative, as a leading "-" yields, and the period type may be
     * null.
     */
    public RelativeTimePeriod(TimePeriodTypeEnum inPeriodType, int inUnits) {
        _periodType = inPeriodType;
        _units = inUnits;
    }

    public int getUnits() {
        return _units;
    }

    public TimePeriodTypeEnum getPeriodType() {
        return _periodType;
    }

    /**
     * Parses a string into a relative time period.
     *
     * @param inValue the string to parse
     * @return Null if the string could not be parsed.
     */
    @Nullable
    public static RelativeTimePeriod parse(String inValue) {
        // Returns null rather than throwing on input that does not parse.
        return TimeUtils.parseRelativeTimePeriod(inValue);
    }


}
