/*
 * Serves table rows from a list loaded by a single query instead of page by page. initialize runs
 * fetchElements, which caps the query at a row limit, sends it through the CrudBizDelegate,
 * optionally filters the returned value holders with the finder predicate and keeps the matches in
 * _elements. All row accessors afterwards read only that list. setQuery swaps the query and calls
 * the inherited reset. Query performance listeners are kept in a lazily created list and are only
 * stored, removed and notified here.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEvent;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEventListener;
import com.talbero.framework.presentation.util.AbstractRowProvider;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class EagerQueryRowProvider<E extends ValueHolder> extends AbstractRowProvider implements IQueryRowProvider {
	private static final Logger LOGGER = Logger.getLogger(EagerQueryRowProvider.class);

	/**
	 * Stays null until the first listener is added, and each listener method treats null as having
	 * no listeners.
	 */
	private List<IQueryPerformanceIssueEventListener> _queryPerformanceEventListeners;

	private DataQuery _query;
	/**
	 * This is the total reported by the query result, before the local filter and regardless of
	 * the row cap, so it can exceed getTotalRowCount.
	 */
	private int _queryTotalResultCount;
	private final CrudBizDelegate _crudBizDelegate;
	private final RequestContext _requestContext;
	/**
	 * Stays null until fetchElements runs. The row accessors use it without a null check, so
	 * initialize must have run first.
	 */
	private List<E> _elements;



	public EagerQueryRowProvider(DataQuery inQuery, CrudBizDelegate inCrudBizDelegate, RequestContext inRequestContext) {
		_query = inQuery;
		_crudBizDelegate = inCrudBizDelegate;
		_requestContext = inRequestContext;
		_elements = null;
	}



	@Override
	protected void initialize() {
		fetchElements();
	}


	protected void fetchElements() {
		// Loading always starts at the first row, so the list covers the query from its beginning.
		_query.setFirstResult(0);
		// The limit comes from the request context found through PresentationContextUtils, not
		// from _requestContext, which is used only for the delegate call.
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		Integer maxRows = (Integer) requestContext.getAttribute("maxTableRows");
		// Check if value has been set as per user session and use this instead
		if((maxRows == null) || (maxRows < 0) ) {
			// A missing or negative attribute falls back to the configured default, while zero is
			// passed through unchanged as the limit.
			maxRows = (int) FrameworkConfig.MAX_TABLE_ROWS.getValue(requestContext.getUserContext());
		}
		_query.setMaxResults(maxRows);

		BizResponse bizResponse = _crudBizDelegate.processQuery(_requestContext, _query);
		QueryResult queryResult = bizResponse.getQueryResult();

		if (queryResult != null && !bizResponse.hasRequestFailed()) {
			ValueHolderFilter filter = null;
			if (_query instanceof FinderQuery) {
				FinderQuery finderQuery = (FinderQuery)_query;
				// When the finder query carries no predicate, the filter stays null and every
				// returned row is kept.
				PredicateIntf predicate = (PredicateIntf) finderQuery.getQueryParameter("finderQueryPredicateParameter");
				filter = predicate != null ? new ValueHolderFilter(predicate) : null;
			}

			// Retrieve all elements
			_elements = new ArrayList<E>(queryResult.getCurrentResultCount());
			// getValueHolder takes absolute row numbers, so the loop runs from firstResult over
			// currentResultCount rows. For example, a first result of 0 with a count of 50 reads
			// rows 0 to 49.
			int from = queryResult.getFirstResult();

			for (int row=from; row<from + queryResult.getCurrentResultCount(); row++) {
				E values = (E) queryResult.getValueHolder(row);
				if (filter == null || filter.matches(values)) {
					_elements.add(values);
				}
			}
			_queryTotalResultCount = queryResult.getTotalResultCount();

		} else {
			// The list is set to empty before the throw, so later accessors see zero rows instead
			// of null.
			_elements = new ArrayList<E>();
			LOGGER.error("Query result is null for query: " + _query);
			MessageCollector messageCollector = bizResponse.getMessageCollector();
			// The response's messages travel inside the exception, so a failed query reaches the
			// caller only as this exception.
			throw new MessageCollectorWrapperException(messageCollector);
		}

	}


	@Override
	protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Querying biz delegate for rows " + inRowIndexFrom + " to " + inRowIndexTo);
		}

		// Equal bounds are allowed and give an empty list; only a start greater than the end is
		// rejected.
		if (inRowIndexFrom > inRowIndexTo) {
			throw new IllegalStateException("Illegal row table interval [from,to]: [" + inRowIndexFrom + "," + inRowIndexTo + "]");
		}

		// Make sure values fall within the elements interval
		inRowIndexFrom = Math.min(_elements.size(), inRowIndexFrom);
		inRowIndexTo = Math.min(_elements.size(), inRowIndexTo);

		// With 10 elements, 5..20 becomes 5..10 and 15..20 becomes 10..10, which is an empty list.
		// subList returns a view backed by _elements, not a copy.
		return _elements.subList(inRowIndexFrom, inRowIndexTo);
	}


	public List<E> getElements() {
		return _elements;
	}


	@Override
	public int getQueryTotalResultCount() {
		return _queryTotalResultCount;
	}


	@Override
	public int getTotalRowCount() {
		// The count is taken after the filter and the row cap, so it can be smaller than
		// getQueryTotalResultCount.
		return _elements.size();
	}


	@Nullable
	public Serializable getRowPrimaryKey(int inRowIndex) {
		// An index outside the loaded list throws IndexOutOfBoundsException from the list; the key
		// itself may be null.
		E values = _elements.get(inRowIndex);
		return values.getEntityPrimaryKey();
	}


	public int getRowIndex(Serializable inPrimaryKey) {
		// A null key returns -1 at once, because inPrimaryKey.equals below would throw
		// NullPointerException on null.
		if (inPrimaryKey == null) {
			return -1;
		}

		// The scan is linear and returns the first row whose key is equal, or -1 when no key
		// matches.
		for (int i=0; i<_elements.size(); i++) {
			E values = _elements.get(i);
			Serializable candidate = values.getEntityPrimaryKey();
			if (inPrimaryKey.equals(candidate)) {
				return i;
			}
		}

		return -1;
	}


	@Override
	public DataQuery getQuery() {
		return _query;
	}


	@Override
	public void setQuery(DataQuery inQuery) {
		_query = inQuery;
		// _query is replaced before reset runs, so whatever reset triggers sees the new query.
		reset();
	}


	public RequestContext getRequestContext() {
		return _requestContext;
	}



	// --- Query performance issue listener management ---

	@Override
	public void addQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener) {
		if (_queryPerformanceEventListeners == null) {
			_queryPerformanceEventListeners = new ArrayList<IQueryPerformanceIssueEventListener>();
		}
		// Duplicates are not checked, so a listener added twice is notified twice per event.
		_queryPerformanceEventListeners.add(inListener);
	}

	@Override
	public void removeQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener) {
		if (_queryPerformanceEventListeners == null) {
			return;
		}
		_queryPerformanceEventListeners.remove(inListener);
	}

	@Override
	public void fireQueryPerformanceIssueEvent(IQueryPerformanceIssueEvent inEvent) {
		if (_queryPerformanceEventListeners == null) {
			return;
		}

		// Listeners are notified in the order they were added. A listener that adds or removes
		// listeners during processEvent makes the ArrayList iteration throw
		// ConcurrentModificationException.
		for (IQueryPerformanceIssueEventListener listener: _queryPerformanceEventListeners) {
			listener.processEvent(inEvent);
		}
	}

	@Override
	public void removeQueryPerformanceIssueEventListeners() {
		if (_queryPerformanceEventListeners == null) {
			return;
		}
		_queryPerformanceEventListeners.clear();

	}
}
