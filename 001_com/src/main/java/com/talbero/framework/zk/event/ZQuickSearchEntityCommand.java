package com.talbero.framework.zk.event;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.AbstractQuickSearchEntityCommand;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;

/**
 * This class acts like a controller where the logic to perform the quick search is present.
 *
 */
public class ZQuickSearchEntityCommand extends AbstractQuickSearchEntityCommand {

	/**
	 * The table whose model supplies the visible columns and the base and filter queries; it is
	 * redrawn after each search.
	 */
	protected ZTable _table;
	/**
	 * Set by execute(String, MetafieldId); null means every column is searched.
	 */
	protected MetafieldId _selectedField;

	public ZQuickSearchEntityCommand(ZTable inTable, MetafieldIdList inQueryFields, MetafieldIdList inMandatoryFields) {
		super(inQueryFields, inMandatoryFields, inTable.getTableVariform());
		_table = inTable;
	}

	@Override
	protected RequestContext getRequestContext() {
		return ZkRequestContextFactory.currentZkRequestContext();
	}
	@Override
	protected void retainVisibleFieldsOnly(MetafieldIdList inQueryFields) {
		MetafieldIdList visibleFields = new MetafieldIdList();
		// Only columns shown in the table may be searched; the given list is trimmed in place.
		MetafieldId[] visibles = _table.getModel().getVisibleColumnMetafieldIds();
		for (MetafieldId visible : visibles) {
			visibleFields.add(visible);
		}
		inQueryFields.retainAll(visibleFields);
	}

	@Override
	public DataQuery getBaseQuery() {
		// Assumes the table model is a ZPrimaryKeyQueryTableModel; any other model throws
		// ClassCastException.
		return  ((ZPrimaryKeyQueryTableModel)_table.getModel()).getBaseQuery();
	}

	/**
	 * Returns the field that was selected with the last search.
	 *
	 * @return the selected field, or null
	 * @see #execute(String, com.talbero.framework.metafields.MetafieldId)
	 */
	@Override
	protected MetafieldId getSelectedQueryField() {
		return _selectedField;
	}


	/**
	 * Denotes whether search in all the columns is required.
	 * This is the case when no field was selected or the field list shows "--".
	 *
	 * @return true if all columns should be searched
	 * @see #getSelectedQueryField()
	 */
	@Override
	protected boolean isSearchAllColumnsSelected() {
		return _selectedField == null || "--".equals(_table.getQuickSearchBox().getInnerFieldLov().getValue());
	}

	/**
	 * Not supported by this command; always throws.
	 *
	 * @param inEntityName
	 * @param inPrimaryKeys
	 */
	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		throw BizFailure.createProgrammingFailure("Wrong API to call.");
	}

	/**
	 * Performs the quick search with the given text on the selected field.
	 *
	 * @param inSearchText
	 * @param inSelectedField
	 */
	public void execute(String inSearchText, MetafieldId inSelectedField) {
		// Stored before the query is rebuilt, because getSelectedQueryField and
		// isSearchAllColumnsSelected read it.
		_selectedField = inSelectedField;
		updateQuery(inSearchText);
	}
	/**
	 * updates the table with the searched query
	 */
	protected void updateQuery(String inSearchText) {
		ZPrimaryKeyQueryTableModel model = (ZPrimaryKeyQueryTableModel) _table.getModel();
		// With no model or no base query the search is silently skipped.
		if (model == null) {
			return;
		}
		DataQuery baseQuery = getBaseQuery();
		if (baseQuery == null) {
			return;
		}
		DomainQuery filterQuery = model.getFilterQuery();
		// An active filter query takes precedence over the base query as the starting point.
		if (filterQuery != null) {
			baseQuery = filterQuery;
		}
		// Search conditions go onto the clone returned here, not onto baseQuery or filterQuery
		// directly.
		baseQuery = baseQuery.createEnhanceableClone();
		applyQuickSearchFilterToQuery(baseQuery, inSearchText);
		model.getRowProvider().setQuery(baseQuery);
		model.fireTableChanged(0, model.getSize(), 0);
		model.clearSelection();
		// Posted, not sent, so listeners run after this method returns.
		Events.postEvent("onTableContentChange", _table, null);
		_table.resetTotalCount();
		// Selecting row 0 and then clearing the selection scrolls the table to its first hit
		// without leaving a row selected.
		if (!StringUtils.isBlank(inSearchText) && model.getSize() != 0) {
			_table.setSelectedIndex(0);
			Clients.scrollIntoView(_table);
			_table.clearSelection();
		} else {
			// Blank text or no rows: there is nothing to scroll to, so the table is only redrawn.
			_table.invalidate();
		}
	}
}
