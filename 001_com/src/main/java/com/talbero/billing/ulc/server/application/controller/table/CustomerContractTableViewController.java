/*
 * Table controller whose create and update commands open forms laid out with
 * CustomerContractLayoutStrategy. Both commands are anonymous subclasses of the framework
 * show-form commands and replace only the view factory, so the rest of the form handling comes
 * from those commands.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.CustomerContractLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public  class CustomerContractTableViewController extends ArgoDefaultVariformTableViewController {

	public CustomerContractTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Only the form id is handed to the command; the table view parameter is unused.
	 */
	protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Uses the same factory as the create command, so new and edited contracts share one layout.
	 */
	protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {

				return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Overrides only createLayout. Each createFormViewFactory call builds a fresh factory for the
	 * given form and action, and as a non-static inner class it keeps a reference to this
	 * controller.
	 */
	private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout() {
			return new CustomerContractLayoutStrategy();
		}
	}


}
