package com.talbero.framework.query.common.impl.filters;

import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryFilter;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.processors.PagingQueryProcessor;

/**
 * Query filter which runs the source query once and hands its results to a PagingQueryProcessor, which then
 * handles every following request. Note: this filter will keep the results from an initial query
 * in memory until reset is called!
 *
 */
@Deprecated
public class PagingQueryFilter implements QueryFilter {

  private final QueryProcessor _source;
  private QueryProcessor _pager;

  public PagingQueryFilter(QueryProcessor inSource) {
    _source = inSource;
  }

  public QueryResult processQuery(ExecutableQuery inRequest) {
    // The source runs only on the first call. Later requests, even different queries, go to the
    // same pager until reset is called.
    if (_pager == null) {
      QueryResult results = _source.processQuery(inRequest);
      _pager = new PagingQueryProcessor(results);
    }
    return _pager.processQuery(inRequest);
  }

  public void reset() {
    // Dropping the pager releases the cached results, and the next call queries the source again.
    _pager = null;
  }

  public QueryProcessor getSource() {
    return _source;
  }
}
