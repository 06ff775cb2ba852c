/*
 * Form controller for customer invoice types whose configure and button pane overrides only
 * delegate to the framework, so the form behaves as the default FormController does. It also
 * carries a private check that reads a customer's life cycle state and reports whether that state
 * is OBSOLETE.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;

import java.io.Serializable;

public class CustomerInvoiceTypeFormController extends FormController {

    @Override
    public void configure() {
        super.configure();
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
    }

    /**
     * @param inCustomerGkey gkey of Customer
     * @return true if customer is obsolete, false otherwise
     */
    private boolean customerObsolete(Serializable inCustomerGkey) {
        LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) FrameworkPresentationUtils
                .getEntityFieldValue(
                        "Customer",
                        inCustomerGkey,
                        BillingField.CUST_LIFE_CYCLE_STATE);
        return LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState);
    }

}
