package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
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
import com.talbero.framework.ulc.server.application.view.form.widget.TextAreaFormWidget;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

/**
 * Inspector Panel used to allow the viewing and editing of all accessible Invoice Entity fields.
 */
public class InvoiceFlexFieldsInspectorPanel extends AbstractInspectorPanel {
	/**
	 * Key of the invoice shown. It is also the key sent with every save.
	 */
	private Serializable _invoicePrimaryKey;
	/**
	 * Created inside RootlessUpdateFormCommand.execute. It stays null until createComponent has
	 * run that command.
	 */
	private ULCBorderLayoutPane _contentPane;

	/**
	 * Instantiates a new invoice flex fields inspector panel.
	 *
	 * @param inInvoicePrimaryKey the in invoice primary key
	 */
	public InvoiceFlexFieldsInspectorPanel(Serializable inInvoicePrimaryKey) {
		_invoicePrimaryKey = inInvoicePrimaryKey;
	}

	/* (non-Javadoc)
	 * @see com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel#createComponent()
	 */
	protected ULCComponent createComponent() {
		// builds the flex fields form inline into the content pane
		ShowUpdateFormCommand sufc = new RootlessUpdateFormCommand();
		// execute builds _contentPane as a side effect, so the return must follow it. Each call
		// replaces the pane with a fresh one.
		sufc.execute("BIL032", new Serializable[]{_invoicePrimaryKey});
		return _contentPane;
	}

	/* (non-Javadoc)
	 * @see com.talbero.framework.ulc.server.application.view.presentation.AbstractDockablePanel#getInspectorName()
	 */
	public String getInspectorName() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_FLEX_FIELDS);
	}

	/**
	 * Subclass of ShowUpdateFormCommand that places the update form into the panel's content pane
	 * instead of showing it in a dialog.
	 */
	private class RootlessUpdateFormCommand extends ShowUpdateFormCommand {

		RootlessUpdateFormCommand() {
			// Give the flex fields form ID to the parent class for the purposes of informing
			// it of the ID string we plan to use.
			super("BIL032");
		}

		/*
		 * (non-Javadoc)
		 * @see com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand#execute(java.lang.String, java.io.Serializable[])
		 */
		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

			Form form = findForm(getFormId());

			Form updateForm = form;
			Serializable[] primaryKeys = inPrimaryKeys;
			// Null when the form has no entity id. The value is passed as is to the update command
			// on save.
			String entityName = updateForm.getEntityId() != null ? updateForm.getEntityId().getEntityName() : null;
			// An empty key array gives a null key instead of an index error.
			Serializable passedPrimaryKey = primaryKeys.length > 0 ? primaryKeys[0] : null;
			Serializable primaryKey = processPrimaryKey(passedPrimaryKey);
			// currently only supporting Update for this
			FormAction formAction = FormAction.UPDATE;
			// Users without the flex field edit privilege get a read-only form. The save button is
			// then neutralized instead of wired.
			setReadOnly(!BillingPrivs.INVOICE_FLEX_FIELDS_EDIT.isAllowed(getUlcRequestContext().getUserContext()));
			_contentPane = new ULCBorderLayoutPane(0, 0);
			IMetafieldFormViewFactory factory = createFormViewFactory(updateForm, formAction);
			IMetafieldFormView formView = factory.createFormView();

			// Zero widgets means no flex field is viewable. The else branch shows a message in
			// place of a blank tab.
			if (formView.getForm().getFormWidgets().length > 0) {
				// Add the Form View contents to the content pane
				_contentPane.add(formView.getComponent());
				// populate the form with the data, then create the title
				ValueHolder currentValues = fetchCurrentValues(updateForm, primaryKey);
				populateForm(currentValues, formView);
				// The title uses the same fetched values as the form, so it must follow
				// fetchCurrentValues.
				createTitle(updateForm, formAction, currentValues);
				// the EXECUTE button acts as the save button
				ULCButton saveButton = formView.getButton(FrameworkUserActions.EXECUTE);
				// Without an EXECUTE button the form stays view-only and nothing is wired.
				if (saveButton != null) {
					if (isReadOnly()) {
						ViewHelper.neutralizeButton(saveButton);
					} else {
						final IUpdateFormDataCommand doUpdateCommand = createCommand(null, formView);
						if (doUpdateCommand != null) {
							// Only UpdateFormDataCommand takes a listener. Other command types
							// save without one.
							if (doUpdateCommand instanceof UpdateFormDataCommand) {
								final UpdateFormDataCommand.IUpdateListener updateListener = createListener();
								((UpdateFormDataCommand) doUpdateCommand).setListener(updateListener);
							}
							saveButton.addActionListener(
								new AbstractCarinaActionListener() {
									protected void safeActionPerformed(ActionEvent inEvent) {
										// update using the invoice key held by the panel
										Serializable primaryKeyForUpdateRequest = _invoicePrimaryKey;
										doUpdateCommand.execute(entityName, primaryKeyForUpdateRequest);
									}
								}
							);
						}
					}
				}

			} else {
				//no flex fields are viewable, notify the user of this here instead of a completely blank tab
				FieldUsage fu = new FieldUsageImp(FrameworkBizMetafield.SYSTEM_DEBUG_INFO, getUlcRequestContext());
				TextAreaFormWidget areaWidget = new TextAreaFormWidget(fu);
				areaWidget.setValue(ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_NO_FLEX_FIELDS_VIEWABLE));
				areaWidget.setEnabled(false);

				_contentPane.add(areaWidget.getComponent());
			}
			// Runs in both branches, including the no-fields message case, and before the buttons
			// are removed.
			configureView(formView);

			// Remove Cancel button
			ULCButton cancelButton = formView.getButton(FrameworkUserActions.CANCEL);
			// Cancel and Help are expected on every form view. They are detached from their parent
			// container because the form lives in a tab, not a dialog.
			cancelButton.getParent().remove(cancelButton);

			// Remove Help button
			ULCButton helpButton = formView.getButton(FrameworkUserActions.HELP);
			helpButton.getParent().remove(helpButton);
		}


		protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
			super.populateForm(inCurrentValues, inFormView);
		}

		protected void configureView(IMetafieldFormView inFormView) {
			super.configureView(inFormView);
		}
	}

}
