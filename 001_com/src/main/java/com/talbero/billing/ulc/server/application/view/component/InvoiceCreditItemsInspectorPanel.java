package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.billing.ulc.server.application.controller.table.CreditItemChildTableViewController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;

import java.io.Serializable;

/**
 * Credit items of a credit reached from an invoice. isOpenCredit is what sets it apart from
 * OpenCreditItemsInspectorPanel.
 */
public class InvoiceCreditItemsInspectorPanel extends CreditItemsInspectorPanel {
	/**
	 * A constructor.
	 *
	 * @param inCreditGkey credit gkey
	 */
	public InvoiceCreditItemsInspectorPanel(Serializable inCreditGkey) {
		super(inCreditGkey,"creditItemChildTableViewController");
		// set credit gkey into controller.  controller will use it to populate child table
		CreditItemChildTableViewController controller = (CreditItemChildTableViewController) getChildTableViewController();
		controller.setCreditGkey(inCreditGkey);

		TableLocation asButtonAndPopupAndShortcut = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE)
				.add(TableLocation.CONTEXT_MENU).add(TableLocation.KEYBOARD_SHORTCUT);

		// Once the credit is finalized, Create and Delete are removed from the button pane,
		// context menu and keyboard shortcut together. Dropping a location from the list would
		// leave the action reachable there.
		if (controller.isCreditFinalized()) {
			controller.removeActionElement(FrameworkUserActions.CREATE, asButtonAndPopupAndShortcut);
			controller.removeActionElement(FrameworkUserActions.DELETE, asButtonAndPopupAndShortcut);
		}
	}

	/**
	 * Returns whether this panel shows open credit items
	 *
	 * @return false, these are invoice credit items
	 */

	public boolean isOpenCredit() {
		return false;
	}
}
