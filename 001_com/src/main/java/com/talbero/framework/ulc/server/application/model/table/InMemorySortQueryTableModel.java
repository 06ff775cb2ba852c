/*
 * Table model whose rows come from an InMemorySortQueryRowProvider and are cached in a SparseList
 * returned by getCache. The constructors chain like those of the eager variant: a missing query
 * becomes a NullDataQuery, and a missing custom row data function becomes null. Custom comparators
 * are stored on the row provider, and setting them empties the cache and notifies listeners so
 * rows are fetched again. Primary key and row index lookups are answered by the row provider.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.SparseList;
import com.talbero.framework.ulc.server.application.util.InMemorySortQueryRowProvider;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class InMemorySortQueryTableModel extends AbstractQueryTableModel {

    //Public Members

    public InMemorySortQueryTableModel(MetafieldIdList inViewableFields, ITableDefinition inTableDefinition) {
        this(NullDataQuery.create(), inViewableFields, inTableDefinition);
    }


    public InMemorySortQueryTableModel(DataQuery inQuery, MetafieldIdList inViewableFields, ITableDefinition inTableDefinition) {
        this(inQuery, inViewableFields, inTableDefinition, null);
    }

    public InMemorySortQueryTableModel(DataQuery inQuery, MetafieldIdList inViewableFields,
                                       ITableDefinition inTableDefinition, Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider) {
        super(inQuery, inViewableFields, inTableDefinition);

        CrudBizDelegate crudDelegate = (CrudBizDelegate) getUlcRequestContext().getBean("crudBizDelegate");
        // The provider works on the enhanceable clone of the query plus the CRUD delegate bean
        // from the request context, and the SparseList below reads from the same provider
        // instance.
        _rowProvider = (InMemorySortQueryRowProvider) new InMemorySortQueryRowProvider(inQuery.createEnhanceableClone(), crudDelegate, getUlcRequestContext()).withCustomRowDataProvider(inCustomRowDataProvider);
        _list = new SparseList(_rowProvider, Integer.MAX_VALUE);
    }


    /**
     * Returns a new HashMap copy, so changes made to the result do not reach the provider's
     * comparators.
     */
    public Map getCustomComparators() {
        return new HashMap(_rowProvider.getCustomComparators());
    }

    /**
     * Sets the custom comparators in the table model
     *
     * @param inCustomComparators
     */
    public void setCustomComparators(Map inCustomComparators) {
        // The map is copied before it is stored, so later changes by the caller have no effect. A
        // null map makes the HashMap constructor throw NullPointerException before anything
        // changes.
        _rowProvider.setCustomComparators(new HashMap(inCustomComparators));
        // Cached rows are dropped before the event fires, so listeners that read rows after the
        // change get them from the provider under the new comparators.
        getCache().clear();
        fireTableDataChanged();
    }

    public IQueryRowProvider getRowProvider() {
        return _rowProvider;
    }

    @Override
    protected ICacheStrategy getCache() {
        return _list;
    }

    public Serializable getPrimaryKey(int inRowIndex) {
        final Serializable primaryKey = _rowProvider.getRowPrimaryKey(inRowIndex);
        return primaryKey;
    }

    public int getRowIndex(Serializable inPrimaryKey) {
        final int rowIndex = _rowProvider.getRowIndex(inPrimaryKey);
        return rowIndex;
    }

    //Private Members

    private final InMemorySortQueryRowProvider _rowProvider;
    private final SparseList _list;
}
