/*
 * Narrows the shared table query to archived invoice messages whose invoice field equals the first
 * key in the parent command's "source" list. That key is stored as the "entityGkey" attribute
 * before the predicate is added. With no parent command, neither step happens.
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

public class ArchiveInvoiceMessageUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {

        DomainQuery domainQuery = (DomainQuery) super.createQuery();
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand messageCommand = (VariformUiCommand)parent;
            List<Serializable> messageGkeyList = (List)messageCommand.getAttribute("source");
            Serializable messageArchiveGkey = messageGkeyList.get(0);
            // The attribute is overwritten on each createQuery call, so it always holds the most
            // recent parent key.
            setAttribute("entityGkey", messageArchiveGkey);
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_INVMSG_INVOICE, messageArchiveGkey));
        }
        return domainQuery;
    }
}
