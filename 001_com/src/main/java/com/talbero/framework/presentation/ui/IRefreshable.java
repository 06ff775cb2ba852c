package com.talbero.framework.presentation.ui;

/**
 * Can be refreshed.
 */
public interface IRefreshable {

	void refresh();
}
