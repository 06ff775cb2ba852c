/*
 * Table controller for pools that builds on the parent's configuration by adding actions to the
 * context menu and the drop-down button pane. Recover-obsolete and pool purge are added, and the
 * generic purge action is removed, only when the entity supports obsoleting. An export command is
 * then added if the entity is exportable.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class PoolArgoVariformUiCommandTableViewController extends ArgoVariformUiCommandTableViewController {


	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// One location list is shared by every call below, so each action appears in both the
		// context menu and the drop-down pane.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		if (supportsObsoletable()) {
			ArgoUlcControllerHelper.addRecoverObsoleteCommand(tableLocations, this);
			addRegisteredActionElement(ArgoUserActions.INV_POOL_PURGE, tableLocations);
			// Removes the generic ARG_PURGE under the select action, leaving the pool-specific
			// purge added above in its place.
			removeActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, tableLocations);
		}
		ArgoUlcControllerHelper.addSnxExportCommandIfEntityExportable(tableLocations, this);
	}


}
