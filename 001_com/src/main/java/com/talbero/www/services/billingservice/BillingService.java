/*
 * JAX-RPC service interface that gives the billing port's address and its stub, at the default
 * address or at a supplied URL.
 */
package com.talbero.www.services.billingservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface BillingService extends Service {
    public String getBillingServicePortAddress();

    public BillingServicePort getBillingServicePort() throws ServiceException;

    public BillingServicePort getBillingServicePort(URL portAddress) throws ServiceException;
}
