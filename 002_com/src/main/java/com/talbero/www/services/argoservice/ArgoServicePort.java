/*
 * The argo port, with one operation that takes a typed scope and an XML document and returns a
 * typed response.
 */
package com.talbero.www.services.argoservice;

import java.rmi.RemoteException;

/**
 * The argo service port.
 */
public interface ArgoServicePort {

	/**
	 * Throws RemoteException when the remote call fails.
	 */
	com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType genericInvoke(com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType scopeCoordinateIdsWsType, java.lang.String xmlDoc) throws RemoteException;
}

