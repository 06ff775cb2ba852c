/*
 * Holds a built Hibernate Query together with the first-result offset it was paged from.
 */
package com.talbero.framework.persistence.queryexecution;

import org.hibernate.Query;
import org.jetbrains.annotations.NotNull;

public class HqlQueryCreationResult {

    @NotNull
    private final Query _hqlQuery;

    /**
     * Passed on to ResultHolder by the executor along with the fetched rows.
     */
    private final int _firstResult;

    public HqlQueryCreationResult(
            @NotNull Query inHqlQuery,
            int inFirstResult){
        _hqlQuery = inHqlQuery;
        _firstResult = inFirstResult;
    }

    @NotNull
    public Query getHqlQuery() {
        return _hqlQuery;
    }

    public int getFirstResult() {
        return _firstResult;
    }
}
