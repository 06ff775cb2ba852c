/*
 * Builds a table view controller for billing addresses whose create and update forms narrow the
 * state choices to the selected country. Both command factories return form commands that swap in
 * a private form view factory. That factory lets the default view configuration run, then hooks a
 * value listener onto the country widget. On each country change, the listener visits the state
 * widget and, when it is a list-of-values widget, gives it a parent-dependent list key made from
 * the state-by-country list key and the current country value.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;
import java.util.Map;

public class BillingAddressTableViewController extends ArgoDefaultVariformTableViewController {


  /**
   * Each constructor forwards its arguments unchanged to the parent controller and adds no state
   * of its own.
   */
  public BillingAddressTableViewController( TableVariform inTable ) {
    super( inTable );
  }

  public BillingAddressTableViewController( String inTableVariformId ) {
    super( inTableVariformId );
  }

  public BillingAddressTableViewController( String inTableVariformId, String inFormVariformId ) {
    super( inTableVariformId, inFormVariformId );
  }

  public BillingAddressTableViewController( String inTableVariformId, Map inActionVariformMap ) {
    super( inTableVariformId, inActionVariformMap );
  }

  /**
   * Replaces the parent's create command with a show-create-form command that builds its view
   * through the country-aware factory, so new addresses get the same state filtering as edited
   * ones.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView){
    return new ShowCreateFormCommand(inFormId)  {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new BillingAddressMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }
  
  /**
   * Update counterpart of the create command above; both commands share one factory class, so a
   * change to the country listener affects both forms.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView){
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new BillingAddressMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * An inner class rather than a static one, created once per form command; it holds no state
   * beyond what the default factory keeps.
   */
  private class BillingAddressMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory{


    BillingAddressMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }
    
    @Override
    protected void configureView(IMetafieldFormView inFormView) {
      // The parent's configuration runs first, and the form is then read from the configured view
      // before the listener is attached.
      super.configureView(inFormView);
      IMetafieldForm form = inFormView.getForm();
      createCountryListener(form);
    }

    private void createCountryListener(IMetafieldForm inForm) {
      // Both widgets are looked up by billing field and captured as finals so that the anonymous
      // listener below can reach them when a value changes.
      final IFormWidget countryWidget = inForm.getFormWidget(BillingField.BILADDR_COUNTRY);
      final IFormWidget stateWidget = inForm.getFormWidget(BillingField.BILADDR_STATE);
      // A form without a country widget gets no listener and keeps whatever state list its default
      // configuration gave it.
      if (countryWidget != null){
        countryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          @Override
          public void safeValueChanged(FormValueEvent inEvent) {
            // Only the list-of-values visit is overridden here, so the key change below applies
            // just when the state widget is that kind of widget.
            stateWidget.accept(new AbstractFormWidgetVisitor(){
              @Override
              public void visit(AbstractLovFormWidget inFormWidget) {
                // The country widget's current value is read at event time, not when the listener
                // is added, so each change rebuilds the key from the newly chosen country.
                Serializable parentKey = (Serializable)countryWidget.getValue();
                ParentDependentLovKey lovKey = new ParentDependentLovKey(BillingLovFactory.STATE_BY_COUNTRY.getKey(),
                    parentKey);
                inFormWidget.setLovKey(lovKey);
              }
            });
          }
        });
      }
    }
  }


}
