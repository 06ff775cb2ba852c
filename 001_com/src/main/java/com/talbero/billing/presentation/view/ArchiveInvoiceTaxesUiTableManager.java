/*
 * Restricts the shared table query to archived item taxes whose invoice item field matches the
 * first key of the parent command's "source" list, and stores that key as "entityGkey".
 * getInvoiceGkey reads the same first source element independently of createQuery.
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

public class ArchiveInvoiceTaxesUiTableManager extends DefaultSharedUiTableManager {

    /**
     * Returns the first element of the parent command's "source" list, or null when the parent is
     * missing or not a VariformUiCommand.
     */
    private Serializable getInvoiceGkey(){

        Serializable itemInvoiceGkey = null;
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand invoiceCommand = (VariformUiCommand)parent;
            List<Serializable> invoiceGkeyList = (List)invoiceCommand.getAttribute("source");
            itemInvoiceGkey = invoiceGkeyList.get(0);
            return itemInvoiceGkey;
        }
        return null;
    }
    @Override
    public DataQuery createQuery() {

        DomainQuery domainQuery = (DomainQuery) super.createQuery();

        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand messageCommand = (VariformUiCommand)parent;
            List<Serializable> messageGkeyList = (List)messageCommand.getAttribute("source");
            Serializable archiveInvItemGkey = messageGkeyList.get(0);
            setAttribute("entityGkey", archiveInvItemGkey);
            // The source key is compared against the item-tax invoice item field, so here it
            // serves as an archived invoice item key.
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEMTAX_INVOICE_ITEM, archiveInvItemGkey));
        }
        return domainQuery;
    }
}
