/*
 * Builds a Hibernate Query from an HQL string and the settings of a DomainQuery, then binds
 * positional parameters. createHqlQuery sets paging for bounded queries only, an UPGRADE lock on
 * the given alias for select-for-update, the timeout and the developer comment, and returns the
 * query together with the first-result offset it used. createExistsQuery sets only the comment.
 * Both first rewrite the Type array in place so that AtomizedEnum and Geometry values get custom
 * Hibernate types, and then bind each value by index.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.vividsolutions.jts.geom.Geometry;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.hibernate.type.Type;
import org.hibernatespatial.GeometryUserType;
import org.jetbrains.annotations.NotNull;

/**
 * Default implementation for creating Hql query based on domain query
 */
public class DefaultHqlQueryCreator implements HqlQueryCreator {

    @Override
    @NotNull
    public HqlQueryCreationResult createHqlQuery(@NotNull DomainQuery inDomainQuery,
                                                 @NotNull Object[] inValues,
                                                 @NotNull Type[] inTypes,
                                                 @NotNull String inSqlAlias,
                                                 @NotNull Session inSession,
                                                 @NotNull String inHqlQueryString) {
        // Create Query object
        @NotNull
        Query hqlQuery = inSession.createQuery(inHqlQueryString);

        // Stays 0 when the query is unbounded, and that 0 is what the result then reports.
        int firstResult = 0;
        // Pagination information
        if (inDomainQuery.isQueryBounded()) {
            firstResult = inDomainQuery.getFirstResult();
            hqlQuery.setFirstResult(firstResult);
            hqlQuery.setMaxResults(inDomainQuery.getMaxResults());
        }

        // Set lock level, using the alias
        if (inDomainQuery.isSelectForUpdate()) {
            // Hibernate applies this lock to the named alias, so inSqlAlias must be an alias used
            // in inHqlQueryString.
            hqlQuery.setLockMode(inSqlAlias, LockMode.UPGRADE);
        }

        // timeout for query
        hqlQuery.setTimeout(inDomainQuery.getSelectTimeOutSecs());

        // Comments are useful for SQL tracking
        hqlQuery.setComment(inDomainQuery.getDevComment());

        // Parameter binding
        convertCustomUserTypes(inTypes, inValues);
        // Binding runs after conversion, so it uses the replaced types. The caller's inTypes array
        // keeps those changes afterwards.
        setQueryParameters(hqlQuery, inTypes, inValues);
        return new HqlQueryCreationResult(hqlQuery,firstResult);
    }

    /**
     * Replaces entries of inOutTypes in place, matched by index to inValues. An AtomizedEnum gets
     * the custom type named by its mapping class, a Geometry gets GeometryUserType, and any other
     * entry is left as it was. If either array is null nothing is done; inOutTypes must be at
     * least as long as inValues.
     */
    @Override
    public void convertCustomUserTypes(Type[] inOutTypes, Object[] inValues) {
        if(inValues != null && inOutTypes != null) {
            for (int i = 0; i < inValues.length; i++) {
                if (inValues[i] instanceof AtomizedEnum) {
                    Type persistentType = getPersistentTypeForEnum((AtomizedEnum) inValues[i]);
                    inOutTypes[i] = persistentType;
                } else if (inValues[i] instanceof Geometry) {
                    Type persistentType = Hibernate.custom(GeometryUserType.class);
                    inOutTypes[i] = persistentType;
                }
            }
        }
    }

    /**
     * Creates and prepares a Hibernate query for use in QTASK_EXISTS mode.
     */
    @NotNull
    Query createExistsQuery(DomainQuery inDomainQuery, Object[] inValues, Type[] inTypes, Session inSession, String inHqlExistsString) {
        // Create Query object
        Query hqlQuery = inSession.createQuery(inHqlExistsString);

        // Comments are useful for SQL tracking
        hqlQuery.setComment(inDomainQuery.getDevComment());

        // Parameter binding
        convertCustomUserTypes(inTypes, inValues);
        // Types are converted first so Geometry values bind with GeometryUserType, as in
        // createHqlQuery.
        setQueryParameters(hqlQuery, inTypes, inValues);
        return hqlQuery;

    }



    /**
     * Binds the values as positional parameters 0 to n-1. AtomizedEnum values are bound with a
     * freshly resolved custom type, all others with the type at the same index. If either array is
     * null nothing is bound.
     */
    private static void setQueryParameters(Query inQuery, Type[] inTypes, Object[] inValues) {
        if (inValues != null && inTypes != null) {
            LOGGER.debug("setQueryParameters: Binding " + inValues.length + " query parameter(s)");
            for (int i = 0; i < inValues.length; i++) {
                // The guard skips building each per-parameter string when debug logging is off;
                // inTypes[i].getName() is only evaluated when it is on.
                if (LOGGER.isDebugEnabled())
                    LOGGER.debug("  " + i + ": value='" + inValues[i] + "' type=" + inTypes[i].getName());

                if (inValues[i] instanceof AtomizedEnum) {
                    Type persistentType = getPersistentTypeForEnum((AtomizedEnum) inValues[i]);
                    inQuery.setParameter(i, inValues[i], persistentType);
                } else {
                    inQuery.setParameter(i, inValues[i], inTypes[i]);
                }
            }
        }
    }

    /**
     * Loads the class named by getMappingClassName through the enum's own class loader and wraps
     * it as a Hibernate custom type. Any exception, such as a class that cannot be found, is
     * rethrown as a BizFailure with FAILURE__CAN_NOT_RESOLVE_ATOM.
     */
    private static Type getPersistentTypeForEnum(AtomizedEnum inEnum) {
        try {
            String persistentClassName = inEnum.getMappingClassName();
            Class persistentType = inEnum.getClass().getClassLoader().loadClass(persistentClassName);
            return Hibernate.custom(persistentType);
        } catch (Exception e) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CAN_NOT_RESOLVE_ATOM, e, "Can't convert enum class");
        }
    }

    /**
     * log4j logger for the parameter-binding debug output.
     */
    private static final Logger LOGGER = Logger.getLogger(DefaultHqlQueryCreator.class);
}
