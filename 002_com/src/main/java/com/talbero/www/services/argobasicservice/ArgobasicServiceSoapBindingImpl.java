package com.talbero.www.services.argobasicservice;

import java.rmi.RemoteException;

/**
 * ArgobasicServiceSoapBindingImpl.java
 */
public class ArgobasicServiceSoapBindingImpl implements ArgobasicServicePort {
    /**
     * basicInvoke
     *
     * @param scopeCoordinateIds
     * @param xmlDoc
     * @return The basic invoke
     * @throws RemoteException the remote exception
     */
    @Override
    public java.lang.String basicInvoke(java.lang.String scopeCoordinateIds, java.lang.String xmlDoc) throws RemoteException {
        // Always returns null, whatever the arguments, so callers receive no response text.
        return null;
    }

    /**
     * invoke
     *
     * @param scopeCoordinateIds
     * @param request
     * @param handler
     * @param locale
     * @return the invoke
     * @throws RemoteException the remote exception
     */
    @Override
    public java.lang.String invoke(java.lang.String scopeCoordinateIds, java.lang.String request, java.lang.String handler, java.lang.String locale) throws RemoteException {
        // Always returns null, whatever the handler or locale.
        return null;
    }
}
