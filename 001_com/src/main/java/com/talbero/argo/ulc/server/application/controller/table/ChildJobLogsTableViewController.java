/*
 * Child table controller for job logs. It changes only the filter command, which shows the filter
 * within this table view and limits it to the table definition's complex-queryable fields.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;

public class ChildJobLogsTableViewController extends DefaultVariformChildTableViewController {

    public ChildJobLogsTableViewController(String inTableVariformId, String inFormVariformId,
                                           String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    /**
     * The fields are looked up when the command is created, using the current request context. The
     * controller passes itself so that the filter applies to this table.
     */
    @Override
    protected IEntityCommand createFilterCommand() {
        ITableDefinition tableDefinition = getTableDefinition();
        MetafieldIdList complexQueryFields = tableDefinition.getComplexQueryableFields(getRequestContext());
        return new ShowFilterInTableViewEntityCommand(this, complexQueryFields);    }
}
