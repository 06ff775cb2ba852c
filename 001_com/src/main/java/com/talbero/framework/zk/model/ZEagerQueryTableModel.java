/*
 * Loads every row of a query through an EagerQueryRowProvider into the model's inner list at
 * construction, instead of paging through the database. The superclass is built with a count of 0
 * and no rows, and init then copies the provider's elements in and sets the total count. Key and
 * row index lookups are delegated to the provider. Refresh reloads the provider's elements and
 * signals a change over all rows, and filter queries are only logged.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.TableModelKeyAware;
import com.talbero.framework.presentation.util.INonPaginatedTable;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.GroupValueObject;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.util.EagerQueryRowProvider;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Table model that loads all rows of the query eagerly into a list instead of paging through the database.
 *
 */

public class ZEagerQueryTableModel<E extends com.talbero.framework.util.ValueHolder> extends AbstractZQueryTableModel<com.talbero.framework.util.ValueHolder> implements INonPaginatedTable, TableModelKeyAware<com.talbero.framework.util.ValueHolder> {


    private EagerQueryRowProvider<E> _rowProvider;
    private ISharedUiTableManager _sharedUiTableManager;

    public ZEagerQueryTableModel(
            @NotNull DataQuery inQuery,
            @NotNull TableVariform inTable,
            @NotNull String inVariformId,
            @NotNull MetafieldIdList inInitialFields,
            @NotNull ISharedUiTableManager inUiManager) {

        // No rows are known yet; init fills the list and corrects _totalCount afterwards.
        super(inVariformId, inQuery, 0, Collections.emptyList(), inTable,  inUiManager);
        init(inQuery, inInitialFields, inUiManager);

    }

    private void init(
            @NotNull DataQuery inQuery,
            @NotNull MetafieldIdList inInitialFields,
            @NotNull ISharedUiTableManager inUiManager) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
        _columns = inInitialFields;
        // The provider gets a clone of the query rather than the caller's instance.
        _rowProvider = new EagerQueryRowProvider<E>(inQuery.createEnhanceableClone(), crudDelegate, requestContext);
        initializeIfNeeded();
        _sharedUiTableManager = inUiManager;
        // After this, _totalCount equals the number of rows loaded; for example, 250 elements give
        // 250.
        getInnerList().addAll(_rowProvider.getElements());
        _totalCount = getInnerList().size();
    }


    @Nullable
    @Override
    public Serializable getPrimaryKey(int inRowIndex) {
        // The provider resolves the index, so it only matches the model while the inner list holds
        // the provider's elements in the same order, as it does after init and refresh.
        return _rowProvider.getRowPrimaryKey(inRowIndex);
    }

    @Override
    public int getRowIndex(Serializable inPrimaryKey) {
        return _rowProvider.getRowIndex(inPrimaryKey);
    }


    @Override
    public IQueryRowProvider getRowProvider() {
        return _rowProvider;
    }


    @Override
    public boolean refresh() {
        super.refresh();
        // The old rows are dropped before the provider's elements are added back.
        clear();
        addAll(_rowProvider.getElements());
        // Covers rows 0 to size minus 1, for example 0 to 24 for 25 rows; with no rows the end
        // index is -1.
        fireTableChanged(0, getSize() - 1, 0);
        return true;
    }


    @Override
    public void applyFilterQuery(Map<String, Object> inArgData) {
        // Rows are left unchanged and callers get no error.
        LOGGER.warn(ZEagerQueryTableModel.class.getSimpleName() + " not supporting applyFilterQuery.");
    }


    @Override
    @NotNull
    public Serializable[] getKeys() {
        // The array is sized from size() but filled from the inner list, so both must count the
        // same rows.
        Serializable[] list = new Serializable[size()];
        int i = 0;
        for (com.talbero.framework.util.ValueHolder vh : getInnerList()) {
            Serializable key = getKey(vh);
            // Group rows are keyed by their group label instead of by getKey.
            if (vh instanceof GroupValueObject) {
                key = ((GroupValueObject) vh).getGroupLabel();
            }
            list[i++] = key;
        }
        return list;
    }


    private static final Logger LOGGER = Logger.getLogger(ZEagerQueryTableModel.class);
}
