/*
 * Sorts the shared auto-invoice request log query by its created field, descending, so the latest
 * entries come first.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class AutoInvoiceRequestLogSharedUiTableManager  extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {

        DomainQuery query = (DomainQuery) super.createQuery();
        // The single Ordering in the array is the only sort key given.
        query.setOrderings(new Ordering[]{Ordering.desc(BillingField.AUTOINVLOGS_CREATED)});
        return query;
    }
}
