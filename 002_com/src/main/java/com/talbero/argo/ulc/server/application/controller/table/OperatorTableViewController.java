package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Table controller for operators.
 */
public class OperatorTableViewController extends ArgoDefaultVariformTableViewController {
    public OperatorTableViewController(final String inTableVariformId, final String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * The form opens through its variform, so its form controller runs the operator post-insert request, as in the web client.
     */
    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
        return createVariformFormCommand(inFormId, FormAction.CREATE);
    }
}
