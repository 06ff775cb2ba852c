package com.talbero.framework.query.common.impl.processors;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.entity.ISecurityFilter;
import com.talbero.security.business.entity.ISecurableEntity;
import com.talbero.security.business.entity.SecurableEntityInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles DomainQuery instances that carry a security filter. Rows the current user may not read
 * are left out of the result.
 */
public class SecuredDomainQueryProcessor implements QueryProcessor {

  /**
   * Implementation with support for security decisioning.
   * First, the entities matching the DomainQuery are retrieved through HibernateApi.
   * Then, the security decision manager is used to decide whether security permits reading each retrieved entity.
   *
   * @param inRequest The DomainQuery to process.
   *
   * @return a QueryResult holding the value objects of the allowed entities.
   */
  @SuppressWarnings("unchecked")
  public QueryResult processQuery(ExecutableQuery inRequest) {
    DomainQuery domainQuery = (DomainQuery)inRequest;
    ISecurityFilter securityFilter = domainQuery.getSecurityFilter();
    IDecisionManager decisionManager = (IDecisionManager)PortalApplicationContext.getBean("roleDecisionManager");
    List filteredList = new ArrayList();
    UserContext userContext = TransactionParms.getBoundParms().getUserContext();
    // Checked before loading, so no entities are fetched when there is no user to decide for.
    if (userContext == null) {
      throw BizFailure.createProgrammingFailure("Will not process a secured query without a user context.");
    }
    // Every matching entity is loaded and checked one by one, so cost grows with the unfiltered
    // match count.
    List states = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
    for (Iterator it = states.iterator(); it.hasNext();) {
      Entity entity = (Entity)it.next();
      ISecurableEntity securableEntity = SecurableEntityInstance.valueOf(securityFilter, entity);
      if (decisionManager.isAllowed(userContext, securableEntity)) {
        // Allowed rows keep their loaded order and carry only the query's fields.
        filteredList.add(entity.getValueObject(domainQuery.getMetafieldIds()));
      }
    }
    QueryResult queryResult = new QueryResultImpl(filteredList);
    return queryResult;      
  }
}
