/*
 * Subclass of ZPrimaryKeyQueryTableModel that reports an empty visible field list and replaces
 * clearSelection with a flag, so callers can check whether paths such as replaceBaseQuery or an
 * INTERVAL_REMOVED event reached clearSelection.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Test variant of the primary key query table model that exposes no visible fields
 * and records whether the selection was cleared.
 */
class ZPrimaryKeyQueryTableModelMock<E extends ValueHolder> extends ZPrimaryKeyQueryTableModel<E> {
	ZPrimaryKeyQueryTableModelMock(
			@NotNull TableVariform inTable,
			@NotNull String inVariformId,
			@NotNull DomainQuery inDq,
			@NotNull PrimaryKeyQueryRowProvider inRowProvider,
			@NotNull ISharedUiTableManager inShareUimanager) {
		super(inTable, inVariformId, inDq, inRowProvider, inShareUimanager);

	}

	/**
	 * Only affects callers of getVisibleFields; retrieveData reads getVisibleMetafieldIds, which
	 * still returns the inherited _visibleFields.
	 */
	@Override
	public MetafieldIdList getVisibleFields() {
		return new MetafieldIdList();
	}

	/**
	 * Does not call the inherited clearSelection, so no selection is actually cleared.
	 */
	@Override
	public void clearSelection() {
		_didClearSelection = true;
	}

	public boolean isDidClearSelection() {
		return _didClearSelection;
	}

	private boolean _didClearSelection;
}
