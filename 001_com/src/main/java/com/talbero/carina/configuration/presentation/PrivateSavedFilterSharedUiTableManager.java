package com.talbero.carina.configuration.presentation;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;

/**
 * This SharedUiTable specialization adds a query predicate to the base class providing access to
 * private filters.
 *
 */
public class PrivateSavedFilterSharedUiTableManager extends AbstractSharedUiTableManager {

    /**
     * Constructs the default query and adds to it a predicate to restrict returned saved queries
     * to those that belong to the current user.
     *
     * @return the default query this shared UI table will use
     */
    @Override
    public DataQuery createQuery() {
        // The cast assumes the base class builds a DomainQuery.
        DomainQuery query = (DomainQuery) super.createQuery();
        // The predicate is added to the base query, limiting rows to saved queries owned by the
        // current user's gkey.
        query.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY,
                                                 getRequestContext().getUserContext().getUserGkey()));
        return query;
    }
}
