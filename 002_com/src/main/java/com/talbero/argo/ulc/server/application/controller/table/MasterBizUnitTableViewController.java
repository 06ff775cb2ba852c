/*
 * Table controller whose create and update commands open forms built by a nested view factory, and
 * which files its popup menu under the "Argo" group. The factory sets the form layout and, when
 * the form has a country widget, listens for country changes to rebuild the state widget's list of
 * values from a states-for-country query. The update command also copies the state value held in
 * the form's values into the state widget once the base view configuration has run.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoCompoundField;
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

@SuppressWarnings("unused")
public class MasterBizUnitTableViewController extends ArgoDefaultVariformTableViewController {


    /**
     * Both variform ids go straight to the parent, which uses them to build the table and its
     * form.
     */
    public MasterBizUnitTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected String getPopupMenuGroupCategory() {
        return "Argo";
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Only the view factory is replaced, so creating an entry keeps the base command's
        // behaviour but gets the custom layout and the country listener.
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new MasterBizUnitMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Uses the same factory as the create command, and also overrides configureView to seed
        // the state widget.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new MasterBizUnitMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                // The base configuration must run first so the form and its widgets exist before
                // the state value is written into them.
                super.configureView(inFormView);
                ValueHolder values = inFormView.getForm().getValues();
                // The value comes from the form's value holder, so the state widget shows the
                // entity's stored state.
                Object val = values.getFieldValue(ArgoCompoundField.BIZU_CT_STATE);
                IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BIZU_CT_STATE);
                // Forms whose layout has no state field skip this step, because getFormWidget then
                // returns null.
                if(stateWidget != null){
                    stateWidget.setValue(val);
                }
            }
        };
    }



    /**
     * Inner class, so each instance is tied to its enclosing controller; it is created fresh for
     * each form shown.
     */
    private class MasterBizUnitMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        MasterBizUnitMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new MasterBizUnitLayoutStrategy();
        }

	    @Override
	    protected void configureView(final IMetafieldFormView inView) {
		    super.configureView(inView);
		    // Without a country widget no listener is added, and the state list keeps whatever key
		    // the base configuration gave it.
		    final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BIZU_CT_COUNTRY);
		    if (countryFormWidget != null) {
			    countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				    @Override
				    protected void safeValueChanged(final FormValueEvent inEvent) {
					    // The state widget is looked up on each change rather than captured once,
					    // so the current form's widget is always used.
					    IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BIZU_CT_STATE);
					    // The list key is replaced only when the state widget is visited as an
					    // AbstractLovFormWidget.
					    stateWidget.accept(new AbstractFormWidgetVisitor() {
						    @Override
						    public void visit(AbstractLovFormWidget inFormWidget) {
							    // The country is read when the change fires, so the query always
							    // uses the newly chosen value.
							    String country = (String) countryFormWidget.getValue();
							    DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country,
									    new MetafieldId[]{ReferenceField.STATE_CODE, ReferenceField.STATE_NAME});
							    // The state code and state name fields are the two labels that the
							    // LABEL1_PAREN_LABEL2 style set below combines for display.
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
