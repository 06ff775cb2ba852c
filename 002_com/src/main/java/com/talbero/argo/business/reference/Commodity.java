package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * A commodity: a kind of goods, with the handling it needs.
 */
public class Commodity extends CommodityHbr implements IObsoleteable, IEntityUniquenessAware {

    public Commodity() {
        setCmdyLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setCmdyIsArchetype(Boolean.FALSE);
    }

    public static Commodity findCommodity(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Commodity")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.CMDY_ID, inId));
        return (Commodity) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static Commodity findOrCreateCommodity(String inId) {
        Commodity cmdy = findCommodity(inId);
        return cmdy != null ? cmdy : createCommodity(inId);
    }

    /**
     * The commodity with the id as a proxy (only its key is queried), created when missing.
     */
    public static Commodity findOrCreateCommodityProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Commodity")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.CMDY_ID, inId));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (keys != null && keys.length > 0) {
            return HibernateApi.getInstance().load(Commodity.class, keys[0]);
        }
        return createCommodity(inId);
    }

    /**
     * Creates and saves a commodity; its short name and description start as the id.
     */
    public static Commodity createCommodity(String inId) {
        Commodity cmdy = new Commodity();
        cmdy.setCmdyId(inId);
        cmdy.setCmdyShortName(inId);
        cmdy.setCmdyDescription(inId);
        HibernateApi.getInstance().save(cmdy);
        return cmdy;
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getCmdyLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setCmdyLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.CMDY_ID;
    }

    /**
     * A commodity is known by its id, so an import finds the one it updates by the id.
     */
    public MetafieldId[] getUniqueKeyFieldIds() {
        return new MetafieldId[]{ArgoRefField.CMDY_ID};
    }

    public MetafieldId getPrimaryBusinessKey() {
        return ArgoRefField.CMDY_ID;
    }

    /**
     * A description is one line: one holding a line break is refused.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        String description = getCmdyDescription();
        if (description != null && (description.indexOf('\n') >= 0 || description.indexOf('\r') >= 0)) {
            bv = BizViolation.create(ArgoPropertyKeys.INVALID_DESCRIPTION_CONTAINS_NEWLINE_CHARACTER, bv);
        }
        return bv;
    }
}
