/*
 * Sets up the Length type of the deprecated converter scheme, with millimetres as the base and
 * each factor giving a unit's size in millimetres. UnitConverter.convert multiplies a value by the
 * ratio of the from and to factors. It also maps each length unit to the matching UnitArea key.
 */
package com.talbero.framework.util.unit;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for Length Unit
 */
@Deprecated
public class UnitLength extends UnitConverter {

    public static UnitLength getInstance() {
        return SINGLETON_INSTANCE;
    }

    protected UnitLength() {
        // Writes the static type id shared by all converters, which addUnitConv reads right after
        // this constructor returns.
        setUnitTypeId("Length");
        setUnitTypeDescription("Length UnitConverter");
        _unitDescription.put(CM, "Centimeters");
        _unitDescription.put(FT, "Feet");
        _unitDescription.put(MM, "Millimeters");
        _unitDescription.put(M, "Meters");
        _unitDescription.put(IN, "Inches");

        // For example, 2 ft to in gives 2 × 304.8 / 25.4 = 24.
        _unitConversionFactors.put(MM, 1.0d);
        _unitConversionFactors.put(CM, 10.0d);
        _unitConversionFactors.put(IN, 25.4d);
        _unitConversionFactors.put(FT, 304.8d);
        _unitConversionFactors.put(M, 1000.0d);


        _relatedAreaUnit.put(MM, UnitArea.MM2);
        _relatedAreaUnit.put(CM, UnitArea.CM2);
        _relatedAreaUnit.put(IN, UnitArea.IN2);
        _relatedAreaUnit.put(FT, UnitArea.FT2);
        _relatedAreaUnit.put(M, UnitArea.M2);
    }

    public String getRelatedAreaUnit(String inLengthUnit) {
        // Lookup is exact and case-sensitive; an unmapped unit yields null from get, so toString
        // throws NullPointerException.
        return _relatedAreaUnit.get(inLengthUnit).toString();
    }

    public static final String CM = "cm";
    public static final String FT = "ft";
    public static final String MM = "mm";
    public static final String M = "m";
    public static final String IN = "in";

    private final Map _relatedAreaUnit = new HashMap();  // related area units indexed by length units.

    protected static final UnitLength SINGLETON_INSTANCE = new UnitLength();
}
