/*
 * Listener that asks one child table view controller to refresh its table whenever a
 * CustomQueryResultUiEvent arrives.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;

public class CustomQueryResultUiListener implements IUiListener {
	private AbstractCustomQueryResultChildTableViewController _tableViewController;

	public CustomQueryResultUiListener(AbstractCustomQueryResultChildTableViewController inTableViewController) {
		_tableViewController = inTableViewController;
	}

	@Override
	public void onUiEvent(UiEvent inEvent) {
		// The type check filters what is broadcast to this listener: events of any other type pass
		// through with no effect.
		if (inEvent instanceof CustomQueryResultUiEvent) {
			_tableViewController.refreshTable();
		}
	}
}
