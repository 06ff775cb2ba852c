/*
 * Runs a built HQL query and works out the total result count, packing both into a QueryExecution.
 * For object-style tasks it asks the HqlQueryCreator for a paged Query, enables the domain query's
 * Hibernate filter on the session, and lists the rows. The count phase then runs, picking among an
 * exists query, a separate count query, or the size of the fetched list. Diagnostic events are
 * recorded around each database call and closed with endDuration once the call returns.
 */
package com.talbero.framework.persistence.queryexecution;

import com.google.common.base.CharMatcher;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.AllLifeCycleStatesEnum;
import com.talbero.framework.persistence.diagnostic.QueryRequestEvent;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.time.CodeTimer;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultHqlQueryExecutor implements HqlQueryExecutor {

    /**
     * Builds the paged Query for the main fetch and converts custom user types before the count
     * query binds the same arrays.
     */
    @NotNull
    private final HqlQueryCreator _hqlQueryCreator;
    /**
     * Shares its category name with DefaultHqlStringCreator, so HQL text and query timings log
     * together.
     */
    private static final Logger HQL_LOGGER = Logger.getLogger("com.talbero.HQL");
    private static final Logger LOGGER = Logger.getLogger(DefaultHqlQueryExecutor.class);

    /**
     * A regular expression, and String.matches needs the whole driver message to fit it; the dots
     * match any character.
     */
    private static final String EXCEEDED_MAX_FILTER_PARAMS = "Prepared or callable statement has more than (.*) parameter markers.";

    public DefaultHqlQueryExecutor(@NotNull HqlQueryCreator inHqlQueryCreator) {
        _hqlQueryCreator = inHqlQueryCreator;
    }

    @Override
    @NotNull
    public QueryExecution executeHqlQuery(
            @NotNull QueryTask inQueryTask,
            @NotNull DomainQuery inDomainQuery,
            @NotNull Object[] inValues,
            @NotNull Type[] inTypes,
            @NotNull String inHql,
            @NotNull String inHqlAlias,
            @NotNull Session inSession) {

        // Stays null for count and exists tasks until the branches below fill it, and the total
        // falls back to 0 when it is still null.
        List queryResults = null;
        int totalResults;
        int firstResult = 0;
        // Returned in the QueryExecution, so it is null whenever the main query was skipped or the
        // domain query has no filter.
        @Nullable IQueryFilter domainQueryFilter = null;

        // Count and exists tasks skip the row fetch: exists runs its own query below, and count
        // relies only on the count query.
        if (inQueryTask != QueryTask.QTASK_COUNT && inQueryTask != QueryTask.QTASK_EXISTS) {

            HqlQueryCreationResult hqlQueryCreationResult = _hqlQueryCreator.createHqlQuery(inDomainQuery,
                    inValues,
                    inTypes,
                    inHqlAlias,
                    inSession,
                    inHql);

            Query hqlQuery = hqlQueryCreationResult.getHqlQuery();
            firstResult = hqlQueryCreationResult.getFirstResult();
            // The filter must be enabled on the session before list() runs, or it has no effect on
            // the fetched rows.
            domainQueryFilter = inDomainQuery.getFilter();
            if (domainQueryFilter != null) {
                enableFilter(inSession, domainQueryFilter);
            }
            // Times only the list() call; report() below logs the elapsed time to the HQL logger
            // at DEBUG.
            CodeTimer ct = new CodeTimer(HQL_LOGGER, Level.DEBUG, 1000);
            IDiagnosticEvent diagnostic = recordQueryEvent(inDomainQuery, inHql, inValues);
            try{
                queryResults = hqlQuery.list();
            }catch(final HibernateException sqlEx){
                LOGGER.error(sqlEx);
                Throwable ex = sqlEx.getCause();
                String errorMessage = ex != null ? ex.getMessage() : null;
                // Only a parameter-marker overflow from the driver becomes a BizFailure; any other
                // Hibernate error is rethrown unchanged after being logged.
                if(errorMessage != null && errorMessage.matches(EXCEEDED_MAX_FILTER_PARAMS)){
                    // Keeps every digit in the message, so "Prepared or callable statement has
                    // more than 2000 parameter markers." yields "2000" for the failure text.
                    String parameterLimit = CharMatcher.inRange('0','9').retainFrom(errorMessage);
                    throw new BizFailure(FrameworkPropertyKeys.CANNOT_PROCESS_FILTER_PARAMETERS_MORE_THAN_ALLOWED, null,
                            new Object[]{parameterLimit});
                }else{
                    throw sqlEx;
                }
            }

            ct.report("execute query");
            if (diagnostic != null) {
                diagnostic.endDuration();
            }

        }

        // For exists, the total is simply how many rows the exists query returned.
        if (inQueryTask == QueryTask.QTASK_EXISTS) {
            queryResults = executeExistsQuery(inDomainQuery, inValues, inTypes, inHqlAlias, inSession);
            totalResults = queryResults.size();
        } else if (inDomainQuery.isQueryBounded() || inQueryTask == QueryTask.QTASK_COUNT) {
            // Outside the exists branch, a bounded query or a count task is the only case where
            // the total can differ from the fetched list size.
            if (inDomainQuery.isTotalCountRequired()) {
                // A max of 1 skips the count query, and the total becomes the size of the list
                // already fetched.
                if (inDomainQuery.getMaxResults() != 1) {
                    // The method returns nothing, so whatever conversion it does has to act on the
                    // arrays or state passed in, before Session.iterate binds them.
                    _hqlQueryCreator.convertCustomUserTypes(inTypes, inValues);
                    String countString = inDomainQuery.toHqlCountString(inHqlAlias);
                    IDiagnosticEvent diagnostic = recordQueryEvent(inDomainQuery, countString, inValues);
                    // The count query yields a single row, so next() on the iterator gives the
                    // count value itself.
                    Object count = inSession.iterate(countString, inValues, inTypes).next();
                    if (diagnostic != null) {
                        diagnostic.endDuration();
                    }
                    // Cast through Number because the count may come back as Long or Integer
                    // depending on the dialect; a count over Integer.MAX_VALUE would wrap.
                    totalResults = ((Number) count).intValue();
                } else {
                    // When only one result is needed, the count query is not run.
                    totalResults = queryResults != null ? queryResults.size() : 0;
                }
            } else {
                // -1 marks that no total was computed because the caller did not ask for one.
                totalResults = -1;
            }
        } else {
            // Unbounded query: the fetched results already give the total, so no count query is run.
            totalResults = queryResults != null ? queryResults.size() : 0;
        }

        //noinspection ConstantConditions
        @NotNull ResultHolder result = new ResultHolder(queryResults,
                inDomainQuery.isQueryBounded(),
                firstResult,
                inDomainQuery.getMaxResults(),
                totalResults);
        return new QueryExecution(result, domainQueryFilter);
    }

    /**
     * Turns on the named Hibernate filter and binds the filtered value to its parameter.
     */
    private static void enableFilter(Session inSession, IQueryFilter inDomainQueryFilter) {
        Object filteredValue = inDomainQueryFilter.getFilteredValue();
        // The ALL state means no restriction, so the filter is left disabled.
        if (!AllLifeCycleStatesEnum.ALL.equals(filteredValue)) {
            String filterDefinition = inDomainQueryFilter.getFilterDefinition();
            String filterParameter = inDomainQueryFilter.getFilterParameterName();
            inSession.enableFilter(filterDefinition).setParameter(filterParameter, filteredValue);
        }
    }

    /**
     * Runs the exists form of the domain query and returns its raw rows.
     */
    private static List executeExistsQuery(DomainQuery inDomainQueryClone, Object[] inValues, Type[] inTypes, String inSqlAlias, Session inSession) {
        String hqlExistsString = inDomainQueryClone.toHqlExistsString(inSqlAlias);
        // Being static, this method cannot reach _hqlQueryCreator, so it builds its own
        // DefaultHqlQueryCreator.
        Query hqlQuery = new DefaultHqlQueryCreator().createExistsQuery(inDomainQueryClone, inValues, inTypes, inSession, hqlExistsString);
        IDiagnosticEvent diagnostic = recordQueryEvent(inDomainQueryClone, hqlExistsString, inValues);
        List queryResults = hqlQuery.list();
        if (diagnostic != null) {
            diagnostic.endDuration();
        }
        return queryResults;
    }

    /**
     * Returns null when diagnostics are off or recording fails, which is why every caller checks
     * for null before calling endDuration.
     */
    @Nullable
    private static IDiagnosticEvent recordQueryEvent(DomainQuery inDq, String inSql, Object[] inParms) {
        // Any Throwable is caught and only logged, so a diagnostics failure never stops the query
        // itself.
        try {
            IDiagnosticRequestManager requestManager = DiagnosticUtils.shouldRecordDiagnostic();
            if (requestManager == null) {
                return null;
            } else {
                IDiagnosticEvent event = new QueryRequestEvent(inDq, inSql, inParms);
                requestManager.recordEvent(event);
                return event;
            }

        } catch (Throwable e) {
            LOGGER.error("Error recording diagnostic event " + inSql + " because of " + e);
        }
        return null;
    }

}
