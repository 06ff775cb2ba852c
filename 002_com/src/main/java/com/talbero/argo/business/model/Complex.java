/*
 * Finds, loads and creates complexes, and places each one in the scope tree with its operator as
 * parent and its facilities as children. Lookups go by gkey or by id within an operator, and
 * findOrCreateComplex saves a new complex only when findComplex returns none. The path name joins
 * the operator's path and the complex id. validateChanges keeps that id unique per operator,
 * adding its check to the result of the inherited validation.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IArgoReferenceEntity;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * A complex: the facilities of one operator that share a time zone.
 */
public class Complex extends ComplexHbr implements IScopeNodeEntity, IObsoleteable, IArgoReferenceEntity {

    public Complex() {
        // Every complex starts active, including those made by findOrCreateComplex.
        setCpxLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static Complex hydrate(Serializable inPrimaryKey) {
        // Unlike loadByGkey, this passes the key on with no null check.
        return HibernateApi.getInstance().load(Complex.class, inPrimaryKey);
    }

    /**
     * Returns the complex with the given gkey, or null when there is none.
     */
    public static Complex loadByGkey(Serializable inGkey) {
        // A null gkey gives null without querying.
        return inGkey == null ? null : (Complex) HibernateApi.getInstance().get(Complex.class, inGkey);
    }

    public static Complex findComplex(String inCpxId, Operator inOperator) {
        DomainQuery dq = QueryUtils.createDomainQuery("Complex")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_ID, inCpxId));
        // With no operator, the query filters on id alone, across all operators.
        if (inOperator != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.CPX_OPERATOR, inOperator.getOprGkey()));
        }
        return (Complex) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static Complex findOrCreateComplex(String inCpxId, String inCpxName, Operator inOperator, String inTimeZoneId) {
        Complex cpx = findComplex(inCpxId, inOperator);
        if (cpx == null) {
            cpx = new Complex();
            cpx.setCpxId(inCpxId);
            cpx.setCpxName(inCpxName);
            cpx.setCpxOperator(inOperator);
            cpx.setCpxTimeZoneId(inTimeZoneId);
            // A new complex starts with an empty facility set rather than null.
            cpx.setCpxFcySet(new HashSet());
            HibernateApi.getInstance().save(cpx);
            // Also adds the new complex to the operator's loaded set, so that set includes it
            // without a reload; this is skipped when the operator or its set is null.
            if (inOperator != null && inOperator.getOprCpxSet() != null) {
                inOperator.getOprCpxSet().add(cpx);
            }
        }
        return cpx;
    }

    /**
     * The time zone of the complex; the server's zone when none is set.
     */
    public TimeZone getTimeZone() {
        // TimeZone.getTimeZone gives GMT for an id it does not know, so a mistyped id does not
        // fall back to the server's zone.
        return getCpxTimeZoneId() == null ? TimeZone.getDefault() : TimeZone.getTimeZone(getCpxTimeZoneId());
    }

    public String getId() {
        return getCpxId();
    }

    /**
     * The ids of the operator and the complex, separated by "/".
     */
    public String getCpxPathName() {
        Operator opr = getCpxOperator();
        // For an operator path OPR and complex id C1 this gives OPR/C1; with no operator it gives
        // just C1.
        return (opr == null ? "" : opr.getOprPathName() + PATH_SEPARATOR) + getCpxId();
    }

    public String getPathName() {
        return getCpxPathName();
    }

    public IScopeEnum getScopeEnum() {
        return ScopeEnum.COMPLEX;
    }

    public IScopeNodeEntity getParent() {
        return getCpxOperator();
    }

    public Collection getChildren() {
        // Returns a copy, so callers can change the list without touching the facility set; the
        // list is empty when the set is null.
        return getCpxFcySet() == null ? new ArrayList() : new ArrayList(getCpxFcySet());
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getCpxLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setCpxLifeCycleState(inLifeCycleState);
    }

    /**
     * The operator field scopes the natural key, matching the uniqueness rule in validateChanges.
     */
    public MetafieldId getScopeFieldId() {
        return ArgoField.CPX_OPERATOR;
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.CPX_ID;
    }

    public String toString() {
        return "Complex[" + getCpxPathName() + "]";
    }

    public static final String PATH_SEPARATOR = "/";

    /**
     * A complex id is unique for its operator.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        // Matches every complex with this complex's id and operator; checkUnique is given this
        // complex, the duplicate message key and the inherited result.
        DomainQuery sameId = QueryUtils.createDomainQuery("Complex")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_ID, getCpxId()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_OPERATOR, getCpxOperator() == null ? null : getCpxOperator().getOprGkey()));
        return ArgoUtils.checkUnique(this, sameId, ArgoPropertyKeys.DUPLICATE_COMPLEX_FOR_THIS_OPERATOR, bv);
    }

    /**
     * A scope node is created through a create request only by a user above its level.
     */
    @Override
    public void enhanceFieldChanges(FieldChanges inFieldChanges) {
        // Only runs the topology check; the field changes are left as they are.
        ArgoUtils.checkTopologyCreation(this);
    }
}
