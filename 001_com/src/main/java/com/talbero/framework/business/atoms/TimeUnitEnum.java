/*
 * Lists time units as TimeUnit constants, each with a short key, alternate abbreviations and a
 * factor giving the unit's length in seconds. The class extends AbstractMeasurementUnit, but its
 * constants are TimeUnit instances and every static lookup passes TimeUnit.class, so the helpers
 * work on TimeUnit, not on TimeUnitEnum.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.TimeUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimeUnitEnum extends AbstractMeasurementUnit {

    /**
     * Factors are seconds per unit with SECONDS at 1.0: MINUTES 60, HOURS 60×60 = 3600, DAYS
     * 24×3600 = 86400, WEEKS 7×86400 = 604800, MONTHS 30×86400 = 2.592e6, YEARS 365×86400 =
     * 3.1536e7; two hours thus equals 2×3600 = 7200 seconds.
     */
    public static final TimeUnit MILLISECONDS = new TimeUnit("ms", "atom.TimeUnitEnum.MILLISECONDS.description", "atom.TimeUnitEnum.MILLISECONDS.code", "", "", "", new String[]{"ms", "mS", "MS", "MSEC", "mS", "MILSEC"}, 1.0e-3);
    public static final TimeUnit SECONDS = new TimeUnit("secs", "atom.TimeUnitEnum.SECONDS.description", "atom.TimeUnitEnum.SECONDS.code", "", "", "", new String[]{"S", "SEC", "sec", "secs", "s"}, 1.0);
    /**
     * Keys here are short forms such as "mins" rather than constant names, while resource keys use
     * the constant names; "m" here and "M" under MONTHS differ only by letter case.
     */
    public static final TimeUnit MINUTES = new TimeUnit("mins", "atom.TimeUnitEnum.MINUTES.description", "atom.TimeUnitEnum.MINUTES.code", "", "", "", new String[]{"m", "min", "mins", "Min", "MIN"}, 60.0);
    public static final TimeUnit HOURS = new TimeUnit("hrs", "atom.TimeUnitEnum.HOURS.description", "atom.TimeUnitEnum.HOURS.code", "", "", "", new String[]{"hour", "hrs", "hr", "H"}, 3600.0);
    public static final TimeUnit DAYS = new TimeUnit("days", "atom.TimeUnitEnum.DAYS.description", "atom.TimeUnitEnum.DAYS.code", "", "", "", new String[]{"D", "day", "days", "DAY"}, 86400.0);
    public static final TimeUnit WEEKS = new TimeUnit("wks", "atom.TimeUnitEnum.WEEKS.description", "atom.TimeUnitEnum.WEEKS.code", "", "", "", new String[]{"W", "WEEK", "wk", "wks"}, 604800.0);
    public static final TimeUnit MONTHS = new TimeUnit("mnths", "atom.TimeUnitEnum.MONTHS.description", "atom.TimeUnitEnum.MONTHS.code", "", "", "", new String[]{"M", "mon", "mnths", "MONTHS", "MO"}, 2.592e6);
    public static final TimeUnit YEARS = new TimeUnit("yrs", "atom.TimeUnitEnum.YEARS.description", "atom.TimeUnitEnum.YEARS.code", "", "", "", new String[]{"Y", "yrs", "yr", "YR", "YRS"}, 3.1536e7);

    /**
     * Calls the base lookup explicitly through AbstractMeasurementUnit and casts to TimeUnit,
     * which holds since the search is scoped to TimeUnit.class.
     */
    public static TimeUnit getEnum( String inName ) {
        return (TimeUnit) AbstractMeasurementUnit.getEnum(TimeUnit.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(TimeUnit.class);
    }

    public static List getEnumList() {
        return getEnumList(TimeUnit.class);
    }

    /**
     * Same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(TimeUnit.class);
    }

    public static Iterator iterator() {
        return iterator(TimeUnit.class);
    }

    /**
     * Takes the six atom arguments plus an abbreviation array and a conversion factor, and
     * forwards all eight unchanged to AbstractMeasurementUnit.
     */
    protected TimeUnitEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath, final String[] inAbbreviations, final double inConversionFactor) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations, inConversionFactor);
    }

    /**
     * String-named persistence class, not checked by the compiler.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeTimeUnitEnum";
    }
}
