/*
 * Carries one page of query results together with the paging bounds used to fetch it and the
 * overall result count. The bounds are exposed through the Bounded interface. Every value is fixed
 * once the constructor runs.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.query.common.api.Bounded;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A simple results holder with some helpful extra data from a query
 */
public final class ResultHolder implements Bounded {

    @NotNull
    private final List _results;
    private final boolean _queryBounded;
    private final int _firstResult;
    private final int _maxResults;
    private final int _totalResults;


    /**
     * Package-private, so only code in this package builds a holder; the list is stored by
     * reference, so changes made to it later show through getResults.
     */
    ResultHolder(@NotNull List inResults, boolean inQueryBounded, int inFirstResult, int inMaxResults, int inTotalResults) {
        _results = inResults;
        _queryBounded = inQueryBounded;
        _firstResult = inFirstResult;
        _maxResults = inMaxResults;
        _totalResults = inTotalResults;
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
        return _queryBounded;
    }

    /**
     * Kept apart from the list, so it need not equal getResults().size().
     */
    public int getTotalResults() {
        return _totalResults;
    }

    @NotNull
    public List getResults() {
        return _results;
    }
}
