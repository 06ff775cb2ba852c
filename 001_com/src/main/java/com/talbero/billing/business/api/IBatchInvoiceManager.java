/*
 * Declares batch invoice generation three ways: with no argument, for one BatchInvoice returning
 * the produced Invoice, or for an array of batch keys. It also declares a Quartz job hook for
 * queued batches and lookups from invoice keys back to batch invoices.
 */
package com.talbero.billing.business.api;

import com.talbero.billing.business.model.BatchInvoice;
import com.talbero.billing.business.model.Invoice;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.quartz.JobExecutionContext;

public interface IBatchInvoiceManager {

    public static final String BEAN_ID = "batchInvoiceManager";

    public void generateBatchInvoice() throws BizViolation;

    public Invoice generateBatchInvoice(BatchInvoice inBatchInvoice) throws BizViolation;

    public void generateBatchInvoice(Serializable[] inBatchInvoiceGkeys) throws BizViolation;

    public void generateInvoiceForQueuedBatchInvoice(JobExecutionContext inJobContext);

    /**
     * The result is nullable, so callers must check it before using the array.
     */
    @Nullable
    public Serializable[] getBatchInvoiceGkeysByInvoiceGkeys(Serializable[] inInvoiceGkeys);

    public boolean isBatchInvoicesExistsByInvoiceGkeys(Serializable[] inInvoiceGkeys);
}
