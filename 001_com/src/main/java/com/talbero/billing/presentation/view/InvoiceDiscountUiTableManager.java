/*
 * Manages an invoice's discount rows. Create and delete also require the discount-management
 * privilege, and deletion is refused for invoices that are final, cancelled or discarded. Before
 * the delete form opens, the delete command reads the invoice status and draft number through
 * compound fields on the first selected discount. It stores them in the two fields and runs
 * InvoiceItemUiTableManager.validateInvoice.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Map;

public class InvoiceDiscountUiTableManager extends DefaultSharedUiTableManager {
    /**
     * Set by the delete command each time its form is about to open; holds the status of the
     * invoice that owns the first selected discount.
     */
    private InvoiceStatusEnum _invoiceStatus;
    private Long _invoiceDraftNumber;

    @Override
    public boolean isGrantedBySecurity(UserAction inAction) {
        if (FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.DELETE.equals(inAction)) {
            // The privilege is checked for create and delete only; update and other actions defer
            // to the base check alone.
            boolean canEnable = BillingPrivs.INVOICE_DISCOUNT_MANAGE.isAllowed(FrameworkPresentationUtils.getUserContext());
            return super.isGrantedBySecurity(inAction) && canEnable;
        }
        return super.isGrantedBySecurity(inAction);
    }
    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        return new ShowDeleteFormCommand(inFormId) {
            @Override
            protected void show(Form inForm, Serializable[] inPrimaryKeys) {
                MetafieldIdList argoFields = new MetafieldIdList();
                // Compound ids reach from the discount through its invoice to the status and draft
                // number, so one lookup fetches both values.
                MetafieldId statusFieldId = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVDIS_INVOICE, BillingField.INVOICE_STATUS);
                MetafieldId draftNbrFieldId = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVDIS_INVOICE, BillingField.INVOICE_DRAFT_NBR);

                argoFields.add(statusFieldId);
                argoFields.add(draftNbrFieldId);
                // Only the first selected key is inspected, so a multi-row delete is judged by the
                // invoice of its first row.
                ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("InvoiceDiscount", inPrimaryKeys[0], argoFields, true);

                _invoiceStatus = (InvoiceStatusEnum)values.getFieldValue(statusFieldId);
                _invoiceDraftNumber = (Long)values.getFieldValue(draftNbrFieldId);

                // validateInvoice throws for a blocked status, so super.show never runs and the
                // delete form stays closed.
                InvoiceItemUiTableManager.validateInvoice(_invoiceStatus, _invoiceDraftNumber);
                super.show(inForm, inPrimaryKeys);
            }
        };
    }

}
