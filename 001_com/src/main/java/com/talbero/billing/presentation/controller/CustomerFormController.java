/*
 * Customer maintenance form controller that hooks into the framework form lifecycle.
 * createFormWidget builds the currency exchange rule widget through the billing widget factory.
 * configure then sets up that widget's match and target fields, attaches the due date rule
 * listener and finally locks the form, while afterValuesAssigned refreshes the state widget from
 * the stored customer. Locking applies only to an existing customer, one with a non-null entity
 * gkey, that is obsolete or that the current user may not edit.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.presentation.BillingFormWidgetFactory;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

import java.io.Serializable;

public class CustomerFormController extends FormController {

    private static final String CUSTOMER_CONTRACTS_TAB = "CustomerContractsTab";
    private static final String CUSTOMER_INVOICE_TAB = "CustomerInvoiceTab";
    private static final String CUSTOMER_INVOICE_TYPES_TAB = "CustomerInvoiceTypesTab";
    private static final String CUSTOMER_CURRENCY_EXCHANGE_RULES_TAB = "CustomerCurrencyExchangeRulesTab";

    /**
     * Runs after the framework has filled the widgets. For an existing customer the state widget
     * is then overwritten with the CUST_STATE value read from the stored Customer entity. A new
     * customer (null gkey), or a form without a state widget, keeps what the framework assigned.
     */
    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();

        if (getEntityGkey() != null) {
            ICarinaWidget wdgt = getFormWidget(BillingField.CUST_STATE);
            if (wdgt != null) {
                Object value = FrameworkPresentationUtils.getEntityFieldValue("Customer", getEntityGkey(), BillingField.CUST_STATE);
                wdgt.setValue(value);
            }
        }
    }

    protected void configure() {
        super.configure();
        // Only an IEntityMappingWidget gets the predicate fields, the target field and the section
        // title; any other widget built for this field is left as it is.
        ICarinaWidget currencyExchangeRuleWidget = getFormWidget(BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO);
        if(currencyExchangeRuleWidget instanceof IEntityMappingWidget){
            IEntityMappingWidget exchangeRuleWidget = (IEntityMappingWidget) currencyExchangeRuleWidget;
            exchangeRuleWidget.setMetafields(getCustomerPredicateFields(), true, getCustomerMapToFields(), BillingPropertyKeys.CUSTOMER_CURRENCY_EXCHANGE_RULES_TITLE);
        }
        createDueDateRuleListener();//Due Date Rule Listener
        // Runs last, after the widgets exist and the due date listener is attached, so the lock
        // covers every widget the form ended up with.
        enableOrDisableFields(getFormWidgets(), getEntityGkey());
    }

    /**
     * The four fields the exchange rule mapping matches on, passed as the predicate list to
     * setMetafields.
     */
    private static MetafieldIdList getCustomerPredicateFields(){
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(ArgoGuiMetafield.BEXU_CATEGORY);
        fields.add(ArgoGuiMetafield.BEXU_FREIGHT_KIND);
        fields.add(BillingGuiMetafield.BEXM_EVENT_TYPE_ID);
        fields.add(BillingGuiMetafield.BEXU_EVENT_TYPE);
        return fields;
    }

    /**
     * Single target field of the mapping: the currency exchange rule.
     */
    private static MetafieldIdList getCustomerMapToFields(){
        MetafieldIdList valueList = new MetafieldIdList();
        valueList.add(BillingGuiMetafield.CURRENCY_EXCHANGE_RULE);
        return valueList;
    }

    /**
     * Only the currency exchange rule DTO field goes to the billing factory, and only when a
     * request context exists and the billingFormWidgetFactory bean is registered; otherwise, and
     * for every other field, the framework's default widget is built.
     */
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        if(BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO.equals(inFieldUsage.getMetafieldId())){
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            if (requestContext != null && requestContext.getListableBeanFactory().containsBean("billingFormWidgetFactory")) {
                BillingFormWidgetFactory bilWidgetFactory = (BillingFormWidgetFactory)requestContext.getBean("billingFormWidgetFactory");
                return bilWidgetFactory.createCarinaWidget(inFieldUsage);
            }
        }
        return super.createFormWidget(inFieldUsage);
    }

    /**
     * If either the rule widget or the value widget is missing from the form, the method returns
     * without adding a listener.
     */
    public void createDueDateRuleListener() {
        final ICarinaWidget dueDateRuleWidget = getFormWidget(BillingField.CUST_DUE_DATE_RULE);
        final ICarinaWidget dueDateValueWidget = getFormWidget(BillingField.CUST_DUE_DATE_VALUE);

        if (dueDateRuleWidget == null || dueDateValueWidget == null) {
            return;
        }
        //If No Rule or Last Day Of The Month is selected then disable the Due Date Value
        dueDateRuleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                // NO_RULE or LAST_DAY_OF_THE_MONTH makes the value widget optional, disabled and
                // cleared. Any other rule, and also a null selection because neither equals call
                // matches null, enables the widget and makes it required. For example, switching
                // from LAST_DAY_OF_THE_MONTH to another rule re-enables the field, which must then
                // be filled in.
                DueDateRuleEnum rule = (DueDateRuleEnum)dueDateRuleWidget.getValue();
                if (DueDateRuleEnum.NO_RULE.equals(rule) || DueDateRuleEnum.LAST_DAY_OF_THE_MONTH.equals(rule)){
                    dueDateValueWidget.setRequired(false);
                    dueDateValueWidget.setEnabled(false);
                    dueDateValueWidget.setValue(null);
                } else{
                    dueDateValueWidget.setEnabled(true);
                    dueDateValueWidget.setRequired(true);
                }
            }
        });
    }

    /**
     * @param inCustomerGkey gkey of Customer
     * @return true if customer is obsolete, false otherwise
     */
    private boolean customerObsolete(Serializable inCustomerGkey) {
        // Reads the life cycle state from the stored Customer entity; a null state does not equal
        // OBSOLETE, so the method reports false.
        LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) FrameworkPresentationUtils
                .getEntityFieldValue(
                        "Customer",
                        inCustomerGkey,
                        BillingField.CUST_LIFE_CYCLE_STATE);
        return LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState);
    }

    /**
     * A new customer (null gkey) is never locked. An existing customer's form turns read-only when
     * the customer is obsolete or the user lacks the CUSTOMER_EDIT privilege; either condition
     * alone is enough.
     */
    private void enableOrDisableFields(ICarinaWidget[] inFormWidgets, final Serializable inCustomerGkey) {
        if (inCustomerGkey != null) {
            boolean customerIsObsolete = customerObsolete(inCustomerGkey);
            boolean editNotAllowed = !BillingPrivs.CUSTOMER_EDIT.isAllowed(FrameworkPresentationUtils.getUserContext());

            if (customerIsObsolete || editNotAllowed) {
                for (ICarinaWidget inFormWidget : inFormWidgets) {
                    inFormWidget.setEnabled(false);
                }
                for (String tabName : CUSTOMER_TABS) {
                }

                // The contracts tab is addressed by its title property key and is disabled along
                // with the widgets.
                getFormUiProcessor().setTabEnabled(BillingPropertyKeys.CUSTOMER_CONTRACTS_TITLE.getKey(), false);
            }
        }
    }
    private static final String[] CUSTOMER_TABS = {
                CUSTOMER_CONTRACTS_TAB,
                CUSTOMER_INVOICE_TAB,
                CUSTOMER_INVOICE_TYPES_TAB,
                CUSTOMER_CURRENCY_EXCHANGE_RULES_TAB
    };

    private static MetafieldIdList CUSTOMER_METAFIELD_TABS = new MetafieldIdList(BillingBizMetafield.CUST_CONTRACT_TABLE_KEY,
                                                                        BillingBizMetafield.CUST_INVOICE_TABLE_KEY,
                                                                        BillingBizMetafield.CUST_INVOICE_TYPE_TABLE_KEY,
                                                                        BillingBizMetafield.CUST_CURRENCY_EXCHANGE_RULE_DTO);
}
