/*
 * Table query factory whose request context is the current ULC request, looked up on each call.
 * Every constructor passes its ordering count, default sort order and optional filter straight to
 * the superclass.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public class TableQueryFactory extends DefaultTableQueryFactory {

    public TableQueryFactory() {
        super();
    }

    public TableQueryFactory(int inNumberOfOrderings, SortOrder inDefaultSortOrder) {
        super(inNumberOfOrderings, inDefaultSortOrder);
    }

    public TableQueryFactory(int inNumberOfOrderings, SortOrder inDefaultSortOrder, IQueryFilter inFilter) {
        super(inNumberOfOrderings, inDefaultSortOrder, inFilter);
    }

    /**
     * Nothing is cached here, so each call reflects whichever ULC request is current at that
     * moment.
     */
    protected RequestContext getRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }
}
