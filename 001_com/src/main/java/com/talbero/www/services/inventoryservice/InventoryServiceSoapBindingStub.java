/*
 * Implements the four inventory port operations by passing each one to the base invoke and casting
 * the result to its response type. Each operation gives its operation name, parameter names,
 * arguments, parameter classes and response class, and lists the names, arguments and classes in
 * the same order. The constructor fixes the service namespace for the operation names, the types
 * namespace and the bean classes mapped on each call.
 */
package com.talbero.www.services.inventoryservice;

import com.talbero.www.services.AbstractSoapBindingStub;
import com.talbero.inventory.webservice.types.v1_0.EquipmentInquiryResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.MessageCollectorType;
import com.talbero.inventory.webservice.types.v1_0.MessageType;
import com.talbero.inventory.webservice.types.v1_0.PeriodArrayWsType;
import com.talbero.inventory.webservice.types.v1_0.PeriodEntryWsType;
import com.talbero.inventory.webservice.types.v1_0.ProposePaidThruDayResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.ResponseType;
import com.talbero.inventory.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.inventory.webservice.types.v1_0.UpdatePaidThruDayResponseWsType;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * SOAP client stub of the inventory web service port.
 */
public class InventoryServiceSoapBindingStub extends AbstractSoapBindingStub implements InventoryServicePort {

	public InventoryServiceSoapBindingStub(URL inEndpoint, javax.xml.rpc.Service inService) {
		// Each class listed here gets a bean mapping on every call, named by its simple name in
		// the types namespace. The list includes the types nested in the responses, such as
		// PeriodEntryWsType and MessageType, not only the top-level request and response types.
		super(inEndpoint, inService, SERVICE_NAMESPACE, "http://types.webservice.inventory.talbero.com/v1_0", new Class[]{ScopeCoordinateIdsWsType.class, EquipmentInquiryResponseWsType.class, GenericInvokeResponseWsType.class, ProposePaidThruDayResponseWsType.class, UpdatePaidThruDayResponseWsType.class, PeriodArrayWsType.class, PeriodEntryWsType.class, ResponseType.class, MessageCollectorType.class, MessageType.class});
	}

	@Override
	public EquipmentInquiryResponseWsType equipmentInquiry(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inEquipmentId) throws RemoteException {
		// The equipment id is declared as an xsd string; the scope coordinate ids are declared as
		// a bean of the types namespace.
		return (EquipmentInquiryResponseWsType) invoke("equipmentInquiry", new String[]{"scopeCoordinateIds", "equipmentId"}, new Object[]{inScopeCoordinateIds, inEquipmentId}, new Class[]{ScopeCoordinateIdsWsType.class, String.class}, EquipmentInquiryResponseWsType.class);
	}

	@Override
	public UpdatePaidThruDayResponseWsType updatePaidThruDay(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inEquipmentId, String inEventTypeId, String inPaidThruDay, Long inEquipmentGkey) throws RemoteException {
		// The equipment gkey is passed as a boxed Long, so a null can be sent; Long.class is
		// declared as xsd long.
		return (UpdatePaidThruDayResponseWsType) invoke("updatePaidThruDay", new String[]{"scopeCoordinateIds", "equipmentId", "eventTypeId", "paidThruDay", "equipmentGkey"}, new Object[]{inScopeCoordinateIds, inEquipmentId, inEventTypeId, inPaidThruDay, inEquipmentGkey}, new Class[]{ScopeCoordinateIdsWsType.class, String.class, String.class, String.class, Long.class}, UpdatePaidThruDayResponseWsType.class);
	}

	@Override
	public ProposePaidThruDayResponseWsType proposePaidThruDay(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inEquipmentId, String inEventTypeId, String inPaidThruDay, String inPartyId, long inLocFcyGkey, Boolean inUldRemoval) throws RemoteException {
		// The facility gkey is a primitive long, autoboxed into the arguments array and declared
		// with long.class, which also maps to xsd long. The removal flag is a boxed Boolean and
		// may be null.
		return (ProposePaidThruDayResponseWsType) invoke("proposePaidThruDay", new String[]{"scopeCoordinateIds", "equipmentId", "eventTypeId", "paidThruDay", "partyId", "locFcyGkey", "uldRemoval"}, new Object[]{inScopeCoordinateIds, inEquipmentId, inEventTypeId, inPaidThruDay, inPartyId, inLocFcyGkey, inUldRemoval}, new Class[]{ScopeCoordinateIdsWsType.class, String.class, String.class, String.class, String.class, long.class, Boolean.class}, ProposePaidThruDayResponseWsType.class);
	}

	@Override
	public GenericInvokeResponseWsType genericInvoke(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inServiceName) throws RemoteException {
		// Only the scope and the service name are sent; the cast is safe because invoke returns
		// null, an instance of the response class or a converted value.
		return (GenericInvokeResponseWsType) invoke("genericInvoke", new String[]{"scopeCoordinateIds", "serviceName"}, new Object[]{inScopeCoordinateIds, inServiceName}, new Class[]{ScopeCoordinateIdsWsType.class, String.class}, GenericInvokeResponseWsType.class);
	}

	/**
	 * Namespace of the operation names, separate from the types namespace of the beans.
	 */
	private static final String SERVICE_NAMESPACE = "http://www.talbero.com/services/inventoryservice";
}
