/*
 * Shows an invoice's payments as a child table, with the behaviour of
 * BillingFilterSupportDefaultVariformChildTableViewController. Title and update form come from the
 * superclass, through overrides that only delegate.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.internationalization.PropertyKey;

public class InvoicePaymentChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {
  /**
   * Turns the master reference field name into a MetafieldId with MetafieldIdFactory before
   * passing it up.
   */
  public InvoicePaymentChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
  }
  public PropertyKey getTitle() {
    // Returns the superclass title as it is.
    return super.getTitle();
  }


  public InvoicePaymentChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    // Opens the form named by inFormId; configureView only calls the superclass, so the form is
    // configured as usual.
    return new ShowUpdateFormCommand(inFormId) {
      protected void configureView(IMetafieldFormView inFormView) {
        super.configureView(inFormView);
      }
    };
  }
}
