/*
 * Pairs the results of a query run with the Hibernate filter enabled for it.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.IQueryFilter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryExecution {

    @NotNull
    private final ResultHolder _resultHolder;

    /**
     * Null when no filter was enabled, including count and exists tasks, where the main fetch is
     * skipped.
     */
    @Nullable
    private final IQueryFilter _domainQueryFilter;

    public QueryExecution(@NotNull ResultHolder inResultHolder,
                          @Nullable IQueryFilter inDomainQueryFilter) {
        _resultHolder = inResultHolder;
        _domainQueryFilter = inDomainQueryFilter;
    }

    @Nullable
    public IQueryFilter getDomainQueryFilter() {
        return _domainQueryFilter;
    }

    public ResultHolder getResultHolder() {
        return _resultHolder;
    }
}
