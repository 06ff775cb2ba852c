/*
 * Renames the delete, update and create commands of the ESB configuration table's ZK context menu
 * to the remove-override, add-override and add-ESB labels, then lets DefaultTableController build
 * the menu.
 */
package com.talbero.framework.esb.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.zk.controller.DefaultTableController;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Menupopup;

/**
 * To handle custom scenarios for Esb Configuration Zk UI
 *  <p>The controller class inherits from @see DefaultTableController and presents the same UI with slight customizations.
 *  <p>The delete, update and create commands are relabelled.
 */
public class EsbConfigZkTableController extends DefaultTableController {

	@Override
	protected void addMenuItemsToContextMenu(Component inSpaceOwner, Menupopup inMenuPopup, Map<String, IBaseCommand> inCommands) {
		// Labels are changed on the command objects in the map before the superclass builds menu
		// items from them, so this loop must run first; actions other than these three keep their
		// labels.
		for (Map.Entry<String, IBaseCommand> stringIBaseCommandEntry : inCommands.entrySet()) {
			String userAction = stringIBaseCommandEntry.getKey();
			IBaseCommand command = stringIBaseCommandEntry.getValue();
			if (FrameworkUserActions.DELETE.getName().compareTo(userAction) == 0) {
				// Each label is the translation of its property key, not the key itself.
				command.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_REMOVE_OVERRIDE));
			} else if (FrameworkUserActions.UPDATE.getName().equals(userAction)) {
				command.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_ADD_OVERRIDE));
			} else if (FrameworkUserActions.CREATE.getName().equals(userAction)) {
				command.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_ADD_ESB));
			}
		}

		super.addMenuItemsToContextMenu(inSpaceOwner,inMenuPopup,inCommands);
	}
}
