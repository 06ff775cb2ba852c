/*
 * Table controller for business units whose role is in the system list with no custom UI, queried
 * as ScopedBizUnit rows. Its create and update forms come from a nested factory that sets the
 * layout and wires three listeners. A country change rebuilds the state list of values. A role
 * change limits the business-unit list to active MasterBizUnit rows with that role. Picking a
 * business unit looks up that unit's role and writes it back into the role widget. The update
 * command also copies the stored state value into the state widget after the base configuration
 * has run.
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



    /**
     * Both variform ids are passed unchanged to the reference parent, which also adds its
     * copy-reference-set action to the table.
     */
    public MiscBizUnitTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId,inFormVariformId);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Only the view factory changes, so new entries get the custom layout and the three
        // listeners.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new MiscBizUnitMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new MiscBizUnitMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView){
                // The base configuration runs first so the widgets exist before the state value is
                // set.
                super.configureView(inFormView);
                ValueHolder values = inFormView.getForm().getValues();
                // Reads the stored state from the form's values; if the layout has no state
                // widget, the value is not applied.
                Object val = values.getFieldValue(ArgoCompoundField.BZU_CT_STATE);
                IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
                if(stateWidget != null){
                    stateWidget.setValue(val);
                }
            }
        };
    }



    /**
     * A fresh factory is made for each form that is shown, and each one registers its own
     * listeners on that form's widgets.
     */
    private class MiscBizUnitMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        MiscBizUnitMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            // The layout strategy comes from a separate view package rather than being nested
            // here.
            return new MiscBizUnitLayoutStrategy();
        }

	    @Override
	    protected void configureView(final IMetafieldFormView inView) {
		    super.configureView(inView);
            final IMetafieldForm form = inView.getForm();
		    // The widget is fetched through the view again; it is the same form held in the local
		    // variable above.
		    final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_COUNTRY);
		    if (countryFormWidget != null) {
			    countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				    @Override
				    protected void safeValueChanged(final FormValueEvent inEvent) {
					    // A form with a country widget may still have no state widget.
					    IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
					    if (stateWidget == null) {
						    return;
					    }
					    // The key is replaced only when the state widget is visited as an
					    // AbstractLovFormWidget.
					    stateWidget.accept(new AbstractFormWidgetVisitor() {
						    @Override
						    public void visit(AbstractLovFormWidget inFormWidget) {
							    // The country is read at change time and cast to String before
							    // being passed to the states query.
							    String country = (String) countryFormWidget.getValue();
							    DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country,
									    new MetafieldId[]{ReferenceField.STATE_CODE, ReferenceField.STATE_NAME});
							    IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
							    lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
							    inFormWidget.setLovKey(lovKey);
						    }
					    });
				    }
			    });
		    }

            // Unlike the country widget, the role and business-unit widgets are used without a
            // null check, so this layout must include both fields.
            final IFormWidget roleWidget= form.getFormWidget(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
            roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(FormValueEvent inEvent) {
                    // The business-unit widget is fetched again on each role change.
                    final IFormWidget bizuWidget= form.getFormWidget(ArgoRefField.BZU_BIZU);
                    bizuWidget.accept(new AbstractFormWidgetVisitor(){
                        @Override
                        public void visit(AbstractLovFormWidget inFormWidget) {
                            // Example: with role X chosen, the list shows the id and name of each
                            // MasterBizUnit whose life cycle state is ACTIVE and whose role equals
                            // X.
                            DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
                                    .addDqField(ArgoRefField.BIZU_ID)
                                    .addDqField(ArgoRefField.BIZU_NAME)
                                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_LIFE_CYCLE_STATE,LifeCycleStateEnum.ACTIVE))
                                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE,roleWidget.getValue()));
                            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
                            // No display style is set here, unlike the state list, so the key's
                            // default style applies.
                            inFormWidget.setLovKey(lovKey);
                        }
                    });
                }
            });

            final IFormWidget bizuWidget= form.getFormWidget(ArgoRefField.BZU_BIZU);
            // This listener runs in the opposite direction to the role listener: choosing a unit
            // drives the role field.
            bizuWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(FormValueEvent inEvent) {
                    // The widget value is treated as the unit's key and passed to the lookup as a
                    // Serializable.
                    Serializable bizuGkey = (Serializable) bizuWidget.getValue();
                    // A cleared selection leaves the role widget as it is.
                    if(bizuGkey != null){
                        // Fetches the BIZU_ROLE field of the chosen MasterBizUnit and casts it to
                        // BizRoleEnum.
                        BizRoleEnum roleEnum = (BizRoleEnum) ViewHelper.getEntityFieldValue("MasterBizUnit", bizuGkey, ArgoRefField.BIZU_ROLE);
                        IFormWidget role = form.getFormWidget(ArgoGuiMetafield.BZU_BIZ_ROLE_MISC);
                        // The second argument is passed as true when setting the role; the role
                        // change then falls under the role listener registered above.
                        role.setValue(roleEnum, true);
                    }
                }
            });
	    }
    }

    @Override
    protected DataQuery createQuery() {
        // The request context is used to ask the table which fields the query should fetch.
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        MetafieldIdList queryFields = getTable().getQueryFields(requestContext);
        // The role filter comes from SystemBizRole, so the set of roles listed is decided there
        // and not in this controller.
        Collection noCustomUI = SystemBizRole.getListWithNoCustomUI();

        // The ScopedBizUnit query fetches the table's own fields, restricted to units whose
        // BZU_ROLE is in that collection.
        return QueryUtils.createDomainQuery("ScopedBizUnit").addDqFields(queryFields)
                .addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, noCustomUI));
    }

}
