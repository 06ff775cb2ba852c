/*
 * Implements the one services port operation by passing its name, single parameter and response
 * class to the base invoke and casting the result. The constructor fixes the namespaces and the
 * bean classes mapped on every call.
 */
package com.talbero.www.services.servicesservice;

import com.talbero.www.services.AbstractSoapBindingStub;
import com.talbero.services.webservice.types.v1_0.BillableEventTypeWsType;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.MessageCollectorType;
import com.talbero.services.webservice.types.v1_0.MessageType;
import com.talbero.services.webservice.types.v1_0.ResponseType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * SOAP client stub of the services web service port.
 */
public class ServicesServiceSoapBindingStub extends AbstractSoapBindingStub implements ServicesServicePort {

	public ServicesServiceSoapBindingStub(URL inEndpoint, javax.xml.rpc.Service inService) {
		// BillableEventTypeWsType is listed although no operation takes or returns it directly, so
		// the types nested in the response also get bean mappings.
		super(inEndpoint, inService, SERVICE_NAMESPACE, "http://types.webservice.services.talbero.com/v1_0", new Class[]{ScopeCoordinateIdsWsType.class, GetBillableServiceEventTypesResponseWsType.class, BillableEventTypeWsType.class, ResponseType.class, MessageCollectorType.class, MessageType.class});
	}

	@Override
	public GetBillableServiceEventTypesResponseWsType getBillableServiceEventTypes(ScopeCoordinateIdsWsType inScopeCoordinateIds) throws RemoteException {
		// The scope coordinate ids are the only argument, sent under the name scopeCoordinateIds.
		return (GetBillableServiceEventTypesResponseWsType) invoke("getBillableServiceEventTypes", new String[]{"scopeCoordinateIds"}, new Object[]{inScopeCoordinateIds}, new Class[]{ScopeCoordinateIdsWsType.class}, GetBillableServiceEventTypesResponseWsType.class);
	}

	private static final String SERVICE_NAMESPACE = "http://www.talbero.com/services/servicesservice";
}
