/*
 * Narrows the shared table query to rows of one archived credit. The credit key is the first entry
 * of the parent command's "source" list, and it is also recorded as the "entityGkey" attribute.
 * When the parent is not a VariformUiCommand, the query is returned unfiltered.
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

public class ArchiveCreditItemUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {

        DomainQuery domainQuery = (DomainQuery) super.createQuery();
        Object parent = getAttribute("parent");
        if(parent != null && parent instanceof VariformUiCommand){
            VariformUiCommand creditCommand = (VariformUiCommand)parent;
            List<Serializable> creditGkeyList = (List)creditCommand.getAttribute("source");
            // Only the first key is used; an empty source list makes get(0) throw
            // IndexOutOfBoundsException.
            Serializable creditArchiveGkey = creditGkeyList.get(0);
            setAttribute("entityGkey", creditArchiveGkey);
            domainQuery.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CRDITM_CREDIT, creditArchiveGkey));
        }
        return domainQuery;
    }
}
