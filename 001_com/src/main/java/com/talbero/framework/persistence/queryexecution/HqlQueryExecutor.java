/*
 * Runs HQL for a query task on a given session and returns the rows, the total count and the
 * filter applied.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.DomainQuery;

import org.hibernate.classic.Session;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;

public interface HqlQueryExecutor {

    /**
     * The values and types arrays are positional and must match the "?" markers in inHql.
     */
    @NotNull
    QueryExecution executeHqlQuery(
            @NotNull QueryTask inQueryTask,
            @NotNull DomainQuery inDomainQuery,
            @NotNull Object[] inValues,
            @NotNull Type[] inTypes,
            @NotNull String inHql,
            @NotNull String inHqlAlias,
            @NotNull Session inSession);
}
