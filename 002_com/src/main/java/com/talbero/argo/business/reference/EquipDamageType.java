/*
 * Finds, loads and creates equipment damage types, each identified by an id together with an
 * equipment class. findOrCreateEquipDamageType runs the query first and creates and saves a damage
 * type only on a miss. It substitutes CONTAINER for a null class in both the lookup and the
 * created row, so repeating the call with the same arguments finds the saved row. The
 * IObsoleteable accessors map the generic life cycle state onto eqdmgtypLifeCycleState.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * A type of damage equipment can have, per equipment class.
 */
public class EquipDamageType extends EquipDamageTypeHbr implements IObsoleteable {

    /**
     * Damage types start ACTIVE, so one made by createEquipDamageType is saved as active.
     */
    public EquipDamageType() {
        setEqdmgtypLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * Loads by primary key only, without checking id or class.
     */
    public static EquipDamageType hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EquipDamageType.class, inPrimaryKey);
    }

    /**
     * Id and class must both match, so one id can exist once per class. A null class is passed on
     * as given.
     */
    public static EquipDamageType findEquipDamageType(String inId, EquipClassEnum inEqClass) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipDamageType")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQDMGTYP_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQDMGTYP_EQ_CLASS, inEqClass));
        return (EquipDamageType) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static EquipDamageType findOrCreateEquipDamageType(String inId, String inDescription, EquipClassEnum inEqClass) {
        // Example: ("DT", null, null) searches DT with CONTAINER. If nothing matches, it creates
        // DT with description DT and class CONTAINER.
        EquipDamageType found = findEquipDamageType(inId, inEqClass == null ? EquipClassEnum.CONTAINER : inEqClass);
        // On a hit, the given description is ignored and the stored one is kept.
        return found != null ? found : createEquipDamageType(inId, inDescription, inEqClass);
    }

    /**
     * Creates and saves one; a missing class means containers, a missing description the id.
     */
    public static EquipDamageType createEquipDamageType(String inId, String inDescription, EquipClassEnum inEqClass) {
        EquipDamageType created = new EquipDamageType();
        created.setEqdmgtypId(inId);
        created.setEqdmgtypDescription(inDescription == null ? inId : inDescription);
        created.setEqdmgtypEqClass(inEqClass == null ? EquipClassEnum.CONTAINER : inEqClass);
        HibernateApi.getInstance().save(created);
        return created;
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getEqdmgtypLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqdmgtypLifeCycleState(inLifeCycleState);
    }

    /**
     * The natural key is the id alone, even though lookups also match the class.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQDMGTYP_ID;
    }
}
