/*
 * Declares the single operation of the services web service, which returns the billable service
 * event types for the given scope coordinate ids.
 */
package com.talbero.www.services.servicesservice;

import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import java.rmi.RemoteException;

/**
 * The services service port.
 */
public interface ServicesServicePort {

	GetBillableServiceEventTypesResponseWsType getBillableServiceEventTypes(ScopeCoordinateIdsWsType scopeCoordinateIds) throws RemoteException;
}

