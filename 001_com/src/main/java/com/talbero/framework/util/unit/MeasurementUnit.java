package com.talbero.framework.util.unit;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Interface to be implemented by constants for specific units.
 */
public interface MeasurementUnit {


    /**
     * Returns the unit name resource key for the specific unit.
     */
    public PropertyKey getUnitName();

    /**
     * Returns the best match abbreviation for the given measurement unit.
     */
    public String getAbbrevation();


    /**
     * Returns a list of valid abbreviations for the given unit.
     */
    public String[] getAbbreviations();

    /**
     * Returns true if the given string matches the name or one of the
     * abbreviations of the given unit.  Should be case insensitive
     * and ignore ending periods.
     */
    public boolean matches(String inName);

    /**
     * Returns the representation, in standard units, of one of this measurement unit.
     */
    public double getStandardUnits();

    /**
     * Returns the offset from the zero point of the unit where this unit is '0'.
     * This value is in standard units.  This value is generally '0' for most units
     * but is non-zero for units like Celsius and Fahrenheit
     */
    public double getStandardUnitOffset();
}
