/*
 * Holds a mutable port address that defaults to the local server. Each port request makes a new
 * ArgoServiceSoapBindingStub named PORT_NAME and bound to this locator. The no-argument getter
 * parses the current address, so set the address first to reach another server.
 */
package com.talbero.www.services.argoservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locates the argo web service and creates the client stubs of its port.
 */
public class ArgoServiceLocator extends org.apache.axis.client.Service implements ArgoService {

	public ArgoServiceLocator() {
	}

	@Override
	public String getArgoServicePortAddress() {
		return _portAddress;
	}

	public void setArgoServicePortAddress(String inAddress) {
		// The address is not validated here; a bad value fails later in getArgoServicePort().
		_portAddress = inAddress;
	}

	@Override
	public ArgoServicePort getArgoServicePort() throws ServiceException {
		try {
			return getArgoServicePort(new URL(_portAddress));
		} catch (MalformedURLException e) {
			// A malformed address is reported as a ServiceException that names the address.
			throw new ServiceException("Invalid address of the argo service: " + _portAddress, e);
		}
	}

	@Override
	public ArgoServicePort getArgoServicePort(URL inPortAddress) throws ServiceException {
		// A new stub is made each time, and nothing is cached.
		ArgoServiceSoapBindingStub stub = new ArgoServiceSoapBindingStub(inPortAddress, this);
		stub.setPortName(PORT_NAME);
		return stub;
	}

	/**
	 * Default address, on the local server.
	 */
	private String _portAddress = "http://localhost:8080/apex/services/argoservice";

	private static final String PORT_NAME = "ArgoServicePort";
}
