/*
 * Handles editing on the invoice detail sub-panels for address, notes and flex fields. initForm
 * switches the form to VIEW when the invoice is cancelled (address only) or the user lacks the
 * edit privilege for that panel. configure and afterValuesAssigned handle the flex-field panel,
 * which shows either its fields or a single "nothing viewable" message. processSubmit sends the
 * field changes as an update, refreshes the form from stored values on success, and disables Save
 * until further edits.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.form.SimpleWidgetValueCollectorController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Map;

/**
 * The class deals with updates from the invoice detail sub panels.
 */
public class InvoiceSubPanelFormController extends SimpleWidgetValueCollectorController {

    @Override
    public boolean initForm() {
        final UserContext context = FrameworkPresentationUtils.getUserContext();
        final String variformId = getVariform().getVariformId();
        boolean isReadOnly = false;
        // Status is read from the invoice whose gkey this form is bound to, and only BIL026 uses
        // it.
        InvoiceStatusEnum status = (InvoiceStatusEnum) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingCompoundField.INVOICE_STATUS);


        // BIL026 is read-only for cancelled invoices or without address-edit rights. BIL117 and
        // BIL032 depend only on their privilege, and any other variform stays editable.
        if ("BIL026".equals(variformId)) {
            isReadOnly = InvoiceStatusEnum.CANCELLED.equals(status) || !BillingPrivs.INVOICE_ADDRESS_EDIT.isAllowed(context);
        } else if ("BIL117".equals(variformId)) {
            isReadOnly = !BillingPrivs.INVOICE_NOTES_EDIT.isAllowed(context);
        } else if ("BIL032".equals(variformId)) {
            isReadOnly = !BillingPrivs.INVOICE_FLEX_FIELDS_EDIT.isAllowed(context);
        }

        if (isReadOnly) {
            // The action must be set before super.initForm runs so the base setup builds the form
            // in VIEW mode.
            setFormAction(FormAction.VIEW);
        }
        return super.initForm();
    }

    //Changes the label of the execute button to Save.
    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        // Only the label changes; the action behind the button is still EXECUTE.
        CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
        if (executeButton != null) {
            executeButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_SAVE);
        }
    }

    @Override
    protected void configure() {
        super.configure();
        final String variformId = getVariform().getVariformId();
        if ("BIL032".equals(variformId)) {
            // More than one widget means at least one flex field besides the message field is
            // present, so the message field is hidden.
            if (getFormWidgets() != null && getFormWidgets().length > 1) {
                getFormWidget(ArgoGuiMetafield.MESSAGE_FIELD).setVisible(false);
            }
        }

    }

    @Override
    protected void afterValuesAssigned() {
        final ICarinaWidget messageWidget = getFormWidget(ArgoGuiMetafield.MESSAGE_FIELD);
        final String variformId = getVariform().getVariformId();
        if ("BIL032".equals(variformId)) {
            // A single widget means only the message field exists, so it is filled with the "no
            // flex fields viewable" text instead of staying blank.
            if (getFormWidgets() != null && getFormWidgets().length == 1) {
                messageWidget.setValue(FrameworkPresentationUtils.getTranslation(BillingPropertyKeys.INVOICE_NO_FLEX_FIELDS_VIEWABLE));
            }
        }

        super.afterValuesAssigned();
    }


    @Override
    public ValueHolder fetchCurrentValues(final Serializable inEntityGkey) throws BizViolation {
        ValueObject valueObject = null;

        // With no entity name or no gkey, nothing is fetched and null is returned.
        if (getEntityName() != null && inEntityGkey != null) {
            valueObject = FrameworkPresentationUtils.getEntityFieldValues(
                    getEntityName(), inEntityGkey, getMetafieldsToFetch(), false);
            // A value object without a primary key means the record is gone, so the user is told
            // to refresh instead of seeing empty fields.
            if (valueObject != null && valueObject.getEntityPrimaryKey() == null) {
                throw BizViolation.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
            }
        }

        return valueObject;
    }

    @Override
    protected void processSubmit(Map<String, Object> inOutDataMap) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
        // Sends only the changed fields collected under "formMetafieldList", updating the entity
        // this form is bound to.
        BizResponse bizResponse = crudDelegate.requestUpdate(rc, getEntityName(), getEntityGkey(), (FieldChanges) inOutDataMap.get("formMetafieldList"));


        if (bizResponse.hasRequestFailed()) {
            // On failure the form keeps the user's edits and only the error dialog is shown.
            MessageDialog.showMessageDialog(getParentWindow(), bizResponse, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE, getApplicationErrorPropertyKey());
        } else {

            ValueHolder valueHolder = null;
            try {
                // Re-reading after a successful save shows values as stored, including any changes
                // made on the server.
                valueHolder = fetchCurrentValues(getEntityGkey());
                setValues(valueHolder);
            } catch (BizViolation inBizViolation) {
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                mc.appendMessage(inBizViolation);
                // A BizViolation, such as the record being deleted meanwhile, is wrapped in an
                // unchecked exception, so the Save button stays enabled and super.processSubmit is
                // skipped.
                throw new MessageCollectorWrapperException(mc);
            }
            CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
            // Save is disabled after a successful update; both the button and its enabler may be
            // absent.
            if (saveButton != null && saveButton.getEnabler() != null) {
                saveButton.getEnabler().setEnabledState(false);
            }

        }

        // Runs after both failed and successful updates, but not when the refresh threw.
        super.processSubmit(inOutDataMap);
    }


}
