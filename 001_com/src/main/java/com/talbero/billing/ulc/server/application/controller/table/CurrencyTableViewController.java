/*
 * Table controller whose create and update commands open variform forms laid out with
 * CurrencyLayoutStrategy. Each command is an anonymous subclass of a framework show-form command
 * that overrides only the view factory hook, so the rest of the form flow is inherited unchanged.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.CurrencyLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public   class CurrencyTableViewController extends ArgoDefaultVariformTableViewController {

	public CurrencyTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Only the form id reaches the command; the table view parameter is not used here.
	 */
	protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * This is the same override as in the create command, but for editing an existing row, so both
	 * entry points share one layout.
	 */
	protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * This form view factory changes only the layout hook, and widget creation and view
	 * configuration come from DefaultMetafieldFormViewFactory. It is a non-static inner class, so
	 * each instance keeps a reference to the enclosing controller.
	 */
	private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout() {
			return new CurrencyLayoutStrategy();
		}
	}


}
