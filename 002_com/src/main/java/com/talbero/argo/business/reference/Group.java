/*
 * Lets groups be looked up by id or created on demand. findOrCreateGroup runs findGroup's query
 * first, and calls createGroup only when that query returns null; createGroup builds an active
 * group and saves it at once. The generic life-cycle accessors read and write the group's own
 * state field, so code that handles obsoleteable entities sees the group's state.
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

import java.util.HashSet;

/**
 * A group of units handled together, with the business units allowed to handle them.
 */
public class Group extends GroupHbr implements IObsoleteable {

    /**
     * A new group starts active and with an empty business unit set, so callers can add units
     * without a null check.
     */
    public Group() {
        setGrpLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setGrpBzuSet(new HashSet());
    }

    public static Group findGroup(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Group")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.GRP_ID, inId));
        return (Group) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static Group findOrCreateGroup(String inId) {
        Group group = findGroup(inId);
        // A missing group is created with a null description, which createGroup turns into the id
        // itself.
        return group != null ? group : createGroup(inId, null);
    }

    /**
     * Creates and saves a group; the description defaults to the id.
     */
    public static Group createGroup(String inId, String inDescription) {
        Group group = new Group();
        group.setGrpId(inId);
        group.setGrpDescription(inDescription == null ? inId : inDescription);
        HibernateApi.getInstance().save(group);
        return group;
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getGrpLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setGrpLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.GRP_ID;
    }
}
