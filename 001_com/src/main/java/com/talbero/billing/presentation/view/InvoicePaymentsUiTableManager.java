/*
 * Filters the inherited payment item query to the invoice named by the first gkey in the "source"
 * attribute of a VariformUiCommand parent. Without such a parent the query is returned unfiltered.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

public class InvoicePaymentsUiTableManager extends DefaultSharedUiTableManager {

	@Override
	public DataQuery createQuery() {
		DomainQuery query = (DomainQuery) super.createQuery();
		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof VariformUiCommand) {
			VariformUiCommand invoicePaymentsCommand = (VariformUiCommand) parent;
			List<Serializable> gkeys = (List<Serializable>) invoicePaymentsCommand.getAttribute("source");
			// Only the first source gkey is used; any further selected gkeys are ignored, and an
			// empty list makes get(0) throw.
			Serializable invoiceGkey = gkeys.get(0);
			query.addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_INVOICE, invoiceGkey));
		}
		return query;
	}

}
