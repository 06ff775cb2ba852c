package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Table model whose rows are known by their keys, so a fresh result can be merged into it row by row.
 */
public interface TableModelKeyAware<E> {

	Serializable[] getKeys();

	boolean addAll(int inIndex, Collection<? extends E> inCollection);

	MetafieldIdList getColumns();

	int getColumnIndex(MetafieldId inMetafieldId);

	Serializable getKey(ValueHolder inValueHolder);

	void removeRange(int inFromIndex, int inToIndex);

	List<ValueHolder> getInnerList();

	void fireTableChanged(int inMinChangedIndex, int inMaxChangedIndex, int inColIndex);
}
