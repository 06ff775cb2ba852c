/*
 * Carries the outcome of HQL string creation: the HQL text, its alias, and the domain query that
 * produced it.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.DomainQuery;

import org.jetbrains.annotations.NotNull;

public class HqlStringCreationResult {

    /**
     * May be an outer query built during creation rather than the caller's query, and it must be
     * used when building later count or exists strings.
     */
    @NotNull
    private final DomainQuery _domainQuery;

    @NotNull
    private final String _hqlString;

    @NotNull
    private final String _hqlAlias;

    public HqlStringCreationResult(@NotNull DomainQuery inDomainQuery, @NotNull String inHqlString, @NotNull String inHqlAlias) {
        _domainQuery = inDomainQuery;
        _hqlString = inHqlString;
        _hqlAlias = inHqlAlias;
    }

    @NotNull
    public DomainQuery getDomainQuery() {
        return _domainQuery;
    }

    @NotNull
    public String getHqlString() {
        return _hqlString;
    }

    @NotNull
    public String getHqlAlias() {
        return _hqlAlias;
    }
}
