/*
 * Reference table controller whose create and update commands open forms laid out by
 * BizGroupLayoutStrategy. Each command is an anonymous show-form command that overrides
 * createFormViewFactory and returns the private factory below. That factory overrides only
 * createLayout, so fields, widgets and data handling stay as DefaultMetafieldFormViewFactory
 * provides them.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.BizGroupLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class BizGroupTableViewController extends ReferenceVariformTableViewController {

	public BizGroupTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create command. inFormId is passed through unchecked, and the table view is not consulted.
	 */
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

    /**
     * Update command that uses the same factory as create, so both forms share one layout.
     */
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Inner class, so each instance keeps a reference to the controller even though it uses
     * nothing from it.
     */
    private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        protected ILayoutStrategy createLayout() {
            return new BizGroupLayoutStrategy();
        }
    }
}
