package com.talbero.framework.presentation.table;

import com.talbero.framework.presentation.view.ISharedUiTableManager;

/**
 * Holds the toolkit independent manager of its table.
 */
public interface ISharedUiTableManagerAware {

	ISharedUiTableManager getSharedUiTableManager();

	void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager);
}
