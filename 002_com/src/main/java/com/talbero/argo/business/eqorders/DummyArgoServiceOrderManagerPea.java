/*
 * Implements the service order manager interface as a no-op. Each void method returns at once,
 * with no side effects and no exception. Each query or create method returns null, except three
 * array finders that return an empty array. Nothing is stored, so results never depend on earlier
 * calls and there is no call order to respect. A caller wired to this class sees every lookup find
 * nothing and every create, update or validation succeed silently.
 */
package com.talbero.argo.business.eqorders;

import com.talbero.argo.business.api.IArgoServiceOrderManager;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DummyArgoServiceOrderManagerPea implements IArgoServiceOrderManager {
    /**
     * Returns null rather than an empty array, so callers must check for null before iterating the
     * order numbers.
     */
    public String[] findServiceOrdersWithUnitStripEvent(Serializable inUnitGkey) {
        return null;
    }

    public void recordStripInServiceOrders(Serializable inUnitGkey) {
    }

    /**
     * Declares BizViolation but never throws it, and ignores every argument, so no order is
     * created and no cargo lot is touched.
     */
    public void createSrvOrdFromCrgLots(String inServiceOrderNbr, String inUnitId, ScopedBizUnit inSrvoBillingParty,
                                        String inEventType, Date inCompletDate, String inNotes, Serializable[] inCrgLotsGkeys) throws BizViolation {

    }


    public String getCargoDeliveryOrders(Serializable inCrgLotGkey) {
        return null;
    }

    /**
     * Throws nothing for any lot, order number or event, so every lot counts as planned for the
     * order.
     */
    public void verifyLotPlannedForServiceOrder(Serializable inFromCargoLot,
                                                String inSrvOrdNbr, String inUnitId, EventEnum inEventEnum)
            throws BizViolation {
    }

    public Serializable getSrvoGkey(String inSrvOrdNbr) {
        return null;
    }

    public String getServiceOrderStatus(String inServiceOrderNbr) {
        return null;
    }

    /**
     * This and the three longer overloads ignore the event, the entity and any quantity or
     * lot-count arguments, so no order status ever changes.
     */
    public void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity) throws BizViolation {

    }

    public void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed) throws BizViolation {
    }

    public void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed, Boolean inHasMoreCargoLots, Long inSelectLotCount) throws BizViolation {
    }

    public void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed, Boolean inHasMoreCargoLots, Long inSelectLotCount, Boolean inIsLastLotInUnit) throws BizViolation {

    }

    /**
     * Null rather than an empty map, so a caller must treat null as no orders for the serviceable.
     */
    public Map<Long, String> getServiceOrderForServiceable(Serviceable inServiceable) {
        return null;
    }

    public Set getServiceOrders(Serializable inUnitGkey) {
        return null;
    }


    /**
     * All four create-through methods (bill of lading, export booking, active units, carrier
     * visit) return a null value object and create nothing.
     */
    public ValueObject createServiceOrderThroughBillOfLading(Serializable inBlGKey, String inSrvoNbr, ScopedBizUnit inSrvoBillingParty, ScopedBizUnit inSrvoLine, Date inSrvoCompletionDate, String inSrvoNotes, Serializable[] inSrvoEvntTypes) throws BizViolation {
        return null;
    }

    public String getServiceOrderNbr(Serializable inEvntGkey) {
        return null;
    }

    public ValueObject createServiceOrderThroughExportBooking(Serializable[] inOrdItmGKey, String inSrvoNbr, ScopedBizUnit inSrvoBillingParty, ScopedBizUnit inSrvoLine, Date inSrvoCompletionDate, String inSrvoNotes, Serializable[] inSrvoEvntTypes) throws BizViolation {
        return null;
    }

    @Nullable
    public ScopedBizUnit getBillingParty(Serializable inServiceOrderGkey){
        return null;
    }

    public ValueObject createServiceOrderForActiveUnits(Serializable[] inUfvGkeys, String inSrvoNbr, ScopedBizUnit inSrvoBillingParty, ScopedBizUnit inSrvoLine, Date inSrvoCompletionDate, String inSrvoNotes, Serializable[] inSrvoEvntTypes) throws BizViolation {
        return null;
    }

    public String getServiceOrderId(Serializable inServiceOrderGkey) {
        return null;
    }

    public ValueObject createServiceOrderThroughCarrierVisit(CarrierVisit inCv,
                                                             String inSrvoNbr, ScopedBizUnit inSrvoBillingParty, ScopedBizUnit inSrvoLine,
                                                             Date inSrvoCompletionDate, String inSrvoNotes, Serializable[] inSrvoEvntTypes) throws BizViolation {
        return null;
    }

    /**
     * Typed as Object, but the result is always null whatever the number or visit.
     */
    public Object findServiceOrderForRv(String inCvsoNbr, CarrierVisit inCv) {
        return null;
    }

    /**
     * The field changes are never applied and no delivery order is created for the lots.
     */
    public void createDeliveryOrder(final Serializable[] inLotGkeys,
                                    FieldChanges inFieldChanges) {
    }

    public List getServiceOrderItemsForBlItem(final Serializable inBlItemGkey) {
        return null;
    }

    public List getServiceOrdersForBL(Serializable inBlGkey) {
        return null;
    }

    /**
     * An empty array, unlike most finders here, so a caller can loop over it without a null check
     * and sees zero cargo lots.
     */
    public Serializable[] findCargoLotsByServicesOrder(Serializable inServiceOrderNbr, String inEvntTypeId, String inRelatedUnitId) {
        return new Serializable[0];
    }

    public String findServiceOrderForCargoLot(Serializable inLotGkey, String inServiceOrderId) {
        return null;
    }

    public Serializable findCargoServiceOrderByNbr(String inServiceOrderNbr) {
        return null;
    }

    public List findCargoServiceOrderItemsByOrderNbrAndBL(String inServiceOrderNbr, String inBLNbr) {
        return null;
    }

    /**
     * Also an empty array rather than null, giving zero bill of lading items for any order number.
     */
    public Serializable[] findBLItemsForServicesOrder(String inServiceOrderNbr) {
        return new Serializable[0];
    }

    public Serializable findServiceOrderByNbr(String inServiceOrderNbr) {
        return null;
    }

    public List<Serializable> findServiceOrdersByUnitId(String inUnitId) {
        return null;
    }

    /**
     * Leaves the service order links of both lots as they are.
     */
    public void assignServiceOrderToNewCargoLot(final Serializable inFromCrgLotGkey,
                                                final Serializable inToCrgLotGkey) {
    }

    public Set<String> getServiceOrdersForOrder(Serializable inEqBaseOrderGkey) {
        return null;
    }

    /**
     * Null instead of a query, so a caller that runs the result must check it first.
     */
    public DomainQuery getWorkOrderAssociatedWithCargoLot(Serializable inLotGkey, Serializable inEventType) throws BizViolation {
        return null;
    }

    public void updateRelatedEntity(IEvent inEvent,Serializable inWorkOrderGkey) throws BizViolation {
    }



    public Serializable getWorkOrderGkey(String inWorkOrderNbr){
        return null;
    }

    public void updateWorkOrderStatus(IEventType inEvent, Serializable inOrderGkey, Serviceable inServicedEntity, Double inQty) throws BizViolation {

    }

    /**
     * The NotNull list is accepted but never read, and no query is built.
     */
    @Override
    public DomainQuery getWorkOrdersForCargoLotBls(@NotNull List<Serializable> inCargoLotKeys) {
        return null;
    }

    @Override
    public ValueObject getCargoWorkOrderDetail(@NotNull Long inCargoWorkOrderGkey) {
        return null;
    }

    @Override
    public ValueObject getCargoWorkOrderDetail(@NotNull String inCargoWorkOrderNumber) {
        return null;
    }

    /**
     * Returns a null gkey, so a caller cannot reference a created or updated work order
     * afterwards.
     */
    @Override
    public Serializable createUpdateWorkOrder(@NotNull ScopedBizUnit inSrvoBillingParty,
                                              Serializable inCargoWorkOrderGkey, ScopedBizUnit inSrvoLine, Date inSrvoCompletionDate, String inSrvoNotes) {
        return null;
    }

    @Override
    public void createUpdateWorkOrderItem(@NotNull Serializable inCargoWorkOrderGkey, @NotNull Serializable inBlItemGkey, @NotNull Serializable[] inEventTypeGkey, Serializable inCargoLotGkey) {

    }

    @Override
    public QueryResult getWorkOrdersForBlItemBls(@NotNull List<Serializable> inBlItemKeys) {
        return null;
    }

    @Override
    public QueryResult getWorkOrdersForBlItemWithoutBillingParty(@NotNull List<Serializable> inBlItemKeys) {
        return null;
    }

    /**
     * Quantity and entity are ignored, so no order status changes.
     */
    @Override
    public void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty) {

    }

    /**
     * The third array finder that returns empty rather than null.
     */
    @Override
    public Serializable[] findBLItemsForActiveCrgSrvOrdItems(String inServiceOrderNbr) {
        return new Serializable[0];
    }

    /**
     * Accepts any combination, including a null bill of lading or item number, without throwing.
     */
    @Override
    public void validateCrgSrvOrdAndBl(@NotNull String inServiceOrderNbr, String inBlNbr, String inBlItemNbr) {

    }

    /**
     * Returns null, like findCargoServiceOrderByNbr and
     * findServiceOrderByNbr. A null check treats this result as no service order.
     */
    @Override
    public Serializable findActiveCargoServiceOrderByNbr(String inServiceOrderNbr) {
        return null;
    }

    /**
     * Null for any collection of event gkeys, including an empty one.
     */
    @Override
    public String getServiceOrderForUnitEvents(Collection<Serializable> inEventGkeys) {
        return null;
    }

}
