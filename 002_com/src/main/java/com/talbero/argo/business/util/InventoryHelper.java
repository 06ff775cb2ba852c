/*
 * Answers yes or no questions about equipment attributes for inventory code. Each check returns
 * false when its argument is null, so callers need no null guard of their own.
 */
package com.talbero.argo.business.util;

import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.framework.business.atoms.LengthUnitEnum;

import org.jetbrains.annotations.Nullable;

/**
 * Helper class for use by the Inventory Module.
 *
 *
 */
public class InventoryHelper {

    public static final String BEAN_ID = "inventoryHelper";

    /**
     * Function to determine if the given nominal height indicates a high cube unit.
     * @param inEquipNominalHeightEnum
     * @return boolean indicating if the given unit is high cube.
     */
    public boolean isUnitHighCube(@Nullable final EquipNominalHeightEnum inEquipNominalHeightEnum) {
        if (inEquipNominalHeightEnum == null) {
            return false;
        }
        // Both heights are converted to millimetres so that they can be compared directly.
        Double  height = inEquipNominalHeightEnum.getValueInUnits(
                LengthUnitEnum.MILLIMETERS);
        // NOM96 is the threshold and the comparison includes it: NOM96 itself and every taller
        // nominal height count as high cube, and anything lower does not.
        return (height >= EquipNominalHeightEnum.NOM96.getValueInUnits(LengthUnitEnum.MILLIMETERS));
    }

    public boolean isEquipTypeIntegralReefer(@Nullable final EquipRfrTypeEnum inEquipRfrTypeEnum) {
        if (inEquipRfrTypeEnum == null) {
            return false;
        }
        // Only these three integral types match; any other reefer type returns false.
        return (EquipRfrTypeEnum.INTEG_AIR.equals(inEquipRfrTypeEnum)
                || EquipRfrTypeEnum.INTEG_H20.equals(inEquipRfrTypeEnum)
                || EquipRfrTypeEnum.INTEG_UNK.equals(inEquipRfrTypeEnum));
    }

    public boolean isEquipTypeTank(@Nullable final EquipIsoGroupEnum inEquipIsoGroupEnum) {
        if (inEquipIsoGroupEnum == null) {
            return false;
        }
        // A unit counts as a tank only for ISO groups TD, TN and TG; every other group returns
        // false.
        return (EquipIsoGroupEnum.TD.equals(inEquipIsoGroupEnum)
                || EquipIsoGroupEnum.TN.equals(inEquipIsoGroupEnum)
                || EquipIsoGroupEnum.TG.equals(inEquipIsoGroupEnum));
    }
}
