/*
 * Opens the customer update form through CustomerFormViewFactory and adjusts the view once the
 * base configuration has run. It reads the customer's life cycle state using the first of the most
 * recent primary keys, locks the form down when that state is OBSOLETE, and then gives the
 * currency exchange rule mapping widget four filter fields, one value field and a title. The
 * mapping setup runs whether or not the customer is obsolete.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

import java.io.Serializable;

/**
 * Shows the update form for a customer. For an obsolete customer most fields are disabled, and the currency
 * exchange rule mapping widget is configured with its filter and value fields.
 *
 */
@SuppressWarnings({"UnusedDeclaration"})
public class ShowUpdateCustomerFormCommand extends ShowUpdateFormCommand {

	/**
	 * Constructor specifying the form to display for
	 * updating customer fields.
	 * @param inFormId Form resource id
	 */
	public ShowUpdateCustomerFormCommand(String inFormId) {
		super(inFormId);
	}

	@Override
	protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
		return new CustomerFormViewFactory(inForm, inFormAction);
	}

    @Override
    protected void configureView(IMetafieldFormView inFormView) {
        super.configureView(inFormView);

    	// Only the first of the most recent primary keys is used, so at least one customer key
    	// must be present when the form is configured.
    	Serializable customerGkey = getMostRecentPrimaryKeys()[0];
    	IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
    	
    	// The state is fetched from the entity each time the view is configured, not taken from
    	// the form's values.
    	if(customerObsolete(customerGkey)){
    		disableFormFields(formWidgets);
    	}

		// The filter columns are passed in this order: category, freight kind, event type id,
		// event type.
		final MetafieldIdList fields = new MetafieldIdList();
		// fields for the filters
		fields.add(ArgoGuiMetafield.BEXU_CATEGORY);
		fields.add(ArgoGuiMetafield.BEXU_FREIGHT_KIND);
		fields.add(BillingGuiMetafield.BEXM_EVENT_TYPE_ID);
		fields.add(BillingGuiMetafield.BEXU_EVENT_TYPE);
		final MetafieldIdList valueList = new MetafieldIdList();
		valueList.add(BillingGuiMetafield.CURRENCY_EXCHANGE_RULE);

		IFormWidget formWidget = inFormView.getForm().getFormWidget(BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO);
		// The instanceof check skips the setup both when the widget is absent, since null fails
		// instanceof, and when it is another widget type.
		if (formWidget instanceof EntityMappingFormWidget) {
			EntityMappingFormWidget entityMappingFormWidget = (EntityMappingFormWidget) formWidget;
			entityMappingFormWidget.setMetafields(fields, true, valueList,
					BillingPropertyKeys.CUSTOMER_CURRENCY_EXCHANGE_RULES_TITLE);
		}
    }
    
    // leaves only the contract, invoice and invoice type tables enabled
    private void disableFormFields(IFormWidget[] inFormWidgets){
    	// A widget is disabled unless its metafield id matches one of the three table keys;
    	// because equals is called on the constants, a widget with a null id is disabled too.
    	for(int i = 0; i < inFormWidgets.length; i++){
    		MetafieldId metafieldId = inFormWidgets[i].getMetafieldId();
    		if(!BillingBizMetafield.CUST_CONTRACT_TABLE_KEY.equals(metafieldId) && !BillingBizMetafield.CUST_INVOICE_TABLE_KEY.equals(metafieldId) && !BillingBizMetafield.CUST_INVOICE_TYPE_TABLE_KEY.equals(metafieldId)){
    			inFormWidgets[i].setEnabled(false);
    		}
    	}
    }
    
    // True only for OBSOLETE; every other state leaves the form editable.
    private boolean customerObsolete(Serializable inCustomerGkey){
    	LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) ViewHelper.getEntityFieldValue(
				"Customer", inCustomerGkey, BillingField.CUST_LIFE_CYCLE_STATE);
		// Assumes the customer always has a life cycle state, since equals is called on the
		// fetched value.
		return lifeCycleState.equals(LifeCycleStateEnum.OBSOLETE);
    }
}
