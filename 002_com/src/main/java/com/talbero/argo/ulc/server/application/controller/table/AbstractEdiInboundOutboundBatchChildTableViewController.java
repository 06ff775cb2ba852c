/*
 * Base for EDI batch child tables, which all load rows through the custom query mechanism of the
 * parent class. The only addition is replaceUpdateAction. It swaps the standard Update action for
 * the registered EDI_SHOW_BATCH command at every table location where Update normally appears.
 * This class does not invoke it itself.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.table.DefaultTableActionDescriptions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;

import org.apache.log4j.Logger;

public abstract class AbstractEdiInboundOutboundBatchChildTableViewController extends AbstractCustomQueryResultChildTableViewController {


	public AbstractEdiInboundOutboundBatchChildTableViewController(
			String inTableVariformId,
			MetafieldId inMasterRefFieldId,
			String inEntityName) {
		super(inTableVariformId, inMasterRefFieldId, inEntityName);
	}

	public AbstractEdiInboundOutboundBatchChildTableViewController(
			String inTableVariformId,
			String inFormId,
			MetafieldId inMasterRefFieldId,
			String inEntityName) {
		super(inTableVariformId, inFormId, inMasterRefFieldId, inEntityName);
	}

	/**
	 * Replaces the "Update" action with the registered "EDI_SHOW_BATCH" command.
	 */
	protected void replaceUpdateAction() {
		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
		IUiEntityCommand command = commandRegistry.get(ArgoUserActions.EDI_SHOW_BATCH);
		// If the command is not registered, the error is logged and the table keeps its standard
		// Update action unchanged.
		if (command == null) {
			LOGGER.error("No command registered for user action <" + ArgoUserActions.EDI_SHOW_BATCH + ">");
			return;
		}
		// Four locations: button pane, context menu, keyboard shortcut and double-click. Removal
		// and addition use this same list so the new action takes Update's places exactly.
		TableLocation asButtonAndPopupDefault = new TableLocation.TableLocationList()
				.add(TableLocation.BUTTON_PANE)
				.add(TableLocation.CONTEXT_MENU)
				.add(TableLocation.KEYBOARD_SHORTCUT)
				.add(TableLocation.DOUBLE_CLICK);
		//Remove the default "Update" action from these locations.
		removeActionElement(FrameworkUserActions.UPDATE, asButtonAndPopupDefault);
		// Reuses the Update action's description, derived with the CREATE constraint, and passes
		// the registered command as the handler.
		addActionElement(
				null,
				ArgoUserActions.EDI_SHOW_BATCH,
				DefaultTableActionDescriptions.UPDATE_DESCRIPTION.deriveWithConstraint(FrameworkUserActions.CREATE),
				asButtonAndPopupDefault,
				command
				);
		// Places a separator after the new action in the button pane only.
		addSeparator(ArgoUserActions.EDI_SHOW_BATCH, TableLocation.BUTTON_PANE);
	}

	protected static final Logger LOGGER = Logger.getLogger(AbstractEdiInboundOutboundBatchChildTableViewController.class);

}
