/*
 * Drives a business-unit table whose create and update forms share a custom view factory with its
 * own layout strategy. The factory wires three listeners on the form. A country change swaps the
 * state list's query to that country's states. A role change restricts the parent business-unit
 * list to active master units of that role. Choosing a parent unit copies its role into the role
 * field. The update command also writes the stored state value back into the state widget after
 * the view is configured.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.billing.ulc.server.application.controller.form.AllBizUnitLayoutStrategy;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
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

import java.io.Serializable;

public class AllBizUnitTableViewController extends ReferenceVariformTableViewController {

  public AllBizUnitTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  /**
   * Both commands are anonymous subclasses, so the framework's show-form flow stays intact and
   * only the view factory is replaced.
   */
  protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AllBizUnitMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {

      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AllBizUnitMetafieldFormViewFactory(inForm, inFormAction);
      }

      @Override
      protected void configureView(IMetafieldFormView inFormView) {
        super.configureView(inFormView);

        //Repopulate the list values of State form field..
        ValueHolder values = inFormView.getForm().getValues();
        Object val = values.getFieldValue(ArgoCompoundField.BZU_CT_STATE);
        IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
        if(stateWidget != null) {
          stateWidget.setValue(val);
        }
      }
    };
  }

  /**
   * This inner class is used only by the two commands above. It replaces the default layout and
   * adds the field listeners to each view it configures.
   */
  private class AllBizUnitMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    AllBizUnitMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new AllBizUnitLayoutStrategy();
    }

    @Override
    protected void configureView(final IMetafieldFormView inView) {
      super.configureView(inView);
      // The form is captured once for the role and parent-unit listeners, while the country
      // listener looks the form up again from the view on each event.
      final IMetafieldForm form = inView.getForm();

      //Adding Listener to modify the state lov key based on the selected country
      final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_COUNTRY);
      // The country listener is attached only when the form has a country field, and the state
      // widget it updates is looked up on each change.
      if(countryFormWidget != null) {
      countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(FormValueEvent inEvent) {
          IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
          // The visitor overrides only the LOV-widget case, so the new key is applied only when
          // the state widget is a LOV widget.
          stateWidget.accept(new AbstractFormWidgetVisitor() {
            public void visit(AbstractLovFormWidget inFormWidget) {
              String country = (String) countryFormWidget.getValue();
              // The query selects state name and code for the chosen country. The
              // LABEL1_PAREN_LABEL2 style shows each entry as the first label with the second in
              // parentheses, such as a name followed by its code.
              DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country, new MetafieldId[] {ReferenceField.STATE_NAME, ReferenceField.STATE_CODE});
              IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
              lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
              inFormWidget.setLovKey(lovKey);
            }
          });
        }
      });
      }

      final IFormWidget roleWidget = form.getFormWidget(ArgoRefField.BZU_ROLE);
      roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(FormValueEvent inEvent) {
          IFormWidget bizuWidget = form.getFormWidget(ArgoRefField.BZU_BIZU);
          bizuWidget.accept(new AbstractFormWidgetVisitor() {
            public void visit(AbstractLovFormWidget inFormWidget) {
              // The list shows only active MasterBizUnit rows whose role equals the role just
              // chosen, with their id and name. The key is rebuilt on every role change.
              DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit").
                      addDqField(ArgoRefField.BIZU_ID).addDqField(ArgoRefField.BIZU_NAME).
                      addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
                      addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, roleWidget.getValue()));
              IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
              inFormWidget.setLovKey(lovKey);

            }
          });
        }
      });

      final IFormWidget bizuWidget = form.getFormWidget(ArgoRefField.BZU_BIZU);
      bizuWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(FormValueEvent inEvent) {
          // A cleared parent unit leaves the role untouched. Otherwise the unit's role is fetched
          // from the MasterBizUnit entity and set on the role widget.
          Serializable bizuGkey = (Serializable) bizuWidget.getValue();
          if (bizuGkey != null) {
            BizRoleEnum roleEnum = (BizRoleEnum)ViewHelper.getEntityFieldValue("MasterBizUnit", bizuGkey, ArgoRefField.BIZU_ROLE);
            IFormWidget role = form.getFormWidget(ArgoRefField.BZU_ROLE);
            role.setValue(roleEnum, true);
          }
        }
      });
    }
  }
}
