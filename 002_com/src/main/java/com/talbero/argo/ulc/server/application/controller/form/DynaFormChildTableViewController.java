/*
 * Child-table controller whose create and update commands open forms in which the DYNA_FIELD_VAO
 * field becomes a DynaFieldWidget. That widget is wrapped in a button that opens it in a dialog.
 * The inner factory adds a widget factory to each form view it creates, and that factory handles
 * only DYNA_FIELD_VAO. In create mode the button is disabled; in update mode it is enabled. The
 * LOV key from the four-argument constructor is passed to every such widget, while the other
 * constructors leave it null.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.argo.ulc.server.application.view.component.DynaFieldWidget;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.OpenInDialogFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

public class DynaFormChildTableViewController extends ArgoDefaultVariformChildTableViewController {

  /**
   * Stays null unless the four-argument constructor is used; the null is then passed on to each
   * dyna field widget.
   */
  private String _fieldIdLovKey = null;

  public DynaFormChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId, String inLovKey) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    _fieldIdLovKey = inLovKey;
  }

  public DynaFormChildTableViewController(String tableVariformId, String formVariformId, MetafieldId masterRefFieldId) {
    super(tableVariformId, formVariformId, masterRefFieldId);
  }

  public DynaFormChildTableViewController(String tableVariformId, String formVariformId, String masterRefFieldId) {
    super(tableVariformId, formVariformId, masterRefFieldId);
  }

  @Override
  protected IEntityCommand createCreateCommand(String formId, IMetafieldTableView tableView) {
    // A null formId gives no create command. Otherwise the form's data command is parent-aware and
    // bound to this controller.
    return formId == null ? null : new ShowCreateFormCommand(formId) {

      protected ICreateFormDataCommand createCommand(ULCRootPane formWindow, IMetafieldFormView formView) {
        return new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand(DynaFormChildTableViewController.this,
            formView, formWindow);
      }

      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form form, FormAction action) {
        // true marks create mode, which disables the dyna field button.
        return new DynaFormMetafieldFormViewFactory(form, action, true);
      }
    };
  }

  @Override
  protected IEntityCommand createUpdateCommand(String formId, IMetafieldTableView tableView) {

    // Unlike createCreateCommand, there is no null check on formId here.
    return new ShowUpdateFormCommand(formId) {

      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form form, FormAction action) {
        // false marks update mode, so the dyna field button is enabled.
        return new DynaFormMetafieldFormViewFactory(form, action, false);
      }
    };
  }

  private class DynaFormMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * Defaults to false, so the two-argument constructor behaves as update mode.
     */
    boolean _isIncreateMode;

    DynaFormMetafieldFormViewFactory(final Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    DynaFormMetafieldFormViewFactory(final Form inForm, FormAction inFormAction, boolean inCreatedMode) {
      super(inForm, inFormAction);
      _isIncreateMode = inCreatedMode;
    }

    protected IMetafieldFormView createView() {
      IMetafieldFormView view = super.createView();
      // The factory returns null for every field except DYNA_FIELD_VAO, so it only builds widgets
      // for that field.
      view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
        public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
          MetafieldId metafieldId = inFieldUsage.getMetafieldId();
          if (ArgoBizMetafield.DYNA_FIELD_VAO.equals(metafieldId.getFieldId())) {
            return createDynaFieldWidget(inFieldUsage);
          }
          return null;
        }
      });
      return view;
    }

    private IFormWidget createDynaFieldWidget(FieldUsage inField) {
      DynaFieldWidget fieldWidget = new DynaFieldWidget(inField);
      // The LOV key comes from the enclosing controller and may be null.
      fieldWidget.setFieldLLovKey(_fieldIdLovKey);

      OpenInDialogFormWidget openInDialogFormWidget = new OpenInDialogFormWidget(fieldWidget);
      // In create mode the button is disabled; it is enabled only for update forms.
      openInDialogFormWidget.setEnabled(!_isIncreateMode);
      // The button reads "add" while the field value is null and "edit" once it has a value.
      openInDialogFormWidget.setNullValueButtonLabel(ArgoPropertyKeys.LABEL_ADD_DYNA_FIELD);
      openInDialogFormWidget.setNonNullValueButtonLabel(ArgoPropertyKeys.LABEL_EDIT_DYNA_FIELD);
      return openInDialogFormWidget;
    }
  }
}
