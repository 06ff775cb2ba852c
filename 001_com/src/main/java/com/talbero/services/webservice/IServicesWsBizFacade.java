/*
 * Fills the response passed in with billable service event types for the user's context. Messages
 * come back in the returned MessageCollector.
 */
package com.talbero.services.webservice;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;

/**
 * Business side of the services web service.
 */
public interface IServicesWsBizFacade {

    MessageCollector getBillableServiceEventTypes(UserContext inUserContext, GetBillableServiceEventTypesResponseWsType inOutResponse);
}

