/*
 * Shows the tax rows of a single credit item. It takes the item key from the form controller that
 * opened the table and filters the base query on the credit-item field.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;

public class CreditItemTaxesUiTableManager extends DefaultSharedUiTableManager {
    public CreditItemTaxesUiTableManager() {
        super();
    }

    public DataQuery createQuery() {
        DomainQuery domainQuery = (DomainQuery) super.createQuery();
        FormController sourceController = (FormController) getAttribute("sourceFormController");
        // A missing controller or key leaves the query unfiltered rather than failing.
        Serializable itemGkey = sourceController == null ? null : sourceController.getEntityGkey();
        if (itemGkey != null) {
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.CRDITMTAX_CREDIT_ITEMS, itemGkey));
        }
        return domainQuery;
    }
}
