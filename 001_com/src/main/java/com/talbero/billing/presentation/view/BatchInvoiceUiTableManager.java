/*
 * Enables or disables batch actions according to the status of the first selected invoice batch.
 * The status is read from the BatchInvoice entity's status field.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

public class BatchInvoiceUiTableManager extends DefaultSharedUiTableManager {


    @Override
    public void onSelectionChanged(List<Serializable> inSerializableList) {
        // A null list throws here; an empty one leaves the action states as they were.
        if(!inSerializableList.isEmpty()) {
            Long batchGkey = (Long)inSerializableList.get(0);
            InvoiceBatchStatusEnum batchStatus = (InvoiceBatchStatusEnum)FrameworkPresentationUtils.getEntityFieldValue("BatchInvoice", batchGkey, BillingField.BATCH_STATUS);
            // Delete stays enabled for every status except COMPLETE and ERRORS, including a null
            // status.
            enableActionElements(FrameworkUserActions.DELETE, !InvoiceBatchStatusEnum.COMPLETE.equals(batchStatus) && !InvoiceBatchStatusEnum.ERRORS.equals(batchStatus));
            // Generating invoices from the batch is enabled only when the batch is QUEUED.
            enableActionElements(BillingUserActions.BIL_INVOICE_GENERATE_FROM_BATCH, InvoiceBatchStatusEnum.QUEUED.equals(batchStatus));
        }
    }
}
