/*
 * Quays are looked up and created within a facility, and their id is kept unique there. findQuay
 * matches on id and the facility's gkey, and findOrCreateQuay saves a new quay only when that
 * finds none. validateChanges runs the superclass checks first, then a uniqueness check over the
 * same two fields.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

/**
 * A quay of a facility. The id is unique within the facility.
 */
public class Quay extends QuayHbr {

    public Quay() {
    }

    public static Quay findQuay(Facility inFacility, String inQuayId) {
        // inFacility must be non-null, since its gkey is read before the query.
        DomainQuery dq = QueryUtils.createDomainQuery("Quay")
                .addDqPredicate(PredicateFactory.eq(ArgoField.QUAY_ID, inQuayId))
                .addDqPredicate(PredicateFactory.eq(ArgoField.QUAY_FACILITY, inFacility.getFcyGkey()));
        return (Quay) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Finds the quay, or creates it with the id as its name.
     */
    public static Quay findOrCreateQuay(Facility inFacility, String inQuayId) {
        Quay quay = findQuay(inFacility, inQuayId);
        if (quay == null) {
            quay = new Quay();
            quay.setQuayId(inQuayId);
            // A created quay takes its id as its name as well.
            quay.setQuayName(inQuayId);
            quay.setQuayFacility(inFacility);
            HibernateApi.getInstance().save(quay);
        }
        return quay;
    }

    public MetafieldId getScopeFieldId() {
        // The facility field is the quay's scope, as getNaturalKeyField makes the id its key
        // within it.
        return ArgoField.QUAY_FACILITY;
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.QUAY_ID;
    }

    /**
     * A quay id is unique for its facility, the ids of deleted (obsolete) quays included.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // The superclass violation is passed on to checkUnique, so this violation is chained to
        // it.
        BizViolation bv = super.validateChanges(inChanges);
        DomainQuery sameId = QueryUtils.createDomainQuery("Quay")
                .addDqPredicate(PredicateFactory.eq(ArgoField.QUAY_ID, getQuayId()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.QUAY_FACILITY, getQuayFacility() == null ? null : getQuayFacility().getFcyGkey()));
        return ArgoUtils.checkUnique(this, sameId, ArgoPropertyKeys.DUPLICATE_QUAY_FOR_THIS_FACILITY, bv);
    }
}
