/*
 * Maps each port operation onto the invoke method inherited from AbstractSoapBindingStub. Each
 * call passes the operation name and parallel arrays of parameter names, arguments and parameter
 * classes, then the return class. The result is cast to String.
 */
package com.talbero.www.services.argobasicservice;

import com.talbero.www.services.AbstractSoapBindingStub;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * SOAP client stub of the argobasic web service port.
 */
public class ArgobasicServiceSoapBindingStub extends AbstractSoapBindingStub implements ArgobasicServicePort {

	public ArgobasicServiceSoapBindingStub(URL inEndpoint, javax.xml.rpc.Service inService) {
		// SERVICE_NAMESPACE is passed for both namespace arguments, and the class array is empty,
		// whereas ArgoServiceSoapBindingStub lists its complex types in that place.
		super(inEndpoint, inService, SERVICE_NAMESPACE, SERVICE_NAMESPACE, new Class[]{});
	}

	@Override
	public String basicInvoke(String inScopeCoordinateIds, String inXmlDoc) throws RemoteException {
		// All three arrays must line up by position: name i, argument i and class i describe the
		// same parameter.
		return (String) invoke("basicInvoke", new String[]{"scopeCoordinateIds", "xmlDoc"}, new Object[]{inScopeCoordinateIds, inXmlDoc}, new Class[]{String.class, String.class}, String.class);
	}

	@Override
	public String invoke(String inScopeCoordinateIds, String inRequest, String inHandler, String inLocale) throws RemoteException {
		// The second element is sent under the name request, not xmlDoc as in basicInvoke, so
		// renaming it changes the message on the wire.
		return (String) invoke("invoke", new String[]{"scopeCoordinateIds", "request", "handler", "locale"}, new Object[]{inScopeCoordinateIds, inRequest, inHandler, inLocale}, new Class[]{String.class, String.class, String.class, String.class}, String.class);
	}

	private static final String SERVICE_NAMESPACE = "http://www.talbero.com/services/argobasicservice";
}
