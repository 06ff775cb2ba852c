/*
 * Holds one mutable port address, which starts at a default on the local server. Each port request
 * makes a new ArgobasicServiceSoapBindingStub bound to this locator and named PORT_NAME. The
 * no-argument getter parses the current address, so setArgobasicServicePortAddress must be called
 * before it to reach another server.
 */
package com.talbero.www.services.argobasicservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locates the argobasic web service and creates the client stubs of its port.
 */
public class ArgobasicServiceLocator extends org.apache.axis.client.Service implements ArgobasicService {

	public ArgobasicServiceLocator() {
	}

	@Override
	public String getArgobasicServicePortAddress() {
		return _portAddress;
	}

	public void setArgobasicServicePortAddress(String inAddress) {
		// The address is not checked here; a malformed value fails only when the no-argument
		// getter parses it.
		_portAddress = inAddress;
	}

	@Override
	public ArgobasicServicePort getArgobasicServicePort() throws ServiceException {
		try {
			return getArgobasicServicePort(new URL(_portAddress));
		} catch (MalformedURLException e) {
			// The ServiceException message includes the address that could not be parsed.
			throw new ServiceException("Invalid address of the argobasic service: " + _portAddress, e);
		}
	}

	@Override
	public ArgobasicServicePort getArgobasicServicePort(URL inPortAddress) throws ServiceException {
		// No stub is cached, so each call returns a separate port object.
		ArgobasicServiceSoapBindingStub stub = new ArgobasicServiceSoapBindingStub(inPortAddress, this);
		stub.setPortName(PORT_NAME);
		return stub;
	}

	/**
	 * Default address, on the local server.
	 */
	private String _portAddress = "http://localhost:8080/apex/services/argobasicservice";

	private static final String PORT_NAME = "ArgobasicServicePort";
}
