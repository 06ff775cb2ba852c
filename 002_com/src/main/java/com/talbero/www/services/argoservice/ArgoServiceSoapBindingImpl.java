/*
 * Implements genericInvoke as a stub that ignores its scope coordinates and XML document and
 * returns null instead of a response.
 */
package com.talbero.www.services.argoservice;

import java.rmi.RemoteException;

/**
 * ArgoServiceSoapBindingImpl.java
 */
public class ArgoServiceSoapBindingImpl implements ArgoServicePort {
    /**
     * genericInvoke.
     */
    @Override
    public com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType genericInvoke(com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType scopeCoordinateIdsWsType, java.lang.String xmlDoc) throws RemoteException {
        return null;
    }
}
