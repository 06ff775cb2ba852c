package com.talbero.argo.business.api;

import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Service order services of the order module, for use by the Argo modules.
 */
public interface IArgoServiceOrderManager {

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity) throws BizViolation;

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed) throws BizViolation;

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed, Boolean inHasMoreCargoLots, Long inSelectLotCount) throws BizViolation;

    void updateServiceOrderStatus(IEvent inEvent, Serializable inServiceOrderGkey, Serviceable inServicedEntity, Double inCrgLotQty, Double inQtyStuffed, Boolean inHasMoreCargoLots, Long inSelectLotCount, Boolean inIsLastLotInUnit) throws BizViolation;

    Map<Long, String> getServiceOrderForServiceable(Serviceable inServiceable);

    ScopedBizUnit getBillingParty(Serializable inServiceOrderGkey);

    String getServiceOrderId(Serializable inServiceOrderGkey);

    List<Serializable> findServiceOrdersByUnitId(String inUnitId);

    void updateRelatedEntity(IEvent inEvent,Serializable inWorkOrderGkey) throws BizViolation;

    void updateWorkOrderStatus(IEventType inEvent, Serializable inOrderGkey, Serviceable inServicedEntity, Double inQty) throws BizViolation;

    void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQty);
}
