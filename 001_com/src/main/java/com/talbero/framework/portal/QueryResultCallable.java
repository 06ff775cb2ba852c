package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callable that will run given query for given primary keys in new transaction, and return results
 *
 */
public class QueryResultCallable implements Callable<QueryResult> {

    /**
     * @param inPkArray PK values to use in query fetch operation
     * @param inPkMetafield PK property, that we will use to restrict query by values provided
     * @param inDomainQuery domain query to be executed
     */
    public QueryResultCallable(@NotNull PersistenceTemplate inPt, @Nullable Serializable[] inPkArray,
                               @NotNull MetafieldId inPkMetafield, @NotNull DomainQuery inDomainQuery) {
        _pt = inPt;
        _domainQuery = inDomainQuery;
        // A null or empty key array fails here, before any transaction is opened.
        if(inPkArray == null || inPkArray.length == 0 ) {
            throw new IllegalArgumentException("Cannot fetch values for an empty array");
        }
        _pkArray = inPkArray;
        _pkMetafield = inPkMetafield;
    }

    /**
     * execute the query in new hibernate session and return its result
     *
     * @return query results used to execute given DomainQuery
     */
    @Override
    @Nullable
    public QueryResult call() throws Exception{
        CarinaPersistenceCallback dbCallback = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // The IN predicate is added to the passed-in query object itself, so the caller's
                // query changes and each call adds one more predicate.
                _domainQuery.addDqPredicate(PredicateFactory.in(_pkMetafield, _pkArray));
                setResult(HibernateApi.getInstance().findValuesByDomainQuery(_domainQuery));
            }
        };
        // Runs the callback in its own transaction. Failures come back in the collector and are
        // rethrown below as a BizViolation.
        MessageCollector mc = _pt.invoke(dbCallback);
        if(mc.hasError()) {
            LOGGER.error("Cannot get values using query: " + _domainQuery + " due to: " + mc.getMessages());
            throw CarinaUtils.convertToBizViolation(mc);
        }
        return (QueryResult)_pt.getResult();
    }


    private final DomainQuery _domainQuery;
    private final PersistenceTemplate _pt;
    private final Serializable[] _pkArray;
    private final MetafieldId _pkMetafield;


    private static final Logger LOGGER = Logger.getLogger(QueryResultCallable.class);
}
