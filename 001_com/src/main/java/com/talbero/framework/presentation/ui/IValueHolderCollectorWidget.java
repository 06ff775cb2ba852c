package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.view.ISharedUiTableManager;

/**
 * A widget that collects rows of values in a table.
 */
public interface IValueHolderCollectorWidget {

	IFormController getFormController();

	ISharedUiTableManager getSharedUiTableManager();
}
