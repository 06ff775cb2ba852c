/*
 * Declares the service order and work order operations that other modules call through one
 * interface. These cover updating order status from events recorded on a Serviceable, looking
 * orders up by key, number, unit or events, and creating or updating cargo work orders and their
 * items. Only the status and related-entity updates declare BizViolation, so only those calls need
 * to handle a rejected update.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Service order services of the order module, for use by the Argo modules.
 */
public interface IArgoServiceOrderManager {

    /**
     * The four updateServiceOrderStatus overloads share the event, order key and serviced entity.
     * Each one adds cargo-lot arguments in turn: first lot quantity and quantity stuffed, then
     * whether more lots follow and a selected-lot count, and last whether this is the last lot in
     * the unit.
     */
    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity) throws BizViolation;

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed) throws BizViolation;

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed, Boolean inHasMoreCargoLots, Long inSelectLotCount) throws BizViolation;

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed, Boolean inHasMoreCargoLots, Long inSelectLotCount, Boolean inIsLastLotInUnit) throws BizViolation;

    /**
     * The map is keyed by Long with String values, one entry for each order that applies to the
     * serviceable.
     */
    Map<Long, String> getServiceOrderForServiceable(Serviceable inServiceable);

    ScopedBizUnit getBillingParty(Serializable inServiceOrderGkey);

    String getServiceOrderId(Serializable inServiceOrderGkey);

    List<Serializable> findServiceOrdersByUnitId(String inUnitId);

    void updateRelatedEntity(IEvent inEvent,Serializable inWorkOrderGkey) throws BizViolation;

    void updateWorkOrderStatus(IEventType inEvent, Serializable inOrderGkey, Serviceable inServicedEntity, Double inQty) throws BizViolation;

    /**
     * Unlike updateWorkOrderStatus, this form takes no order key and declares no BizViolation.
     */
    void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty);

    DomainQuery getWorkOrdersForCargoLotBls(List<Serializable> inCargoLotKeys);

    ValueObject getCargoWorkOrderDetail(Long inCargoWorkOrderGkey);

    /**
     * Overloads the Long form, finding the same kind of detail by work order number instead of by
     * key.
     */
    ValueObject getCargoWorkOrderDetail(String inCargoWorkOrderNumber);

    Serializable createUpdateWorkOrder(ScopedBizUnit inSrvoBillingParty, Serializable inCargoWorkOrderGkey, ScopedBizUnit inSrvoLine, Date inSrvoCompletionDate, String inSrvoNotes);

    /**
     * Takes several event type keys as an array for a single BL item and cargo lot.
     */
    void createUpdateWorkOrderItem(Serializable inCargoWorkOrderGkey, Serializable inBlItemGkey, Serializable[] inEventTypeGkey, Serializable inCargoLotGkey);

    QueryResult getWorkOrdersForBlItemBls(List<Serializable> inBlItemKeys);

    QueryResult getWorkOrdersForBlItemWithoutBillingParty(List<Serializable> inBlItemKeys);

    Serializable[] findBLItemsForActiveCrgSrvOrdItems(String inServiceOrderNbr);

    void validateCrgSrvOrdAndBl(String inServiceOrderNbr, String inBlNbr, String inBlItemNbr);

    Serializable findActiveCargoServiceOrderByNbr(String inServiceOrderNbr);

    String getServiceOrderForUnitEvents(Collection<Serializable> inEventGkeys);
}
