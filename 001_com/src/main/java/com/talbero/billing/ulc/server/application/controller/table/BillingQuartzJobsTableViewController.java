/*
 * Extends the job table so that its drop-down button pane also offers launching a purge job,
 * generating invoices for queued batch invoices and halting a scheduled job. Registrations and
 * separators are added in sequence after the inherited setup, each with the same one-entry
 * location list.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.carina.jobs.ulc.server.application.controller.JobTableViewController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class BillingQuartzJobsTableViewController extends JobTableViewController{

  public BillingQuartzJobsTableViewController(final String inTableVariformId) {
    super(inTableVariformId);
  }


  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);

    // Holds only the drop-down button pane, so none of these actions appear in the context menu.
    final TableLocation.TableLocationList elsewhereLocation = new TableLocation.TableLocationList();
    elsewhereLocation.add(TableLocation.DROP_DOWN_BUTTON_PANE);

    addRegisteredActionElement(ArgoUserActions.ARG_LAUNCH_PURGE_JOB, elsewhereLocation);
    addRegisteredActionElement(BillingUserActions.LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE, elsewhereLocation);
    // Each separator call names the select action and the action just registered, and uses the
    // same location list as that action.
    addSeparator(FrameworkUserActions.SELECT_ACTION, BillingUserActions.LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE, elsewhereLocation);
    addRegisteredActionElement(ArgoUserActions.ARG_HALT_QUARTZ_JOB, elsewhereLocation);
    addSeparator(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_HALT_QUARTZ_JOB, elsewhereLocation);
 }
}
