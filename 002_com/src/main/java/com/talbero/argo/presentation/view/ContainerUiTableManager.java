/*
 * Container table manager that routes deletes through a named API and groups its popup menu
 * entries under the Argo category.
 */
package com.talbero.argo.presentation.view;

import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.form.ApiNameDeleteSubmitter;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.util.Map;

public class ContainerUiTableManager extends DefaultSharedUiTableManager {
    /**
     * Builds a two-stage delete: the returned command shows the delete form for the given form id,
     * and its nested delete command submits through the API named argDeleteCtr.
     */
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        ShowDeleteFormCommand showDelFrmCmd = new ShowDeleteFormCommand(inFormId);
        DeleteFormDataCommand delFrmDataCmd = new DeleteFormDataCommand();
        delFrmDataCmd.setSubmitter(new ApiNameDeleteSubmitter("argDeleteCtr"));
        showDelFrmCmd.setDeleteCommand(delFrmDataCmd);
        return showDelFrmCmd;
    }

    public String getPopupMenuGroupCategory() {
        return "Argo";
    }
}
