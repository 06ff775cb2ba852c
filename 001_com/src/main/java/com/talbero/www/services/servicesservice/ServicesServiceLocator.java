/*
 * Creates services service port stubs that use this locator as their service. The address is held
 * as a string that the setter may replace. The no-argument port method parses it into a URL on
 * each call and delegates to the URL form, which builds the stub and sets its port name.
 */
package com.talbero.www.services.servicesservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locates the services web service and creates the client stubs of its port.
 */
public class ServicesServiceLocator extends org.apache.axis.client.Service implements ServicesService {

	public ServicesServiceLocator() {
	}

	@Override
	public String getServicesServicePortAddress() {
		return _portAddress;
	}

	public void setServicesServicePortAddress(String inAddress) {
		_portAddress = inAddress;
	}

	@Override
	public ServicesServicePort getServicesServicePort() throws ServiceException {
		try {
			return getServicesServicePort(new URL(_portAddress));
		} catch (MalformedURLException e) {
			throw new ServiceException("Invalid address of the services service: " + _portAddress, e);
		}
	}

	@Override
	public ServicesServicePort getServicesServicePort(URL inPortAddress) throws ServiceException {
		ServicesServiceSoapBindingStub stub = new ServicesServiceSoapBindingStub(inPortAddress, this);
		stub.setPortName(PORT_NAME);
		return stub;
	}

	/**
	 * Default address, on the local server.
	 */
	private String _portAddress = "http://localhost:8080/apex/services/servicesservice";

	private static final String PORT_NAME = "ServicesServicePort";
}
