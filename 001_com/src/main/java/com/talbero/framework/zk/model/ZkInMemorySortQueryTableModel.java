/*
 * Holds the table rows in memory, keeps them in order with an optional comparator, and re-filters
 * them from a shared table manager. applyFilterQuery asks the manager for rows, narrows them with
 * the predicate from the argument map, sorts them and hands the new list to
 * InMemoryQueryTableModelUtil.refresh. The no-argument refresh repeats that with the stored
 * predicate. pushAdd, pushUpdate and pushDelete merge incremental changes by matching rows on the
 * key from getKey, then reorder through the same utility. After addAll and removeAll the row
 * provider is pointed back at the inner list, and a list data listener keeps _totalCount equal to
 * the list size.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.table.TableModelKeyAware;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.INonPaginatedTable;
import com.talbero.framework.presentation.util.IRowProvider;
import com.talbero.framework.presentation.util.ITableNotifiable;
import com.talbero.framework.presentation.util.InMemoryQueryTableModelUtil;
import com.talbero.framework.presentation.util.ValueHolderRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.util.ValueHolderFilter;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ZkInMemorySortQueryTableModel extends ZTableModel<ValueHolder>
		implements ITableNotifiable, INonPaginatedTable, TableModelKeyAware<ValueHolder> {

	public ZkInMemorySortQueryTableModel(String inVariformId, List<? extends ValueHolder> inData, TableVariform inTable,
										 Comparator inComparator,   MetafieldIdList inMetafieldIdList,
										  ValueHolderRowProvider inRowProvider, ISharedUiTableManager inSharedUiTableManager
	) {
		 super(inVariformId,inData.size(),  inData,  inTable);
		 _rowProvider = inRowProvider;
		_columns = inMetafieldIdList;
		_comparator = inComparator;
		_sharedUiTableManager = inSharedUiTableManager;

		 // Any list data event whose type is neither 4 nor 6 resets _totalCount to the inner
		 // list's size, so inserts and removals through the superclass keep the count current.
		 this.addListDataListener(inEvent -> {
			if(4 != inEvent.getType() && 6 != inEvent.getType()) {
				_totalCount=getInnerList().size();
			}
		});

	}

	@Override
	public boolean addAll(int inIndex, Collection inCollection)
	{
		boolean success  = super.addAll(inIndex,inCollection);
		((ValueHolderRowProvider)_rowProvider).setValueHolder(super.getInnerList());
		return  success;
	}

	@Override public boolean removeAll(Collection inCollectionc)
	{
		boolean success  = super.removeAll(inCollectionc);
		((ValueHolderRowProvider)_rowProvider).setValueHolder(super.getInnerList());
		return  success;
	}

	public void refresh(ZkInMemorySortQueryTableModel inNewModel) {
		InMemoryQueryTableModelUtil.refresh(inNewModel, this);
	}

	public IRowProvider getRowProvider() {
		return _rowProvider;
	}

	@Override
	public int getQueryTotalResultCount()
	{
		// The count comes from the row provider, not from _totalCount.
		return _rowProvider.getTotalRowCount();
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

	private Comparator _comparator;



	private PredicateIntf _currentPredicate;

	private ISharedUiTableManager _sharedUiTableManager;
	@Override public MetafieldIdList getColumns() {
		return _columns;
	}

	@Override
	public int getColumnIndex(MetafieldId inMetafieldId) {
		return _columns.indexOf(inMetafieldId);
	}

	public Comparator getComparator()
	{
		return _comparator;
	}

	public void setComparator(Comparator inComparator)
	{
		_comparator = inComparator;
	}
	/**
	 * Reloads the rows from the shared table manager, keeping the current filter predicate.
	 */
	@Override
	public boolean refresh() {
		// This is the key applyFilterQuery reads, so the stored predicate, possibly null, is
		// applied again to freshly loaded rows.
		Map<String, Object> argData = new HashMap<>();
		argData.put("filterPredicateForInMemoryTableModel", getCurrentPredicate());
		applyFilterQuery(_sharedUiTableManager, argData);
		return true;
	}

	@Override
	public void applyFilterQuery(Map<String, Object> inArgData) {
		// A null map becomes an empty one, which means no predicate: rows load unfiltered and, if
		// a comparator is set, sorted.
		applyFilterQuery(_sharedUiTableManager, inArgData != null ? inArgData : new HashMap<String, Object>());
	}

	public void applyFilterQuery(@NotNull ISharedUiTableManager inSharedUiTableManager,
								 @NotNull Map<String, Object> inArgData) {

		// Kept so the old predicate can be put back if loading fails.
		PredicateIntf previousPredicate = getCurrentPredicate();
		try {
			PredicateIntf predicate = (PredicateIntf) inArgData.get(
					"filterPredicateForInMemoryTableModel");
			// Stored before loading so a later refresh reuses it; on a BizViolation the catch
			// block restores the earlier value.
			setCurrentPredicate(predicate);
			// The manager gets the whole argument map, predicate entry included, and the predicate
			// is applied again here with ValueHolderFilter when present.
			List<? extends ValueHolder> filteredList = inSharedUiTableManager.createCustomModel(inArgData);
			if (predicate != null) {
				ValueHolderFilter valueHolderFilter = new ValueHolderFilter(predicate);
				filteredList = valueHolderFilter.filter(filteredList);
			}
			// Copying gives a mutable ValueHolder list that Collections.sort can reorder, whatever
			// list type the manager or filter returned.
			List<ValueHolder> newModel = new ArrayList<>(filteredList);
			if (getComparator() != null) {
				Collections.sort(newModel, getComparator());
			}

			InMemoryQueryTableModelUtil.refresh(newModel, this);

		} catch (BizViolation inBizViolation) {
			// The rows stay as they were, so the earlier predicate is restored with them.
			setCurrentPredicate(previousPredicate);
			LOGGER.error(inBizViolation);
			MessageUtils.handleException(inBizViolation);
		}

	}


	@Override
	public void pushDelete(List<ValueHolder> inDeleteList) {
		/**
		 * This Map identifies the current ValueHolders by their keys.
		 * It is used to find the row matching each item on the delete list.
		 */
		Map<Serializable, ValueHolder> latestMap = buildLatestMap();

		// Rows are matched by key, not identity, so a different object with the same key still
		// removes the row; items whose key is not in the table are skipped.
		for (ValueHolder vh : inDeleteList) {

			int index;
			ValueHolder found;

			assert (getKey(vh) != null);
			found = latestMap.get(getKey(vh));
			if (found != null) {
				// The mapped object is the table's own row, so indexOf finds its current position;
				// a negative index is skipped.
				index = indexOf(found);
				if (index >= 0) {
					remove(index);
				}
			}
		}

	}

	@Override
	public void pushAdd(List<ValueHolder> inAddList) {
		// The merged order is worked out on a copy, so the rows only change when
		// reorderChangedRows applies it.
		List<ValueHolder> shallowClone = new ArrayList<>(getInnerList());
		// Items are appended without a key check, so adding a key already in the table gives two
		// rows with that key.
		shallowClone.addAll(inAddList);

		if (getComparator() != null) {
			Collections.sort(shallowClone, getComparator());
		}
		else
		{
			// With no comparator the merged list keeps existing rows first and added ones after,
			// and the case is only logged.
			LOGGER.error("There is no sorting defined in the table variform: " + getVariformId());
		}

		InMemoryQueryTableModelUtil.reorderChangedRows(shallowClone, this);
	}

	@Override
	public void pushUpdate(List<ValueHolder> inUpdateList) {
		// Step 1) Create a shallow clone copy of the innerList; it is sorted and used to reorder the rows at the end.
		List<ValueHolder> shallowClone = new ArrayList<>(getInnerList());

		// Step 2) For each element in the update list, copy its field values onto the matching ValueHolder
		// in the innerList and notify the changed row. Elements not yet in the table are added to the clone,
		// so they end up in their proper position after the reorder.


		/**
		 * This Map identifies the current ValueHolders by their keys.
		 * It is used to find the row matching each item on the update list.
		 */
		Map<Serializable, ValueHolder> latestMap = buildLatestMap();

		List<ValueHolder> addList = new ArrayList<>();
		// Known keys are updated in place and repainted; unknown keys are collected and appended
		// to the copy. Example: for [A', X], where A is at row 3 and X's key is new, A's fields
		// are copied, row 3 is fired as changed, and X joins the copy.
		for (ValueHolder vh : inUpdateList) {

			int index;
			ValueHolder found;

			assert (getKey(vh) != null);
			found = latestMap.get(getKey(vh));
			if (found != null) {
				// Only the fields listed in the incoming holder are copied, and others keep their
				// values; the cast requires rows to be ValueObject instances.
				for (MetafieldId mfid : vh.getFields().getFields()) {
					((ValueObject) found).setFieldValue(mfid, vh.getFieldValue(mfid));
				}
				index = indexOf(found);
				if (index >= 0) {
					fireTableChanged(index, index, 0);
				}
			} else {
				addList.add(vh);
			}
		}

		if (!addList.isEmpty()) {
			shallowClone.addAll(addList);
		}

		// The copy holds the same objects that were just updated, so sorting it places those rows
		// by their new values.
		if (getComparator() != null) {
			Collections.sort(shallowClone, getComparator());
		}
		else
		{
			LOGGER.error("There is no sorting defined in the table variform: " + getVariformId());
		}

		InMemoryQueryTableModelUtil.reorderChangedRows(shallowClone, this);
	}


	public Serializable getKey(ValueHolder inValueHolder)
	{
		// The manager's key is used when a manager is set, and the entity primary key otherwise;
		// getKeys and the push methods all match rows through this.
		if (_sharedUiTableManager != null)
		{
			return _sharedUiTableManager.getKeyForValueHolder(inValueHolder);
		}
		return inValueHolder.getEntityPrimaryKey();
	}

	/**
	 * The keys of the rows in their current order, as given by {@link #getKey(ValueHolder)}.
	 */
	@Override
	@NotNull
	public Serializable[] getKeys() {
		List<ValueHolder> innerList = getInnerList();
		Serializable[] keys = new Serializable[innerList.size()];
		int i = 0;
		for (ValueHolder vh : innerList) {
			keys[i++] = getKey(vh);
		}
		return keys;
	}

	public PredicateIntf getCurrentPredicate() {
		return _currentPredicate;
	}

	public void setCurrentPredicate(PredicateIntf inCurrentPredicate) {
		_currentPredicate = inCurrentPredicate;
	}

	/**
	 * A later row with the same key overwrites an earlier one in the map. A null inner list gives
	 * an empty map, so pushDelete removes nothing and pushUpdate treats every item as new.
	 */
	private Map<Serializable, ValueHolder> buildLatestMap() {
		List<ValueHolder> innerList = getInnerList();
		if (innerList != null) {
			Map<Serializable, ValueHolder> keyToValueHolderMap = new HashMap<>(innerList.size());
			for (ValueHolder vh : innerList) {
				Serializable key = getKey(vh);
				keyToValueHolderMap.put(key, vh);
			}
			return keyToValueHolderMap;
		}
		return Collections.emptyMap();
	}

	private final MetafieldIdList _columns;

	private final IRowProvider _rowProvider;

	/**
	 * Logger instance to be used for ZkInMemorySortQueryTableModel objects.
	 */
	private static final Logger LOGGER = Logger.getLogger(ZkInMemorySortQueryTableModel.class);
 }
