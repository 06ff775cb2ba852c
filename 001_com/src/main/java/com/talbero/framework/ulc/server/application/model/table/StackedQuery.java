/*
 * One entry in a stack of queries: a query, the fields to display, and the object that produced
 * it. recalculate rebuilds this entry's query from the entry below it. It does so only when the
 * source is an IQueryEnhancer, so entries from any other source keep their query and fields as
 * they are.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.IQueryEnhancer;

public class StackedQuery {

    private DataQuery _query;
    private MetafieldIdList _displayedFields;
    private final Object _source;

    /**
     * Displayed fields start as null with this constructor.
     */
    public StackedQuery(DataQuery inQuery, Object inSource) {
        _query = inQuery;
        _displayedFields = null;
        _source =  inSource;
    }

    public StackedQuery (DataQuery inQuery, MetafieldIdList inDisplayedFields, Object inSource) {
        _query = inQuery;
        _displayedFields = inDisplayedFields;
        _source =  inSource;
    }

    public DataQuery getQuery() {
        return _query;
    }

    public MetafieldIdList getDisplayedFields() {
        return _displayedFields;
    }

    public Object getSource() {
        return _source;
    }

    /**
     * When the source enhances queries, the lower entry must be non-null. Its query is cloned via
     * createEnhanceableClone() and enhanced, and its displayed fields are shared by reference. For
     * any other source the call does nothing.
     */
    public void recalculate(StackedQuery inLowerStackedQuery) {
        if (_source instanceof IQueryEnhancer) {
            IQueryEnhancer enhancer = (IQueryEnhancer)_source;
            DataQuery query = inLowerStackedQuery.getQuery().createEnhanceableClone();
            _query = enhancer.enhance(query);
            _displayedFields = inLowerStackedQuery.getDisplayedFields();
        }
    }
}
