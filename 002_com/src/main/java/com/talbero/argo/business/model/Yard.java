/*
 * Models a yard as a leaf node of the scope tree, with its facility as parent, and as a location
 * whose id and gkey are the yard's own. New yards start active with no equipment control import.
 * Static finders build domain queries on the yard id and the facility gkey, and findOrCreateYard
 * also saves the new yard and adds it to the facility's yard set. The path name, built from the
 * facility's path name and the yard id, also serves as the scope name and the toString text.
 * validateChanges keeps a yard id unique within its facility.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IArgoReferenceEntity;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.XpsImportStateEnum;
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
import java.util.List;

/**
 * A yard of a facility. Its layout is the bin model built from the compiled yard file.
 */
public class Yard extends YardHbr implements IScopeNodeEntity, IObsoleteable, ILocation, IArgoReferenceEntity {

    public Yard() {
        // The import state starts at NONE rather than READY, so findActiveImportReadyYards returns
        // a new yard only once its state has been set to READY.
        setYrdLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setYrdXpsImportState(XpsImportStateEnum.NONE);
    }

    public static Yard hydrate(Serializable inPrimaryKey) {
        // Unlike loadByGkey, this passes the key straight to load with no null check.
        return HibernateApi.getInstance().load(Yard.class, inPrimaryKey);
    }

    /**
     * Returns the yard with the given gkey, or null when there is none.
     */
    public static Yard loadByGkey(Serializable inGkey) {
        return inGkey == null ? null : (Yard) HibernateApi.getInstance().get(Yard.class, inGkey);
    }

    public static Yard findYard(String inYrdId, Facility inFacility) {
        DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_ID, inYrdId));
        // With a null facility the facility predicate is left out, so the yard is matched by its
        // id across all facilities.
        if (inFacility != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, inFacility.getFcyGkey()));
        }
        return (Yard) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The name is used only when a yard is created. An existing yard is returned as found, even if
     * its name differs from inYrdName.
     */
    public static Yard findOrCreateYard(String inYrdId, String inYrdName, Facility inFacility) {
        Yard yrd = findYard(inYrdId, inFacility);
        if (yrd == null) {
            yrd = new Yard();
            yrd.setYrdId(inYrdId);
            yrd.setYrdName(inYrdName);
            yrd.setYrdFacility(inFacility);
            HibernateApi.getInstance().save(yrd);
            // The new yard is added to the facility's loaded yard set so that set includes it.
            // When the facility or its set is null, nothing is added and no set is created.
            if (inFacility != null && inFacility.getFcyYrdSet() != null) {
                inFacility.getFcyYrdSet().add(yrd);
            }
        }
        return yrd;
    }

    /**
     * The active yards whose equipment control import is ready.
     */
    public static List<Yard> findActiveImportReadyYards() {
        DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_XPS_IMPORT_STATE, XpsImportStateEnum.READY));
        List<Yard> yards = new ArrayList<Yard>();
        // Each result is cast to Yard and copied into a typed list. With no matching yards the
        // list is empty.
        for (Object o : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
            yards.add((Yard) o);
        }
        return yards;
    }

    /**
     * True when the yard's equipment control import is ready.
     */
    public boolean isReady() {
        // The constant is the receiver, so a yard whose import state is null is not ready.
        return XpsImportStateEnum.READY.equals(getYrdXpsImportState());
    }

    public String getId() {
        return getYrdId();
    }

    /**
     * The ids of the operator, complex, facility and yard, separated by "/".
     */
    public String getYrdPathName() {
        Facility fcy = getYrdFacility();
        // With no facility the path is just the yard id, for example "Y1". Otherwise it is the
        // facility's path name, then the separator, then the yard id.
        return (fcy == null ? "" : fcy.getFcyPathName() + Complex.PATH_SEPARATOR) + getYrdId();
    }

    public String getPathName() {
        return getYrdPathName();
    }

    /**
     * The name the yard's scope is known by to the cluster nodes and caches: its path name.
     */
    public String getScopeName() {
        // Because the scope name is the path name, changing the yard id or the facility changes
        // the scope name as well.
        return getYrdPathName();
    }

    public String getLocId() {
        return getYrdId();
    }

    public Serializable getLocGkey() {
        return getYrdGkey();
    }

    public IScopeEnum getScopeEnum() {
        return ScopeEnum.YARD;
    }

    public IScopeNodeEntity getParent() {
        return getYrdFacility();
    }

    public Collection getChildren() {
        // Each call returns a new empty list, since a yard has no child scope nodes. Changes a
        // caller makes to it affect nothing.
        return new ArrayList();
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getYrdLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setYrdLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getScopeFieldId() {
        return ArgoField.YRD_FACILITY;
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.YRD_ID;
    }

    public String toString() {
        return "Yard[" + getYrdPathName() + "]";
    }

    /**
     * A yard id is unique for its facility.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        // The query matches yards with this yard's id and facility gkey, or a null facility gkey
        // when there is no facility. It is handed to ArgoUtils.checkUnique together with the
        // duplicate-yard key and the violation from super, and checkUnique's result is returned.
        DomainQuery sameId = QueryUtils.createDomainQuery("Yard")
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_ID, getYrdId()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, getYrdFacility() == null ? null : getYrdFacility().getFcyGkey()));
        return ArgoUtils.checkUnique(this, sameId, ArgoPropertyKeys.DUPLICATE_YARD_FOR_THIS_FACILITY, bv);
    }

    /**
     * A scope node is created through a create request only by a user above its level.
     */
    @Override
    public void enhanceFieldChanges(FieldChanges inFieldChanges) {
        // inFieldChanges is not used. The check runs on the yard itself.
        ArgoUtils.checkTopologyCreation(this);
    }
}
