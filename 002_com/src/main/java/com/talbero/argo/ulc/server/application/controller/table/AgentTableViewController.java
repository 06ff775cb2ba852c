/*
 * Provides the table controller for agent records: its create and update forms use
 * AgentLayoutStrategy and tie the BZU_CT_STATE choice list to the selected BZU_CT_COUNTRY. Both
 * commands build their form through the inner AgentMetafieldFormViewFactory. Its configureView
 * adds a listener to the country widget. On each change, that listener replaces the state widget's
 * LOV with a query of the chosen country's states. The update command also copies the stored state
 * value into the state widget after the base view setup.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.ulc.server.application.view.form.AgentLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.api.ReferenceQueryUtils;

public class AgentTableViewController extends ReferenceVariformTableViewController {

  public AgentTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  /**
   * Groups this controller's popup menu entries under the fixed category "Argo".
   */
  protected String getPopupMenuGroupCategory() {
    return "Argo";
  }

  /**
   * Only the view factory is overridden, so new-record forms get the agent layout and the country
   * listener while the rest of the create flow comes from ShowCreateFormCommand.
   */
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {

      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AgentMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }


  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {

      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AgentMetafieldFormViewFactory(inForm, inFormAction);
      }

      @Override
      protected void configureView(final IMetafieldFormView inFormView) {

        super.configureView(inFormView);
        ValueHolder values = inFormView.getForm().getValues();
        // Reads the state value loaded into the form's value holder and writes it into the state
        // widget. If the form has no BZU_CT_STATE widget, nothing is written. A null value is
        // passed on as it is.
        Object val = values.getFieldValue(ArgoCompoundField.BZU_CT_STATE);
        IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
        if(stateWidget != null)
          stateWidget.setValue(val);
      }

    };
  }

  /**
   * Shared by the create and update commands, so both forms get the same layout and the same
   * country-to-state dependency.
   */
  private class AgentMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    AgentMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    protected ILayoutStrategy createLayout() {
      return new AgentLayoutStrategy();
    }

    protected void configureView(final IMetafieldFormView inView) {

      super.configureView(inView);
      // The listener is attached only when the form has a country widget; forms without one keep
      // the state LOV they were built with.
      final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_COUNTRY);
      if(countryFormWidget != null) {
        countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          protected void safeValueChanged(FormValueEvent inEvent) {
            // Looked up on each change, not captured once; a form without a state widget simply
            // makes the listener return early.
            final IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
            if(stateWidget == null)
              return;
            // Only the AbstractLovFormWidget overload is overridden, so the list is replaced only
            // when the state widget is an LOV widget.
            stateWidget.accept(new AbstractFormWidgetVisitor() {
              public void visit(AbstractLovFormWidget inFormWidget) {
                // The cast means the country widget must hold a String or null. The value is read
                // when the event arrives, so it is the newly chosen country.
                String country = (String) countryFormWidget.getValue();
                DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country,
                        new MetafieldId[]{ReferenceField.STATE_CODE, ReferenceField.STATE_NAME});
                // Wraps the query in an LOV key whose entries show STATE_CODE and STATE_NAME in
                // the LABEL1_PAREN_LABEL2 style, then installs it on the state widget in place of
                // its previous list.
                IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
                lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
                inFormWidget.setLovKey(lovKey);
              }
            });
          }
        });
      }
    }

  }

}
