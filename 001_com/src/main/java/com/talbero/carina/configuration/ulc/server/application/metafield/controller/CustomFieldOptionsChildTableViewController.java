/*
 * Child-table controller that keeps the inherited variform table, form and master-reference setup
 * and changes only the delete action: deleting opens the delete form with the custom-option delete
 * warning as its prompt.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.controller;

import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CustomFieldOptionsChildTableViewController extends DefaultVariformChildTableViewController {

	public CustomFieldOptionsChildTableViewController(String inTableVariformId,
													  String inFormVariformId,
													  String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	/**
	 * Builds the command from the form id alone; the table view argument is not used.
	 */
	@Override
	protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
		ShowDeleteFormCommand command = new ShowDeleteFormCommand(inFormId);
		command.setPromptMessage(ConfigPropertyKeys.WARN_DELETE_CUSTOM_OPTION);
		return command;
	}
}
