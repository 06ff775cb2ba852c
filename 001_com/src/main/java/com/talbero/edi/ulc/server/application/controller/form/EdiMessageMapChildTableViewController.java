/*
 * Supplies the create and update commands for a child table of message maps, and builds each form
 * view through a nested factory that applies a dedicated message-map layout. On update, the
 * factory reads the built-in flag from the table row selected when the form is built. When that
 * flag is true, the form's execute (save) button is hidden, so the map can be opened but not
 * saved. Create passes no flag, so the save button stays as the base factory leaves it.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.ulc.server.application.view.form.EdiMessageMapLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;

public class EdiMessageMapChildTableViewController extends ArgoDefaultVariformChildTableViewController {

  public EdiMessageMapChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public EdiMessageMapChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Returns null when no create form id is configured, so no create command is offered. Otherwise
   * the factory gets a null built-in flag, which configureView treats as not built in.
   */
  protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        return new EdiMessageMapMetafieldFormViewFactory(inForm, inFormAction, null);
      }

      protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
        // Create submissions go through ParentAwareCreateFormDataCommand, which is given both the
        // form view and the window that hosts it.
        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        // The row is read when the factory is built, so the flag matches whichever row is selected
        // as the update form opens.
        int selectedRow = inTableView.getTable().getSelectedRow();
        ValueHolder values = inTableView.getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
        // The cast expects the complete row values to hold a Boolean or null here. A null value
        // leaves the save button visible.
        Boolean isBuiltInMap = (Boolean) values.getFieldValue(EdiField.EDIMAP_IS_BUILT_IN);
        EdiMessageMapMetafieldFormViewFactory mfv = new EdiMessageMapMetafieldFormViewFactory(inForm, inFormAction, isBuiltInMap);
        return mfv;
      }
    };
  }

  /**
   * Static nested factory that carries the built-in flag from the command into view configuration
   * and swaps in the message-map layout.
   */
  private static class EdiMessageMapMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    /**
     * Null on the create path or when the row has no value. Only Boolean.TRUE leads to hiding the
     * save button.
     */
    private Boolean _isBuiltInMap;

    private EdiMessageMapMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction, final Boolean inIsBuiltInMap) {
      super(inForm, inFormAction);
      _isBuiltInMap = inIsBuiltInMap;
    }

    protected void configureView(final IMetafieldFormView inView) {
      super.configureView(inView);
      // All three conditions must hold. For example, a built-in map opened with the UPDATE action
      // hides save, while a create form or a non-built-in map keeps it.
      if (_isBuiltInMap != null && Boolean.TRUE.equals(_isBuiltInMap) && FormAction.UPDATE.equals(getFormAction())) {
        // Runs after super.configureView so that the button looked up by the EXECUTE action
        // already exists on the view.
        ULCButton saveButton = inView.getButton(FrameworkUserActions.EXECUTE);
        saveButton.setVisible(false);
      }
    }

    protected ILayoutStrategy createLayout() {
      return new EdiMessageMapLayoutStrategy();
    }
  }
}
