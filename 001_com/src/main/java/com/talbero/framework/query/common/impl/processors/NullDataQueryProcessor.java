package com.talbero.framework.query.common.impl.processors;

import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;

import java.util.Collections;

/**
 * This null implementation of QueryProcessor is used to disable queries that will not return data.
 *
 */
public class NullDataQueryProcessor implements QueryProcessor {

  /**
   * Implementation which returns an empty QueryResult.
   *
   * @param inRequest The ExecutableQuery to process.
   * @return the empty QueryResult.
   */
  public QueryResult processQuery(ExecutableQuery inRequest) {
    // Count 0, last result -1 (0 + 0 - 1), and getFieldList returns an empty list. The backing
    // list cannot be modified.
    QueryResult emptyResult = new QueryResultImpl(Collections.emptyList());
    return emptyResult;
  }
}
