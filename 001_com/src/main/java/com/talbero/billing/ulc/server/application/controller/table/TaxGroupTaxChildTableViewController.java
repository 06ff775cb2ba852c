/*
 * Runs the child table of taxes under a tax group and locks it down when the group is obsolete.
 * The framework injects the enclosing group form through IParentMetafieldFormAware, so
 * setParentForm must be called before configureTableView, which reads the group key from that
 * form. If the group is obsolete, the table definition is wrapped to refuse CREATE and DELETE.
 * Update forms use TaxGroupTaxLayoutStrategy and, when the master group is obsolete, disable every
 * widget. Obsolete status is fetched per check through ViewHelper.getEntityFieldValue on the
 * "TaxGroup" entity.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.ulc.server.application.view.form.TaxGroupTaxLayoutStrategy;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

public class TaxGroupTaxChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController implements IParentMetafieldFormAware {


  /**
   * Passes the table form id, edit form id and master reference field to the base child
   * controller; this overload takes a MetafieldId.
   */
  public TaxGroupTaxChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * String-id variant of the constructor above.
   */
  public TaxGroupTaxChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    // The parent form must already be set. A null group key, e.g. while the parent group is still
    // unsaved, skips the obsolete check and leaves create and delete allowed.
    Serializable taxgroupGkey = (Serializable) getParentForm().getValues().getFieldValue(BillingField.TAXGRP_GKEY);
    if(taxgroupGkey != null){
      if(taxGroupObsolete(taxgroupGkey)){
        // Runs before super.configureTableView, so the restricted table definition is already in
        // place when the base class configures the table.
        disableCreateAndDelete();
      }
    }
    super.configureTableView(inTableView);

  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    // Update forms swap in the tax-group-tax layout and lock all fields for an obsolete master
    // group.
    return new ShowUpdateFormCommand(inFormId) {
              @Override
              protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new TariffMetafieldFormViewFactory(inForm, inFormAction);
              }

              @Override
              protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                // Here the group key comes from the controller's master primary key, not from the
                // parent form as in configureTableView.
                Serializable taxgroupGkey = getMasterPrimaryKey();
                IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
                enableOrDisableFields(formWidgets, taxgroupGkey);
              }
            };
  }

  /**
   * Fetches TAXGRP_LIFE_CYCLE_STATE for the key from the "TaxGroup" entity and compares it to
   * OBSOLETE; the value must be a LifeCycleStateEnum.
   */
  private boolean taxGroupObsolete(Serializable inTaxgrpGkey) {
    LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) ViewHelper.getEntityFieldValue("TaxGroup", inTaxgrpGkey, BillingField.TAXGRP_LIFE_CYCLE_STATE);
    return lifeCycleState.equals(LifeCycleStateEnum.OBSOLETE);
  }

  /**
   * Wraps the current table definition: CREATE and DELETE are refused, and every other action is
   * decided by the wrapped definition. Each call adds one more wrapper.
   */
  private void disableCreateAndDelete() {
    final ITableDefinition tableDef = this.getTableDefinition();
    this.setTableDefinition(new DefaultTableDefinition(tableDef) {
      public boolean isAllowed(UserAction inAction) {
        if (FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.DELETE.equals(inAction)) {
          return false;
        }
        return super.isAllowed(inAction);
      }
    });
  }

  /**
   * All or nothing: every widget is disabled when the group is obsolete, and otherwise none is
   * changed.
   */
  private void enableOrDisableFields(IFormWidget[] inFormWidgets, Serializable inTaxgrpGkey) {
    if (taxGroupObsolete(inTaxgrpGkey)) {
      int length = inFormWidgets.length;
      for (int i = 0; i < length; i++) {
        inFormWidgets[i].setEnabled(false);
      }
    }
  }

  /**
   * Called by the framework to give this child table access to the enclosing group form.
   */
  @Override
  public void setParentForm(IMetafieldForm inForm) {
    _parentForm = inForm;
  }

  @Override
  public IMetafieldForm getParentForm() {
    return _parentForm;
  }

  /**
   * Enclosing form set through setParentForm; configureTableView reads the tax group key from it.
   */
  private IMetafieldForm _parentForm;

  /**
   * Form view factory for update forms; it only changes the layout.
   */
  private class TariffMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory{
    TariffMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }


    @Override
    protected ILayoutStrategy createLayout() {
      return new TaxGroupTaxLayoutStrategy();
    }
  }
}
