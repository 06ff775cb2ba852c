package com.talbero.argo.business.reference;

import com.talbero.argo.business.api.IEquipStateManager;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.framework.business.BaseSessionPea;

import java.io.Serializable;

/**
 * Base implementation of IEquipStateManager, as BaseBizUnitManagerPea is for IBizUnitManager: the
 * operator state of equipment is kept by the inventory module, so without it equipment has no
 * state, no grade and no flags.
 */
public class BaseEquipStateManagerPea extends BaseSessionPea implements IEquipStateManager {

    public LogicalEntity findEqsLogicalEntity(Equipment inEquipment) {
        return null;
    }

    public EquipGrade findEquipGrade(Equipment inEquipment) {
        return null;
    }

    public void upgradeEqGrade(Serializable inEqsGkey, EquipGrade inEquipGrade) {
    }
}
