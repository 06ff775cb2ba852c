package com.talbero.framework.util.time;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents an interval of time, not necessarily a period, as an aggregate of time units of multiple types. That is, an IntervalTime may contain time in units that aren't all of the same size, e.g., 3 days and 11 hours, etc.
 */
public class IntervalTime {
	
	private final Map<TimePeriodTypeEnum, Integer> _values;

    /**
     * Copies the map, so later changes to the caller's map do not alter this interval.
     */
    public IntervalTime(@NotNull Map<TimePeriodTypeEnum, Integer> inTimeComponents) {
        // Make a copy of the map and add it to a HashMap the data
        this._values = new HashMap<TimePeriodTypeEnum, Integer>(inTimeComponents);
    }

    public IntervalTime(@NotNull TimePeriodTypeEnum inPeriodType, final int inUnits) {
        this._values = new HashMap<TimePeriodTypeEnum, Integer>(TimePeriodTypeEnum.getSize());
        _values.put(inPeriodType, inUnits);
    }

    /**
     * Get the units represented by a particular period type in the interval represented by this object. Returns 0 if this object contains no periods of units of the provided type.
     */
    public int getTimeComponent(@NotNull TimePeriodTypeEnum inPeriodType) {
        // Type absent from the map yields 0, so callers need not check for it first.
        return _values.containsKey(inPeriodType) ? _values.get(inPeriodType) : 0;
    }

    /**
     * Return an unmodifiable view of this IntervalTime's component period type values.
     */
    public Map<TimePeriodTypeEnum, Integer> getTimeComponents() {
        // Read-only live view of the stored components; writes through it throw.
        return Collections.unmodifiableMap(this._values);
    }

    /**
     * Returns the length of the interval represented by this object, in terms of the lowest time unit.
     * <p/>
     * That is, if the interval is {1 hour, 4 minutes}, this method will return "64" minutes
     */
    public long getInterval() {
        long total = 0;
        for (Map.Entry<TimePeriodTypeEnum, Integer> entry : _values.entrySet()) {
            // Each component is scaled to the lowest unit and summed, e.g. "1d 4h 30m" gives 1440
            // + 240 + 30 = 1710.
            total += entry.getKey().getFactorToConvertToLowest() * entry.getValue();
        }
        return total;
    }

    /**
     * Returns the length of the interval represented by this object, in the specified time unit.
     *
     * @param inTargetTimePeriod The time period type to which the result should be converted.
     */
    public long getInterval(TimePeriodTypeEnum inTargetTimePeriod) {
        final long total = this.getInterval();
        // Integer division truncates toward zero: 1710 in days is 1, and -1710 is -1.
        return total / inTargetTimePeriod.getFactorToConvertToLowest();
    }

    /**
     * Parses a string listing one or more periods of time, e.g. {@code "1d 4h 30m"}.
     *
     * @param inStrValue A string listing one or more periods of time in unambiguous units.
     * @return null if the string could not be parsed as a valid interval. An {@code IntervalTime} object if the string
     *         was successfully parsed.
     */
    @Nullable
    public static IntervalTime parse(String inStrValue) {
        // Returns null instead of throwing, so callers must check the result.
        return TimeUtils.parseMultiTimeStringAsIntervalTime(inStrValue);
    }
}
