/*
 * Supplies the saved-field child table of an invoice type, whose create and update forms limit the
 * field dropdown to the reportable fields of the parent invoice type's applied-to entity. Both
 * commands build their forms through the inner factory. The create command also supplies a
 * ParentAwareCreateFormDataCommand. When the factory configures a view, it reads the master
 * record's primary key and loads that InvoiceType's applied-to class. It then sets the field-id
 * widget's list key and adds a listener that copies the chosen field into the name widget. The
 * master key must therefore point at an existing invoice type when a form opens.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.PredicateFieldLovKey;
import com.talbero.billing.ulc.server.application.view.form.InvoiceTypeSavedFieldLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

/**
 * Saved field table controller for invoice types; the field dropdown lists the reportable fields of the
 * invoice type's applied-to entity
 *
 */
public class InvoiceTypeSavedFieldChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  public InvoiceTypeSavedFieldChildTableViewController(String inTableVariformId,
                                                       String inFormVariformId,
                                                       MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public InvoiceTypeSavedFieldChildTableViewController(String inTableVariformId,
                                                       String inFormVariformId,
                                                       String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }


  /**
   * Only delegates to the superclass, so the table gets exactly the default configuration.
   */
  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
  }

  /**
   * The create form gets the custom view factory and a ParentAwareCreateFormDataCommand, built
   * from the form view and its window, as its form data command.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {

    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {

        return new InvoiceTypeSavedFieldFormViewFactory(inForm, inFormAction);
      }

      @Override
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  /**
   * The update form uses the same view factory but keeps the superclass's default form data
   * command.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {

    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new InvoiceTypeSavedFieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

/***************
 *INNER CLASSES*
 ***************/

  /**
   * Metafield form view factory
   */
  private class InvoiceTypeSavedFieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    InvoiceTypeSavedFieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);

      // The master primary key identifies the parent invoice type, and only its applied-to class
      // is requested.
      Serializable primaryKey = getMasterPrimaryKey();
      MetafieldIdList argoFields = new MetafieldIdList();
      argoFields.add(BillingField.INVTYPE_APPLIED_TO_CLASS);
      // The result is read below without a null check, so the lookup is expected to return a value
      // object for the given key.
      ValueObject valueObject = ViewHelper.getEntityFieldValues("InvoiceType", primaryKey, argoFields, true);
      // This can be null when the invoice type has no applied-to class, and then the dropdown
      // keeps the list key it already had.
      final ExtractEntityEnum entityEnum = (ExtractEntityEnum)valueObject.getFieldValue(BillingField.INVTYPE_APPLIED_TO_CLASS);

      // Either widget lookup may return null if the form does not contain that field.
      final IFormWidget fieldIdWidget = inView.getForm().getFormWidget(BillingField.INVTYPFLD_ID);

      final IFormWidget fieldNameWidget = inView.getForm().getFormWidget(BillingField.INVTYPFLD_NAME);
      // All of the wiring below depends on the id widget. The name widget is only used inside the
      // change listener.
      if(fieldIdWidget != null){

        // This visitor only overrides the AbstractLovFormWidget case, so the list key is set only
        // when the id widget is a list-of-values widget.
        fieldIdWidget.accept(new AbstractFormWidgetVisitor() {
          @Override
          public void visit(AbstractLovFormWidget inTarget) {

            if (entityEnum != null) {
              // The key combines the reportable-field list id, the entity type and the string
              // "ALL". For an invoice type applied to entity E, the dropdown therefore lists E's
              // reportable fields.
              LovKey lovKey = new PredicateFieldLovKey(BillingLovFactory.INVOICE_REPORTABLE_FIELD, entityEnum, "ALL");
              inTarget.setLovKey(lovKey);
            }

          }
        });

        // Every change to the selected field id writes into the name widget, so the name follows
        // the latest choice.
        fieldIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          @Override
          protected void safeValueChanged(FormValueEvent inEvent) {
            // Uses the widget's UI value rather than getValue, so the name receives what the id
            // widget currently shows.
            fieldNameWidget.setValue(fieldIdWidget.getUiValue());
          }
        });

      }
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new InvoiceTypeSavedFieldLayoutStrategy();
    }
  }//end InvoiceTypeSavedFieldFormViewFactory
}
