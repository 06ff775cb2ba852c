package com.talbero.framework.presentation.table;

import java.util.List;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import java.io.Serializable;
import java.util.Collection;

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
