/*
 * Remote interface for inventory operations, each scoped by scope coordinate ids and each able to
 * throw RemoteException. The operations look up one piece of equipment by id, update or propose
 * its paid-through day for an event type, and invoke a service by name. Update takes a boxed Long
 * equipment key, while propose takes a party id, a primitive long locFcyGkey and a boxed Boolean
 * flag.
 */
package com.talbero.www.services.inventoryservice;

import com.talbero.inventory.webservice.types.v1_0.EquipmentInquiryResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.ProposePaidThruDayResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.inventory.webservice.types.v1_0.UpdatePaidThruDayResponseWsType;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface InventoryServicePort extends Remote {

    EquipmentInquiryResponseWsType equipmentInquiry(ScopeCoordinateIdsWsType scopeCoordinateIds, String equipmentId) throws RemoteException;

    UpdatePaidThruDayResponseWsType updatePaidThruDay(ScopeCoordinateIdsWsType scopeCoordinateIds, String equipmentId, String eventTypeId, String paidThruDay, Long equipmentGkey) throws RemoteException;

    ProposePaidThruDayResponseWsType proposePaidThruDay(ScopeCoordinateIdsWsType scopeCoordinateIds, String equipmentId, String eventTypeId, String paidThruDay, String partyId, long locFcyGkey, Boolean uldRemoval) throws RemoteException;

    GenericInvokeResponseWsType genericInvoke(ScopeCoordinateIdsWsType scopeCoordinateIds, String serviceName) throws RemoteException;
}
