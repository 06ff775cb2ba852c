/*
 * Shows an invoice's address as an embedded update form in an inspector panel, built by a private
 * ShowUpdateFormCommand subclass for form BIL026. Its execute makes the form read-only unless the
 * user holds the invoice-address edit privilege, then either disables every widget when the panel
 * was created disabled or links the state list to the chosen country. It fills the form with
 * current values, sets a title, wires the save button to an update command keyed by the invoice
 * key, and removes the cancel and help buttons. createComponent returns _contentPane, which
 * execute assigns, so the command must run first.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

public class InvoiceAddressInspectorPanel extends AbstractInspectorPanel {

    private Serializable _invoicePrimaryKey;
    private ULCBorderLayoutPane _contentPane;
    private boolean _disable;

    /**
     * Passing true for inDisable turns off every form widget and skips the country-to-state link.
     */
    public InvoiceAddressInspectorPanel(Serializable inInvoicePrimaryKey, boolean inDisable) {
        _invoicePrimaryKey = inInvoicePrimaryKey;
        _disable = inDisable;
    }

    @Override
    protected ULCComponent createComponent() {
        ShowUpdateFormCommand sufc = new RootlessUpdateFormCommand();
        // The entity name argument is not read by execute below, which takes the entity from the
        // form; only the first key is used.
        sufc.execute("BIL026", new Serializable[]{_invoicePrimaryKey});
        return _contentPane;
    }

    @Override
    public String getInspectorName() {
        return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_ADDRESS);
    }

    /**
     * Inner class, so execute writes the enclosing panel's _contentPane and reads _disable and
     * _invoicePrimaryKey.
     */
    private class RootlessUpdateFormCommand extends ShowUpdateFormCommand {


        private RootlessUpdateFormCommand() {
            super("BIL026");
        }

        @Override
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            Form form = findForm(getFormId());

            Serializable primaryKey;
            String entityName = form.getEntityId() != null ? form.getEntityId().getEntityName() : null;

            Serializable[] primaryKeys = inPrimaryKeys;
            // An empty key array gives null to processPrimaryKey.
            Serializable passedPrimaryKey = primaryKeys.length > 0 ? primaryKeys[0] : null;
            primaryKey = processPrimaryKey(passedPrimaryKey);
            FormAction formAction = FormAction.UPDATE;

            // Read-only is set from the privilege check before the view is created and before
            // isReadOnly is consulted for the save button.
            setReadOnly(!BillingPrivs.INVOICE_ADDRESS_EDIT.isAllowed(getUlcRequestContext().getUserContext()));

            _contentPane = new ULCBorderLayoutPane(0, 0);
            IMetafieldFormViewFactory factory = createFormViewFactory(form, formAction);

            IMetafieldFormView formView = factory.createFormView();
            ULCComponent component = formView.getComponent();
            _contentPane.add(component);

            if (_disable) {
                // Every widget the form reports is switched off; the country listener is not added
                // in this branch.
                IFormWidget[] formWidgets = formView.getForm().getFormWidgets();
                for (IFormWidget nextWidget : formWidgets) {
                    nextWidget.setEnabled(false);
                }
            } else {
                final IFormWidget countryWidget = formView.getForm().getFormWidget(BillingField.INVOICE_COUNTRY);
                final IFormWidget stateWidget = formView.getForm().getFormWidget(BillingField.INVOICE_STATE);
                // If either field is missing from the form, no listener is added.
                if (countryWidget != null && stateWidget != null) {
                    countryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                        @Override
                        public void safeValueChanged(FormValueEvent inEvent) {
                            // Only the AbstractLovFormWidget visit is overridden, so the state
                            // widget is re-keyed only when it is an AbstractLovFormWidget.
                            stateWidget.accept(new AbstractFormWidgetVisitor() {
                                @Override
                                public void visit(final AbstractLovFormWidget inFormWidget) {
                                    Serializable parentKey = (Serializable) countryWidget.getValue();
                                    // Each country change builds a new parent-dependent key from
                                    // the state lookup name and the current country value; e.g.
                                    // choosing a different country replaces the previous key with
                                    // one carrying the new country as parent.
                                    ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.statesByCountry", parentKey);
                                    inFormWidget.setLovKey(lovKey);
                                }
                            });
                        }
                    });
                }
            }

            // The country listener is already attached when the form is populated here.
            ValueHolder currentValues = fetchCurrentValues(form, primaryKey);
            populateForm(currentValues, formView);

            // set title
            createTitle(form, formAction, currentValues);

            ULCButton saveButton = formView.getButton(FrameworkUserActions.EXECUTE);
            if (saveButton != null) {
                if (isReadOnly()) {
                    // neutralize save button whenever form is read-only
                    ViewHelper.neutralizeButton(saveButton);

                } else {
                    // show/save
                    final IUpdateFormDataCommand doUpdateCommand = createCommand(null, formView);
                    // No update command means the save button gets no listener.
                    if (doUpdateCommand != null) {
                        if (doUpdateCommand instanceof UpdateFormDataCommand) {
                            // provide anonymous listener for the update form data execution
                            UpdateFormDataCommand.IUpdateListener updateListener = createListener();
                            ((UpdateFormDataCommand) doUpdateCommand).setListener(updateListener);
                        }

                        saveButton.addActionListener(new AbstractCarinaActionListener() {
                            @Override
                            protected void safeActionPerformed(ActionEvent inEvent) {
                                // The update always uses the key given to the panel's constructor,
                                // not the processed primaryKey computed above.
                                Serializable primaryKeyForUpdateRequest = _invoicePrimaryKey;
                                doUpdateCommand.execute(entityName, primaryKeyForUpdateRequest);
                            }
                        });
                    }
                }
            }

            configureView(formView);

            // Cancel and help are removed from their parent containers after configureView has
            // run.
            ULCButton cancelButton = formView.getButton(FrameworkUserActions.CANCEL);
            cancelButton.getParent().remove(cancelButton);
            ULCButton helpButton = formView.getButton(FrameworkUserActions.HELP);
            helpButton.getParent().remove(helpButton);
        }

        /**
         * Both overrides only call the inherited versions, so they change nothing.
         */
        @Override
        protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
            super.populateForm(inCurrentValues, inFormView);
        }

        @Override
        protected void configureView(IMetafieldFormView inFormView) {
            super.configureView(inFormView);
        }
    }
}
