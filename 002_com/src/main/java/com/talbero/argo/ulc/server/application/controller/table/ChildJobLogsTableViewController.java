/*
 * Child-table controller for job log rows under a master record. Its filter command offers only
 * the fields that the table definition marks as complex-queryable.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;

/**
 * View controller for child job logs.
 */
public class ChildJobLogsTableViewController extends DefaultVariformChildTableViewController {
  public ChildJobLogsTableViewController(String inTableVariformId, String inFormTableId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormTableId, inMasterRefFieldId);
  }

	/**
	 * Asks the table definition, in the current request context, for its complex-queryable fields.
	 * It hands them, together with this controller, to a command that shows the filter inside this
	 * table view.
	 */
	protected IEntityCommand createFilterCommand() {
		ITableDefinition tableDefinition = getTableDefinition();
		MetafieldIdList complexQueryFields = tableDefinition.getComplexQueryableFields(getRequestContext());
		return new ShowFilterInTableViewEntityCommand(this, complexQueryFields);
	}

}
