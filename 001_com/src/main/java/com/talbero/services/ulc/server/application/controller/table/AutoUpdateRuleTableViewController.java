/*
 * Lists auto-update rules and opens their create and update forms with a rule-specific layout and
 * live field wiring. When the user lacks covert access, the table query is narrowed by a
 * correlated subquery. Both form commands build the same nested form view factory. That factory
 * sets the layout and listens to the event type field. Each change looks up the event type's
 * applies-to entity and hands it to the update-fields and update-flags child tables; when that
 * entity is known, it also hands the entity's predicate fields to the filter widget.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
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
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ulc.server.application.view.form.AutoUpdateRuleLayoutStrategy;

import java.io.Serializable;

public class AutoUpdateRuleTableViewController extends ReferenceVariformTableViewController {

    public AutoUpdateRuleTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected DataQuery createQuery() {
        // Starts from the inherited query and only adds predicates, so whatever the parent filters
        // on still applies; the cast expects the parent to build a DomainQuery.
        final DomainQuery dq = (DomainQuery) super.createQuery();
        // Without covert access, hide rules that update flags whose type requires a covert hold
        if (!ArgoSecurityHelper.covertAccess()) {
            // Alias e names the outer AutoUpdateRule row, and the entity-aware gkey field built
            // from it lets the flag subquery refer back to that row, which makes the subquery
            // correlated.
            final String autoRuleAlias = "e";
            final EntityId arEntityId = EntityIdFactory.valueOf("AutoUpdateRule", autoRuleAlias);
            final MetafieldId entityAwareAra = MetafieldIdFactory.getEntityAwareMetafieldId(arEntityId, ServicesField.AUTORL_GKEY);

            // Inner query: flags that belong to the outer rule, selecting their rule reference.
            final DomainQuery subdq1 = QueryUtils.createDomainQuery("AutoUpdateFlag").addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE, entityAwareAra))
                    .addDqField(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE);
            // Innermost query: keys of flag types that require a covert hold.
            final DomainQuery subdq2 = QueryUtils.createDomainQuery("FlagType").
                    addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
                    .addDqField(ServicesField.FLGTYP_GKEY);
            // Keeps only those flags of the rule whose type is among the covert-hold types.
            subdq1.addDqPredicate(PredicateFactory.subQueryIn(subdq2, ServicesField.AUTOFLAG_FLAG_TYPE));
            // Drops any rule whose key appears among such flags, so a rule with even one
            // covert-hold flag is hidden while a rule with no flags stays listed.
            dq.addDqPredicate(PredicateFactory.subQueryNotIn(subdq1, ServicesField.AUTORL_GKEY));
        }
        return dq;
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Create and update both build the same factory, so a new rule and an edited one get the
        // same layout and the same event type listener.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new AutoUpdateRuleMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new AutoUpdateRuleMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    private static class AutoUpdateRuleMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        AutoUpdateRuleMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new AutoUpdateRuleLayoutStrategy();
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            // Base configuration runs first so the form and its widgets exist before the listener
            // is attached to the event type widget.
            super.configureView(inView);
            final IMetafieldForm form = inView.getForm();
            final IFormWidget eventTypeWidget = form.getFormWidget(ServicesField.AUTORL_EVENT_TYPE);

            eventTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    // Reads the applies-to field of the EventType entity keyed by the widget's
                    // current value; the result can be null, and it is still passed to both child
                    // tables below.
                    final LogicalEntityEnum entityType = (LogicalEntityEnum) ViewHelper.getEntityFieldValue("EventType", (Serializable) eventTypeWidget.getValue(), ServicesField.EVNTTYPE_APPLIES_TO);

                    final IFormWidget autoUpdateFieldsWidget = form.getFormWidget(ServicesBizMetafield.AUTORL_UPDATE_FIELD_TABLE_KEY);
                    // The visitor acts only in its ChildFormWidget case, so the child controller
                    // is updated only when this widget is a child form widget; the cast expects
                    // that child panel to be driven by an
                    // AutoUpdateFieldsChildTableViewController.
                    autoUpdateFieldsWidget.accept(new AbstractFormWidgetVisitor() {
                        @Override
                        public void visit(ChildFormWidget inTarget) {
                            AutoUpdateFieldsChildTableViewController aufctvc = (AutoUpdateFieldsChildTableViewController) ((ChildFormWidget) autoUpdateFieldsWidget).getChildPanelController();
                            aufctvc.setLogicalEntity(entityType);
                        }
                    });

                    final IFormWidget autoUpdateFlagsWidget = form.getFormWidget(ServicesBizMetafield.AUTORL_UPDATE_FLAG_TABLE_KEY);
                    // Same pattern for the flags child table, whose panel controller must be an
                    // AutoUpdateFlagsChildTableViewController.
                    autoUpdateFlagsWidget.accept(new AbstractFormWidgetVisitor() {
                        @Override
                        public void visit(ChildFormWidget inTarget) {
                            AutoUpdateFlagsChildTableViewController autoFlagTvc = (AutoUpdateFlagsChildTableViewController) ((ChildFormWidget) autoUpdateFlagsWidget).getChildPanelController();
                            autoFlagTvc.setLogicalEntity(entityType);
                        }
                    });

                    // A null entity gives null fields, which skips the update below and leaves the
                    // filter widget's earlier predicate fields unchanged.
                    final MetafieldIdList fields = entityType != null ? entityType.getPredicateFields() : null;
                    final IFormWidget predicateWidget = form.getFormWidget(ServicesBizMetafield.AUTO_RULE_FILTER_VAO);
                    // The filter fields are set only when the filter widget is a predicate widget
                    // and an applies-to entity is known.
                    if (fields != null && predicateWidget instanceof PredicateFormWidget) {
                        ((PredicateFormWidget) predicateWidget).setPredicateFields(fields, true);
                    }
                }
            });
        }
    }
}
