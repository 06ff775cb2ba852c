/*
 * Finds, loads and creates equipment components, each identified by an id together with an
 * equipment class. findOrCreateEqComponent runs the query first and creates and saves a component
 * only when none matches. It treats a null class as CONTAINER both in the lookup and in the
 * created row, so a repeated call finds the row it saved. The IObsoleteable accessors map the
 * generic life cycle state onto eqcmpLifeCycleState.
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
 * A component of equipment that damage can be reported on (for example the floor), per equipment class.
 */
public class EqComponent extends EqComponentHbr implements IObsoleteable {

    /**
     * A new component is ACTIVE from the start, so one created by createEqComponent is saved as
     * active.
     */
    public EqComponent() {
        setEqcmpLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * Loads by primary key through HibernateApi with no query on id or class.
     */
    public static EqComponent hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EqComponent.class, inPrimaryKey);
    }

    /**
     * Both predicates are added, so the same id under another class is a separate component. The
     * class is used as passed; only findOrCreateEqComponent replaces null with CONTAINER.
     */
    public static EqComponent findEqComponent(String inId, EquipClassEnum inEqClass) {
        DomainQuery dq = QueryUtils.createDomainQuery("EqComponent")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQCMP_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQCMP_EQ_CLASS, inEqClass));
        return (EqComponent) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static EqComponent findOrCreateEqComponent(String inId, String inDescription, EquipClassEnum inEqClass) {
        // Example: ("FLR", "Floor", null) searches FLR with CONTAINER. If nothing matches, it
        // creates FLR with class CONTAINER and description Floor.
        EqComponent found = findEqComponent(inId, inEqClass == null ? EquipClassEnum.CONTAINER : inEqClass);
        // The description is used only when creating, so an existing component keeps its own
        // description.
        return found != null ? found : createEqComponent(inId, inDescription, inEqClass);
    }

    /**
     * Creates and saves one; a missing class means containers, a missing description the id.
     */
    public static EqComponent createEqComponent(String inId, String inDescription, EquipClassEnum inEqClass) {
        EqComponent created = new EqComponent();
        created.setEqcmpId(inId);
        created.setEqcmpDescription(inDescription == null ? inId : inDescription);
        created.setEqcmpEqClass(inEqClass == null ? EquipClassEnum.CONTAINER : inEqClass);
        HibernateApi.getInstance().save(created);
        return created;
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getEqcmpLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqcmpLifeCycleState(inLifeCycleState);
    }

    /**
     * The natural key is the id alone, while the lookups here also match the class.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQCMP_ID;
    }
}
