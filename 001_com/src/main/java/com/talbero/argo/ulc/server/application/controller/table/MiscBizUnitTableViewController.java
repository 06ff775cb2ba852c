/*
 * Drives a table of ScopedBizUnit rows whose role is in SystemBizRole.getListWithNoCustomUI(), and
 * its create and update forms. Both commands open forms through a private factory that applies
 * MiscBizUnitLayoutStrategy and wires three listeners on one form. A country change reloads the
 * BZU_CT_STATE options with that country's states. A change of the BZU_BIZ_ROLE_MISC role narrows
 * the BZU_BIZU list to active MasterBizUnit entities with that role. Picking a BZU_BIZU entry
 * copies that unit's role back into the role widget. The update command also writes the stored
 * state into the state widget after its base configuration.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.SystemBizRole;
import com.talbero.argo.ulc.server.application.view.form.MiscBizUnitLayoutStrategy;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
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
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.api.ReferenceQueryUtils;

import java.io.Serializable;
import java.util.Collection;

public class MiscBizUnitTableViewController extends ReferenceVariformTableViewController {
    public MiscBizUnitTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        // Create keeps the default command and only supplies the factory that adds the field
        // links.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new MiscBizUnitMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new MiscBizUnitMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                // Base configuration runs first, so the stored BZU_CT_STATE value is the last
                // thing written to the state widget; a form without that widget is left unchanged.
                super.configureView(inFormView);
                final ValueHolder values = inFormView.getForm().getValues();
                Object val = values.getFieldValue(ArgoCompoundField.BZU_CT_STATE);     //setting state value
                IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
                if (stateWidget != null) {
                    stateWidget.setValue(val);
                }
            }
        };
    }

    /**
     * Inner class with no fields; each createFormViewFactory call builds a new one, and all three
     * listeners it installs share the form captured in configureView.
     */
    private class MiscBizUnitMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        MiscBizUnitMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new MiscBizUnitLayoutStrategy();
        }

        protected void configureView(final IMetafieldFormView inView) {
            super.configureView(inView);
            // The form is captured once as a final local so the anonymous listeners below can
            // reach its widgets at event time.
            final IMetafieldForm form = inView.getForm();
            final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_COUNTRY);
            if (countryFormWidget != null) {
                countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    @Override
                    protected void safeValueChanged(FormValueEvent inEvent) {
                        IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
                        // With no state widget the event is dropped, so a form without a state
                        // field still accepts country changes.
                        if (stateWidget == null) {
                            return;
                        }
                        stateWidget.accept(new AbstractFormWidgetVisitor() {
                            public void visit(AbstractLovFormWidget inFormWidget) {
                                // Country is read from the widget at event time; the state list is
                                // keyed by a query returning code and name, in the
                                // LABEL1_PAREN_LABEL2 style.
                                String country = (String) countryFormWidget.getValue();
                                DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country, new MetafieldId[]{ReferenceField.STATE_CODE, ReferenceField.STATE_NAME});
                                IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
                                lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
                                inFormWidget.setLovKey(lovKey);
                            }
                        });
                    }
                });
            }
            // The role widget is used without a null check, so every form this factory configures
            // must contain BZU_BIZ_ROLE_MISC.
            IFormWidget roleWidget = form.getFormWidget(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
            roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(FormValueEvent inEvent) {
                    IFormWidget bizuWidget = form.getFormWidget(ArgoRefField.BZU_BIZU);
                    bizuWidget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(AbstractLovFormWidget inFormWidget) {
                            // Example: selecting role R limits BZU_BIZU to MasterBizUnit rows with
                            // BIZU_LIFE_CYCLE_STATE ACTIVE and BIZU_ROLE equal to R, each listed
                            // by BIZU_ID and BIZU_NAME. The role is taken from roleWidget when the
                            // event fires.
                            final DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit").addDqField(ArgoRefField.BIZU_ID).addDqField(ArgoRefField.BIZU_NAME)
                                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, roleWidget.getValue()));
                            // No display style is set here, unlike the state list above.
                            final IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
                            inFormWidget.setLovKey(lovKey);
                        }
                    });
                }
            });

            // Like the role widget, BZU_BIZU must be on the form, since it is used here and in the
            // role listener without a null check.
            IFormWidget bizuWidget = form.getFormWidget(ArgoRefField.BZU_BIZU);
            bizuWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(FormValueEvent inEvent) {
                    // The widget value is treated as the key of the chosen MasterBizUnit; when the
                    // selection is cleared (null) the role widget keeps its current value.
                    Serializable bizuGkey = (Serializable) bizuWidget.getValue();
                    if (bizuGkey != null) {
                        // The role is read from the stored MasterBizUnit entity and pushed into
                        // the role widget, so choosing a unit fills in its role.
                        BizRoleEnum roleEnum = (BizRoleEnum) ViewHelper.getEntityFieldValue("MasterBizUnit", bizuGkey, ArgoRefField.BIZU_ROLE);
                        IFormWidget role = form.getFormWidget(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
                        role.setValue(roleEnum, true);
                    }
                }
            });
        }
    }

    @Override
    protected DataQuery createQuery() {
        // Columns come from what the table requests in the current request context, and rows are
        // restricted to the BZU_ROLE values returned by SystemBizRole.getListWithNoCustomUI().
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        MetafieldIdList queryFields = getTable().getQueryFields(requestContext);
        Collection noCustomUI = SystemBizRole.getListWithNoCustomUI();
        return QueryUtils.createDomainQuery("ScopedBizUnit").addDqFields(queryFields).addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, noCustomUI));
    }
}
