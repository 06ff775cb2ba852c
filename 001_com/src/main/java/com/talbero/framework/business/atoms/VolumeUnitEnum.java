/*
 * Declares volume units with abbreviations and conversion factors on top of
 * AbstractMeasurementUnit. Its static accessors pass VolumeUnit.class, not this class, to the
 * inherited helpers. The constants are VolumeUnit instances, so lookups return VolumeUnit objects.
 * The factor values fit a cubic-centimeter base.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.VolumeUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VolumeUnitEnum extends AbstractMeasurementUnit {

    /**
     * Casts to VolumeUnit because the lookup is keyed by VolumeUnit.class. Calling this method
     * initializes VolumeUnitEnum, so its VolumeUnit constants are constructed first.
     */
    public static VolumeUnit getEnum(String inName) {
        return (VolumeUnit) getEnum(VolumeUnit.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(VolumeUnit.class);
    }

    public static List getEnumList() {
        return getEnumList(VolumeUnit.class);
    }

    public static Collection getList() {
        return getEnumList(VolumeUnit.class);
    }

    public static Iterator iterator() {
        return iterator(VolumeUnit.class);
    }

    /**
     * Adds the abbreviation array and the conversion factor to the six arguments the other atoms
     * take, then hands all eight to the superclass.
     */
    protected VolumeUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations, inConversionFactor);
    }

    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeVolumeUnitEnum";
    }

    /**
     * The factors read as cubic centimeters per unit: CUBIC_CENTIMETERS is 1.0, LITER 1000.0 and
     * CUBIC_METERS 1000000.0. Dividing one factor by another gives a ratio, e.g. 1000000.0 /
     * 1000.0 = 1000 liters per cubic meter.
     */
    public static final VolumeUnit CUBIC_METERS = new VolumeUnit("M3", "atom.VolumeUnitEnum.CUBIC_METERS.description", "atom.VolumeUnitEnum.CUBIC_METERS.code", "", "", "", new String[] {"m3", "M3"}, 1000000.0);
    public static final VolumeUnit CUBIC_CENTIMETERS = new VolumeUnit("CM3", "atom.VolumeUnitEnum.CUBIC_CENTIMETERS.description", "atom.VolumeUnitEnum.CUBIC_CENTIMETERS.code", "", "", "", new String[] {"cm3", "CM3"}, 1.0);
    /**
     * LITER's key is a lower-case l, unlike the upper-case keys of the others; its abbreviations
     * list both l and L.
     */
    public static final VolumeUnit LITER = new VolumeUnit("l", "atom.VolumeUnitEnum.LITER.description", "atom.VolumeUnitEnum.LITER.code", "", "", "", new String[] {"l", "L"}, 1000.0);
    public static final VolumeUnit CUBIC_FT = new VolumeUnit("FT3", "atom.VolumeUnitEnum.CUBIC_FT.description", "atom.VolumeUnitEnum.CUBIC_FT.code", "", "", "", new String[] {"ft3", "FT3"}, 28320.58906825262);
    public static final VolumeUnit CUBIC_INCH = new VolumeUnit("CUI", "atom.VolumeUnitEnum.CUBIC_INCH.description", "atom.VolumeUnitEnum.CUBIC_INCH.code", "", "", "", new String[] {"cui", "CUI"}, 16.38706399858543);
    /**
     * GALLON's 3785.412534257983 divided by LITER's 1000.0 gives about 3.785 liters per gallon.
     * Divided by FLUID_OUNCE's 29.57353192551492, it gives about 128 fluid ounces per gallon.
     */
    public static final VolumeUnit GALLON = new VolumeUnit("GAL", "atom.VolumeUnitEnum.GALLON.description", "atom.VolumeUnitEnum.GALLON.code", "", "", "", new String[] {"gal", "GAL"}, 3785.412534257983);
    public static final VolumeUnit FLUID_OUNCE = new VolumeUnit("FLOZ", "atom.VolumeUnitEnum.FLUID_OUNCE.description", "atom.VolumeUnitEnum.FLUID_OUNCE.code", "", "", "", new String[] {"floz", "FLOZ"}, 29.57353192551492);

}
