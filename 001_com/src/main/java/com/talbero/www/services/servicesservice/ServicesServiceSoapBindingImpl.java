/*
 * Server-side binding for the services port. Its only operation, which fetches billable service
 * event types for the given scope coordinates, returns null without reading them.
 */
package com.talbero.www.services.servicesservice;

import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;

import java.rmi.RemoteException;

public class ServicesServiceSoapBindingImpl implements ServicesServicePort{

    @Override
    public GetBillableServiceEventTypesResponseWsType getBillableServiceEventTypes(ScopeCoordinateIdsWsType scopeCoordinateIds) throws RemoteException {
        return null;
    }
}
