/*
 * Defines a temperature unit that adds no state or behaviour to TemperatureUnitEnum; every
 * constructor argument, including the abbreviations, conversion factor and offset, is handed
 * straight to the superclass.
 */
package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.TemperatureUnitEnum;

/**
 * Base class for temperature units
 */
public class TemperatureUnit extends TemperatureUnitEnum {

    /**
     * Construct a unit with the given parameters.
     */
    public TemperatureUnit(String inKey,
                           String inDescriptionResKey,
                           String inCodeResKey,
                           String inBackgroundColor,
                           String inForegroundColor,
                           String inIconIdPath,
                           String[] inAbbreviations,
                           double inConversionFactor,
                           double inOffset) {
        // Arguments are forwarded by position with no checks, so their order must match the
        // superclass constructor.
        super(inKey,
              inDescriptionResKey,
              inCodeResKey,
              inBackgroundColor,
              inForegroundColor,
              inIconIdPath,
              inAbbreviations,
              inConversionFactor,
              inOffset);
    }
}
