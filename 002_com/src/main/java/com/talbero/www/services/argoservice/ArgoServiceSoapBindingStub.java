/*
 * Maps genericInvoke onto the invoke method inherited from AbstractSoapBindingStub. It passes the
 * operation name and parallel arrays of parameter names, arguments and parameter classes, then the
 * return class. The result is cast to GenericInvokeResponseWsType.
 */
package com.talbero.www.services.argoservice;

import com.talbero.www.services.AbstractSoapBindingStub;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.MessageCollectorType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * SOAP client stub of the argo web service port.
 */
public class ArgoServiceSoapBindingStub extends AbstractSoapBindingStub implements ArgoServicePort {

	public ArgoServiceSoapBindingStub(URL inEndpoint, javax.xml.rpc.Service inService) {
		// Unlike the argobasic stub, this one passes a separate types namespace and six complex
		// classes. These include the scope argument type and the result type of genericInvoke.
		super(inEndpoint, inService, SERVICE_NAMESPACE, "http://types.webservice.argo.talbero.com/v1_0", new Class[]{ScopeCoordinateIdsWsType.class, GenericInvokeResponseWsType.class, ResponseType.class, MessageCollectorType.class, MessageType.class, QueryResultType.class});
	}

	@Override
	public GenericInvokeResponseWsType genericInvoke(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inXmlDoc) throws RemoteException {
		// The cast relies on the base invoke returning an instance of the given return class;
		// anything else fails with ClassCastException.
		return (GenericInvokeResponseWsType) invoke("genericInvoke", new String[]{"scopeCoordinateIds", "xmlDoc"}, new Object[]{inScopeCoordinateIds, inXmlDoc}, new Class[]{ScopeCoordinateIdsWsType.class, String.class}, GenericInvokeResponseWsType.class);
	}

	private static final String SERVICE_NAMESPACE = "http://www.talbero.com/services/argoservice";
}
