/*
 * Builds an invoice notes tab that embeds the update form BIL117 in the panel instead of opening
 * it as a dialog. createComponent runs a private ShowUpdateFormCommand subclass whose execute
 * creates the content pane, fills the form with the invoice's current values, wires the save
 * button and then hands that pane back. The pane lives in the outer field, so the command and the
 * panel share it. Without the invoice notes edit privilege the save button is neutralized.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

/**
 * Invoice notes inspector panel.
 */
public class InvoiceNotesInspectorPanel extends AbstractInspectorPanel {

	/**
	 * Set only inside the command's execute, so it stays null until createComponent has run that
	 * command.
	 */
	private ULCBorderLayoutPane _contentPane;
	private Serializable _invoiceGkey;

	/**
	 * A constructor.
	 * @param inInvoiceGky invoice gkey
 	 */
	public InvoiceNotesInspectorPanel(Serializable inInvoiceGky) {
		_invoiceGkey = inInvoiceGky;
	}

	/* (non-Javadoc)
	 * @see com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel#createComponent()
	 */
	protected ULCComponent createComponent() {
		// builds the notes form inline into the content pane
		ShowInvoiceNotesFormCommand command = new ShowInvoiceNotesFormCommand("BIL117");
		// Must run before the return below, because execute is what assigns _contentPane; skipping
		// it would make the panel return null.
		command.execute("Invoice", new Serializable[]{_invoiceGkey});
		return _contentPane;
	}

	/* (non-Javadoc)
	 * @see com.talbero.framework.ulc.server.application.view.presentation.AbstractDockablePanel#getInspectorName()
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_NOTES_TITLE);
	}

	private class ShowInvoiceNotesFormCommand extends ShowUpdateFormCommand {

		private ShowInvoiceNotesFormCommand(String inFormId) {
			super(inFormId);
		}

		/**
		 * {@inheritDoc}
		 */
		public int getPrimaryKeySupport() {
			return 2;
		}

		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			Form form = findForm(getFormId());

			Form updateForm = form;
			Serializable[] primaryKeys = inPrimaryKeys;
			// The entity name used for the later update comes from the form's entity id, and is
			// null when the form has none.
			String entityName = updateForm.getEntityId() != null ? updateForm.getEntityId().getEntityName() : null;
			// An empty key array gives a null key, which is still passed on to processPrimaryKey.
			Serializable passedPrimaryKey = primaryKeys.length > 0 ? primaryKeys[0] : null;
			Serializable primaryKey = processPrimaryKey(passedPrimaryKey);
			// currently only supporting Update for this
			FormAction formAction = FormAction.UPDATE;
			// Read-only when the user lacks the invoice notes edit privilege; this flag decides
			// below whether the save button saves or is neutralized.
			setReadOnly(!BillingPrivs.INVOICE_NOTES_EDIT.isAllowed(getUlcRequestContext().getUserContext()));
			_contentPane = new ULCBorderLayoutPane(0, 0);
			IMetafieldFormViewFactory factory = createFormViewFactory(updateForm, formAction);
			IMetafieldFormView formView = factory.createFormView();

			_contentPane.add(formView.getComponent());

			ValueHolder currentValues = fetchCurrentValues(updateForm,primaryKey);
			populateForm(currentValues, formView);

			ULCButton saveButton = formView.getButton(FrameworkUserActions.EXECUTE);
			if (saveButton != null) {
				if (isReadOnly()) {
					ViewHelper.neutralizeButton(saveButton);
				} else {
					// When createCommand yields null, the save button is left without a listener.
					final IUpdateFormDataCommand doUpdateCommand = createCommand(null, formView);
					if (doUpdateCommand != null) {
						if (doUpdateCommand instanceof UpdateFormDataCommand) {
							final UpdateFormDataCommand.IUpdateListener updateListener = createListener();
							((UpdateFormDataCommand) doUpdateCommand).setListener(updateListener);
						}
						saveButton.addActionListener(
							new AbstractCarinaActionListener() {
								protected void safeActionPerformed(ActionEvent inEvent) {
									// The update key is worked out at click time from the loaded
									// key and the form view, and the entity name is the one read
									// from the form above.
									Serializable primaryKeyForUpdateRequest = processPrimaryKeyForUpdateRequest(primaryKey, formView);
									doUpdateCommand.execute(entityName, primaryKeyForUpdateRequest);
								}
							}
						);
					}
				}
			}
			// Help and cancel are removed from the embedded form before configureView runs,
			// leaving the save button in place.
			formView.removeButton(FrameworkUserActions.HELP);
			formView.removeButton(FrameworkUserActions.CANCEL);
			configureView(formView);

		}

		/**
		 * Returns the same pane that execute assigns to the outer panel's field, so it is null
		 * before execute has run.
		 */
		public ULCBorderLayoutPane getContentPane() {
			return _contentPane;
		}
	}
}
