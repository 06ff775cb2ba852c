/*
 * Test that builds a table view controller for the "BASE_USERS" variform, looks up the
 * customize-table command under the select-display action, and runs it against the table's entity
 * name. The helper asserts that both the command and the entity id exist before executing, so a
 * missing one fails the test there.
 */
package com.talbero.framework.configuration.ulc;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.command.CustomizeTableCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.io.Serializable;

public class CustomizeTableUlcContextSaTestSuite extends UlcContextSaTestBase {

	public CustomizeTableUlcContextSaTestSuite(String inS) {
		super(inS);
	}

	public void testCustomizeTableView() {
		getCustomizeTableCommand("BASE_USERS");
	}


	protected CustomizeTableCommand getCustomizeTableCommand(String inTableVariformID) {
		DefaultVariformTableViewController controller = new DefaultVariformTableViewController(inTableVariformID);
		// Builds the table view before the command and the table are read from the controller
		// below.
		controller.getTableView();
		CustomizeTableCommand command = (CustomizeTableCommand) controller.getCommand(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.CUSTOMIZE_TABLE);
		assertNotNull(command);
		EntityId entityID = controller.getTable().getEntityId();
		assertNotNull(entityID);
		// Passes a one-element argument array whose only slot is null.
		command.execute(entityID.getEntityName(), new Serializable[1]);
		return command;
	}

}
