/*
 * Tests two batch invoice actions of the desktop shell. Before the shell starts, a queued batch
 * invoice and a job group are saved. The test then runs Generate Invoice on the batch's row and
 * checks that the batch is complete and has its invoice. Next it launches the queued-batch job
 * from the job control table on that group and checks that the Quartz scheduler holds the job.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.billing.business.model.BatchInvoice;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import org.quartz.JobKey;
import org.quartz.Scheduler;

import java.io.Serializable;
import java.util.Date;

/**
 * The batch invoices table of the desktop shell, behind the licence check: Generate Invoice on a
 * queued batch makes its invoice and completes the batch; the job control table's Launch Generate
 * Invoice For Queued Batch Invoice schedules the job on the job group chosen in its form. Needs a
 * display (Xvfb where there is none).
 */
public class BillingBatchInvoiceActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * Saved in beforeStart and chosen in the launch form; the scheduler is also looked up by this
   * name.
   */
  private static final String JOB_GROUP = "BATCHACTIONSGRP";
  /**
   * The test deletes this key before and after the launch, so it must match the key the launch
   * action schedules.
   */
  private static final JobKey JOB = JobKey.jobKey("GenerateInvoiceForQueuedBatchInvoice for OPR1.CPX11", "DEFAULT");
  /**
   * Suffixed with the creation time, so each run makes a new batch and the table row picked is
   * this run's.
   */
  private final String _batchId = "BATCHACTIONS" + System.currentTimeMillis();
  /**
   * Set inside beforeStart's transaction and read in the test to reload the batch after Generate
   * Invoice.
   */
  private Serializable _batchGkey;

  public BillingBatchInvoiceActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves a queued batch of an invoice type whose filter takes queued or partial events of one
   * event type, and the job group of the job.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("BATUSD", "BA$", "Batch actions dollar", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("BATCHACTIONS", "Batch actions", ExtractEntityEnum.INV);
        // The filter is built only when the type has none, so reruns keep the filter stored the
        // first time.
        if (type.getInvtypeFilter() == null) {
          ValueHolder eventType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ,
                  "BATCHACTIONS", null, 0, false, PredicateParmEnum.NO_PARM, null, null);
          // The status condition is built by the shared helper that matches queued or partial
          // events.
          ValueHolder status = AbstractBillingTestCase.createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 1);
          // Joins the event type and status conditions with AND, so events must match both to be
          // taken.
          InvoiceType.updateInvoiceType(type, new SavedPredicate(SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null,
                  null, 0, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eventType, status})));
        }
        Customer customer = Customer.findOrCreateCustomer("BATCHACTIONS", "Batch actions customer", currency, null, BizRoleEnum.LINEOP);
        // The batch is placed in the thread's complex; its gkey is kept for the later reload.
        _batchGkey = BatchInvoice.findOrCreateBatchInvoice(_batchId, "Batch actions", ContextHelper.getThreadComplex(), type, customer,
                null, currency, new Date()).getBatchGkey();
        // The job group is saved only when no group has this name, so reruns do not create
        // duplicates.
        if (JobGroup.findJobGroupWithName(JOB_GROUP) == null) {
          JobGroup group = new JobGroup();
          group.setJobgroupName(JOB_GROUP);
          HibernateApi.getInstance().save(group);
        }
      }
    });
  }

  public void testGenerateCompletesTheQueuedBatchAndLaunchSchedulesTheJob() throws Exception {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.BATCH_INVOICES);
    // The row is found by the unique batch id; the one-second sleep lets the selection settle
    // before the action menu opens.
    selectRow(findTable(mainFrame, 0), _batchId);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    // The menu item is found by its property key, not its label text.
    findMenuItem(mainFrame, BillingPropertyKeys.INVOICE_GENERATE_FROM_BATCH.getKey()).push();
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        BatchInvoice batch = HibernateApi.getInstance().load(BatchInvoice.class, _batchGkey);
        // Uses the batch's log message as the failure text, so a batch left uncompleted shows why.
        assertEquals(batch.getBatchLogMessage(), InvoiceBatchStatusEnum.COMPLETE, batch.getBatchStatus());
        assertNotNull("the batch has its invoice", batch.getBatchInvoiceGkey());
      }
    });

    // the job control table launches the job of the queued batches on the job group chosen
    Scheduler scheduler = QuartzHelper.getRegisteredScheduler(JOB_GROUP);
    // Removes any job left by an earlier run, so the checkExists below can only pass if this
    // launch scheduled it.
    scheduler.deleteJob(JOB);
    gotoPanelWithId(mainFrame, NavigationId.getInstance("NODE_CARINA_JOB_CONTROL"));
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE.getKey()).push();
    ULCDialogOperator form = findDialog(mainFrame, "Job Execution Nodes");
    // Selects the prepared group, which is the group the scheduler was looked up by.
    selectValue(findComboBox(form, "jobGroup"), JOB_GROUP);
    clickSaveButton(form);
    sleep(3000L);
    assertTrue("the job is scheduled on the group", scheduler.checkExists(JOB));
    // Deletes the job again so it does not remain scheduled after the test.
    scheduler.deleteJob(JOB);
  }
}
