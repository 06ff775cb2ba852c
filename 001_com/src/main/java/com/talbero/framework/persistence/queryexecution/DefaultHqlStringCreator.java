/*
 * Turns a DomainQuery and a QueryTask into HQL text, always using the alias "e". Each task appends
 * its own select or recap form to the domain query's object string, and the count task leaves the
 * text empty. For distinct object queries, it either emits "select distinct(e)" or rewrites the
 * query into an outer query that keeps the orderings and filters through an exists subquery on
 * primary keys. On SQL Server, when the joined entities' total row size reaches 8060, a loop-join
 * hint is attached to the domain query as a dev comment.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.portal.DataSourceDatabaseType;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryHint;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.util.BizFailure;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * The returned result may carry a different DomainQuery than the one passed in, so callers should
 * use result.getDomainQuery() afterward.
 */
public class DefaultHqlStringCreator implements HqlStringCreator {
    private static final Logger LOGGER = Logger.getLogger(DefaultHqlStringCreator.class);
    private static final Logger HQL_LOGGER = Logger.getLogger("com.talbero.HQL");

    /**
     * Compared with the computed row size of the joined entities; at or above it, the loop-join
     * hint is added.
     */
    static final int SQL_SERVER_ROW_SIZE_LIMIT = 8060;


    /**
     * Builds the HQL string for the given query task.
     */
    @Override
    public HqlStringCreationResult createHqlStrings(@NotNull QueryTask inQueryTask,
                                                    @NotNull DomainQuery inDomainQuery) {
        String queryType;
        @NotNull DomainQuery domainQuery = inDomainQuery;
        StringBuilder hqlBuilder = new StringBuilder();
        // Every task builds its HQL with this alias, and it is returned so executors can build
        // count and exists strings with the same alias.
        String hqlAlias = "e";

        switch (inQueryTask) {
            case QTASK_SCALAR:
                // Example for BaseUser: a select list followed by "from BaseUser as e where ...".
                hqlBuilder.append(domainQuery.toHqlSelectString(hqlAlias)).append(' ').append(domainQuery.toHqlObjectQueryString(hqlAlias));
                queryType = "scalar query: ";
                break;
            case QTASK_OBJECT:
                // Distinct queries are handled either by rewriting into an outer query or by a
                // plain "select distinct(e)".
                if (domainQuery.areFieldsDistinct()) {
                    if (domainQuery.isDistinctReplacement()) {
                        // Create an outside query that uses the domain query passed in both as the outer query's entity and as a subquery in the WHERE clause.
                        DomainQuery outerDomainQuery = QueryUtils.createDomainQuery(domainQuery.getEntityId());

                        // Move the orderings to the outer query.
                        List orderings = domainQuery.getOrderings();
                        // The inner query becomes an exists subquery, so its orderings are cleared
                        // here and reapplied to the outer query.
                        domainQuery.setOrderings(Collections.<Ordering>emptyList());

                        // Now change the inner query to return just the primary keys.
                        domainQuery.clearDqFields().addDqField(MetafieldId.PRIMARY_KEY);
                        // The inner query now returns only keys, so distinct is no longer needed
                        // there; the outer query decides which rows appear.
                        domainQuery.setDqFieldsDistinct(false);

                        // Correlate this query to its outside query using OuterQueryMetafieldId the object of the WHERE clause.
                        domainQuery.addDqPredicate(PredicateFactory.eqProperty(MetafieldId.PRIMARY_KEY, OuterQueryMetafieldId.valueOf(MetafieldId.PRIMARY_KEY)));

                        // Now make the original query the where clause of the new outer query.
                        outerDomainQuery.addDqPredicate(PredicateFactoryBase.subQueryExists(domainQuery));

                        // Move the orderings to the outer query.
                        if (orderings != null && !orderings.isEmpty()) {
                            // Copied into an array because addDqOrderings takes varargs.
                            Ordering[] movedOrderings = new Ordering[orderings.size()];
                            orderings.toArray(movedOrderings);
                            outerDomainQuery.addDqOrderings(movedOrderings);
                        }

                        // Now switch the domain query that are generating the string to the new outer query.
                        domainQuery = outerDomainQuery;
                    } else {
                        // Example: "select distinct(e) from BaseUser as e where ...".
                        hqlBuilder.append("select distinct(e) ");
                    }
                }
                // After the rewrite, domainQuery is the outer query, and the inner query appears
                // only inside its exists predicate.
                hqlBuilder.append(domainQuery.toHqlObjectQueryString(hqlAlias));
                if (isSqlServerHintRequired(domainQuery)) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Adding SQL Server hint to Domain query as a comment");
                    }
                    // Added after the HQL text was appended, so the hint travels with the returned
                    // domain query rather than inside hqlString.
                    domainQuery.prependDevComment(DomainQueryHint.SQLSERVER_OPTION_LOOP_JOIN.getValue());
                }
                queryType = "hydrating query: ";
                break;
            case QTASK_KEYS:
                // Example: "select e.id from BaseUser as e where ...".
                hqlBuilder.append("select e.id ").append(domainQuery.toHqlObjectQueryString(hqlAlias));
                queryType = "primary key query: ";
                break;
            case QTASK_RECAP:
                hqlBuilder.append(domainQuery.toHqlRecapString(hqlAlias));
                queryType = "recap query: ";
                break;
            case QTASK_RECAP_SUMMARY:
                hqlBuilder.append(domainQuery.toHqlRecapSumString(hqlAlias));
                queryType = "recap summary query: ";
                break;
            case QTASK_COUNT:
                // The builder stays empty for counts, since the executor builds the count string
                // itself with toHqlCountString.
                queryType = "count query: ";
                break;
            case QTASK_EXISTS:
                hqlBuilder.append(domainQuery.toHqlExistsString(hqlAlias));
                queryType = "exists query: ";
                break;
            default:
                // Guards against enum values added later without a matching case here.
                throw BizFailure.create("unknown query task: " + inQueryTask);
        }
        @NotNull String hqlString = hqlBuilder.toString();
        if (HQL_LOGGER.isDebugEnabled()) {
            HQL_LOGGER.debug("HQL " + queryType + hqlString);
        }
        return new HqlStringCreationResult(domainQuery, hqlString, hqlAlias);
    }

    /**
     * True only on a "sqlserver" data source whose joined entities reach the row size limit.
     */
    private static boolean isSqlServerHintRequired(final DomainQuery inDomainQuery) {
        DataSourceDatabaseType dsDataBaseType = (DataSourceDatabaseType) PortalApplicationContext.getBean("dataSourceDatabaseType");
        // The constant is written first, so a null database type simply returns false.
        if (!"sqlserver".equals(dsDataBaseType.getDatabaseType())) {
            return false;
        }
        if (inDomainQuery.getJointEntities().size() >= 1) {
            List<Class> jointEntities = inDomainQuery.getJointEntities();
            Integer maxRowSizeForQuery = HibernateMappingUtils.computeMaxRowSizeForHydratedEntities(jointEntities);
            // Example: a computed 9000 triggers the hint, while 8059 does not.
            if (maxRowSizeForQuery >= SQL_SERVER_ROW_SIZE_LIMIT) {
                return true;
            }

        }
        return false;
    }
}
