/*
 * Restricts the shared table query to the archived discounts of one invoice, using the first entry
 * of the parent command's "source" list as the invoice key. Without a parent command, the base
 * query is returned unchanged.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

public class ArchiveInvoiceDiscountUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {

        DomainQuery query = (DomainQuery) super.createQuery();
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand invoiceDiscountCommand = (VariformUiCommand)parent;
            List<Serializable> gkeys = (List)invoiceDiscountCommand.getAttribute("source");
            // Only the first element is used, so an empty list throws IndexOutOfBoundsException.
            Serializable invoiceGkey = gkeys.get(0);
            query.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_INVDIS_INVOICE, invoiceGkey));
        }
        return query;
    }
}
