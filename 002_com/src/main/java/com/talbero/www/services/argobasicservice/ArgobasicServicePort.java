/*
 * The two remote operations of argobasic: both take and return strings, and both throw
 * RemoteException when the call fails.
 */
package com.talbero.www.services.argobasicservice;

import java.rmi.RemoteException;

/**
 * The argobasic service port.
 */
public interface ArgobasicServicePort {

	java.lang.String basicInvoke(java.lang.String scopeCoordinateIds, java.lang.String xmlDoc) throws RemoteException;

	/**
	 * Here the second parameter is called request, while basicInvoke calls it xmlDoc.
	 */
	java.lang.String invoke(java.lang.String scopeCoordinateIds, java.lang.String request, java.lang.String handler, java.lang.String locale) throws RemoteException;
}

