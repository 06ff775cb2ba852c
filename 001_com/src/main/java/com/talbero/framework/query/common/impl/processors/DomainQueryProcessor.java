package com.talbero.framework.query.common.impl.processors;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;

/**
 * Implementation of QueryProcessor interface which handles processing of DomainQuery instances (without security filtering) by simply delegating processing to
 * HibernateApi.
 *
 */
public class DomainQueryProcessor implements QueryProcessor {

  public QueryResult processQuery(ExecutableQuery inRequest) {
    // Any other query type throws ClassCastException here. A security filter on the query is not
    // applied by this processor.
    DomainQuery domainQuery = (DomainQuery)inRequest;

    HibernateApi hapi = Roastery.getHibernateApi();
    QueryResult queryResult = hapi.findValuesByDomainQuery(domainQuery);

    return queryResult;
  }

}
