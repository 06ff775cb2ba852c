/*
 * Table model that loads its rows through an EagerQueryRowProvider and caches them in a
 * SparseList, which it hands to the superclass through getCache. The shorter constructors chain
 * down to the full one: with no query, an empty NullDataQuery is used, and with no custom row data
 * function, null is passed on. Primary key and row index lookups go straight to the row provider,
 * so they map between the two using the provider's own data.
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
import com.talbero.framework.ulc.server.application.util.EagerQueryRowProvider;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;

public class EagerQueryTableModel extends AbstractQueryTableModel {

    //Public Members

    public EagerQueryTableModel(MetafieldIdList inViewableFields, ITableDefinition inTableDefinition) {
        this(NullDataQuery.create(), inViewableFields, inTableDefinition);
    }

    public EagerQueryTableModel(DataQuery inQuery, MetafieldIdList inViewableFields, ITableDefinition inTableDefinition) {
        this(inQuery, inViewableFields, inTableDefinition, null);
    }

    public EagerQueryTableModel(DataQuery inQuery, MetafieldIdList inViewableFields, ITableDefinition inTableDefinition,
                                Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider) {
        super(inQuery, inViewableFields, inTableDefinition);

        // The provider is built from a CRUD delegate looked up as a bean on the request context
        // and from inQuery.createEnhanceableClone() rather than inQuery itself; a null custom
        // function is passed through as given.
        CrudBizDelegate crudDelegate = (CrudBizDelegate) getUlcRequestContext().getBean("crudBizDelegate");
        _rowProvider = (EagerQueryRowProvider) new EagerQueryRowProvider(inQuery.createEnhanceableClone(), crudDelegate, getUlcRequestContext()).withCustomRowDataProvider(inCustomRowDataProvider);
        // The SparseList reads from the same provider instance, so cached rows and key lookups
        // share one data source.
        _list = new SparseList(_rowProvider, Integer.MAX_VALUE);
    }

    public IQueryRowProvider getRowProvider() {
        return _rowProvider;
    }


    /**
     * Supplies the SparseList built in the constructor as the superclass's row cache.
     */
    @Override
    protected ICacheStrategy getCache() {
        return _list;
    }

    /**
     * Returns the primary key from the given row index.
     *
     * @param inRowIndex Specified row index in table
     * @return primary key
     */
    public Serializable getPrimaryKey(int inRowIndex) {
        final Serializable primaryKey = _rowProvider.getRowPrimaryKey(inRowIndex);
        return primaryKey;
    }

    public int getRowIndex(java.io.Serializable inPrimaryKey) {
        final int rowIndex = _rowProvider.getRowIndex(inPrimaryKey);
        return rowIndex;
    }

    //Private Members

    private final EagerQueryRowProvider _rowProvider;
    private final SparseList _list;
}
