/*
 * Web service that returns the billable service event types for a scope. It first turns the scope
 * coordinate ids into ScopeCoordinates inside a transaction and builds a user context for that
 * scope. It then calls the services facade bean and maps the facade's messages into the common
 * response. If scope resolution reports an error, the response carries only those messages and the
 * facade is not called.
 */
package com.talbero.services.webservice;

import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.webservice.AbstractWebservice;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.services.webservice.utils.ServicesWebserviceUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Services host webservice: returns the billable service event types for the given scope.
 */
public class ServicesHostServices extends AbstractWebservice implements IServicesHostServices {

  @Override
  public GetBillableServiceEventTypesResponseWsType getBillableServiceEventTypes(final ScopeCoordinateIdsWsType inScopeCoordinateIds) {
    GetBillableServiceEventTypesResponseWsType response = new GetBillableServiceEventTypesResponseWsType();

    // The facade bean is looked up by the name servicesWsBizFacade before the scope is checked.
    IServicesWsBizFacade servicesFacadeWs = (IServicesWsBizFacade) PortalApplicationContext.getBean("servicesWsBizFacade");
    UserContext userContext = getWebserviceUserContext(inScopeCoordinateIds, response);
    // A null context means scope resolution failed and its errors are already set as the
    // response's common response.
    if (userContext == null) {
      return response;
    }

    MessageCollector messageCollector = servicesFacadeWs.getBillableServiceEventTypes(userContext, response);
    // The facade fills the response directly; the messages it returns become the common response.
    response.setCommonResponse(ServicesWebserviceUtils.mapMessageCollector2Schema(messageCollector, userContext));

    return response;
  }


  @Nullable
  private UserContext getWebserviceUserContext(final ScopeCoordinateIdsWsType inScopeIds, GetBillableServiceEventTypesResponseWsType inResponse) {
    PersistenceTemplate pt = new PersistenceTemplate<Boolean>(getUserContext());
    MessageCollector col = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The built coordinates are stored in the _scopeCoordinates field so they can be read
        // after the transaction ends.
        _scopeCoordinates = N4EntityScoper.buildScopeCoordinates(inScopeIds.getOperatorId(), inScopeIds.getComplexId(), inScopeIds.getFacilityId(), inScopeIds.getYardId());
      }
    });

    // Only errors stop the request; warnings from scope resolution are not passed on here.
    if (col.hasError()) {
      inResponse.setCommonResponse(ServicesWebserviceUtils.mapMessageCollector2Schema(col, getUserContext()));
      return null;
    }

    UserContext user = getUserContext();
    // The new context keeps the caller's user key and id but carries the resolved scope
    // coordinates.
    UserContext uc = UserContextUtils.createUserContext(user.getUserKey(), user.getUserId(), _scopeCoordinates);
    return uc;
  }


  /**
   * Instance state that carries the result of the transactional callback into the user-context
   * step of the same call.
   */
  private ScopeCoordinates _scopeCoordinates;
}
