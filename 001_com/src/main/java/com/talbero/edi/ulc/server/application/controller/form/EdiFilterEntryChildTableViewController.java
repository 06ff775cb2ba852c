/*
 * Child table controller for EDI filter entries that changes how new entries are created. Its
 * create command is a ShowCreateFormCommand whose form uses EdiFilterEntryLayoutStrategy and whose
 * data command is a ParentAwareCreateFormDataCommand built from the open form window and view.
 * Other commands, including update, come unchanged from
 * ArgoDefaultVariformChildTableViewController.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.ulc.server.application.view.form.EdiFilterEntryLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

public class EdiFilterEntryChildTableViewController extends ArgoDefaultVariformChildTableViewController {

	/**
	 * Both constructors pass their arguments straight to the superclass and differ only in whether
	 * the master reference field is given as a MetafieldId or a String.
	 */
	public EdiFilterEntryChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public EdiFilterEntryChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// Without a form id there is no create form to show, so null is returned instead of a
		// command.
		return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new EdiFilterEntryMetafieldFormViewFactory(inForm, inFormAction);
			}


			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				// Replaces the data command that ShowCreateFormCommand would otherwise build with
				// a ParentAwareCreateFormDataCommand tied to this form window and view.
				return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
			}

		};
	}

	private class EdiFilterEntryMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EdiFilterEntryMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
			super(inForm, inFormAction);
		}


		/**
		 * Only the layout differs from the default factory.
		 */
		protected ILayoutStrategy createLayout() {
			return new EdiFilterEntryLayoutStrategy();
		}
	}
}
