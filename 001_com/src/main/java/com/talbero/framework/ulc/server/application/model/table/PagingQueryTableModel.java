/*
 * Query-backed table model that pages rows in on demand instead of loading the whole result. A
 * PagingQueryRowProvider fetches rows through the crudBizDelegate bean. A SparseList holds them
 * and uses the provider to fill gaps, reading a lookahead margin of extra rows (100 by default).
 * The base class reads rows through getCache().
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.SparseList;
import com.talbero.framework.ulc.server.application.util.PagingQueryRowProvider;

public class PagingQueryTableModel extends AbstractQueryTableModel {

    private final PagingQueryRowProvider _rowProvider;
    private final SparseList _list;

    private static final int DEFAULT_LOOKAHEAD_MARGIN = 100;

    public PagingQueryTableModel(MetafieldIdList inViewableFields, ITableDefinition inTableDefinition) {
        // Without a query the model starts from NullDataQuery.create().
        this(NullDataQuery.create(), inViewableFields, inTableDefinition);
    }

    public PagingQueryTableModel(DataQuery inQuery, MetafieldIdList inViewableFields, ITableDefinition inTableDefinition) {
        this(inQuery, inViewableFields, DEFAULT_LOOKAHEAD_MARGIN, inTableDefinition);
    }

    public PagingQueryTableModel(DataQuery inQuery, MetafieldIdList inViewableFields, int inLookaheadMargin, ITableDefinition inTableDefinition) {
        super(inQuery, inViewableFields, inTableDefinition);
        // The delegate is looked up by bean name in the current ULC request context, so a model
        // can only be built while such a context is available.
        CrudBizDelegate crudDelegate = (CrudBizDelegate) getUlcRequestContext().getBean("crudBizDelegate");
        // The provider receives createEnhanceableClone() of the query rather than the query passed
        // to the superclass.
        _rowProvider = new PagingQueryRowProvider(inQuery.createEnhanceableClone(), crudDelegate, getUlcRequestContext());
        _list = new SparseList(_rowProvider, inLookaheadMargin);
    }

    /**
     * The margin lives only in the sparse list; this pair just forwards to it.
     */
    public void setLookAheadMargin(int inLookAheadMargin) {
        _list.setLookAheadMargin(inLookAheadMargin);
    }

    public int getLookAheadMargin() {
        return _list.getLookAheadMargin();
    }

    public IQueryRowProvider getRowProvider() {
        return _rowProvider;
    }

    /**
     * The sparse list is the cache the base class reads rows from.
     */
    protected ICacheStrategy getCache() {
        return _list;
    }
}
