/*
 * Shows the rows of a data query as a table, reading them through a row provider that each
 * subclass supplies, and keeps a base query plus a stack of layered queries. Changing the base
 * query or the stacked queries hands the provider a fresh clone, clears the row cache and fires
 * either a data change or a structure change so views reload. Sort orders are written into the
 * provider's live query, and then the comparator is reset and the model rebuilt. Row counts
 * initialize the provider lazily and report 0 after passing any wrapped message exception to
 * handleException. Create, update and delete notices with at least one key all trigger a full
 * refresh.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.MessageCollectorWrapperException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractQueryTableModel extends AbstractMetafieldTableModel
		implements IQueryTableModel
{
	/**
	 * Stores a clone of the caller's query as the base query and starts with an empty stack; the
	 * provider's query comes from the subclass through getRowProvider, not from here.
	 */
	public AbstractQueryTableModel(DataQuery inQuery, MetafieldIdList inColumns, ITableDefinition inTableDefinition)
	{
		super(inColumns, inTableDefinition);
		_baseQuery = inQuery.createEnhanceableClone();
		_stackedQueries = new ArrayList();
	}

	/**
	 * Returns the entity id over which this query is made.  Returns null if the query names no entity.
	 *
	 * @return the entity id over which this query is made.
	 */
	@Nullable
	public EntityId getEntityId()
	{
		// The name comes from the query the provider is running now, which may be a stacked query
		// rather than the base query.
		String entityName = getRowProvider().getQuery().getQueryEntityName();
		return entityName != null ? EntityIdFactory.valueOf(entityName) : null;
	}


	/**
	 * Always returns true; every refresh is a full rebuild.
	 */
	public boolean refresh()
	{
		rebuild();
		return true;
	}

	/**
	 * Resets the provider and drops cached rows before notifying listeners, so views that re-read
	 * on the event find no stale rows.
	 */
	protected final void rebuild()
	{
		getRowProvider().reset();
		getCache().clear();
		fireTableDataChanged();
	}

	/**
	 * Returns a copy of the current query.
	 *
	 * @return a copy of the current query.
	 */
	@Nullable
	public DataQuery getActiveQuery()
	{
		// After setStackedQueries or setOrderings this differs from getBaseQuery, because it
		// copies the provider's current query.
		return getRowProvider().getQuery().createEnhanceableClone();
	}

	/**
	 * Returns a copy of the base query set using the constructor or {@link #setBaseQuery}.
	 *
	 * @return a copy of the base query.
	 */
	@Nullable
	public DataQuery getBaseQuery()
	{
		return _baseQuery.createEnhanceableClone();
	}

	/**
	 * The stored base and the provider get separate clones rather than one shared instance,
	 * because setOrderings later edits the provider's query in place and must not alter the base.
	 */
	public void setBaseQuery(DataQuery inQuery, MetafieldIdList inColumns, MetafieldIdList inDisplayedColumns)
	{
		_baseQuery = inQuery.createEnhanceableClone();
		_stackedQueries.clear();
		getRowProvider().setQuery(inQuery.createEnhanceableClone());
		getCache().clear();
		// Unlike replaceBaseQuery, this also swaps the column list and fires a structure change
		// with the displayed columns; replaceBaseQuery keeps the columns and fires only a data
		// change.
		setColumns(inColumns);
		fireTableStructureChanged(inDisplayedColumns);
	}

	public void replaceBaseQuery(DataQuery inQuery)
	{
		_baseQuery = inQuery.createEnhanceableClone();
		_stackedQueries.clear();
		getRowProvider().setQuery(inQuery.createEnhanceableClone());
		getCache().clear();
		fireTableDataChanged();
	}

	public StackedQuery[] getStackedQueries()
	{
		return (StackedQuery[]) _stackedQueries.toArray(new StackedQuery[_stackedQueries.size()]);
	}

	/**
	 * Only the last element is applied to the provider, and the earlier ones are kept just for
	 * getStackedQueries; an empty array restores a clone of the base query. For example, with [a,
	 * b] the table shows b's rows.
	 */
	public void setStackedQueries(StackedQuery[] inStackedQueries)
	{
		_stackedQueries.clear();

		if (inStackedQueries.length > 0)
		{
			Collections.addAll(_stackedQueries, inStackedQueries);
			//take the topMost StackedQuery and set it to row provider
			StackedQuery topMostStackedQuery = inStackedQueries[inStackedQueries.length - 1];
			applyStackedQuery(topMostStackedQuery);
		}
		else
		{
			getRowProvider().setQuery(_baseQuery.createEnhanceableClone());
			getCache().clear();
			fireTableDataChanged();
		}
	}

	/**
	 * A null list is replaced by an empty one so the provider never receives null; a provider that
	 * is not a PrimaryKeyQueryRowProvider is left untouched.
	 */
	public void setSearchAllColumnQueryList(List<DataQuery> inSearchAllColumnQueryList)
	{
		if (inSearchAllColumnQueryList == null)
		{
			inSearchAllColumnQueryList = new ArrayList<>();
		}
		if (getRowProvider() instanceof PrimaryKeyQueryRowProvider)
		{
			PrimaryKeyQueryRowProvider primaryKeyQueryRowProvider = (PrimaryKeyQueryRowProvider) getRowProvider();
			primaryKeyQueryRowProvider.setSearchAllColumnQueryList(inSearchAllColumnQueryList);
		}
	}

	public List<DataQuery> getSearchAllColumnQueryList()
	{
		if (getRowProvider() instanceof PrimaryKeyQueryRowProvider)
		{
			PrimaryKeyQueryRowProvider primaryKeyQueryRowProvider = (PrimaryKeyQueryRowProvider) getRowProvider();
			return primaryKeyQueryRowProvider.getSearchAllColumnQueryList();
		}

		// Providers without search-all support always report a new empty list.
		return new ArrayList<>();
	}


	/**
	 * A stacked query that carries its own displayed fields changes the column structure; without
	 * them only the data is reloaded.
	 */
	private void applyStackedQuery(StackedQuery inStackedQuery)
	{
		DataQuery query = inStackedQuery.getQuery();
		getRowProvider().setQuery(query.createEnhanceableClone());
		getCache().clear();

		MetafieldIdList displayedFields = inStackedQuery.getDisplayedFields();
		if (displayedFields != null)
		{
			fireTableStructureChanged(displayedFields);
		}
		else
		{
			fireTableDataChanged();
		}
	}

	public SortSequence getOrderings()
	{
		List orderings = getRowProvider().getQuery().getOrderings();
		// The cast assumes that the provider's ordering list holds only FieldSort entries.
		return new SortSequence((FieldSort[]) orderings.toArray(new FieldSort[orderings.size()]));
	}

	public void setOrderings(SortSequence inOrderings)
	{
		// Edits the provider's query in place, so the base query and stacked queries keep their
		// own orderings; the comparator is reset before rebuild so that the rebuild sorts by the
		// new order.
		getRowProvider().getQuery().setOrderings(inOrderings.getOrderings());
		getRowProvider().resetComparator();
		rebuild();
	}

	public int getQueryTotalResultCount()
	{
		try
		{
			// The provider is initialized on demand; if that or the count fails, the error goes to
			// handleException and the count reads 0.
			getRowProvider().initializeIfNeeded();
			return getRowProvider().getQueryTotalResultCount();
		}
		catch (MessageCollectorWrapperException inMcwe)
		{
			handleException(inMcwe);
			return 0;
		}
	}

	public int getRowCount()
	{
		try
		{
			getRowProvider().initializeIfNeeded();
			return getRowProvider().getTotalRowCount();
		}
		catch (MessageCollectorWrapperException mcwe)
		{
			handleException(mcwe);
			return 0;
		}
	}

	/**
	 * The keys themselves are only logged. Any non-empty array reloads every row; for example,
	 * updated(new Serializable[]{42L}) refreshes the whole table, while null or an empty array
	 * does nothing.
	 */
	@SuppressWarnings("unused")
	public void updated(Serializable[] inUpdatedKeys)
	{
		if (inUpdatedKeys == null || inUpdatedKeys.length == 0)
		{
			return;
		}

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Informed that gKeys were updated: " + Arrays.asList(inUpdatedKeys));
		}

		refresh();
	}

	@SuppressWarnings("unused")
	public void created(Serializable[] inCreatedKeys)
	{
		if (inCreatedKeys == null || inCreatedKeys.length == 0)
		{
			return;
		}

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Informed that gKeys were created: " + Arrays.asList(inCreatedKeys));
		}

		refresh();
	}

	@SuppressWarnings("unused")
	public void deleted(Serializable[] inDeletedKeys)
	{
		if (inDeletedKeys == null || inDeletedKeys.length == 0)
		{
			return;
		}

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Informed that gKeys were deleted: " + Arrays.asList(inDeletedKeys));
		}

		refresh();
	}

	@Override
	public boolean supportsTunableQuickSearch()
	{
		return false;
	}

	@Override
	public abstract IQueryRowProvider getRowProvider();

	/**
	 * Sort the table by secondary column
	 *
	 * @param inColumn     second column
	 * @param inIsAscOrder true if ascending order
	 */
	@Override
	public void sortSecondColumn(@NotNull Metafield inColumn, boolean inIsAscOrder)
	{
		// A non-sortable column type leaves the table untouched; a sortable one causes a full
		// reload from the source.
		if (!FrameworkPresentationUtils.isNotSortableFieldType(inColumn))
		{
			// reload the data from the source
			refresh();
			fireTableDataChanged();
		}
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractQueryTableModel.class);

	/**
	 * Replaced only by setBaseQuery and replaceBaseQuery, and handed out only as clones.
	 */
	private DataQuery _baseQuery;
	/**
	 * A raw list of StackedQuery whose last entry is the one applied to the provider; it is
	 * emptied whenever the base query changes.
	 */
	private final List _stackedQueries;
}
