/*
 * Provides the child table controller for agent representation records shown under a master
 * record; their forms narrow one reference list by the selected business role. The create and
 * update commands both build forms through AgenRepMetafieldFormViewFactory. That factory picks a
 * layout from the master reference field and listens on the BZU_ROLE widget. When a role is
 * chosen, the listener replaces the LOV of either the scoped business unit widget or the agent
 * widget, depending on whether the master field is AGENTREP_AGENT. The new list holds active
 * ScopedBizUnit entities with that role. Create forms also save through
 * ParentAwareCreateFormDataCommand.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.ulc.server.application.view.form.ArgoAgentRepresentationLayoutStrategy;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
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
import com.solvozo.base.application.ULCRootPane;

public class ArgoAgentRepresentationChildTableViewController extends ArgoDefaultVariformChildTableViewController {

  /**
   * The master reference field id arrives as a string and is turned into a MetafieldId for the
   * parent controller; the factory later reads it back through getMasterPrimaryKeyFieldId.
   */
  public ArgoAgentRepresentationChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
  }

  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    // A null form id yields no create command at all, so no create action is built for this table.
    return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {

      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AgenRepMetafieldFormViewFactory(inForm, inFormAction);
      }

      // New records are saved through ParentAwareCreateFormDataCommand instead of the data command
      // ShowCreateFormCommand would otherwise create.
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
          return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
      }
    };
  }

  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {

      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new AgenRepMetafieldFormViewFactory(inForm, inFormAction);
      }

    };
  }

  private class AgenRepMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    AgenRepMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    protected void configureView(final IMetafieldFormView inView) {
      super.configureView(inView);

      IFormWidget roleWidget = inView.getForm().getFormWidget(ArgoRefField.BZU_ROLE);
      if(roleWidget!=null){
        // Copied into a final local so the anonymous listener can read the widget's current value
        // when the event fires.
        final IFormWidget roleWgt = roleWidget;
        roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          protected void safeValueChanged(FormValueEvent inEvent) {
            // The cast requires the role widget to hold a BizRoleEnum. A null selection, for
            // example after the field is cleared, leaves the dependent LOV unchanged.
            final BizRoleEnum selection = (BizRoleEnum) roleWgt.getValue();
            if (selection != null) {
              IFormWidget widget = null;
              // Compares field id strings. When the master is AGENTREP_AGENT the rows hang under
              // an agent, so the scoped business unit widget is filtered; for any other master
              // field the agent widget is filtered.
              if (getMasterPrimaryKeyFieldId().getFieldId().compareTo(ArgoRefField.AGENTREP_AGENT.getFieldId()) == 0) {
                // get SCOPED_BUSINESS_UNITS
                widget = inView.getForm().getFormWidget(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT);
              } else {
                // get Agents
                widget = inView.getForm().getFormWidget(ArgoRefField.AGENTREP_AGENT);
              }
              widget.accept(new AbstractFormWidgetVisitor() {
                public void visit(AbstractLovFormWidget inFormWidget) {
                  // Both branches get the same query: ScopedBizUnit entities in the ACTIVE life
                  // cycle state whose BZU_ROLE equals the selected role's name. Picking a role
                  // therefore lists only active units that have that role.
                  DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit").addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                                              .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, selection.getName())
                                              );
                  IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
                  // No display style is set on this key, so the LOV keeps its default rendering.
                  inFormWidget.setLovKey(lovKey);
                }
              });
            }
          }
        });
      }
    }

    protected ILayoutStrategy createLayout() {
      // The layout receives the master field id, so the form arrangement can differ with the kind
      // of master record.
      return new ArgoAgentRepresentationLayoutStrategy(getMasterPrimaryKeyFieldId().getFieldId());
    }

  }
}
