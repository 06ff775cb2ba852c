package com.talbero.framework.presentation.ui;

public interface IValueHolderCollectorUiProcessor {

	void disableAddRowButton();

	void disableDeleteRowButton();

	void disablePostNewRowButton();
}
