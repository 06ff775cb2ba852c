/*
 * Table controller for child tables shown inside a variform. It keeps the base configuration and
 * adds a recover-obsolete action when the table supports obsoletable records. That action appears
 * in both the context menu and the drop-down button pane.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class ArgoDefaultVariformChildTableViewController extends DefaultVariformChildTableViewController {

	public ArgoDefaultVariformChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public ArgoDefaultVariformChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);

		// When supportsObsoletable() is false, the table keeps only the actions added by the base
		// configuration.
		if (supportsObsoletable()) {
			TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
			tableLocations.add(TableLocation.CONTEXT_MENU);
			tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
			addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);

		}
	}
}
