package com.talbero.framework.zk.model;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public abstract class AbstractZQueryTableModel<E extends ValueHolder> extends ZTableModel<E> implements IQueryTableModel {
	/**
	 * The columns that are currently recognized by this table model in the query
	 */
	protected MetafieldIdList _columns;
	/**
	 * The base query used to retrieve data.  This query does not have any filters ("stacked queries") applied to it.
	 */
	protected DataQuery _baseQuery;
	/*
	 * List of stacked queries
	 */
	private List<StackedQuery> _stackedQueries;
	private ISharedUiTableManager _sharedUiTableManager;
	private static final Logger LOGGER = Logger.getLogger(AbstractZQueryTableModel.class);


	/**
	 * @param inVariformId  UI context id for the variform that customizes the appearance and behavior of this table
	 * @param inQuery       DataQuery to feed the table.  Provides a seed for orderings, filters, columns.
	 * @param inTotalCount  Total number of items in the result set
	 * @param inData        Data rows to feed into the table
	 * @param inTable       TableVariform specifying how to display this table
	 * @param inUiManager   TableManager used for persisting current table UI context
	 */
	public AbstractZQueryTableModel(@NotNull String inVariformId, @NotNull DataQuery inQuery, int inTotalCount, @NotNull List<E> inData, @NotNull TableVariform inTable, @NotNull ISharedUiTableManager inUiManager) {
		// The stack always starts empty here. It gets at most one entry, built from the UI
		// manager's merged orderings.
		super(inVariformId, inTotalCount, inData, inTable);
		_baseQuery = inQuery.createEnhanceableClone();
		_stackedQueries = new ArrayList<StackedQuery>();
		_sharedUiTableManager = inUiManager;
		// Saved UI orderings win over the query's own orderings and are pushed as a stacked query
		// on top of the base query. Otherwise the query's seeded orderings are written back to the
		// UI manager so both sides agree.
		if (inUiManager.getMergedOrderings() != null) {
			SortSequence ss = inUiManager.getMergedOrderings();
			List<FieldSort> list = new ArrayList<FieldSort>(ss.size());
			for (Object ordering : ss.getOrderings()) {
				// Every ordering must be a FieldSort; any other type throws ClassCastException
				// here.
				list.add((FieldSort) ordering);
			}
			DataQuery filter = inQuery.createEnhanceableClone();
			filter.setOrderings(list);
			StackedQuery stackedQuery = new StackedQuery(filter, this);
			_stackedQueries.add(stackedQuery);
		} else {
			// Add the seeded orderings to the UI context manager
			SortSequence ss = new SortSequence();
			for (Object ordering : inQuery.getOrderings()) {
				ss.append((FieldSort) ordering);
			}
			inUiManager.setOrderings(ss);
		}
	}

	public MetafieldIdList getColumns() {
		return _columns;
	}

	/**
	 * Get the name of the column at the given index.  Returns "" if request context is not found.
	 *
	 * @param inColumnIndex index of the column
	 * @return Name of the column
	 */
	public String getColumnName(int inColumnIndex) {
		MetafieldId metaFieldId = getColumn(inColumnIndex);
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		if (requestContext != null) {
			PropertyKey alternateLabelPropertyKey = null;
			//In cases of APIs - where requestContext exists but no TableVariform,
			//we should not be trying to translate the metaFieldId using a table
			//Variform's alternate column labels.
			if (getTableVariform() != null) {
				// Only a TableVariform can supply alternate labels. With a request context but no
				// variform, the metafield's short name is used instead.
				alternateLabelPropertyKey = getTableVariform().getAlternateColumnLabels(requestContext).get(metaFieldId);
			}
			if (alternateLabelPropertyKey != null && requestContext.getMessageTranslator() != null) {
				String msg = requestContext.getMessageTranslator().getMessage(alternateLabelPropertyKey);
				// A label key that does not translate yields "" rather than falling back to the
				// short name.
				return msg == null ? "" : msg;
			} else {
				return MetafieldPresentationUtils.getFieldShortName(requestContext, metaFieldId);
			}
		}
		return "";
	}

	public int getColumnCount() {
		// _columns is never assigned in this class, so it must be set before any column method is
		// called.
		return _columns.getSize();
	}

	public int getRowCount() {
		try {
			//Make sure we have loaded our table data
			getRowProvider().initializeIfNeeded();
			return getRowProvider().getTotalRowCount();
		} catch (MessageCollectorWrapperException mcwe) {
			LOGGER.error(mcwe);
			handleMessageCollectorException(mcwe);
			// After reporting, a load failure shows as an empty table rather than an exception.
			return 0;
		}
	}

	public void initializeIfNeeded() {
		try {
			getRowProvider().initializeIfNeeded();
		} catch (MessageCollectorWrapperException inMessageCollectorWrapperException) {
			LOGGER.error("Error initializing table:", inMessageCollectorWrapperException);
			handleMessageCollectorException(inMessageCollectorWrapperException);
		}
	}

	protected void handleMessageCollectorException(MessageCollectorWrapperException inMessageCollectorWrapperException) {
		MessageUtils.handleException(inMessageCollectorWrapperException,
				FrameworkUiPropertyKeys.FAILURE__TABLE_DATA,
				FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
	}

	public MetafieldId getColumn(int inColumnIndex) {
		return _columns.get(inColumnIndex);
	}

	public int getColumnIndex(MetafieldId inMetafieldId) {
		return _columns.indexOf(inMetafieldId);
	}

	@Nullable
	protected ICacheStrategy getCache() {
		// Subclasses must override this to return a cache; otherwise getValues(int) always returns
		// null.
		return null;
	}

	@Nullable
	public ValueHolder getValues(int inRowIndex) {
			try {
				return getCache() == null ? null : (ValueHolder) getCache().get(inRowIndex);
			} catch (MessageCollectorWrapperException inMcwe) {
				LOGGER.error(inMcwe);
				// Cache errors are only logged here and not shown to the user, unlike load errors.
				return null;
			}
	}

	/**
	 * @param inPrimaryKey primary key of the value holder
	 * @return the values of the row with that key, or null
	 */
	@Nullable
	public ValueHolder getValues(Serializable inPrimaryKey) {
		int rowIndex = getRowIndex(inPrimaryKey);
		// A row index of -1 means the key is not in the table.
		return (rowIndex != -1) ? getValues(rowIndex) : null;
	}

	/**
	 * @param inRowIndex the row index to look for
	 * @return the result of {@link #getValues(int)}
	 */
	public ValueHolder getCompleteValues(int inRowIndex) {
		return getValues(inRowIndex);
	}

	/**
	 * @param inPrimaryKey   primary key of the value holder
	 * @return the result of {@link #getValues(Serializable)}
	 */
	public ValueHolder getCompleteValues(Serializable inPrimaryKey) {
		return getValues(inPrimaryKey);
	}

	public void setDisplayedColumns(MetafieldIdList inDisplayedColumns) {
		refresh();
	}

	public SortSequence getOrderings() {
		// Reads the provider's active query, so orderings from a stacked query are included, not
		// just the base query's.
		List orderings = getRowProvider().getQuery().getOrderings();
		return new SortSequence((FieldSort[]) orderings.toArray(new FieldSort[orderings.size()]));
	}

	public void setOrderings(SortSequence inOrderings) {
		// Changes the provider's current query in place; the base query and stacked queries keep
		// their old orderings.
		getRowProvider().getQuery().setOrderings(inOrderings.getOrderings());
		refresh();
	}

	public IValueConverter getValueConverter() {
		return null;
	}

	public void setValueConverter(IValueConverter inConverter) {
	}

	public void updated(Serializable[] inUpdatedKeys) {
		// An empty or null key list is a no-op. Any non-empty list reloads the whole table,
		// whatever the keys are.
		if (inUpdatedKeys == null || inUpdatedKeys.length == 0)
			return;

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Informed that gKeys were updated: " + Arrays.asList(inUpdatedKeys));
		}

		//We may be able to do something a lot more targeted here.
		refresh();
	}

	public void created(Serializable[] inCreatedKeys) {
		if (inCreatedKeys == null || inCreatedKeys.length == 0)
			return;

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Informed that gKeys were created: " + Arrays.asList(inCreatedKeys));
		}

		//We may be able to do something a lot more targeted here.
		refresh();
	}

	public void deleted(Serializable[] inDeletedKeys) {
		if (inDeletedKeys == null || inDeletedKeys.length == 0)
			return;

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Informed that gKeys were deleted: " + Arrays.asList(inDeletedKeys));
		}

		//We may be able to do something a lot more targeted here.
		refresh();
	}
	/**
	 *
	 * @param inColumn column
	 * @param inIsAscOrder true if asc
	 */
	public void sortSecondColumn(@NotNull Metafield inColumn, boolean inIsAscOrder) {
		if (FrameworkPresentationUtils.isNotSortableFieldType(inColumn)) {
			return;
		}
		refresh();
	}

	@Nullable
	public DataQuery getActiveQuery () {
		return getRowProvider().getQuery().createEnhanceableClone();
	}

	@Nullable
	public DataQuery getBaseQuery() {
		return _baseQuery.createEnhanceableClone();
	}

	public void setBaseQuery(DataQuery inQuery, MetafieldIdList inColumns, MetafieldIdList inDisplayedColumns) {
		// Unlike replaceBaseQuery, this does not reload; the caller must refresh for the new query
		// to take effect.
		_baseQuery = inQuery.createEnhanceableClone();
		// When replacing the base query, any filters we already had in place should be cleared out.
		_stackedQueries.clear();
		getRowProvider().setQuery(inQuery.createEnhanceableClone());
	}

	/**
	 * Sets the base query and refreshes the table.
	 * @param inQuery dataquery
	 */
	public void replaceBaseQuery(DataQuery inQuery) {
		_baseQuery = inQuery.createEnhanceableClone();
		// When replacing the base query, any filters we already had in place should be cleared out.
		_stackedQueries.clear();
		getRowProvider().setQuery(inQuery.createEnhanceableClone());
		initializeIfNeeded();
		refresh();
	}

	public StackedQuery[] getStackedQueries() {
		return _stackedQueries.toArray(new StackedQuery[_stackedQueries.size()]);
	}

	public void setStackedQueries(StackedQuery[] inStackedQueries) {
		_stackedQueries.clear();
		// Only the last, topmost query is run. The earlier entries are kept so getStackedQueries
		// can return the whole stack. The array must not be null.
		if (inStackedQueries.length > 0) {
			Collections.addAll(_stackedQueries, inStackedQueries);
			StackedQuery topMostStackedQuery = inStackedQueries[inStackedQueries.length - 1];
			applyStackedQuery(topMostStackedQuery);
		} else {
			// An empty stack means no filters, so the provider goes back to the base query.
			getRowProvider().setQuery(_baseQuery.createEnhanceableClone());
		}
	}

	private void applyStackedQuery(StackedQuery inStackedQuery) {
		final DataQuery query = inStackedQuery.getQuery();
		getRowProvider().setQuery(query.createEnhanceableClone());
		initializeIfNeeded();
		refresh();
	}


