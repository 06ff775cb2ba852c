package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 *
 * Class to handle locktype table
 *
 */
public class LockTypeTableViewController extends ReferenceVariformTableViewController {

	public LockTypeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

    /**
     * The form opens through its variform, so the form controller the variform names runs it, as in the web client.
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return createVariformFormCommand(inFormId, FormAction.CREATE);
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return createVariformFormCommand(inFormId, FormAction.UPDATE);
    }
}
