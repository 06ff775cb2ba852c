/*
 * Exposes one web service call: given scope ids for operator, complex, facility and yard, it
 * returns the billable service event types as a response object.
 */
package com.talbero.services.webservice;

import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;

/**
 * Services web service host interface.
 */
public interface IServicesHostServices {

    GetBillableServiceEventTypesResponseWsType getBillableServiceEventTypes(ScopeCoordinateIdsWsType inScopeCoordinateIds);
}

