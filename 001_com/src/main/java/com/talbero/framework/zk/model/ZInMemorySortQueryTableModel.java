/*
 * Holds a table's rows in memory, without pagination, and keeps the model's inner list and an
 * in-memory sort row provider in step. The constructor runs a clone of the query through the
 * provider, copies the provider's elements into the inner list and records their count as the
 * total. After that, addAll and removeAll rebuild the provider's list from the inner list. Key,
 * row index, comparator and query count lookups are passed to the provider. Filtering builds a
 * second model from the shared table manager and refreshes this one from it.
 */
package com.talbero.framework.zk.model;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.TableModelKeyAware;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.INonPaginatedTable;
import com.talbero.framework.presentation.util.IQueryRowProvider;
import com.talbero.framework.presentation.util.InMemoryQueryTableModelUtil;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.GroupValueObject;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.util.InMemorySortQueryRowProvider;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.factory.ZTableModelFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ZInMemorySortQueryTableModel<E extends ValueHolder> extends AbstractZQueryTableModel<ValueHolder>
		implements INonPaginatedTable, TableModelKeyAware<E> {
	private static final Logger LOGGER = Logger.getLogger(ZInMemorySortQueryTableModel.class);
	private PredicateIntf                            _currentPredicate;
	private InMemorySortQueryRowProvider<ValueHolder> _rowProvider;
	private String                                   _emptyMessage;

	public ZInMemorySortQueryTableModel(@NotNull DataQuery inQuery, @NotNull MetafieldIdList inInitialFields, @NotNull TableVariform inTable,
										@NotNull ISharedUiTableManager inSharedUiTableManager) {
		// The superclass gets a zero count and an empty list because the rows come from
		// _rowProvider, which exists only after init, so init must run before the inner list is
		// filled.
		super(inTable.getVariformId(), inQuery, 0, Collections.emptyList(), inTable, inSharedUiTableManager);
		init(inQuery, inInitialFields, inTable, inSharedUiTableManager);
		getInnerList().addAll(_rowProvider.getElements());
		// Set directly because the rows went into the inner list before the listener below was
		// registered.
		_totalCount = getInnerList().size();
		addListDataListener(inEvent -> {
			// Refresh the total count for all list data event types except 4 and 6
			if ((4 != inEvent.getType() && 6 != inEvent.getType())) {
				_totalCount = getInnerList().size();
			}
		});
	}

	private void init(DataQuery inQuery, MetafieldIdList inInitialFields, ITableDefinition inTableDefinition,
					  ISharedUiTableManager inSharedUiTableManager) {
		RequestContext rc = PresentationContextUtils.getRequestContext();
		// The bean is looked up by name in the current request context, and the cast fails if that
		// bean is not a CrudBizDelegate.
		CrudBizDelegate crudDelegate = (CrudBizDelegate)rc.getBean("crudBizDelegate");
		// The provider works on a clone from createEnhanceableClone, not on inQuery itself.
		_rowProvider = new InMemorySortQueryRowProvider<ValueHolder>(inQuery.createEnhanceableClone(), crudDelegate, rc);
		_columns = inInitialFields;
		// Called after _columns is assigned, so it sees the initial fields.
		initializeIfNeeded();
	}


	@Override
	public boolean addAll(int inIndex, Collection inCollection) {
		boolean success = super.addAll(inIndex, inCollection);
		// Clearing and then copying the whole inner list makes the provider mirror the model in
		// the same order, wherever inIndex put the new rows, at a cost linear in the list size on
		// each call.
		_rowProvider.getElements().clear();
		_rowProvider.getElements().addAll(getInnerList());
		return success;
	}

	@Override
	public boolean removeAll(Collection inCollection) {
		boolean success = super.removeAll(inCollection);
		// Same resync as addAll, so keys and row indexes from the provider match the model after
		// removal.
		_rowProvider.getElements().clear();
		_rowProvider.getElements().addAll(getInnerList());
		return success;
	}

	@Override
	public boolean refresh() {
		// The current comparator is dropped before the reload.
		_rowProvider.resetComparator();
		super.refresh();
		// Passing a copy keeps the list handed to the refresh intact even if the refresh calls
		// this model's addAll or removeAll, which clear and refill the provider's list.
		return InMemoryQueryTableModelUtil.refresh(new ArrayList<>(_rowProvider.getElements()), this);
	}

	@Override
	public IQueryRowProvider getRowProvider() {
		return _rowProvider;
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
	public void applyFilterQuery(@NotNull Map<String, Object> inArgData) {
		// Kept so a failed filter can put the old predicate back.
		PredicateIntf previousPredicate = getCurrentPredicate();
		try {
			// A missing or null entry gives a null predicate, which is stored and skips the filter
			// step below.
			PredicateIntf predicate = (PredicateIntf) inArgData.get("filterPredicateForInMemoryTableModel");
			setCurrentPredicate(predicate);
			List<? extends ValueHolder> filteredList =
					getSharedUiTableManager().createCustomModel(inArgData);

			if (predicate != null) {
				ValueHolderFilter valueHolderFilter = new ValueHolderFilter(predicate);
				filteredList = valueHolderFilter.filter(filteredList);
			}

			// The new model only serves as a source, and the refresh below copies its state into
			// this model. The cast fails if the factory returns another model type.
			ZInMemorySortQueryTableModel newModel = (ZInMemorySortQueryTableModel) ZTableModelFactory.createModel(getTableVariform(),
																												  filteredList, getSharedUiTableManager(), predicate, inArgData);
			InMemoryQueryTableModelUtil.refresh(newModel, this);
		} catch (BizViolation inBizViolation) {
			setCurrentPredicate(previousPredicate);
			LOGGER.error(inBizViolation);
			MessageUtils.handleException(inBizViolation);
		}
	}


	@Override
	public Comparator<ValueHolder> getComparator() {
		return _rowProvider.getComparator();
	}

	@Override
	public Serializable getPrimaryKey(int inRowIndex){
		Serializable primaryKey = _rowProvider.getRowPrimaryKey(inRowIndex);
		return primaryKey;
	}

	public PredicateIntf getCurrentPredicate() {
		return _currentPredicate;
	}

	public void setCurrentPredicate(PredicateIntf inCurrentPredicate) {
		this._currentPredicate = inCurrentPredicate;
	}

	@Override
	public int getRowIndex(Serializable inPrimaryKey) {
		int rowIndex = _rowProvider.getRowIndex(inPrimaryKey);
		return rowIndex;
	}

	@Override
	@NotNull
	public Serializable[] getKeys() {
		// The array is sized by size() and filled from the inner list, so both must hold the same
		// number of rows.
		Serializable[] list = new Serializable[size()];
		int i = 0;
		for (Iterator vhIt = getInnerList().iterator(); vhIt.hasNext(); ) {
			Serializable key;
			ValueHolder vh = (ValueHolder)vhIt.next();
			key = getKey(vh);
			// A group row uses its group label as its key instead of the getKey value.
			if (vh instanceof GroupValueObject) {
				key = ((GroupValueObject)vh).getGroupLabel();
			}
			list[i++] = key;
		}
		return list;
	}

	@Override
	public List<Integer> getSummary() {
		List<Integer> summary = super.getSummary();
		int queryTotalResultCount = getQueryTotalResultCount();
		// For example, if the query matched 150 rows and 100 are loaded, the summary gets 150
		// appended. When the counts are equal it is returned unchanged.
		if (queryTotalResultCount > getTotalCount()) {
			return ImmutableList.<Integer>builder().addAll(summary).add(queryTotalResultCount).build();
		}
		return summary;
	}
}
