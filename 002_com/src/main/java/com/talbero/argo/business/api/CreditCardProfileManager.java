/*
 * Declares create, update, delete and read operations on customer credit card profiles; each takes
 * the caller's user context and a JDOM request element, returns an array of query results and may
 * throw BizViolation.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Web service for performing CRUD operations against customer credit cards
 * and their profiles.
 */
public interface CreditCardProfileManager {
  public QueryResultType[] createProfile(UserContext uc, Element requestElement) throws BizViolation;

  public QueryResultType[] updateProfile(UserContext uc, Element requestElement) throws BizViolation;

  public QueryResultType[] deleteProfile(UserContext uc, Element requestElement) throws BizViolation;

  public QueryResultType[] getProfile(UserContext uc, Element requestElement) throws BizViolation;
}
