/*
 * Client view of the argo web service: it gives the configured port address and makes ports either
 * at that address or at a given URL.
 */
package com.talbero.www.services.argoservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Client view of the argo web service.
 */
public interface ArgoService extends Service {

	String getArgoServicePortAddress();

	/**
	 * Uses the address returned by getArgoServicePortAddress.
	 */
	ArgoServicePort getArgoServicePort() throws ServiceException;

	ArgoServicePort getArgoServicePort(URL inPortAddress) throws ServiceException;
}
