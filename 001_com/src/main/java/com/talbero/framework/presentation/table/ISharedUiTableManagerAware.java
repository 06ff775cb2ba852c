package com.talbero.framework.presentation.table;

import com.talbero.framework.presentation.view.ISharedUiTableManager;

public interface ISharedUiTableManagerAware {

	ISharedUiTableManager getSharedUiTableManager();

	void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager);
}
