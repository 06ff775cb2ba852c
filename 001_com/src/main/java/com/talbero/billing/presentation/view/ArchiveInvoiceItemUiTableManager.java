/*
 * Filters the shared table query to the archived items of a single invoice. getArchiveInvoiceGkey
 * supplies the invoice key from the parent command's "source" list. createQuery adds an equality
 * predicate on the item's invoice field only when that key is non-null.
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

public class ArchiveInvoiceItemUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Returns null when the "parent" attribute is absent or not a VariformUiCommand; an empty
     * source list throws instead.
     */
    private Serializable getArchiveInvoiceGkey(){

        Serializable itemInvoiceArchiveGkey = null;
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand archiveInvoiceCommand = (VariformUiCommand)parent;
            List<Serializable> invoiceGkeyList = (List)archiveInvoiceCommand.getAttribute("source");
            itemInvoiceArchiveGkey = invoiceGkeyList.get(0);
            return itemInvoiceArchiveGkey;
        }
        return null;
    }

    @Override
    public DataQuery createQuery() {

        DomainQuery query = (DomainQuery) super.createQuery();
        Serializable itemGkey = getArchiveInvoiceGkey();
        // Skipping the predicate when the key is null leaves the query unfiltered, so every
        // archived item is listed.
        if(itemGkey != null){
            query.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_INVOICE, itemGkey));
        }
        return query;
    }
}
