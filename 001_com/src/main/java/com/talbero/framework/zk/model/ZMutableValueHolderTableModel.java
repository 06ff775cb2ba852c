/*
 * Table model over a list of value holders that starts with its total count equal to the data
 * size. It can build a key-to-row map from the current inner list and return the keys in list
 * order. Its columns are taken from the visible fields rather than a stored column list, so column
 * indexes follow what is shown.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.table.TableModelKeyAware;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZMutableValueHolderTableModel<E extends ValueHolder> extends ZValueHolderTableModel<ValueHolder> implements TableModelKeyAware<ValueHolder> {
	private static final Logger LOGGER = Logger.getLogger(ZMutableValueHolderTableModel.class);

	public ZMutableValueHolderTableModel(@NotNull String inVariformId, @NotNull List<? extends ValueHolder> inData, @NotNull TableVariform inTable,
										 @NotNull ISharedUiTableManager inSharedUiTableManager, @Nullable PredicateIntf inInitialPredicate,
										 @Nullable Map<String, Object> inInitialModelArgs) {
		// The data size is passed as the total count, so the count starts equal to the number of
		// rows given.
		super(inVariformId, inData.size(), inData, inTable, inSharedUiTableManager, inInitialPredicate, inInitialModelArgs);
	}

	protected Map<Serializable, ValueHolder> buildLatestMap() {
		List<ValueHolder> innerList = getInnerList();
		// A null inner list yields Collections.emptyMap(), which is immutable, so callers must not
		// write into the result.
		if (innerList != null) {
			Map<Serializable, ValueHolder> keyToValueHolderMap = new HashMap<Serializable, ValueHolder>(innerList.size());
			for (ValueHolder vh : innerList) {
				Object key = getKey(vh);
				// With duplicate keys the later row replaces the earlier one, so the map can have
				// fewer entries than the list. A key that is not Serializable fails the cast.
				keyToValueHolderMap.put((Serializable) key, vh);
			}
			return keyToValueHolderMap;
		}
		return Collections.emptyMap();
	}

	@NotNull
	@Override
	public Serializable[] getKeys() {
		// Each key comes from getKey in inner-list order, with no special handling of group rows.
		Serializable[] list = new Serializable[size()];
		int i = 0;
		for (Iterator vhIt = getInnerList().iterator(); vhIt.hasNext(); ) {
			Serializable key;
			ValueHolder vh = (ValueHolder) vhIt.next();
			key = getKey(vh);
			list[i++] = key;
		}
		return list;
	}

	@Override
	public boolean addAll(int inIndex, Collection inCollection) {
		// Only delegates, so nothing else is kept in step with the inner list here.
		return super.addAll(inIndex, inCollection);
	}

	@Override
	public MetafieldIdList getColumns() {
		return getVisibleFields();
	}

	@Override
	public int getColumnIndex(MetafieldId inMetafieldId) {
		// Returns -1 when the field is not among the visible fields.
		return getColumns().indexOf(inMetafieldId);
	}
}
