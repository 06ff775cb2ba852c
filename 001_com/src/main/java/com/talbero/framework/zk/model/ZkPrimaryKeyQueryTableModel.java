/*
 * Shows the rows of a domain query without loading them all: rows are read on demand through a
 * ConstraintsAwareSparseList cache built over a PrimaryKeyQueryRowProvider, and _totalCount is
 * taken from that provider. Three queries are kept: the base query, a filter query that
 * applyFilterQuery derives from a clone of the base, and a quick query; retrieveData prefers
 * quick, then filter, then base. Changing the query or adding a column clears the cache and fires
 * CONTENTS_CHANGED over the current row range. List data events of types other than 4 and 6 clear
 * the cache, re-initialize the provider and re-read the count. The provider's performance-issue
 * events set or clear the empty message.
 */
package com.talbero.framework.zk.model;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.ConstraintsAwareSparseList;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.INonPaginatedTable;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.util.PrimaryKeyQueryTableModelUtil;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.event.ListDataEvent;

/**
 * Table model whose rows are loaded lazily from a domain query through a primary key row provider.
 */
public class ZkPrimaryKeyQueryTableModel extends ZTableModel<ValueHolder> implements INonPaginatedTable {

	public ZkPrimaryKeyQueryTableModel(
			TableVariform inTable, String inVariformId, DomainQuery inDq, PrimaryKeyQueryRowProvider inRowProvider
	) {
		super(inTable, inVariformId);
		_rowProvider = inRowProvider;
		_columns = new MetafieldIdList(inDq.getMetafieldIds());
		// The query's fields become the sparse list's constraints, and it loads ahead by a margin
		// of 100 rows.
		_sparselist = new ConstraintsAwareSparseList(_rowProvider, DEFAULT_LOOKAHEAD_MARGIN, _columns);
		_baseQuery = inDq;
		this._rowProvider.addQueryPerformanceIssueEventListener(inEvent -> {
			// Type 0 clears the message; any other type turns the event's key and parameters into
			// a translated empty message.
			if (inEvent.getType() == 0) {
				this.setEmptyMessage(null);
			} else {
				PropertyKey message = inEvent.getMessage();
				Object[] messageParameters = inEvent.getMessageParameters();
				this.setEmptyMessage(FrameworkPresentationUtils.getTranslation(message, messageParameters));
			}
		});
		// The provider is initialized before the count is read, so _totalCount starts from its
		// figure.
		getRowProvider().initializeIfNeeded();
		_totalCount = getRowProvider().getTotalRowCount();

		this.addListDataListener(inEvent -> {
			if(4 != inEvent.getType() && 6 != inEvent.getType()) {
				getCache().clear();
				getRowProvider().initializeIfNeeded();
				_totalCount = getRowProvider().getTotalRowCount();
			}
		});
	}

