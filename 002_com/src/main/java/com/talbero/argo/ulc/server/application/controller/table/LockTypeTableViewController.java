/*
 * Table controller for lock types whose create and update forms use LockTypeLayoutStrategy and,
 * when a built-in lock type is updated, lock most of the form. The update command reads the
 * is-built-in flag from the selected row when its form view factory is built and hands it to that
 * factory. The factory's configureView disables every widget and then re-enables only the
 * wait-seconds and description fields. The create command passes null for the flag, so nothing is
 * disabled on create.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ulc.server.application.view.form.LockTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;

public class LockTypeTableViewController extends ReferenceVariformTableViewController {

  public LockTypeTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new LockTypeMetafieldFormViewFactory(inForm, inFormAction, null);
      }

    };

  }

  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        // The flag is read while the factory is created, so the row selected when the update form
        // opens decides whether the form is locked.
        int selectedRow = inTableView.getTable().getSelectedRow();
        ValueHolder values = inTableView.getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
        Boolean isBuiltIn = (Boolean)values.getFieldValue(ArgoField.LOCKTYPE_IS_BUILT_IN);
        LockTypeMetafieldFormViewFactory stfv =  new LockTypeMetafieldFormViewFactory(inForm, inFormAction, isBuiltIn);
        return stfv;
      }

    };
  }

  private static class LockTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * Null for create; only a true value triggers the lockdown in configureView.
     */
    private Boolean _isBuiltInLockType;

    LockTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Boolean inIsBuiltInLockType) {
      super(inForm, inFormAction);
      _isBuiltInLockType = inIsBuiltInLockType;
    }

    protected ILayoutStrategy createLayout() {
      return new LockTypeLayoutStrategy();
    }

    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);
      IMetafieldForm form = inView.getForm();
      // The null check keeps auto-unboxing from throwing for the create factory, which passes
      // null.
      if (getFormAction().equals(FormAction.UPDATE) && _isBuiltInLockType != null && _isBuiltInLockType) {
        IFormWidget[] formWidgets = form.getFormWidgets();
        for (IFormWidget formWidget : formWidgets) {
          // Predicate widgets are switched through setEnableable(false), and every other widget
          // through setEnabled(false).
          if (formWidget instanceof PredicateFormWidget) {
            ((PredicateFormWidget) formWidget).setEnableable(false);
          } else {
            formWidget.setEnabled(false);
          }
        }
        // These two re-enables must follow the loop, which has just disabled them along with every
        // other widget.
        form.getFormWidget(ArgoField.LOCKTYPE_DB_WAIT_SECS).setEnabled(true);
        form.getFormWidget(ArgoField.LOCKTYPE_DESCRIPTION).setEnabled(true);
      }
    }
  }

}
