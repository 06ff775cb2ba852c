package com.talbero.argo.webservice.external;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The SOAP port of an external argo web service, as called by the web service tester.
 */
public interface ServiceSoap extends Remote {

    /**
     * Runs the request at the scope ("operator/complex/facility/yard").
     *
     * @return the response document
     */
    String basicInvoke(String inScopeCoordinateIds, String inXmlDoc) throws RemoteException;

    /**
     * Runs the request with the named handler, in the locale.
     *
     * @return the response document
     */
    String invoke(String inScopeCoordinateIds, String inXmlDoc, String inHandler, String inLocale) throws RemoteException;
}
