/*
 * Gives the shared license table its query and a delete command. Deletion shows the delete form,
 * whose data step runs the standard DeleteFormDataCommand and then refreshes the license manager
 * so it reflects the removed rows.
 */
package com.talbero.carina.licenses.presentation.model;

import com.talbero.carina.licenses.DbLicenseModelHelper;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IDeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;

import java.io.Serializable;
import java.util.Map;

public class DbLicenseSharedUiTableManager extends AbstractSharedUiTableManager {

    @Override
    public DataQuery createQuery() {
        return DbLicenseModelHelper.getLicenseQuery();
    }

    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        ShowDeleteFormCommand command = new ShowDeleteFormCommand(inFormId);
        command.setDeleteCommand(new IDeleteFormDataCommand() {
            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                DeleteFormDataCommand delete = new DeleteFormDataCommand();
                delete.execute(inEntityName, inPrimaryKeys);
                // This runs only after execute returns; if the delete throws, the license manager
                // is not refreshed.
                DbLicenseModelHelper.refreshLicenseManager();
            }
        });
        return command;
    }
}
