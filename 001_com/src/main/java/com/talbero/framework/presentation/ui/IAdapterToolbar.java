package com.talbero.framework.presentation.ui;

/**
 * Toolkit side of a toolbar.
 */
public interface IAdapterToolbar {

	void init();
}
