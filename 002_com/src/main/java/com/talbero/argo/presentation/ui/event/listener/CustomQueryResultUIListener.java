/*
 * Refreshes the given table controller whenever a custom query result event arrives; all other
 * event types are ignored.
 */
package com.talbero.argo.presentation.ui.event.listener;

import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.ui.table.ITableController;

public class CustomQueryResultUIListener implements ICarinaUIEventListener{
	private ITableController _tableController;

	public CustomQueryResultUIListener(ITableController inTableViewController) {
		_tableController = inTableViewController;
	}
	public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
		// A null controller given to the constructor makes every event a no-op rather than a
		// NullPointerException.
		if (inEvent instanceof CustomQueryResultUIEvent && _tableController != null) {
			_tableController.refresh();
		}
	}

}