/**
	*
	* Resets and refreshes the table.
	* @return true if the table was refreshed without an exception.
	*/
	public boolean refresh() {
		// Reset must come first; otherwise initializeIfNeeded sees an already loaded provider and
		// does not reload.
		getRowProvider().reset();
		try {
			getRowProvider().initializeIfNeeded();
			return true;
		} catch (MessageCollectorWrapperException inE) {
			LOGGER.error("Error while doing table refresh:", inE);
			handleMessageCollectorException(inE);
			// Returns false only after the error has been logged and reported to the user.
			return false;
		}
	}

	public void setSearchAllColumnQueryList(List<DataQuery> inSearchAllColumnQueryList) {
		if (inSearchAllColumnQueryList == null) {
			// Null is treated as clearing the list.
			inSearchAllColumnQueryList = new ArrayList<DataQuery>();
		}
		// Only a PrimaryKeyQueryRowProvider stores this list; with any other provider the call is
		// silently ignored.
		if (getRowProvider() instanceof PrimaryKeyQueryRowProvider) {
			PrimaryKeyQueryRowProvider primaryKeyQueryRowProvider = (PrimaryKeyQueryRowProvider) getRowProvider();
			primaryKeyQueryRowProvider.setSearchAllColumnQueryList(inSearchAllColumnQueryList);
		}
	}

	public List<DataQuery> getSearchAllColumnQueryList() {
		if (getRowProvider() instanceof PrimaryKeyQueryRowProvider) {
			PrimaryKeyQueryRowProvider primaryKeyQueryRowProvider = (PrimaryKeyQueryRowProvider) getRowProvider();
			return primaryKeyQueryRowProvider.getSearchAllColumnQueryList();
		}
		// A new empty list each time, so adding to it has no effect on the table.
		return new ArrayList<DataQuery>();
	}

	@Nullable
	public Serializable getKey(ValueHolder inValueHolder) {
		Serializable key = null;
		// Lookup order: shared UI manager, then the entity primary key, then the value of the
		// holder's primary key field. Returns null when none of these yields a key.
		if (_sharedUiTableManager != null) {
			key = _sharedUiTableManager.getKeyForValueHolder(inValueHolder);
		}
		if (key == null) {
			key = inValueHolder.getEntityPrimaryKey();
		}
		if (key != null) {
			return key;
		}
		if (inValueHolder.getPrimaryKeyField() == null) {
			return null;
		}
		return (Serializable) inValueHolder.getFieldValue(inValueHolder.getPrimaryKeyField());
	}

	protected ISharedUiTableManager getSharedUiTableManager() {
		return _sharedUiTableManager;
	}

	public boolean supportsTunableQuickSearch() {
		return false;
	}
}
