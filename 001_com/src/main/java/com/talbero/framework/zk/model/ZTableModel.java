/*
 * Base ZK list model for framework tables. It holds the variform, its entity id, the ordered
 * visible fields and a total row count, and leaves refresh and filtering to subclasses. Column
 * order changes through swapOrder, which rebuilds the visible list and fires CONTENTS_CHANGED.
 * ITableNotifiable calls become ZK ListDataEvents, and selections inside closed groups are kept
 * per group label. The push methods only log an error here.
 */
package com.talbero.framework.zk.model;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.ITableNotifiable;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.event.ListDataEvent;

public abstract class ZTableModel<E extends ValueHolder> extends ListModelList<ValueHolder> implements ITableNotifiable {
	@Nullable
	public Comparator<E> getComparator() {
		return null;
	}

	@Nullable
	public Serializable getKey(ValueHolder inValueHolder) {
		return inValueHolder.getEntityPrimaryKey();
	}

	/**
	 * Leaves the list empty and _totalCount at 0. Visible fields come from
	 * FrameworkPresentationUtils, whereas the other constructor asks the presentationHelper bean
	 * of the current request context.
	 */
	public ZTableModel(@NotNull TableVariform inTable, @NotNull String inVariformId) {
		_variformId = inVariformId;
		ITableDefinition tableDefinition = new DefaultTableDefinition(inTable);
		_visibleFields = FrameworkPresentationUtils.getVisibleFields(tableDefinition);
		_tableVariform = inTable;
		_entityId = inTable.getEntityId();
	}


	/**
	 * The raw Collection cast lets a list of any ValueHolder subtype seed the list. inTotalCount
	 * is stored as given and is not checked against inData's size.
	 */
	public ZTableModel(@NotNull String inVariformId,
	                   int inTotalCount,
	                   @NotNull List<? extends ValueHolder> inData,
	                   @NotNull TableVariform inTableVariform) {
		super((Collection) inData);

		_variformId = inVariformId;
		ITableDefinition tableDefinition = new DefaultTableDefinition(inTableVariform);
		final IPresentationHelper presentationHelper = (IPresentationHelper) PresentationContextUtils.getRequestContext().getBean("presentationHelper");
		_visibleFields = presentationHelper.getVisibleFields(tableDefinition);
		_totalCount = inTotalCount;
		_tableVariform = inTableVariform;
		_entityId = inTableVariform.getEntityId();
	}

	public MetafieldIdList getVisibleFields() {
		return _visibleFields;
	}

	public MetafieldId[] getVisibleColumnMetafieldIds() {
		return _visibleFields.asMetafieldIdArray();
	}

	public MetafieldIdList getVisibleMetafieldIds() {
		return _visibleFields;
	}

	public void setColumnMetafieldIds(MetafieldId[] inFields) {
		_visibleFields = new MetafieldIdList(inFields);
	}

	public int getTotalCount() {
		return _totalCount;
	}

	/**
	 * Here this equals getTotalCount; ZPrimaryKeyQueryTableModel returns the provider's query
	 * count instead.
	 */
	public int getQueryTotalResultCount() {
		return _totalCount;
	}

	/**
	 * Moves the field at inStartIndex to position inEndIndex and shifts the fields between by one.
	 * For [A,B,C,D,E], 3 to 1 gives [A,D,B,C,E], 1 to 3 gives [A,C,D,B,E], and equal indexes keep
	 * the order. Both indexes must lie within the list.
	 */
	public void swapOrder(int inStartIndex, int inEndIndex) {
		int maxSize = _visibleFields.getSize();
		MetafieldIdList newList = new MetafieldIdList();

		if (inStartIndex > inEndIndex) {

			for (int i = 0; i < inEndIndex; i++) {
				newList.add(_visibleFields.get(i));
			}
			newList.add(_visibleFields.get(inStartIndex));
			for (int i = inEndIndex; i < maxSize; i++) {
				if (i != inStartIndex) {
					newList.add(_visibleFields.get(i));
				}
			}
		} else {

			for (int i = 0; i < inStartIndex; i++) {
				newList.add(_visibleFields.get(i));
			}

			for (int i = inStartIndex + 1; i <= inEndIndex; i++) {
				newList.add(_visibleFields.get(i));
			}

			newList.add(_visibleFields.get(inStartIndex));

			for (int i = inEndIndex + 1; i < maxSize; i++) {
				newList.add(_visibleFields.get(i));
			}
		}

		_visibleFields = newList;
		// size() is the row count as the subclass reports it, so the range ends one past the last
		// row.
		fireEvent(ListDataEvent.CONTENTS_CHANGED, 0, size());
	}

