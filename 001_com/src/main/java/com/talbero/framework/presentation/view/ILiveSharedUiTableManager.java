package com.talbero.framework.presentation.view;

/**
 * Table manager whose table follows changes of its entities as they happen.
 */
public interface ILiveSharedUiTableManager extends ISharedUiTableManager {

	void subscribeToLiveUpdates();
}
