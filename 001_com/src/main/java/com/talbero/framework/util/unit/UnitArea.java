package com.talbero.framework.util.unit;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for AreaUnit
 */
@Deprecated
public class UnitArea extends UnitConverter {
    private final HashMap _relatedLengthUnit = new HashMap();  // related length units indexed by area units.

    /**
     * Accessor method for getting global instance of Area unit.
     */
    public static UnitArea getInstance() {
        return SINGLETON_INSTANCE;
    }

    /**
     * This writes the static type id and description that all converters share. The value read
     * afterwards is the one from the converter built most recently.
     */
    protected UnitArea() {
        setUnitTypeId("Area");
        setUnitTypeDescription("Area Unit Type");
        _unitDescription.put(CM2, "Square Centimeters");
        _unitDescription.put(FT2, "Square Feet");
        _unitDescription.put(MM2, "Square Millimeters");
        _unitDescription.put(M2, "Square Meters");
        _unitDescription.put(IN2, "Square Inches");

        // Factors are in square millimetres, with mm2 as 1. For example, 1 m2 to cm2 is 1,000,000
        // / 100 = 10,000, and 1 ft2 is 304.8 x 304.8 = 92,903.04 mm2.
        _unitConversionFactors.put(MM2, Math.pow(1.0d, 2.0d));         // millimeter = 1 x 1.
        _unitConversionFactors.put(CM2, Math.pow(10.0d, 2.0d));        // centimeter = 10 x 10
        _unitConversionFactors.put(IN2, Math.pow(25.4d, 2.0d));        // inch = 25.4 x 25.4
        _unitConversionFactors.put(FT2, Math.pow(304.8d, 2.0d));       // foot = 304.8 x 304.8
        _unitConversionFactors.put(M2, Math.pow(1000.0d, 2.0d));       // meter = 1000 x 1000

        // Keys are the lowercase area ids, and values are the matching UnitLength ids.
        _relatedLengthUnit.put(MM2, "mm");
        _relatedLengthUnit.put(CM2, "cm");
        _relatedLengthUnit.put(IN2, "in");
        _relatedLengthUnit.put(FT2, "ft");
        _relatedLengthUnit.put(M2, "m");
    }

    /**
     * Gets the length unit that is related to the given area unit.
     */
    @Nullable
    public String getRelatedLengthUnit(String inAreaUnit) {
        // A null unit is looked up as empty text, so it returns null instead of throwing.
        if (inAreaUnit == null) {
            inAreaUnit = "";
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("getRelatedLengthUnit: inAreaUnit = " + inAreaUnit);
        }

        Object relatedUnit = _relatedLengthUnit.get(inAreaUnit.toLowerCase()); // Lookup deals with Lowercase values only, So let's lowercase when we search
        if (relatedUnit != null) {
            return relatedUnit.toString();
        }
        return null;
    }

    public static final String MM2 = "mm2";
    public static final String CM2 = "cm2";
    public static final String IN2 = "in2";
    public static final String FT2 = "ft2";
    public static final String M2 = "m2";
    private static final Logger LOGGER = Logger.getLogger(UnitArea.class);

    protected static final UnitArea SINGLETON_INSTANCE = new UnitArea();
}
