/*
 * Narrows the inherited invoice message query to one invoice when the table's "parent" attribute
 * is a VariformUiCommand. The invoice gkey is the first entry of that command's "source" list, and
 * the rows are then sorted by message gkey ascending. Without such a parent, neither the filter
 * nor the ordering is added and the query comes back as built by the superclass.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

public class InvoiceMessagesUiTableManager extends DefaultSharedUiTableManager {


	@Override
	public DataQuery createQuery() {
		DomainQuery query = (DomainQuery) super.createQuery();
		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof VariformUiCommand) {
			VariformUiCommand invoiceMessagesCommand = (VariformUiCommand) parent;
			List<Serializable> gkeys = (List<Serializable>) invoiceMessagesCommand.getAttribute("source");
			// Only the first source gkey is used; an empty list makes get(0) throw.
			Serializable invoiceGkey = gkeys.get(0);
			query.addDqPredicate(PredicateFactory.eq(BillingField.INVMSG_INVOICE, invoiceGkey));
			query.setOrderings(new Ordering[]{Ordering.asc(BillingField.INVMSG_GKEY)});
		}
		return query;
	}
}
