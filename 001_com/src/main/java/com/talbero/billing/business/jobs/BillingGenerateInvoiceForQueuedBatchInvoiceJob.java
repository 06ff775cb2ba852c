/*
 * Runs as a Quartz job that generates invoices for queued batch invoices by fetching the
 * "batchInvoiceManager" bean from Roastery and handing it the job context. As a StatefulJob,
 * Quartz does not run two executions of it at once. Success and failure are both logged at info
 * level.
 */
package com.talbero.billing.business.jobs;

import com.talbero.billing.business.api.IBatchInvoiceManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * This quartz scheduled Job generates Invoices for Queued Batch Invoice entities.
 */
public class BillingGenerateInvoiceForQueuedBatchInvoiceJob extends InterruptableQuartzJobBean implements StatefulJob {

    protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
        try {
            IBatchInvoiceManager batchInvoiceManager = (IBatchInvoiceManager) Roastery.getBean("batchInvoiceManager");
            batchInvoiceManager.generateInvoiceForQueuedBatchInvoice(inContext);
            LOGGER.info("Invoice generated for queued batch invoices");
        } catch (Exception e) {
            LOGGER.info("Invoice generation job for queued batch invoices failed due to : " + e.getMessage());
            // Any exception becomes a JobExecutionException carrying only the original message, so
            // the original stack trace is lost to Quartz.
            throw new JobExecutionException(e.getMessage());
        }
    }

    @Override
    public boolean isInterruptable() {
        // Reports to the Quartz base class that a running execution may be interrupted.
        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(BillingGenerateInvoiceForQueuedBatchInvoiceJob.class);

    public static final String JOB_NAME = "GenerateInvoiceForQueuedBatchInvoice";
}
