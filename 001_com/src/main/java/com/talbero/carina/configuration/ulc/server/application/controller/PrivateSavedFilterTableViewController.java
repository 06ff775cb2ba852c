/*
 * Lists saved queries in a table, limited to those owned by the current user. The query is built
 * from the table and its definition in the usual way, and createQuery then adds one equality
 * predicate on the owner's user gkey.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;

public class PrivateSavedFilterTableViewController extends DefaultVariformTableViewController {
    public PrivateSavedFilterTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    @Override
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
        // The gkey is taken from the user context each time the query is created, so every user
        // sees only rows whose owner gkey equals their own.
        query.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY, getUserContext().getUserGkey()));
        return query;
    }
}
