/*
 * Supplies the top-level invoice type table, where the create and update forms share one inner
 * view factory. That factory registers a widget factory so the service tariff rule field is shown
 * with an EntityMappingFormWidget, and it lays forms out with InvoiceTypeLayoutStrategy. When
 * configuring a view, it adds a listener to the applied-to entity widget. Each change to that
 * widget passes the chosen entity's predicate fields to the invoice type filter widget.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.ulc.server.application.view.form.InvoiceTypeLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class InvoiceTypeTableViewController extends ArgoDefaultVariformTableViewController {

  /**
   * Takes no master reference field, unlike the child table controllers, because this table is not
   * nested under a parent record.
   */
  public InvoiceTypeTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId );
  }


  /**
   * The create form uses the same factory as updates, so new invoice types get the same widgets,
   * layout and listener.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new InvoiceTypeMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new InvoiceTypeMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /***************
   *INNER CLASSES*
   ***************/

  /**
   * Metafield form view factory
   */
  private class InvoiceTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    InvoiceTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected IMetafieldFormView createView()
    {
      // The default view is built first, and the extra widget factory is added to its form
      // afterwards.
      IMetafieldFormView view = super.createView();

      view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory()
      {
        @Override
        public IFormWidget createFormWidget(FieldUsage inFieldUsage)
        {
          // Fields are matched by metafield id. For example, SERVICE_TARIFF_RULE_DTO gets an
          // EntityMappingFormWidget, and every other field gets null here.
          MetafieldId metafieldId = inFieldUsage.getMetafieldId();
          if (BillingBizMetafield.SERVICE_TARIFF_RULE_DTO.equals(metafieldId))
          {
            return new EntityMappingFormWidget(inFieldUsage);
          }
          return null;
        }
      });
      return view;
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new InvoiceTypeLayoutStrategy();
    }

    /**
     * The default configuration runs before the applied-to listener is attached.
     */
    @Override
    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);
      IMetafieldForm form = inView.getForm();
      createExtractTypeListener(form);

    }

    /**
     * The assert is only checked when JVM assertions are enabled, and the listener is added
     * unconditionally either way.
     */
    private void createExtractTypeListener( final IMetafieldForm inForm){
      final IFormWidget entityTypeWidget = inForm.getFormWidget(BillingField.INVTYPE_APPLIED_TO_CLASS);
      assert (entityTypeWidget != null);
      entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(FormValueEvent inEvent) {
          // Returns early when the selection is cleared, so the filter widget keeps whatever
          // predicate fields it had before.
          ExtractEntityEnum entityType = (ExtractEntityEnum)entityTypeWidget.getValue();
          if (entityType == null) {
            return;
          }
          // The selected entity type supplies the list of fields the invoice type filter may use.
          MetafieldIdList fields = entityType.getPredicateFields();

          // The filter widget is looked up on each change. Only a PredicateFormWidget is updated,
          // and a null or different widget fails the instanceof test and is left alone.
          final IFormWidget predicateWidget = inForm.getFormWidget(BillingBizMetafield.INVOICE_TYPE_FILTER_VAO);
          if(predicateWidget instanceof PredicateFormWidget){
            ((PredicateFormWidget)predicateWidget).setPredicateFields(fields,true);
          }
        }
      });
    }
  }//end InvoiceTypeMetafieldFormViewFactory

}
