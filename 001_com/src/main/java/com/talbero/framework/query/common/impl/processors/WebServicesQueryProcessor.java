/*
 * Implements QueryProcessor with a processQuery that returns null for every request, so code using
 * it gets null rather than an empty QueryResult.
 */
package com.talbero.framework.query.common.impl.processors;

import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;

/**
 * Placeholder query processor; processQuery always returns null.
 *
 */
@Deprecated
@SuppressWarnings({"unchecked"})
public class WebServicesQueryProcessor implements QueryProcessor {

  public QueryResult processQuery(ExecutableQuery inRequest) {
    return null;
  }

}
