/*
 * Runs the tax rate child table under its master record with inherited filter and child-table
 * behaviour. Only the update form is customised: its view factory lays fields out with
 * TaxRateLayoutStrategy. Create forms, table setup and actions come from
 * BillingFilterSupportDefaultVariformChildTableViewController unchanged.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.ulc.server.application.view.form.TaxRateLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class TaxRateChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController  {

  /**
   * Passes the table form id, edit form id and master reference field through unchanged; this
   * overload takes a MetafieldId.
   */
  public TaxRateChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * String-id variant of the constructor above.
   */
  public TaxRateChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Each call returns a new update command that only replaces the form view factory.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
              @Override
              protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new TariffMetafieldFormViewFactory(inForm, inFormAction);
              }
            };
  }

  /**
   * Inner factory whose only change from the default is the tax rate layout.
   */
  private class TariffMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory{
    TariffMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }


    @Override
    protected ILayoutStrategy createLayout() {
      return new TaxRateLayoutStrategy();
    }
  }

}
