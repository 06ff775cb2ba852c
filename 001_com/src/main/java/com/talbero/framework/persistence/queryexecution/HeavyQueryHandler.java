package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.DomainQuery;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for a query treated as heavy. It receives the query, its task and the HQL being run.
 */
public interface HeavyQueryHandler {

    /**
     * Perform action on heavy query.
     * @param inDomainQuery DomainQuery that represent this heavy query
     * @param inQueryTask QueryTask that is being performed
     * @param inHql HQL that is being executed for this query.
     */
    void handleHeavyQuery(@NotNull DomainQuery inDomainQuery, @NotNull QueryTask inQueryTask, @NotNull String inHql);
}
