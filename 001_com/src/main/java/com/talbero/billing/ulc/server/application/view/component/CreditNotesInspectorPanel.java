/*
 * Shows a credit's notes as an update form inside an inspector panel. createComponent runs an
 * inner ShowUpdateFormCommand for the FORM_CREDIT_NOTES form with the credit key; the command's
 * execute builds the form view into the outer _contentPane, fills it with the current values and,
 * unless read-only, wires the save button to an update command. Because the inner class writes the
 * outer field, createComponent can return _contentPane only after execute has run.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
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

import org.jetbrains.annotations.Nullable;

public class CreditNotesInspectorPanel extends AbstractInspectorPanel {

    private ULCBorderLayoutPane _contentPane;

    private Serializable _creditGkey;

    /**
     * Despite the parameter name, the key is stored as the credit key and later passed as the
     * form's primary key.
     */
    public CreditNotesInspectorPanel(Serializable inInvoiceGky) {
        _creditGkey = inInvoiceGky;
    }

    @Override
    protected ULCComponent createComponent() {
        ShowCreditNotesFormCommand command = new ShowCreditNotesFormCommand("FORM_CREDIT_NOTES");
        // Entity name Credit and a one-element key array; execute reads only the first key.
        command.execute("Credit", new Serializable[]{_creditGkey});

        return _contentPane;
    }

    @Override
    @Nullable
    public String getInspectorName() {
        return FrameworkPresentationUtils.getTranslation(BillingPropertyKeys.CREDIT_NOTES_TITLE);
    }

    private class ShowCreditNotesFormCommand extends ShowUpdateFormCommand {
        private ShowCreditNotesFormCommand(String inFormId) {
            super(inFormId);
        }

        @Override
        public int getPrimaryKeySupport() {
            return 2;
        }

        @Override
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            Form form = findForm(getFormId());

            Serializable primaryKey;
            // The entity name comes from the form, not from the inEntityName argument, and is null
            // when the form has no entity id.
            String entityName = form.getEntityId() != null ? form.getEntityId().getEntityName() : null;

            Serializable[] primaryKeys = inPrimaryKeys;
            // An empty key array yields null, which is still handed to processPrimaryKey.
            Serializable passedPrimaryKey = primaryKeys.length > 0 ? primaryKeys[0] : null;
            primaryKey = processPrimaryKey(passedPrimaryKey);
            FormAction formAction = FormAction.UPDATE;

            // A fresh pane is created on each execute, replacing any earlier one held by the
            // panel.
            _contentPane = new ULCBorderLayoutPane(0, 0);
            IMetafieldFormViewFactory factory = createFormViewFactory(form, formAction);

            IMetafieldFormView formView = factory.createFormView();
            _contentPane.add(formView.getComponent());

            // Values are fetched after the view exists so populateForm has widgets to fill.
            ValueHolder currentValues = fetchCurrentValues(form, primaryKey);
            populateForm(currentValues, formView);

            ULCButton saveButton = formView.getButton(FrameworkUserActions.EXECUTE);
            if (saveButton != null) {
                if (isReadOnly()) {
                    // neutralize save button whenever form is read-only
                    ViewHelper.neutralizeButton(saveButton);
                } else {
                    // show/save

                    final IUpdateFormDataCommand doUpdateCommand = createCommand(null, formView);
                    // With no update command, the save button is neither neutralized nor given a
                    // listener.
                    if (doUpdateCommand != null) {
                        if (doUpdateCommand instanceof UpdateFormDataCommand) {
                            // provide anonymous listener for the update form data execution
                            UpdateFormDataCommand.IUpdateListener updateListener = createListener();
                            ((UpdateFormDataCommand) doUpdateCommand).setListener(updateListener);
                        }

                        saveButton.addActionListener(new AbstractCarinaActionListener() {
                            @Override
                            protected void safeActionPerformed(ActionEvent inEvent) {
                                // The update key is recomputed on each click from the loaded key
                                // and the form view.
                                Serializable primaryKeyForUpdateRequest = processPrimaryKeyForUpdateRequest(primaryKey, formView);
                                doUpdateCommand.execute(entityName, primaryKeyForUpdateRequest);
                            }
                        });
                    }
                }
            }

            // Help and cancel are removed before configureView runs, so the embedded form keeps
            // neither.
            formView.removeButton(FrameworkUserActions.HELP);
            formView.removeButton(FrameworkUserActions.CANCEL);

            configureView(formView);
        }

        /**
         * Returns the same outer field that createComponent returns.
         */
        public ULCBorderLayoutPane getContentPane() {
            return _contentPane;
        }
    }
}
