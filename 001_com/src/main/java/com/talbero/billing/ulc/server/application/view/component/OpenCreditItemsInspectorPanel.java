/*
 * Shows the items of an open credit as a child table and reports itself as an open credit. The
 * credit key goes both to the parent panel and to the controller, which fills the table from it.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.billing.ulc.server.application.controller.table.OpenCreditItemChildTableViewController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;

import java.io.Serializable;

public class OpenCreditItemsInspectorPanel extends CreditItemsInspectorPanel {

    public OpenCreditItemsInspectorPanel(Serializable inCreditGkey) {
        super(inCreditGkey,"openCreditItemChildTableViewController");
		// set credit gkey into controller.  controller will use it to populate child table
		OpenCreditItemChildTableViewController controller = (OpenCreditItemChildTableViewController) getChildTableViewController();
		controller.setCreditGkey(inCreditGkey);

		TableLocation asButtonAndPopupAndShortcut = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE)
				.add(TableLocation.CONTEXT_MENU).add(TableLocation.KEYBOARD_SHORTCUT);

		// Once the credit is finalized, create and delete are taken off the button pane, the
		// context menu and the keyboard shortcuts, so items can no longer be added or removed from
		// this panel.
		if (controller.isCreditFinalized()) {
			controller.removeActionElement(FrameworkUserActions.CREATE, asButtonAndPopupAndShortcut);
			controller.removeActionElement(FrameworkUserActions.DELETE, asButtonAndPopupAndShortcut);
		}
	}

	public boolean isOpenCredit() {
		return true;
	}
}
