/*
 * Child-table controller that registers a custom-query-result listener with the shared Carina UI
 * event manager once its table view is configured. It removes the listener again when disposed.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.ui.event.listener.CustomQueryResultUIListener;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CustomModelChildTableViewController extends ArgoVariformUiCommandChildTableViewController {

	private CustomQueryResultUIListener _listener;

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// The listener is kept in a field so internalDispose can unregister the same instance.
		// configureTableView must have run first, or nothing is removed.
		_listener = new CustomQueryResultUIListener(this);
		FrameworkPresentationUtils.getCarinaUIEventManager().addListener(_listener);
	}

	@Override
	public void internalDispose() {
		// The listener was built with this controller. Unregistering it and clearing the field
		// means the shared manager no longer reaches this controller after disposal.
		FrameworkPresentationUtils.getCarinaUIEventManager().removeListener(_listener);
		_listener = null;
		super.internalDispose();
	}

}
