/*
 * Operator entities are created, looked up and placed in the scope tree here. New operators start
 * ACTIVE with single equipment use off. The static finders query by gkey or by operator id through
 * HibernateApi, and findOrCreateOperator saves a new operator only when the id lookup finds none.
 * As a scope node, an operator's parent is Global and its children are its complexes.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IArgoReferenceEntity;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * The operator of one or more complexes; the top of the Argo topology below global.
 */
public class Operator extends OperatorHbr implements IScopeNodeEntity, IObsoleteable, IArgoReferenceEntity {

    public Operator() {
        // findOrCreateOperator sets only id, name and complex set, so these two defaults are the
        // whole starting state of a new operator.
        setOprLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setOprEnforceSingleEqUse(Boolean.FALSE);
    }

    public static Operator hydrate(Serializable inPrimaryKey) {
        // Goes through load, while loadByGkey goes through get and screens a null key first.
        return HibernateApi.getInstance().load(Operator.class, inPrimaryKey);
    }

    /**
     * Returns the operator with the given gkey, or null when there is none.
     */
    public static Operator loadByGkey(Serializable inGkey) {
        return inGkey == null ? null : (Operator) HibernateApi.getInstance().get(Operator.class, inGkey);
    }

    public static Operator findOperator(String inOprId) {
        // The match is on OPR_ID alone, so an id picks at most one operator; findOrCreateOperator
        // treats a null result as no such operator.
        DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, inOprId));
        return (Operator) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static Operator findOrCreateOperator(String inOprId, String inOprName) {
        // An existing operator is returned as found: inOprName is ignored for it. For example, a
        // second call with the same id and a new name keeps the first name.
        Operator opr = findOperator(inOprId);
        if (opr == null) {
            opr = new Operator();
            opr.setOprId(inOprId);
            opr.setOprName(inOprName);
            // The complex set starts empty rather than null, before the first save.
            opr.setOprCpxSet(new HashSet());
            HibernateApi.getInstance().save(opr);
        }
        return opr;
    }

    public String getId() {
        return getOprId();
    }

    /**
     * The id serves as id, path name and path name of the scope node alike.
     */
    public String getOprPathName() {
        return getOprId();
    }

    public String getPathName() {
        return getOprPathName();
    }

    public IScopeEnum getScopeEnum() {
        return ScopeEnum.OPERATOR;
    }

    public IScopeNodeEntity getParent() {
        // An operator is always directly below Global.
        return Global.getInstance();
    }

    public Collection getChildren() {
        // Returns a copy, so callers changing the list leave the mapped set untouched; a null set
        // gives an empty list.
        return getOprCpxSet() == null ? new ArrayList() : new ArrayList(getOprCpxSet());
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getOprLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setOprLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getScopeFieldId() {
        // No scope field; Quay, by contrast, names its facility field here.
        return null;
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.OPR_ID;
    }

    public String toString() {
        return "Operator[" + getOprId() + "]";
    }

    /**
     * A scope node is created through a create request only by a user above its level.
     */
    @Override
    public void enhanceFieldChanges(FieldChanges inFieldChanges) {
        // The field changes pass through unchanged; the ArgoUtils check on this operator is the
        // only work done.
        ArgoUtils.checkTopologyCreation(this);
    }
}
