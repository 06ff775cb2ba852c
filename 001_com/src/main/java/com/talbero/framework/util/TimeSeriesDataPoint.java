/*
 * Pairs a timestamp with a numeric value for one point of a series.
 */
package com.talbero.framework.util;

import java.util.Date;

public class TimeSeriesDataPoint {
    public TimeSeriesDataPoint(Date inDate, Number inValue) {
        // Copies the date, so later changes to the caller's Date do not reach this point.
        _date = new Date(inDate.getTime());
        _value = inValue;
    }

    public Date getDate() {
        return _date;
    }

    public Number getValue() {
        return _value;
    }

    private final Date _date;
    private final Number _value;
}
