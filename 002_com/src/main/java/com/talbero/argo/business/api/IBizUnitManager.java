package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.reference.Container;
import com.talbero.argo.business.reference.Equipment;
import com.talbero.argo.business.reference.ScopedBizUnit;

import java.io.Serializable;

/**
 * Finds and maintains business units and their roles.
 */
public interface IBizUnitManager {

    ScopedBizUnit findOrCreateScopedBizUnit(String inId, BizRoleEnum inRole);

    void upgradeEqOperator(Equipment inEquipment, ScopedBizUnit inEqOperator, DataSourceEnum inDataSourceEnum);

    void upgradeEqOwner(Equipment inEquipment, ScopedBizUnit inEqOwner, DataSourceEnum inDataSourceEnum);

    void upgradeEqOffhireLocation(Equipment inEquipment, String inOffhireLocation, DataSourceEnum inThreadDataSource);

    void upgradeFlexField(Equipment inEquipment, int inWhichFlexField, String inFlexValue);

    ScopedBizUnit findEqOperator(Equipment inEquipment);

    ScopedBizUnit findEqOwner(Equipment inEquipment);

    String findEqOffhireLocation(Equipment inEquipment);

    String findFlexField(Equipment inEq, int inWhichFlexField);

    Serializable findOrCreateEquipmentState(Equipment inEq);

    void validateCtrDelete(Container inContainer);
}
