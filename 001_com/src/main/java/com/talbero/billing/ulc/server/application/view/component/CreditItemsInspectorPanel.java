/*
 * Abstract inspector panel for the items of one credit, keeping the credit key and titling itself
 * with the translated INVOICE_ITEMS key; subclasses decide through isOpenCredit whether the credit
 * is open.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;

import java.io.Serializable;

public abstract class CreditItemsInspectorPanel extends AbstractChildTableViewInspectorPanel {

    private Serializable _creditGkey;


    public CreditItemsInspectorPanel(Serializable inCreditGkey) {
        _creditGkey = inCreditGkey;
    }

    /**
     * Uses the child table view controller looked up from the named bean.
     *
     * @param inCreditGkey
     */
    public CreditItemsInspectorPanel(Serializable inCreditGkey, String inBeanName) {
        // Passes the key, the entity name Credit and the controller looked up by bean name to the
        // parent table view.
        super(inCreditGkey, "Credit", lookupChildTableViewController(inBeanName));
        _creditGkey = inCreditGkey;
    }


    @Override
    public String getInspectorName() {
        return FrameworkPresentationUtils.getTranslation(BillingPropertyKeys.INVOICE_ITEMS);
    }

    public abstract boolean isOpenCredit();

}
