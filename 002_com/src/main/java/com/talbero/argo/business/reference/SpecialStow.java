/*
 * Adds lookup and creation to the special stow entity: the finders query by the id field, and the
 * find-or-create path saves a new stow when none matches. The lifecycle and natural-key methods
 * expose the stow's own fields through the IObsoleteable contract.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * A special stowage requirement of units (for example under deck).
 */
public class SpecialStow extends SpecialStowHbr implements IObsoleteable {

    /**
     * Every new stow, including those made by createSpecialStow, starts ACTIVE.
     */
    public SpecialStow() {
        setStwLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static SpecialStow hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(SpecialStow.class, inPrimaryKey);
    }

    public static SpecialStow findSpecialStow(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("SpecialStow")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.STW_ID, inId));
        return (SpecialStow) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Queries only primary keys and loads the first by key, so it returns null when nothing
     * matches and ignores any keys after the first.
     */
    public static SpecialStow findSpecialStowProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("SpecialStow")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.STW_ID, inId));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        return keys == null || keys.length == 0 ? null : hydrate(keys[0]);
    }

    public static SpecialStow findOrCreateSpecialStow(String inId) {
        SpecialStow stow = findSpecialStow(inId);
        // Creates only when the finder returns null; an existing stow is returned unchanged,
        // description included.
        return stow != null ? stow : createSpecialStow(inId);
    }

    /**
     * Creates and saves a special stow; its description starts as the id.
     */
    public static SpecialStow createSpecialStow(String inId) {
        SpecialStow stow = new SpecialStow();
        stow.setStwId(inId);
        stow.setStwDescription(inId);
        HibernateApi.getInstance().save(stow);
        return stow;
    }


    /**
     * Maps the generic lifecycle accessors onto the stw field, so setting one changes the other.
     */
    public LifeCycleStateEnum getLifeCycleState() {
        return getStwLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setStwLifeCycleState(inLifeCycleState);
    }

    /**
     * Names STW_ID, the same field the finders match on.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.STW_ID;
    }
}
