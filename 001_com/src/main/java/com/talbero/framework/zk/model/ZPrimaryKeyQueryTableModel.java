/*
 * Table model for ZK that loads rows lazily by primary key. A PrimaryKeyQueryRowProvider runs the
 * query, and a ConstraintsAwareSparseList caches rows for the columns registered with it as
 * constraints. Row reads go through that cache. Size comes from _totalCount, which is reread from
 * the provider whenever the cache is rebuilt. Filtering, replacing the base query and adding
 * columns change the provider's query or the cache constraints, empty the cache and fire
 * CONTENTS_CHANGED; the listener added in the constructor passes that event to
 * modelChangeCallback, which reinitializes and recounts. The query used is the filter query when
 * set, else the provider's query, else the base query.
 */
package com.talbero.framework.zk.model;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.ConstraintsAwareSparseList;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.INonPaginatedTable;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.util.PrimaryKeyQueryTableModelUtil;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.event.ListDataEvent;

/**
 * Row provider based table model that is designed to retrieve the following information:
 *
 *  - row size
 *  - cell value
 */

public class ZPrimaryKeyQueryTableModel<E extends ValueHolder> extends AbstractZQueryTableModel<E> implements INonPaginatedTable {


	/**
	 * The superclass starts with a total of 0 and no rows. The real count is read from the row
	 * provider only after initializeIfNeeded has run, and the change listener is added last, once
	 * the cache and count exist.
	 */
	public ZPrimaryKeyQueryTableModel(
			@NotNull TableVariform inTable,
			@NotNull String inVariformId,
			@NotNull DomainQuery inDq,
			@NotNull PrimaryKeyQueryRowProvider inRowProvider,
			@NotNull ISharedUiTableManager inUiManager) {
		super(inVariformId, inDq, 0, Collections.<E>emptyList(), inTable, inUiManager);
		_rowProvider = inRowProvider;

		// _allFields holds every field the variform lets this request view, while _columns holds
		// only the query's fields; getColumnIndex searches _columns first.
		_allFields = inTable.getViewableFields(PresentationContextUtils.getRequestContext());
		_columns = new MetafieldIdList(inDq.getMetafieldIds());

		//get the Sparse List implementation of cache strategy
		_sparselist = new ConstraintsAwareSparseList(_rowProvider, DEFAULT_LOOKAHEAD_MARGIN, _columns);
		_baseQuery = inDq;
		_rowProvider.addQueryPerformanceIssueEventListener(inEvent -> {
			// type 0 shows the standard empty table message, any other type shows the event's own message
			if (inEvent.getType() == 0) {
				setEmptyMessage(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.EMPTY_TABLE_MESSAGE));
			} else {
				final PropertyKey message = inEvent.getMessage();
				final Object[] messageParameters = inEvent.getMessageParameters();
				// Newlines in the translated text become <br> tags in the stored empty message.
				setEmptyMessage(FrameworkPresentationUtils.getTranslation(message, messageParameters).replaceAll("\n", "<br>"));
			}
		});
		initializeIfNeeded();
		_totalCount = getRowProvider().getTotalRowCount();
		addListDataListener(inEvent -> modelChangeCallback(inEvent));
	}

	/**
	 * For any event type other than 4 and 6, this empties the sparse list, reinitializes, rereads
	 * the total row count from the provider, and also clears the selection when rows were removed.
	 */
	void modelChangeCallback(ListDataEvent inEvent) {
		// event types 4 and 6 leave the cached rows untouched
		if (4 == inEvent.getType() || 6 == inEvent.getType()) {
			return;
		}
		ICacheStrategy cacheStrategy = getCache();
		if (cacheStrategy != null) {
			cacheStrategy.clear();
			initializeIfNeeded();
			_totalCount = getRowProvider().getTotalRowCount();
			if (ListDataEvent.INTERVAL_REMOVED == inEvent.getType()) {
				clearSelection();
			}
		}
	}


	/**
	 * Does nothing when the field is already a constraint. Otherwise the cache is emptied before
	 * the constraint is added, so rows are fetched again with the new column, and the range
	 * 0.._totalCount-1 is reported changed (0..-1 on an empty table).
	 */
	public void addColumn(MetafieldId inMetafieldId) {
		if (!_sparselist.containsConstraint(inMetafieldId)) {
			_sparselist.clear();
			_sparselist.addConstraint(inMetafieldId);
			fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, _totalCount - 1);
		}
	}

	public DomainQuery getFilterQuery() {
		return _filterQuery != null ? (DomainQuery) _filterQuery.createEnhanceableClone() : null;
	}

	/**
	 * Stores the query as the filter without touching the row provider or the cache; retrieveData
	 * uses it on its next call, ahead of the provider's query.
	 */
	public void setStackQuery(DomainQuery inDq) {
		_filterQuery = inDq;
	}

	/**
	 * The first two queries in the order filter, provider, base get the visible metafield ids set
	 * on them before cloning. Only the clone gets the ordering and the row window, e.g. inStartPos
	 * 200 and inMaxSize 50 ask for at most 50 rows starting at row 200. inOrder must not be null.
	 */
	public List<ValueHolder> retrieveData(int inStartPos, int inMaxSize, SortSequence inOrder) {
		DomainQuery dq;
		if (getRowProvider().getQuery() != null) {
			dq = (DomainQuery) getRowProvider().getQuery();
			dq.setMetafieldIds(getVisibleMetafieldIds());
		} else {
			dq = (DomainQuery) _baseQuery;  //fallback code
		}

		// The latest filter query, if any, takes the place of the provider's query
		if (_filterQuery != null) {
			dq = _filterQuery;
			dq.setMetafieldIds(getVisibleMetafieldIds());
		}

		dq = (DomainQuery) dq.createEnhanceableClone();
		dq.setOrderings(inOrder.getOrderings());
		dq.setDqFirstResult(inStartPos);
		dq.setMaxResults(inMaxSize);

		final QueryResult qt = FrameworkPresentationUtils.processQuery(dq);
		return qt.getRetrievedResults();
	}

	/**
	 * Returns the provider's total rather than the underlying list's size, which was built empty,
	 * so size and isEmpty reflect the whole query.
	 */
	@Override
	public int getSize() {
		return _totalCount;
	}

	@Override
	public int size() {
		return getSize();
	}

	@Override
	public boolean isEmpty() {
		return getSize() == 0;
	}


	@Nullable
	@Override
	public E get(int inRow) {
		return getElementAt(inRow);
	}

	/**
	 * Rows come only from the sparse list built over the row provider; the cast to E is unchecked.
	 */
	@Nullable
	@Override
	public E getElementAt(int inRow) {
		return (E) getCache().get(inRow);
	}

	@Override
	public boolean refresh() {
		return PrimaryKeyQueryTableModelUtil.refresh(_rowProvider, _sparselist, this);
	}

	/**
	 * Reads the keys filterPredicate, filterDisplayFields, filterParmValues and filterOrdering.
	 * With neither a predicate nor display fields the filter is cleared; otherwise the query from
	 * getBaseQuery is enhanced in place and kept as _filterQuery.
	 */
	protected void innerApplyFilterQuery(Map<String, Object> inArgData) {
		final ValueHolder processedFilter = (ValueHolder) inArgData.get("filterPredicate");
		final MetafieldIdList displayList = (MetafieldIdList) inArgData.get("filterDisplayFields");
		if (processedFilter == null && displayList == null) {
			_filterQuery = null;
		} else {
			final Map parameterValues = (Map) inArgData.get("filterParmValues");
			final List ordering = ((List) inArgData.get("filterOrdering"));
			_filterQuery = (DomainQuery) getBaseQuery();
			enhanceBaseQuery(_filterQuery, processedFilter, parameterValues, ordering, displayList);
		}
	}

	/**
	 * The provider gets the same query object held in _filterQuery, and the cache is emptied.
	 * Display fields become cache constraints so their values are fetched. _totalCount is not
	 * reread here: the fired range uses the previous count, and the event then reaches
	 * modelChangeCallback through the constructor's listener, which recounts.
	 */
	@Override
	public void applyFilterQuery(Map<String, Object> inArgData) {
		innerApplyFilterQuery(inArgData);
		getRowProvider().setQuery(_filterQuery);
		getCache().clear();
		//make sure the user's columns are also added
		final MetafieldIdList displayList = (MetafieldIdList) inArgData.get("filterDisplayFields");
		if (displayList != null && displayList.getSize() > 0) {
			for (MetafieldId fieldId : displayList) {
				if (!_sparselist.containsConstraint(fieldId)) {
					_sparselist.addConstraint(fieldId);
				}
			}
		}
		fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, _totalCount - 1);
	}

	/**
	 * Changes inOutBaseQuery in place. Ordering and fields are set only when given. A predicate is
	 * added only when a filter exists and CrudDelegate builds one for the current ZK user with the
	 * parameter values.
	 */
	private void enhanceBaseQuery(DomainQuery inOutBaseQuery, ValueHolder inPredicateFilter, Map inParameterValues, List inOrdering, MetafieldIdList inVisibleColumn) {
		if (inOrdering != null) {
			inOutBaseQuery.setOrderings(inOrdering);
		}
		if (inVisibleColumn != null) {
			inOutBaseQuery.setDqFields(inVisibleColumn);
		}
		if (inPredicateFilter == null) {
			return;
		}
		UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
		PredicateIntf predicate = CrudDelegate.createExecutablePredicate(userContext, inPredicateFilter, inParameterValues);

		if (predicate != null) {
			inOutBaseQuery.addDqPredicate(predicate);
		}
	}

	/**
	 * Fetches the single-row range inRowIndex..inRowIndex with all fields of the provider's query,
	 * which must be non-null. An empty result gives null. A MessageCollectorWrapperException is
	 * logged, passed to handleMessageCollectorException and turned into null.
	 */
	@Nullable
	@Override
	public ValueHolder getCompleteValues(int inRowIndex) {
		try {
			getRowProvider().initializeIfNeeded();
			List rows = _rowProvider.getRows(inRowIndex, inRowIndex, _rowProvider.getQuery().getMetafieldIds());
			ValueHolder completeValues = (!rows.isEmpty()) ? (ValueHolder) rows.get(0) : null;
			return completeValues;
		} catch (MessageCollectorWrapperException inMcwe) {
			LOGGER.error(inMcwe);
			handleMessageCollectorException(inMcwe);
			return null;
		}
	}

	@Nullable
	@Override
	public ValueHolder getCompleteValues(Serializable inPrimaryKey) {
		// The provider reports -1 for an unknown key, which yields null without a fetch.
		int rowIndex = getRowIndex(inPrimaryKey);
		return (rowIndex != -1) ? getCompleteValues(rowIndex) : null;
	}

	@Override
	public Serializable getPrimaryKey(int inRowIndex) {
		Serializable primaryKey = _rowProvider.getRowPrimaryKey(inRowIndex);
		return primaryKey;
	}

	@Override
	public IQueryRowProvider getRowProvider() {
		return _rowProvider;
	}

	@Override
	public boolean supportsTunableQuickSearch() {
		return true;
	}

	@Override
	protected ICacheStrategy getCache() {
		return _sparselist;
	}

	@Override
	public int getQueryTotalResultCount() {
		return _rowProvider.getQueryTotalResultCount();
	}

	public String getEmptyMessage() {
		return _emptyMessage;
	}

	public void setEmptyMessage(String inEmptyMessage) {
		_emptyMessage = inEmptyMessage;
	}

	@Override
	public MetafieldIdList getColumns() {
		return _allFields;
	}

	@Override
	public int getColumnIndex(MetafieldId inMetafieldId) {
		int index = _columns.indexOf(inMetafieldId);
		if (index == -1) {
			index = _allFields.indexOf(inMetafieldId);
		}
		return index;
	}


	@Override
	public List<Integer> getSummary() {
		final List<Integer> summary = super.getSummary();
		final int queryTotalResultCount = getQueryTotalResultCount();
		if (queryTotalResultCount > getTotalCount()) {
			return ImmutableList.<Integer>builder().addAll(summary).add(queryTotalResultCount).build();
		}
		return summary;
	}

	@Override
	public void replaceBaseQuery(DataQuery inQuery) {
		_baseQuery = inQuery.createEnhanceableClone();
		_filterQuery = null;
		getRowProvider().setQuery(_baseQuery.createEnhanceableClone());
		getCache().clear();
		clearSelection();
		fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, _totalCount - 1); // Force model to reload data
	}

	@Override
	public int getRowIndex(Serializable inPrimaryKey) {
		int rowIndex = _rowProvider.getRowIndex(inPrimaryKey);
		return rowIndex;
	}

	/**
	 * Only stores the query; unlike replaceBaseQuery it leaves the provider, filter, cache and
	 * selection as they are.
	 */
	public void setBaseQuery(DomainQuery inDq) {
		_baseQuery = inDq;
	}

	public Set<Serializable> getSelectedGkeys() {
		return _selectedGkeys;
	}

	public void setSelectedGkeys(Set<Serializable> inSelectedGkeys) {
		_selectedGkeys = inSelectedGkeys;
	}

	private MetafieldIdList _allFields;
	private Set<Serializable> _selectedGkeys;
	/**
	 * When non-null, this takes precedence over the provider's and base queries in retrieveData,
	 * and applyFilterQuery hands it to the provider.
	 */
	protected DomainQuery _filterQuery;
	private String _emptyMessage;
	private final PrimaryKeyQueryRowProvider _rowProvider;
	private final ConstraintsAwareSparseList _sparselist;
	/**
	 * Lookahead margin handed to the sparse list when it is built.
	 */
	private static final int DEFAULT_LOOKAHEAD_MARGIN = 100;
	private static final Logger LOGGER = Logger.getLogger(ZPrimaryKeyQueryTableModel.class);
}
