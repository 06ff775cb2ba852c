/*
 * Restricts the shared table query to archived payment items of one invoice. It matches the
 * payment item's invoice field against the first element of the parent command's "source" list,
 * and also saves that element as the "entityGkey" attribute.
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

public class ArchiveInvoicePaymentUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {

        DomainQuery domainQuery = (DomainQuery) super.createQuery();
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand messageCommand = (VariformUiCommand)parent;
            List<Serializable> archiveInvoicePayment = (List)messageCommand.getAttribute("source");
            Serializable archiveInvoicePaymentGkey = archiveInvoicePayment.get(0);
            // If the "parent" attribute is absent or of another type, no attribute is set and the
            // query is returned without this filter.
            setAttribute("entityGkey", archiveInvoicePaymentGkey);
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_PAYITM_INVOICE, archiveInvoicePaymentGkey));
        }
        return domainQuery;
    }
}
