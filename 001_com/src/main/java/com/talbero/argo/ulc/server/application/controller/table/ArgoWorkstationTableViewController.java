/*
 * Table controller whose create and update commands open forms that use WorkstationLayoutStrategy.
 * Each command is an anonymous subclass of the framework's show-form command. Its only override is
 * createFormViewFactory, which hands back the private factory below. That factory in turn
 * overrides only createLayout. Neither command uses the table view argument.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.WorkstationLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class ArgoWorkstationTableViewController extends ArgoDefaultVariformTableViewController {
	public ArgoWorkstationTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Builds the create command. inFormId goes to ShowCreateFormCommand unchecked, so a null id is
	 * passed on as is.
	 */
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ConsoleMetafieldFormViewFactory(inForm, inFormAction);
            }
		};
	}

	/**
	 * Builds the update command, which pairs the same layout factory as create with an update
	 * command.
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ConsoleMetafieldFormViewFactory(inForm, inFormAction);
            }
		};
	}

    /**
     * A static nested class is enough because the factory needs no state from the enclosing
     * controller. Overriding createLayout is its only change to DefaultMetafieldFormViewFactory.
     */
    private static class ConsoleMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        ConsoleMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        protected ILayoutStrategy createLayout() {
            return new WorkstationLayoutStrategy();
        }
    }
}
