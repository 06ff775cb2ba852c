/*
 * Declares a table model built on a base DataQuery plus an array of stacked queries, with
 * getActiveQuery naming the query in force; IQueryTableModelFactory creates it.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.query.common.api.SortSequence;

import java.io.Serializable;
import java.util.List;

/**
 * Table model filled by a query.
 */
public interface IQueryTableModel {

	DataQuery getBaseQuery();

	StackedQuery[] getStackedQueries();

	int getRowCount();

	void setStackedQueries(StackedQuery[] inStackedQueries);

	IQueryRowProvider getRowProvider();

	void replaceBaseQuery(DataQuery inQuery);

	void setOrderings(SortSequence inOrderings);

	boolean refresh();

	boolean supportsTunableQuickSearch();

	DataQuery getActiveQuery();

	void setSearchAllColumnQueryList(List<DataQuery> inSearchAllColumnQueryList);

	List<DataQuery> getSearchAllColumnQueryList();

	int getQueryTotalResultCount();

	/**
	 * getPrimaryKey and getRowIndex map between a row index and its Serializable key in opposite
	 * directions.
	 */
	Serializable getPrimaryKey(int inRowIndex);

	int getRowIndex(Serializable inPrimaryKey);
}
