/*
 * Makes a child table controller for contract addenda that keeps the inherited complex-field
 * filter and changes only how edit forms are laid out. Its update command builds the form view
 * through a factory whose layout strategy is the addendum layout. Create commands are not
 * overridden, so new rows use the parent's default form. Both constructors only forward to the
 * parent.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.ulc.server.application.view.form.ContractAddendumLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class ContractAddendumChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  public ContractAddendumChildTableViewController(String inTableVariformId,
                                                  String inFormVariformId,
                                                  MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public ContractAddendumChildTableViewController(String inTableVariformId,
                                                  String inFormVariformId,
                                                  String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Returns a show-update-form command whose only change is the form view factory it uses.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView){
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AddendumMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * Inner form view factory that keeps all default behaviour except the layout.
   */
  private class AddendumMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory{


    AddendumMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new ContractAddendumLayoutStrategy();
    }
  }
}
