package com.talbero.framework.presentation.ui;

/**
 * Ui side of a form that collects several rows of values.
 */
public interface IValueHolderCollectorUiProcessor {

	void disableAddRowButton();

	void disableDeleteRowButton();

	void disablePostNewRowButton();

	boolean isInNewRowMode();

	void hideAddRowButton();

	void hideDeleteRowButton();

	void hidePostNewRowButton();

	void showPostNewRowButton();
}
