/*
 * Declares the web counterpart of IQueryTableModelFactory: the same query and field lists, but a
 * TableVariform in place of an ITableDefinition and an ISharedUiTableManager added, returning a
 * ZTableModel of ValueHolder rows.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.ZTableModel;

/**
 * Creates the list model of a web table for a given caching strategy.
 */
public interface IZQueryTableModelFactory {

	ZTableModel<? extends ValueHolder> create(DataQuery inQuery, MetafieldIdList inViewableFields, MetafieldIdList inInitialFields,
			MetafieldIdList inMandatoryQueryFields, TableVariform inTableDefinition, ISharedUiTableManager inUiManager);
}
