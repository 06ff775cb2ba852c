package com.talbero.framework.zk.event;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DefaultQueryFilter;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Events;

/**
 * Command that could be used to filter the results of table model based on query filter. Command has both
 * single and batch primary keys support just because it doesn't use any primary keys. Supports only query based table models.
 *
 */
public class ZkExecuteQueryFilterEntityCommand extends AbstractEntityCommand {

	/**
	 * @param inZTable table whose query based model is filtered
	 * @param inFilter filter applied to the base query
	 */
	public ZkExecuteQueryFilterEntityCommand(ZTable inZTable, IQueryFilter inFilter) {
		_zTable = inZTable;
		//Storing copy of filter because filter instance could be used in other way
		_filter = new DefaultQueryFilter(inFilter);
	}

	private final ZTable _zTable;

	private final IQueryFilter _filter;

	/**
	 * Returns filtered by query filter results instead of expand query results.
	 */
	@Override
	public final void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		// getBaseQuery returns a clone, so setting the filter below changes only that copy; the
		// model's own base query stays untouched until replaceBaseQuery hands over the filtered
		// clone.
		DomainQuery baseQuery = getBaseQuery();
		if (baseQuery == null) {
			return;
		}

		ZTableModel<ValueHolder> zTableModel = _zTable.getModel();
		// The filter is applied only to primary key query models; any other model leaves the table
		// unchanged.
		if (!(zTableModel instanceof ZPrimaryKeyQueryTableModel)) {
			return;
		}

		baseQuery.setFilter(_filter);
		ZPrimaryKeyQueryTableModel<ValueHolder> tableModel = ((ZPrimaryKeyQueryTableModel<ValueHolder>) zTableModel);
		tableModel.replaceBaseQuery(baseQuery);

		// Every row may have changed, so the change event covers the whole range from 0 to the
		// current size.
		tableModel.fireTableChanged(0, tableModel.getSize(), 0);

		// Selected rows may no longer exist after the query is replaced, so the selection is
		// dropped.
		tableModel.clearSelection();
		//Async update event
		Events.postEvent("onTableContentChange", _zTable, null);

		// Footer totals are recomputed to match the filtered rows.
		_zTable.refreshFooterSummary();
	}

	/**
	 * Returns copy of nested query from extendable primary key table model.
	 * @return copy of the base query, or null if the model is not query based
	 */
	@Nullable
	public DomainQuery getBaseQuery() {
		ZTableModel<ValueHolder> zTableModel = _zTable.getModel();
		if (!(zTableModel instanceof ZPrimaryKeyQueryTableModel)) {
			return null;
		}

		DataQuery query = ((ZPrimaryKeyQueryTableModel<ValueHolder>) zTableModel).getBaseQuery();
		if (!(query instanceof DomainQuery)) {
			return null;
		}
		//Performing cloning
		DomainQuery domainQuery = (DomainQuery) query;
		return (DomainQuery) domainQuery.createEnhanceableClone();
	}

	/**
	 * The result depends on the table's current model on every call: a nonzero value only while a
	 * DomainQuery base query is available, otherwise 0.
	 */
	@Override
	public int getPrimaryKeySupport() {
		//Could be supported only if getBaseQuery() != null.
		//In other case will be not available from gui.
		return getBaseQuery() != null ? 7 : 0;
	}

}
