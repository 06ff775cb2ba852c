/*
 * Client view of the argobasic web service: it gives the configured port address and makes ports
 * either at that address or at a given URL.
 */
package com.talbero.www.services.argobasicservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Client view of the argobasic web service.
 */
public interface ArgobasicService extends Service {

	String getArgobasicServicePortAddress();

	/**
	 * Uses the address returned by getArgobasicServicePortAddress.
	 */
	ArgobasicServicePort getArgobasicServicePort() throws ServiceException;

	ArgobasicServicePort getArgobasicServicePort(URL inPortAddress) throws ServiceException;
}
