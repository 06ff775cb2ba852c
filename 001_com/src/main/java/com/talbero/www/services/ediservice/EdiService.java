/*
 * JAX-RPC service interface that gives the EDI port's address and its stub, at the default address
 * or at a supplied URL.
 */
package com.talbero.www.services.ediservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface EdiService extends Service {
    public String getEdiServicePortAddress();

    public EdiServicePort getEdiServicePort() throws ServiceException;

    public EdiServicePort getEdiServicePort(URL portAddress) throws ServiceException;
}
