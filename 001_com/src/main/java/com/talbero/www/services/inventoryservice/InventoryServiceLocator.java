/*
 * Creates inventory service port stubs that use this locator as their service. The address is kept
 * as a string that the setter may change. The no-argument port method parses it into a URL on each
 * call and delegates to the URL form, which builds the stub and sets its port name.
 */
package com.talbero.www.services.inventoryservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locates the inventory web service and creates the client stubs of its port.
 */
public class InventoryServiceLocator extends org.apache.axis.client.Service implements InventoryService {

	public InventoryServiceLocator() {
	}

	@Override
	public String getInventoryServicePortAddress() {
		return _portAddress;
	}

	public void setInventoryServicePortAddress(String inAddress) {
		_portAddress = inAddress;
	}

	@Override
	public InventoryServicePort getInventoryServicePort() throws ServiceException {
		try {
			return getInventoryServicePort(new URL(_portAddress));
		} catch (MalformedURLException e) {
			throw new ServiceException("Invalid address of the inventory service: " + _portAddress, e);
		}
	}

	@Override
	public InventoryServicePort getInventoryServicePort(URL inPortAddress) throws ServiceException {
		InventoryServiceSoapBindingStub stub = new InventoryServiceSoapBindingStub(inPortAddress, this);
		stub.setPortName(PORT_NAME);
		return stub;
	}

	/**
	 * Default address, on the local server.
	 */
	private String _portAddress = "http://localhost:8080/apex/services/inventoryservice";

	private static final String PORT_NAME = "InventoryServicePort";
}
