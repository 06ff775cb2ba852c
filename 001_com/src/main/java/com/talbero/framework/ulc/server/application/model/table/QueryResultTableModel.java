/*
 * Adapts a QueryResult to the in-memory ValueHolderTableModel: the result's current page of
 * ValueHolders is copied into a list that the base class filters and sorts. The result itself is
 * kept for getQueryResult. setQueryResult also resets the columns, while replaceQueryResult keeps
 * them and reapplies the current filter.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maps values from a QueryResult object into records in a table.
 */
public class QueryResultTableModel extends ValueHolderTableModel
{

	private QueryResult _queryResult;

	public QueryResultTableModel(final QueryResult inQueryResult, final MetafieldIdList inColumns,
								 final String inEntityName, final ITableDefinition inTableDefinition)
	{
		// extractValues is static so it can run inside the super call, before any field is set.
		super(extractValues(inQueryResult), inColumns, inEntityName, inTableDefinition);
		_queryResult = inQueryResult;
	}

	public QueryResult getQueryResult()
	{
		return _queryResult;
	}

	public void setQueryResult(final QueryResult inQueryResult, final MetafieldIdList inColumns)
	{
		_queryResult = inQueryResult;
		setValues(extractValues(inQueryResult), inColumns);
	}

	public void replaceQueryResult(final QueryResult inQueryResult)
	{
		_queryResult = inQueryResult;
		replaceValues(extractValues(inQueryResult));
	}

	/**
	 * Reads absolute rows from firstResult to firstResult + currentResultCount - 1; with first
	 * result 40 and count 20 it collects rows 40..59 into a 20-element list.
	 */
	private static List extractValues(final QueryResult inQueryResult)
	{
		final List result = new ArrayList(inQueryResult.getCurrentResultCount());
		final int from = inQueryResult.getFirstResult();
		for (int row = from; row < from + inQueryResult.getCurrentResultCount(); row++)
		{
			final ValueHolder values = inQueryResult.getValueHolder(row);
			result.add(values);
		}
		return result;
	}

}
