package com.talbero.framework.util.unit;

import com.talbero.framework.util.AtomizedEnumUtils;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Utility method for measurement units
 */
public class UnitUtilsBase {

    /**
     * Looks up a unit by name among the temperature, length, area, mass and volume units.
     * Returns null if the name is blank or no unit matches.
     */
    @Nullable
    public static AbstractMeasurementUnit lookupUnit(String inUnitStr) {
        // Null, empty or whitespace-only names return null before any enum is searched.
        if (StringUtils.isBlank(inUnitStr)) {
            return null;
        }
        AbstractMeasurementUnit atomizedEnum = null;
        // The types are tried in a fixed order and the first match wins. A name valid in more than
        // one type resolves as temperature first, then length, area, mass and volume.
        atomizedEnum = (AbstractMeasurementUnit) AtomizedEnumUtils.safeGetEnum(TemperatureUnit.class, inUnitStr);
        if (atomizedEnum == null) {
            atomizedEnum = (AbstractMeasurementUnit) AtomizedEnumUtils.safeGetEnum(LengthUnit.class, inUnitStr);
        }
        if (atomizedEnum == null) {
            atomizedEnum = (AbstractMeasurementUnit) AtomizedEnumUtils.safeGetEnum(AreaUnit.class, inUnitStr);
        }
        if (atomizedEnum == null) {
            atomizedEnum = (AbstractMeasurementUnit) AtomizedEnumUtils.safeGetEnum(MassUnit.class, inUnitStr);
        }
        if (atomizedEnum == null) {
            atomizedEnum = (AbstractMeasurementUnit) AtomizedEnumUtils.safeGetEnum(VolumeUnit.class, inUnitStr);
        }
        return atomizedEnum;
    }
}
