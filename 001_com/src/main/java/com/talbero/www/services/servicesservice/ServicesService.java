/*
 * Declares how clients of the services web service get its port address and a port, at the stored
 * address or a given URL.
 */
package com.talbero.www.services.servicesservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Client view of the services web service.
 */
public interface ServicesService extends Service {

	String getServicesServicePortAddress();

	ServicesServicePort getServicesServicePort() throws ServiceException;

	ServicesServicePort getServicesServicePort(URL inPortAddress) throws ServiceException;
}
