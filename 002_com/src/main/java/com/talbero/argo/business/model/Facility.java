package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IArgoReferenceEntity;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * A facility (terminal) of a complex, with its yards.
 */
public class Facility extends FacilityHbr implements IScopeNodeEntity, IObsoleteable, IArgoReferenceEntity {

    public Facility() {
        setFcyLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setFcyIsNonOperational(Boolean.FALSE);
    }

    public static Facility hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(Facility.class, inPrimaryKey);
    }

    /**
     * Returns the facility with the given gkey, or null when there is none.
     */
    public static Facility loadByGkey(Serializable inGkey) {
        return inGkey == null ? null : (Facility) HibernateApi.getInstance().get(Facility.class, inGkey);
    }

    /**
     * Finds a facility by id among all complexes.
     */
    public static Facility findFacility(String inFcyId) {
        return findFacility(inFcyId, null);
    }

    /**
     * Finds a facility by id within the given complex (all complexes when null).
     */
    public static Facility findFacility(String inFcyId, Complex inComplex) {
        DomainQuery dq = QueryUtils.createDomainQuery("Facility")
                .addDqPredicate(PredicateFactory.eq(ArgoField.FCY_ID, inFcyId));
        if (inComplex != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, inComplex.getCpxGkey()));
        }
        return (Facility) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static Facility findOrCreateFacility(String inFcyId, String inFcyName, Complex inComplex, RoutingPoint inRoutingPoint) {
        Facility fcy = findFacility(inFcyId, inComplex);
        if (fcy == null) {
            fcy = new Facility();
            fcy.setFcyId(inFcyId);
            fcy.setFcyName(inFcyName);
            fcy.setFcyComplex(inComplex);
            fcy.setFcyRoutingPoint(inRoutingPoint);
            fcy.setFcyYrdSet(new HashSet());
            HibernateApi.getInstance().save(fcy);
            if (inComplex != null && inComplex.getCpxFcySet() != null) {
                inComplex.getCpxFcySet().add(fcy);
            }
        }
        return fcy;
    }

    public boolean isFcyNonOperational() {
        return Boolean.TRUE.equals(getFcyIsNonOperational());
    }

    /**
     * The time zone of the facility: its own when set, else its complex's.
     */
    public TimeZone getTimeZone() {
        if (getFcyTimeZoneId() != null) {
            return TimeZone.getTimeZone(getFcyTimeZoneId());
        }
        return getFcyComplex() == null ? TimeZone.getDefault() : getFcyComplex().getTimeZone();
    }

    /**
     * The active yard of the facility; when several are active, the first by id; null when the
     * facility has none yet (callers then create it or skip the yard).
     */
    public Yard getActiveYard() throws BizViolation {
        List<Yard> yards = findActiveYards();
        if (yards.isEmpty()) {
            return null;
        }
        return yards.get(0);
    }

    /**
     * The yard used when no yard was chosen: the active yard, or null when the facility has none.
     */
    public Yard getDefaultYard() {
        List<Yard> yards = findActiveYards();
        return yards.isEmpty() ? null : yards.get(0);
    }

    private List<Yard> findActiveYards() {
        DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, getFcyGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                .addDqOrdering(Ordering.asc(ArgoField.YRD_ID));
        List<Yard> yards = new ArrayList<Yard>();
        for (Object o : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
            yards.add((Yard) o);
        }
        return yards;
    }

    /**
     * The relay from this facility to the facility at the given routing point, or null.
     */
    public FacilityRelay findFacilityRelayToPoint(RoutingPoint inPoint) {
        return FacilityRelay.findFacilityRelay(this, inPoint);
    }

    public String getId() {
        return getFcyId();
    }

    /**
     * The ids of the operator, complex and facility, separated by "/".
     */
    public String getFcyPathName() {
        Complex cpx = getFcyComplex();
        return (cpx == null ? "" : cpx.getCpxPathName() + Complex.PATH_SEPARATOR) + getFcyId();
    }

    public String getPathName() {
        return getFcyPathName();
    }

    public IScopeEnum getScopeEnum() {
        return ScopeEnum.FACILITY;
    }

    public IScopeNodeEntity getParent() {
        return getFcyComplex();
    }

    public Collection getChildren() {
        return getFcyYrdSet() == null ? new ArrayList() : new ArrayList(getFcyYrdSet());
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getFcyLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setFcyLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getScopeFieldId() {
        return ArgoField.FCY_COMPLEX;
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.FCY_ID;
    }

    public String toString() {
        return "Facility[" + getFcyPathName() + "]";
    }

    /**
     * A facility id is unique for its complex.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        DomainQuery sameId = QueryUtils.createDomainQuery("Facility")
                .addDqPredicate(PredicateFactory.eq(ArgoField.FCY_ID, getFcyId()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, getFcyComplex() == null ? null : getFcyComplex().getCpxGkey()));
        return ArgoUtils.checkUnique(this, sameId, ArgoPropertyKeys.DUPLICATE_FACILITY_FOR_THIS_COMPLEX, bv);
    }

    /**
     * A scope node is created through a create request only by a user above its level.
     */
    @Override
    public void enhanceFieldChanges(FieldChanges inFieldChanges) {
        ArgoUtils.checkTopologyCreation(this);
    }
}
