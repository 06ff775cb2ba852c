/*
 * Wires a child table of variform records so that its create and update actions open forms with a
 * custom widget for the dynamic-field value. Both commands build their form views through the
 * inner factory, which adds a widget factory to each new form. That factory handles only the
 * DYNA_FIELD_VAO field: it wraps a DynaFieldWidget, carrying the outer controller's LOV key, in an
 * open-in-dialog button. The button is disabled when the form is for creating a record and enabled
 * when it is for updating one.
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
   * LOV key handed to each DynaFieldWidget; only the four-argument constructor sets it, so with
   * the other constructors the widgets get null.
   */
  private String _fieldIdLovKey;

  public DynaFormChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId, String inLovKey) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    _fieldIdLovKey = inLovKey;
  }

  public DynaFormChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public DynaFormChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Returns null when no form id is given, so no create command exists for that table; otherwise
   * the form's data command is parent-aware and its view factory runs in create mode.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }

      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new DynaFormMetafieldFormViewFactory(inForm, inFormAction, true);
      }
    };

  }

  /**
   * Unlike create, no null check on the form id; the factory is in update mode, which leaves the
   * dyna-field button enabled.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new DynaFormMetafieldFormViewFactory(inForm, inFormAction, false);
      }
    };
  }


  /**
   * Non-static inner class, so the widgets it builds read the enclosing controller's LOV key at
   * the time each view is created.
   */
  private class DynaFormMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    /**
     * True only when built through the three-argument constructor with true; the two-argument
     * constructor leaves it false, giving an enabled button.
     */
    boolean _isIncreateMode;

    DynaFormMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    DynaFormMetafieldFormViewFactory(Form inForm, FormAction inFormAction, boolean inCreatedMode) {
      super(inForm, inFormAction);
      _isIncreateMode = inCreatedMode;
    }

    @Override
    protected IMetafieldFormView createView() {
      IMetafieldFormView view = super.createView();
      // Added after the default view is built, so it applies to the fields of this form only.
      view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
        public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
          MetafieldId metafieldId = inFieldUsage.getMetafieldId();
          // Matches on the field id alone, whatever entity the metafield id belongs to; any other
          // field gets null from this factory.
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
      fieldWidget.setFieldLLovKey(_fieldIdLovKey);
      OpenInDialogFormWidget openInDialogFormWidget = new OpenInDialogFormWidget(fieldWidget);
      // In create mode the button is disabled, so dynamic fields can only be added or edited on a
      // record opened for update.
      openInDialogFormWidget.setEnabled(!_isIncreateMode);
      // The label depends on the field's value: "add" when it is null, "edit" once it is set.
      openInDialogFormWidget.setNullValueButtonLabel(ArgoPropertyKeys.LABEL_ADD_DYNA_FIELD);
      openInDialogFormWidget.setNonNullValueButtonLabel(ArgoPropertyKeys.LABEL_EDIT_DYNA_FIELD);
      return openInDialogFormWidget;
    }
  }
}
