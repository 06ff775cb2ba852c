package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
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
        IBaseCommand command = new VariformUiCommand(inFormId);
        command.setAttribute("formAction", FormAction.CREATE);
        command.setParent(this);
        return command;
    }
}