	public EntityId getEntityId() {
		return _entityId;
	}

	public String getVariformId() {
		return _variformId;
	}

	/**
	 * True only for the two in-memory subclasses, checked by runtime type.
	 */
	public boolean isInMemoryModel() {
		return this instanceof ZInMemorySortQueryTableModel || this instanceof ZValueHolderTableModel;
	}

	public TableVariform getTableVariform() {
		return _tableVariform;
	}

	public abstract boolean refresh();

	public abstract void applyFilterQuery(Map<String, Object> inArgData);

	/**
	 * The default push handlers only log an error with the rows; the list and its listeners are
	 * left unchanged.
	 */
	public void pushDelete(@NotNull List<ValueHolder> inDeleteList) {
		LOGGER.error("Push Delete is not supported for " + this.getClass().getName() + ".  " + inDeleteList);

	}

	public void pushAdd(@NotNull List<ValueHolder> inAddList) {
		LOGGER.error("Push Add is not supported for " + this.getClass().getName() + ".  " + inAddList);
	}

	public void pushUpdate(@NotNull List<ValueHolder> inUpdateList) {
		LOGGER.error("Push Update is not supported for " + this.getClass().getName() + ".  " + inUpdateList);

	}

	/**
	 * A later call with the same label replaces the stored set; removeSelectedGkeysForClosedGroup
	 * returns null when nothing was stored for the label.
	 */
	public void setSelectedGkeysForClosedGroup(String inGroupLabel, Set<Serializable> inGkeys) {
		_selectionStorageForInvisibleGroups.put(inGroupLabel, inGkeys);
	}

	public Set<Serializable> removeSelectedGkeysForClosedGroup(String inGroupLabel) {
		return _selectionStorageForInvisibleGroups.remove(inGroupLabel);
	}

	/**
	 * Returns the map itself, so changes made by callers alter the stored selections.
	 */
	public Map<String, Set<Serializable>> getSelectedGkeysForClosedGroups() {
		return _selectionStorageForInvisibleGroups;
	}

	/**
	 * Two entries, selected row count then total count; ZPrimaryKeyQueryTableModel may append a
	 * third.
	 */
	public List<Integer> getSummary() {
		return ImmutableList.of(getSelection().size(), getTotalCount());
	}

	private String _variformId;
	private TableVariform _tableVariform;
	private EntityId _entityId;
	protected MetafieldIdList _visibleFields;
	protected int _totalCount;
	private Map<String, Set<Serializable>> _selectionStorageForInvisibleGroups = new HashMap<>();

	private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(ZTableModel.class);

	public void dispose() {
	}

	@Override
	public void removeAllSelection(Collection collection) {
		super.removeAllSelection(collection);
	}

	/**
	 * The ITableNotifiable callbacks map to ZK events: deletions to INTERVAL_REMOVED, insertions
	 * to INTERVAL_ADDED, and changes to CONTENTS_CHANGED, with the column index dropped.
	 */
	@Override
	public void fireTableRowsDeleted(int inStartIndex, int inEndIndex) {
		this.fireEvent(ListDataEvent.INTERVAL_REMOVED, inStartIndex, inEndIndex);
	}

	@Override
	public void fireTableRowsInserted(int inStartIndex, int inEndIndex) {
		this.fireEvent(ListDataEvent.INTERVAL_ADDED, inStartIndex, inEndIndex);
	}

	@Override
	public void fireTableChanged(int inMinChangedIndex, int inMaxChangedIndex, int inColIndex) {
		this.fireEvent(ListDataEvent.CONTENTS_CHANGED, inMinChangedIndex, inMaxChangedIndex);
	}
}
