package com.talbero.argo.webservice.external;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

/**
 * Locates the SOAP port of an external argo web service at a given address.
 */
public class ServiceLocator extends Service {

    public ServiceLocator() {
    }

    /**
     * @return a port that calls the service at the address; user name and password are set on it as stub
     * properties
     */
    public ServiceSoap getServiceSoap(URL inPortAddress) throws ServiceException {
        try {
            return new ServiceSoapStub(inPortAddress, this);
        } catch (AxisFault e) {
            throw new ServiceException(e);
        }
    }
}
