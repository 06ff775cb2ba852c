/*
 * Loads, finds and creates equipment conditions keyed by id. findEquipCondition returns the one
 * entity the query yields. findEquipConditionProxy first fetches only primary keys and then
 * hydrates one of them. createEquipCondition always makes a container condition with the persist
 * flag set. The IObsoleteable accessors map life cycle state onto eqcondLifeCycleState.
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
 * A condition equipment can be in (for example damaged or clean), per equipment class.
 */
public class EquipCondition extends EquipConditionHbr implements IObsoleteable {

    /**
     * New conditions start ACTIVE, so created ones are saved as active.
     */
    public EquipCondition() {
        setEqcondLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static EquipCondition hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EquipCondition.class, inPrimaryKey);
    }

    /**
     * Matches on id only, not on equipment class.
     */
    public static EquipCondition findEquipCondition(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipCondition")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQCOND_ID, inId));
        return (EquipCondition) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static EquipCondition findEquipConditionProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipCondition")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQCOND_ID, inId));
        // Only primary keys are fetched here, and the entity is loaded through hydrate afterwards.
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // A null or empty key array gives null. With several keys, only the first one returned is
        // hydrated.
        return keys == null || keys.length == 0 ? null : hydrate(keys[0]);
    }

    /**
     * Creates and saves a container condition; its description starts as the id.
     */
    public static EquipCondition createEquipCondition(String inId) {
        // Example: createEquipCondition("DMG") saves id DMG, description DMG, class CONTAINER and
        // persist flag TRUE.
        EquipCondition cond = new EquipCondition();
        cond.setEqcondId(inId);
        cond.setEqcondDescription(inId);
        cond.setEqcondEqClass(EquipClassEnum.CONTAINER);
        cond.setEqcondIsPersist(Boolean.TRUE);
        HibernateApi.getInstance().save(cond);
        return cond;
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getEqcondLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqcondLifeCycleState(inLifeCycleState);
    }

    /**
     * The natural key is the id, the same field both lookups match.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQCOND_ID;
    }
}
