/*
 * Declares how business units are found or created by id and role, and how an equipment's
 * operator, owner, off-hire location and flex fields are upgraded and read. Each upgrade comes in
 * overloads that take either the Equipment or an equipment state key. Some overloads add a
 * DataSourceEnum and a Boolean for validation.
 */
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

    void upgradeEqOperator(Serializable inEqsGkey, ScopedBizUnit inOperator, DataSourceEnum inThreadDataSource);

    void upgradeEqOperator(Equipment inEquipment, ScopedBizUnit inOperator, DataSourceEnum inThreadDataSource, Boolean inIsValidationRequired);

    void upgradeEqOwner(Equipment inEquipment, ScopedBizUnit inEqOwner, DataSourceEnum inDataSourceEnum);

    void upgradeEqOwner(Serializable inEqsGkey, ScopedBizUnit inOwner, DataSourceEnum inThreadDataSource);

    void upgradeEqOwner(Equipment inEquipment, ScopedBizUnit inOwner, DataSourceEnum inThreadDataSource, Boolean inIsValidationRequired);

    void upgradeEqOffhireLocation(Equipment inEquipment, String inOffhireLocation, DataSourceEnum inThreadDataSource);

    void upgradeEqOffhireLocation(Serializable inEqsGkey, String inOffhireLocation);

    /**
     * inWhichFlexField picks the flex field by int, and findFlexField reads it back with the same
     * index.
     */
    void upgradeFlexField(Equipment inEquipment, int inWhichFlexField, String inFlexValue);

    void upgradeFlexField(Serializable inEqsGkey, int inWhichFlexField, String inFlexValue);

    ScopedBizUnit findEqOperator(Equipment inEquipment);

    ScopedBizUnit findEqOwner(Equipment inEquipment);

    String findEqOffhireLocation(Equipment inEquipment);

    String findFlexField(Equipment inEq, int inWhichFlexField);

    /**
     * Returns a Serializable equipment state key, the same type that the key-based upgrade
     * overloads take.
     */
    Serializable findOrCreateEquipmentState(Equipment inEq);

    void validateCtrDelete(Container inContainer);
}
