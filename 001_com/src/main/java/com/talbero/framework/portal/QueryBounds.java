/*
 * Holds a first-result offset and a maximum result count for paging a query, either copied from
 * another Bounded or given directly. The older accessor names just delegate to the Bounded
 * getters.
 */
package com.talbero.framework.portal;

import com.talbero.framework.query.common.api.Bounded;

import java.io.Serializable;

/**
 * The class encapsulating bounded query attributes.
 */
@Deprecated
public class QueryBounds
        implements Serializable, Bounded {

    @Deprecated
    public QueryBounds(Bounded inQueryBounds) {
        setQueryBounds(inQueryBounds.getFirstResult(), inQueryBounds.getMaxResults());
    }

    @Deprecated
    public QueryBounds(int inFirstResult, int inMaxResults) {
        setQueryBounds(inFirstResult, inMaxResults);
    }

    @Override
    public int getMaxResults() {
        return _maxResults;
    }
    @Override
    public int getFirstResult() {
        return _firstResult;
    }

    @Override
    public boolean isQueryBounded() {
        // Only a pair of zeros means no paging at all; for example, (0, 25) and (50, 0) both count
        // as bounded.
        return (_firstResult != 0 || _maxResults != 0);
    }

    public void setQueryBounds(int inFirstResult, int inMaxResults) {
        _firstResult = inFirstResult;
        _maxResults = inMaxResults;
    }

    @Deprecated
    public int getMaxResultsToQuery() {
        return getMaxResults();
    }
    @Deprecated
    public int getStartOfQueryResult() {
        return getFirstResult();
    }

    private int _maxResults;
    private int _firstResult;

}
