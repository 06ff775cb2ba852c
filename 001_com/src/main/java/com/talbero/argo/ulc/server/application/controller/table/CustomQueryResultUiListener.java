/*
 * Refreshes the given child table whenever it receives a custom-query-result event; every other UI
 * event is ignored.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;

public class CustomQueryResultUiListener implements IUiListener {
	private AbstractCustomQueryResultChildTableViewController _tableViewController;
	
	public CustomQueryResultUiListener(AbstractCustomQueryResultChildTableViewController inTableViewController) {
		_tableViewController = inTableViewController;
	}

	public void onUiEvent(UiEvent inEvent) {
		if (inEvent instanceof CustomQueryResultUiEvent) {
			_tableViewController.refreshTable();
		}
	}
}
