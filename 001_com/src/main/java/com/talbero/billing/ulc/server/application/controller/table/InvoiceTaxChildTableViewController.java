/*
 * Supplies the invoice tax child table, whose update command opens forms laid out by
 * InvoiceTaxLayoutStrategy. createUpdateCommand returns a ShowUpdateFormCommand that asks the
 * inner factory for its form view. That factory keeps the default view behaviour and only replaces
 * the layout. The create command and table configuration come from the superclass unchanged.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.ulc.server.application.view.form.InvoiceTaxLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Tax table controller for invoice form; update forms use the invoice tax layout
 *
 */
public class InvoiceTaxChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  /**
   * Passes the table form id, edit form id and master reference field, given as a MetafieldId,
   * straight to the superclass.
   */
  public InvoiceTaxChildTableViewController(String inTableVariformId,
                                            String inFormVariformId,
                                            MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Same as the other constructor, but takes the master reference field as a String.
   */
  public InvoiceTaxChildTableViewController(String inTableVariformId,
                                            String inFormVariformId,
                                            String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Each call builds a new anonymous command, and the factory is chosen only when that command
   * calls createFormViewFactory with its form and action.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new InvoiceTaxMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

/***************
 *INNER CLASSES*
 ***************/

  /**
   * Metafield form view factory
   */
  private class InvoiceTaxMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * A non-static inner class, so each instance is tied to the controller that created it.
     */
    InvoiceTaxMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    /**
     * A new layout strategy is returned on every call, so no layout state is shared between forms.
     */
    @Override
    protected ILayoutStrategy createLayout() {
      return new InvoiceTaxLayoutStrategy();
    }
  }//end InvoiceTaxMetafieldFormViewFactory
}
