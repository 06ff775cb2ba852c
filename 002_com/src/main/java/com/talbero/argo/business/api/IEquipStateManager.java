package com.talbero.argo.business.api;

import com.talbero.argo.business.reference.EquipGrade;
import com.talbero.argo.business.reference.Equipment;

import java.io.Serializable;

/**
 * Access to the operator state of equipment (grade, condition, holds) kept by the inventory
 * module.
 */
public interface IEquipStateManager {

    /**
     * The equipment state of the equipment for the thread's operator, as a logical entity that
     * flags can be applied to; null when there is none.
     */
    LogicalEntity findEqsLogicalEntity(Equipment inEquipment);

    EquipGrade findEquipGrade(Equipment inEquipment);

    void upgradeEqGrade(Serializable inEqsGkey, EquipGrade inEquipGrade);
}
