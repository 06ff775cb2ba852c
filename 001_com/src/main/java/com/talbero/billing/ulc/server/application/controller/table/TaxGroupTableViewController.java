/*
 * Runs the tax group table and its create and update forms, both laid out with
 * TaxGroupLayoutStrategy. When an update form opens, the code reads the selected group's life
 * cycle state from the table model already loaded on the server side, with no extra query. If that
 * state is OBSOLETE, every widget except the tax table key is disabled, so that one field stays
 * editable on an obsolete group. Create forms get only the custom layout.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.ulc.server.application.view.form.TaxGroupLayoutStrategy;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class TaxGroupTableViewController extends ArgoDefaultVariformTableViewController {

  /**
   * Hands the table and form variform ids to the base controller unchanged.
   */
  public TaxGroupTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  /**
   * Each call returns a new create command that only swaps in the tax group form view factory.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * The update command adds an obsolete check on top of the shared layout; `inTableView` is
   * captured here and used later to read row values.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
              @Override
              protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
              }

              @Override
              protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                // Only the first of the most recent primary keys is checked, so with several rows
                // selected, only the first one decides whether fields are locked.
                Serializable taxgrpGkey = getMostRecentPrimaryKeys()[0];
                IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
                if (taxGroupObsolete(taxgrpGkey)) {
                  disableFormFields(formWidgets);
                }

              }
              // Disables every widget except the one bound to TAXGRP_TAX_TABLE_KEY.
              private void disableFormFields(IFormWidget[] inFormWidgets) {
                for (int i = 0; i < inFormWidgets.length; i++) {
                  MetafieldId metafieldId = inFormWidgets[i].getMetafieldId();
                  if ( !BillingBizMetafield.TAXGRP_TAX_TABLE_KEY.equals(metafieldId)) {
                    inFormWidgets[i].setEnabled(false);
                  }
                }
              }

              // Looks up the row values for the key in the table's metafield model and compares
              // the life cycle state field to OBSOLETE. It expects the key to be present in the
              // model and the state to be a LifeCycleStateEnum.
              private boolean taxGroupObsolete(Serializable inTaxgrpGkey) {
                ValueHolder values = inTableView.getTable().getMetafieldTableModel().getValues(inTaxgrpGkey);
                LifeCycleStateEnum lifeCycle = (LifeCycleStateEnum) values.getFieldValue(BillingField.TAXGRP_LIFE_CYCLE_STATE);
                return lifeCycle.equals(LifeCycleStateEnum.OBSOLETE);
              }
            };
  }

  /**
   * Static factory used for both create and update forms; it only overrides the layout.
   */
  private static class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new TaxGroupLayoutStrategy();
    }
  }
}
