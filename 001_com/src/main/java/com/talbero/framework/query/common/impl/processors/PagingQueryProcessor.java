/*
 * Keeps the QueryResult given to its constructor in a final field; processQuery is synchronized on
 * the instance and returns null for any query passed in.
 */
package com.talbero.framework.query.common.impl.processors;

import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Query processor implementation which holds a cached query result. processQuery currently returns null.
 *
 */
@Deprecated
public class PagingQueryProcessor implements QueryProcessor {

  public PagingQueryProcessor(QueryResult inQueryResult) {
    _cachedResults = inQueryResult;
  }

  /**
   * PagingQueryFilter hands back this return value for every request, including the first one that
   * filled the cache.
   */
  public synchronized QueryResult processQuery(ExecutableQuery inQuery) {
    return null;
  }

  private static final Logger LOGGER = Logger.getLogger(PagingQueryProcessor.class);

  private final QueryResult _cachedResults;
  private List _lastSortOrder;

}
