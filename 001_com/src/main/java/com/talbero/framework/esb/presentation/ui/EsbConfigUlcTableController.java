package com.talbero.framework.esb.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController;

/**
 * To handle custom scenarios for Esb Configuration Ulc UI
 *  <p>The controller class inherits from @see VariformUiCommandTableViewController and presents the same UI with slight customizations.
 *  <p>The delete, update and create actions are relabelled.
 */
public class EsbConfigUlcTableController extends VariformUiCommandTableViewController {
	
	/**
	 * Only the displayed text changes. The action, locations and command are passed to the
	 * superclass unchanged, and other actions keep their labels.
	 */
	@Override
	public boolean addActionElement(UserAction inAction, ITableActionDescription inDesc,
			TableLocation inLocations, IEntityCommand inCommand) {
		// The cast assumes these three actions always come with a TableActionDescription.
		if (FrameworkUserActions.DELETE.equals(inAction)){
			((TableActionDescription) inDesc).setText(FrameworkPropertyKeys.LABEL_ACTION_REMOVE_OVERRIDE);
			
		}
		else if (FrameworkUserActions.UPDATE.equals(inAction)){
			((TableActionDescription)inDesc).setText(FrameworkPropertyKeys.LABEL_ACTION_ADD_OVERRIDE);
		}
		else if (FrameworkUserActions.CREATE.equals(inAction)){
			((TableActionDescription)inDesc).setText(FrameworkPropertyKeys.LABEL_ACTION_ADD_ESB);
		}
		// The text is set before the superclass registers the element, so the element carries the
		// new label.
		return super.addActionElement(inAction, inDesc, inLocations, inCommand);
	}

}
