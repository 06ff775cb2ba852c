/*
 * Builds the Hibernate Query for the main fetch and converts custom user types in the parameter
 * arrays before a count query binds them.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.DomainQuery;

import org.hibernate.classic.Session;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;

public interface HqlQueryCreator {

    @NotNull
    HqlQueryCreationResult createHqlQuery(
            @NotNull DomainQuery inDomainQuery,
            @NotNull Object[] inValues,
            @NotNull Type[] inTypes,
            @NotNull String inHqlAlias,
            @NotNull Session inSession,
            @NotNull String inHql);

    /**
     * Returns nothing, so any conversion has to act on the arrays or state passed in.
     */
    void convertCustomUserTypes(Type[] inTypes, Object[] inValues);
}
