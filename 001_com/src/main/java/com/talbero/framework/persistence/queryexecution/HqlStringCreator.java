/*
 * Turns a query task and domain query into HQL text plus alias.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.DomainQuery;

import org.jetbrains.annotations.NotNull;

public interface HqlStringCreator {

    HqlStringCreationResult createHqlStrings(
            @NotNull QueryTask inQueryTask,
            @NotNull DomainQuery inDomainQuery);
}
