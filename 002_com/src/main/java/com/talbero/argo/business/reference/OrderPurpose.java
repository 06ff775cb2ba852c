/*
 * Finds order purposes by primary key or by id through the shared HibernateApi instance, and gives
 * the obsoleting framework their life cycle state through IObsoleteable. hydrate loads by key
 * without a query, and findOrderPurpose queries on the id field.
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
 * A purpose an equipment order can be made for.
 */
public class OrderPurpose extends OrderPurposeHbr implements IObsoleteable {

    /**
     * A new purpose starts active.
     */
    public OrderPurpose() {
        setOrderpurposeLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static OrderPurpose hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(OrderPurpose.class, inPrimaryKey);
    }

    public static OrderPurpose findOrderPurpose(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("OrderPurpose")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.ORDERPURPOSE_ID, inId));
        // The unique-result lookup expects at most one purpose per id.
        return (OrderPurpose) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getOrderpurposeLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setOrderpurposeLifeCycleState(inLifeCycleState);
    }

    /**
     * The id field serves as the natural key of a purpose.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.ORDERPURPOSE_ID;
    }
}
