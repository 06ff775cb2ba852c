/*
 * Loads, finds and creates equipment grades keyed by id alone. findEquipGrade returns the entity
 * the query yields. findEquipGradeProxy fetches only primary keys and hydrates the first one.
 * findOrCreateEquipGradeProxy uses the proxy lookup and calls createEquipGrade on a miss, which
 * saves a container grade with the persist flag set. The IObsoleteable accessors map life cycle
 * state onto eqgrdLifeCycleState.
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
 * A grade of equipment (its quality for certain cargo), per equipment class.
 */
public class EquipGrade extends EquipGradeHbr implements IObsoleteable {

    /**
     * New grades start ACTIVE, so created ones are saved as active.
     */
    public EquipGrade() {
        setEqgrdLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static EquipGrade hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EquipGrade.class, inPrimaryKey);
    }

    /**
     * Matches the id only, so grades of other equipment classes with the same id are not told
     * apart here.
     */
    public static EquipGrade findEquipGrade(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipGrade")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQGRD_ID, inId));
        return (EquipGrade) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static EquipGrade findEquipGradeProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipGrade")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQGRD_ID, inId));
        // Only keys are queried here, and the entity itself is obtained through hydrate.
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // A null or empty key array gives null. When several keys come back, the first in the
        // returned order is used.
        return keys == null || keys.length == 0 ? null : hydrate(keys[0]);
    }

    /**
     * The grade with the id as a proxy, created when missing.
     */
    public static EquipGrade findOrCreateEquipGradeProxy(String inId) {
        EquipGrade grade = findEquipGradeProxy(inId);
        // On a miss, the grade returned is the new instance from createEquipGrade, not one
        // obtained through hydrate.
        return grade != null ? grade : createEquipGrade(inId);
    }

    /**
     * Creates and saves a container grade; its description starts as the id.
     */
    public static EquipGrade createEquipGrade(String inId) {
        // Example: createEquipGrade("FG") saves id FG, description FG, class CONTAINER and persist
        // flag TRUE.
        EquipGrade grade = new EquipGrade();
        grade.setEqgrdId(inId);
        grade.setEqgrdDescription(inId);
        grade.setEqgrdEqClass(EquipClassEnum.CONTAINER);
        grade.setEqgrdIsPersist(Boolean.TRUE);
        HibernateApi.getInstance().save(grade);
        return grade;
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getEqgrdLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqgrdLifeCycleState(inLifeCycleState);
    }

    /**
     * The natural key is the id, the field both lookups filter on.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQGRD_ID;
    }
}
