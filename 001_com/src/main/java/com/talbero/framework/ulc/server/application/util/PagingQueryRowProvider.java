/*
 * Fetches pages of rows through CrudBizDelegate by setting first-result and max-results on a
 * single DataQuery and running it in the stored request context. Each successful page also
 * refreshes the total row count from the query result. initialize runs a one-row query so the
 * total is known before paging; until then it is -1. setQuery swaps the query and calls the
 * inherited reset. A lazily created listener list receives query performance events, in order of
 * addition, when fireQueryPerformanceIssueEvent is called.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEvent;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEventListener;
import com.talbero.framework.presentation.util.AbstractRowProvider;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Row provider based on a query and biz delegate. Queries for a subset of rows based on the requested inclusive range.
 */
public class PagingQueryRowProvider extends AbstractRowProvider implements IQueryRowProvider
{
	private static final Logger LOGGER = Logger.getLogger(PagingQueryRowProvider.class);

	/**
	 * Null until the first listener is added; remove, fire and clear treat null as having no
	 * listeners.
	 */
	private List<IQueryPerformanceIssueEventListener> _queryPerformanceEventListeners;
	/**
	 * Only the reference is stored, so internalGetRows changes the paging settings on the caller's
	 * query object itself.
	 */
	private DataQuery _query;
	private final CrudBizDelegate _crudBizDelegate;
	private final UlcRequestContext _requestContext;
	/**
	 * -1 before any query has run, 0 after a failed query, otherwise the total reported by the
	 * last successful page.
	 */
	private int _totalRowCount;

	public PagingQueryRowProvider(DataQuery inQuery, CrudBizDelegate inCrudBizDelegate, UlcRequestContext inRequestContext)
	{
		_query = inQuery;
		_crudBizDelegate = inCrudBizDelegate;
		_requestContext = inRequestContext;

		_totalRowCount = -1;
	}

	/**
	 * The rows returned are dropped; the call only serves to set _totalRowCount, with range 0..0
	 * giving max results 1.
	 */
	protected void initialize()
	{
		//execute the query for a single row to discover the total row count
		internalGetRows(0, 0, null);
	}

	/**
	 * Queries for a specified range of rows.
	 *
	 * @param inRowIndexFrom start query with this row index
	 * @param inRowIndexTo   end query with this row index
	 * @param inConstraints  other constraints. Not used.
	 * @return list of {@link com.talbero.framework.util.ValueHolder}
	 */
	protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints)
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Querying biz delegate for rows " + inRowIndexFrom + " to " + inRowIndexTo);
		}

		// from equal to to is allowed and asks for exactly one row.
		if (inRowIndexFrom > inRowIndexTo)
		{
			throw new IllegalStateException("Illegal row table interval [from,to]: ["
				+ inRowIndexFrom + "," + inRowIndexTo + "]");
		}

		_query.setFirstResult(inRowIndexFrom);
		// The range is inclusive on both ends, e.g. rows 10 to 19 give first result 10 and max
		// results 10.
		_query.setMaxResults(inRowIndexTo - inRowIndexFrom + 1);

		BizResponse bizResponse = _crudBizDelegate.processQuery(_requestContext, _query);
		QueryResult queryResult = bizResponse.getQueryResult();

		// The total is set to 0 before throwing so getTotalRowCount reports an empty result; the
		// exception carries the response's messages.
		if (queryResult == null || bizResponse.hasRequestFailed())
		{
			_totalRowCount = 0;
			LOGGER.error("Query result is null for query: " + _query);
			MessageCollector messageCollector = bizResponse.getMessageCollector();
			throw new MessageCollectorWrapperException(messageCollector);
		}
		else
		{
			int totalRowCount = queryResult.getTotalResultCount();
			if (totalRowCount != _totalRowCount)
			{
			}
			_totalRowCount = totalRowCount;

			List result = new ArrayList(queryResult.getCurrentResultCount());
			// Value holders are read by absolute row number starting at the result's first row,
			// e.g. first 10 with 5 current rows reads rows 10 to 14; the page may hold fewer rows
			// than asked for.
			int from = queryResult.getFirstResult();
			for (int row = from; row < from + queryResult.getCurrentResultCount(); row++)
			{
				ValueHolder values = queryResult.getValueHolder(row);
				result.add(values);
			}
			
			return result;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getQueryTotalResultCount()
	{
		return getTotalRowCount();
	}

	/**
	 * {@inheritDoc}
	 */
	public int getTotalRowCount()
	{
		return _totalRowCount;
	}

	/**
	 * {@inheritDoc}
	 */
	public DataQuery getQuery()
	{
		return _query;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setQuery(DataQuery inQuery)
	{
		_query = inQuery;
		reset();
	}

	/**
	 * @return {@link UlcRequestContext} user context
	 */
	public UlcRequestContext getRequestContext()
	{
		return _requestContext;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener)
	{
		if (_queryPerformanceEventListeners == null)
			_queryPerformanceEventListeners = new ArrayList<IQueryPerformanceIssueEventListener>();

		_queryPerformanceEventListeners.add(inListener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener)
	{
		if (_queryPerformanceEventListeners == null)
			return;

		_queryPerformanceEventListeners.remove(inListener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void fireQueryPerformanceIssueEvent(IQueryPerformanceIssueEvent inEvent)
	{
		if (_queryPerformanceEventListeners == null)
			return;

		for (IQueryPerformanceIssueEventListener listener : _queryPerformanceEventListeners)
			listener.processEvent(inEvent);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeQueryPerformanceIssueEventListeners()
	{
		if (_queryPerformanceEventListeners == null)
			return;

		_queryPerformanceEventListeners.clear();
	}
}
