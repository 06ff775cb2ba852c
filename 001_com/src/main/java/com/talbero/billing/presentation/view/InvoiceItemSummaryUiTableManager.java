/*
 * Reuses the base finder query but points it at the invoice payment items entity, using that
 * field's id as the entity name.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;

public class InvoiceItemSummaryUiTableManager extends FinderQuerySharedUiTableManager {

    public DataQuery createQuery() {
        DataQuery query = super.createQuery();
        query.setQueryEntityName(BillingField.INVOICE_PAYMENT_ITEMS.getFieldId());
        return query;
    }
}
