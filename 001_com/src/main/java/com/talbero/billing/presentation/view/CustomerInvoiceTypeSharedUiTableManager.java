/*
 * Blocks creating and updating rows in the customer invoice type table when the master customer is
 * obsolete. It reads that customer's life-cycle state through the master reference attribute.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;

public class CustomerInvoiceTypeSharedUiTableManager extends DefaultSharedUiTableManager {
    @Override
    public boolean isGrantedBySecurity(UserAction inAction) {
        Object val = getAttribute("masterRefFieldValue");
        // The customer lookup runs for every action while a master value is present, before the
        // action type is tested. With no master value, the base check alone decides.
        if (val != null && customerObsolete((Serializable) val) && (FrameworkUserActions.CREATE.equals(inAction) || FrameworkUserActions.UPDATE.equals(inAction))) {
                return false;
        }
        return super.isGrantedBySecurity(inAction);
    }

    private boolean customerObsolete(Serializable inCustomerGkey) {
        LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum)FrameworkPresentationUtils.getEntityFieldValue("Customer", inCustomerGkey, BillingField.CUST_LIFE_CYCLE_STATE);
        // A null state yields false, so a customer whose state cannot be read is not treated as
        // obsolete.
        return LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState);
    }
}
