package com.talbero.framework.persistence;

import com.talbero.framework.portal.UserContext;

/**
 * Passes the business context (client, module, action) of requests to the database sessions.
 */
public interface IBusinessContextStatsFacade {

  boolean isAvailable();

  boolean setAvailable(boolean inAvailable);

  String getDefaultClientIdentifier(UserContext inUserContext);

  BusinessContextStats getBusinessContextMetrics();

  boolean applyBusinessContextMetrics(BusinessContextStats inBusinessContextStats);

  boolean injectStatsIntoConnection(BusinessContextStats inStats);

  String[] getEndToEndConnectionMetrics();

  void clearBusinessContextStats();
}
