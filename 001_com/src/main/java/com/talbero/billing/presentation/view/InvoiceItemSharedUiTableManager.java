/*
 * Builds the invoice item table query from the table and its definition, then replaces its
 * ordering. Rows are sorted by descending invoice draft number, with descending item key breaking
 * ties.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.util.ArrayList;
import java.util.List;

class InvoiceItemSharedUiTableManager extends DefaultSharedUiTableManager {
    /**
     * super.createQuery is not called; the query depends only on the table and its definition.
     */
    public DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
        List<Ordering> orderings = new ArrayList<Ordering>();
        Ordering orderByInvDraft = Ordering.desc(BillingCompoundField.ITEM_INVOICE_DRAFT_NBR);
        Ordering orderByInvItemGkey = Ordering.desc(BillingField.ITEM_GKEY);
        orderings.add(orderByInvDraft);
        orderings.add(orderByInvItemGkey);
        // Example: items with draft numbers 12, 12 and 9 come out as the two 12s, higher item key
        // first, then 9.
        query.setOrderings(orderings);
        return query;
    }
}