	public void addColumn(MetafieldId inMetafieldId) {
		// An existing constraint is ignored. A new column first empties the cache so rows lacking
		// the field are fetched again, then the range 0 to _totalCount-1 is reported, which is 0
		// to -1 for an empty table.
		if(!_sparselist.containsConstraint(inMetafieldId)) {
			_sparselist.clear();
			_sparselist.addConstraint(inMetafieldId);
			fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, _totalCount - 1);
		}
	}

	protected DomainQuery _baseQuery;
	protected DomainQuery _filterQuery;
	protected DomainQuery _quickQuery;
	@Nullable
	public DomainQuery getBaseQuery() {
		// A clone is returned, so callers may enhance it without altering the stored base query;
		// innerApplyFilterQuery relies on this.
		return _baseQuery != null ? (DomainQuery) _baseQuery.createEnhanceableClone() : null;
	}

	public void setBaseQuery(DomainQuery inDq) {
		_baseQuery = inDq;
	}

	public DomainQuery getFilterQuery() {
		return _filterQuery != null ? (DomainQuery) _filterQuery.createEnhanceableClone() : null;
	}

	public void setStackQuery(DomainQuery inDq) {
		_filterQuery = inDq;
	}

	public DomainQuery getQuickQuery() {
		// Unlike the base and filter getters, this returns the stored object itself.
		return _quickQuery;
	}

	public void setQuickQuery(DomainQuery inQuickQuery) {
		_quickQuery = inQuickQuery;
	}

	public List<ValueHolder> retrieveData(int inStartPos, int inMaxSize, SortSequence inOrder) {
		DomainQuery dq = _baseQuery;

		if(_quickQuery != null) {
			dq = _quickQuery;
		} else if(_filterQuery != null) {
			dq = _filterQuery;
		}

		//Clone the query so that we don't modify the one being used by the filter
		dq = (DomainQuery) dq.createEnhanceableClone();
		final QueryResult qt;
		// The caller's orderings replace the chosen query's own. Example: start 200 and size 100
		// ask for at most 100 results beginning at result 200.
		dq.setOrderings(inOrder.getOrderings());
		dq.setDqFirstResult(inStartPos);
		dq.setMaxResults(inMaxSize);
		qt = FrameworkPresentationUtils.processQuery(dq);
		return (List<ValueHolder>) qt.getRetrievedResults();
	}

	@Override
	public int getSize() {
		return _totalCount;
	}

	@Override
	public ValueHolder get(int inRow) {
		return getElementAt(inRow);
	}

	@Override
	public ValueHolder getElementAt(int inRow) {
		// Rows are read through the sparse-list cache, not from a backing list.
		return (ValueHolder) getCache().get(inRow);
	}

	public boolean refresh() {
		//This will ensure that the data contained in memory is same as what's on the server
		return PrimaryKeyQueryTableModelUtil.refresh(_rowProvider, _sparselist, this);
	}

	protected void innerApplyFilterQuery(Map<String, Object> inArgData) {
		ValueHolder processedFilter = (ValueHolder) inArgData.get("filterPredicate");
		MetafieldIdList displayList = (MetafieldIdList) inArgData.get("filterDisplayFields");

		// With neither predicate nor display fields the filter query becomes null, and
		// applyFilterQuery passes that null on to the row provider.
		if(processedFilter == null && displayList == null) {
			_filterQuery = null;
		} else {
			final Map parameterValues = (Map) inArgData.get("filterParmValues");
			List ordering = (List) inArgData.get("filterOrdering");

			// Built on a clone of the base, so the base query stays unchanged.
			_filterQuery = getBaseQuery();

			enhanceBaseQuery(_filterQuery, processedFilter, parameterValues, ordering, displayList);
		}
	}

	public void applyFilterQuery(Map<String, Object> inArgData) {
		innerApplyFilterQuery(inArgData);
		getRowProvider().setQuery(_filterQuery);
		getCache().clear();
		// The range uses the row count from before the query changed.
		fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, _totalCount - 1);
	}

	private void enhanceBaseQuery(DomainQuery inOutBaseQuery, ValueHolder inPredicateFilter, Map inParameterValues, List inOrdering, MetafieldIdList inVisibleColumn) {
		// Ordering and fields are applied before the predicate check, so a filter without a
		// predicate still changes the sort and the columns.
		if(inOrdering != null) {
			inOutBaseQuery.setOrderings(inOrdering);
		}

		if(inVisibleColumn != null) {
			inOutBaseQuery.setDqFields(inVisibleColumn);
		}

		if(inPredicateFilter == null) {
			return;//Case where the filter is not a predicate one (i.e. ValueFilter)
		}

		UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();

		// The predicate is built with the current request's user context and the filter's
		// parameter values; a null result adds nothing.
		PredicateIntf predicate = CrudDelegate.createExecutablePredicate(userContext, inPredicateFilter, inParameterValues);
		if(predicate != null) {
			inOutBaseQuery.addDqPredicate(predicate);
		}
	}

	private final MetafieldIdList _columns;

	private final ConstraintsAwareSparseList _sparselist;

	private final PrimaryKeyQueryRowProvider _rowProvider;

	public IQueryRowProvider getRowProvider() {
		return _rowProvider;
	}

	protected ICacheStrategy getCache() {
		return _sparselist;
	}

	@Override
	public int getQueryTotalResultCount()
	{
		return _rowProvider.getQueryTotalResultCount();
	}

	public String getEmptyMessage() {

		return _emptyMessage;
	}

	public void setEmptyMessage(String inEmptyMessage)
	{
		_emptyMessage = inEmptyMessage;
	}

	private String _emptyMessage =null;

	private static final int DEFAULT_LOOKAHEAD_MARGIN = 100;

	@Override public MetafieldIdList getColumns() {
		return _columns;
	}

	@Override
	public int getColumnIndex(MetafieldId inMetafieldId) {
		return _columns.indexOf(inMetafieldId);
	}

	/**
	 * Appends the query's total result count to the summary when it exceeds the table's total count.
	 *
	 * @return List<Integer>
	 */
	@Override
	public List<Integer> getSummary() {
		List<Integer> summary = super.getSummary();
		int queryTotalResultCount = getQueryTotalResultCount();
		// Example: with a table total of 500 and a query total of 1200, the summary gains 1200; at
		// 500 or less it is returned unchanged.
		return queryTotalResultCount > getTotalCount() ?
				ImmutableList.<Integer>builder().addAll(summary).add(queryTotalResultCount).build() : summary;
	}

	public void replaceBaseQuery(DataQuery inQuery) {
		// Only a DomainQuery is accepted; null or any other type is logged and changes nothing.
		if (inQuery != null && inQuery instanceof DomainQuery) {
			// The stored query and the provider's query are separate clones, and the filter and
			// quick queries are dropped so that retrieveData falls back to the new base.
			_baseQuery = (DomainQuery) inQuery.createEnhanceableClone();
			_filterQuery = null;
			_quickQuery = null;
			getRowProvider().setQuery(_baseQuery.createEnhanceableClone());
			getCache().clear();
			// The selection is cleared because it referred to rows of the replaced query.
			clearSelection();
			fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, _totalCount - 1);
		} else {
			LOGGER.error("replaceBaseQuery: The inQuery parameter is no an instance of DomainQuery");
		}
	}

	/**
	 * Logger instance to be used for ZkPrimaryKeyQueryTableModel objects.
	 */
	private static final Logger LOGGER = Logger.getLogger(ZkPrimaryKeyQueryTableModel.class);
}
