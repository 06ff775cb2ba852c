/*
 * Restricts the inherited tax query to the invoice item whose gkey comes from the first entry of a
 * VariformUiCommand parent's "source" list. When there is no such parent, no filter is added.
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

public class InvoiceTaxesUiTableManager extends DefaultSharedUiTableManager {

	@Override
	public DataQuery createQuery() {
		DomainQuery query = (DomainQuery) super.createQuery();
		// A null result means there is no matching parent, so the query keeps all tax rows.
		Serializable itemGkey = getParentGkey();
		if (itemGkey != null) {
			query.addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, itemGkey));
		}
		return query;
	}

	private Serializable getParentGkey() {
		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof VariformUiCommand) {
			VariformUiCommand invoiceCommand = (VariformUiCommand) parent;
			List<Serializable> invoiceGkeyList = (List<Serializable>) invoiceCommand.getAttribute("source");
			// Only the first gkey is taken; an empty list makes get(0) throw.
			Serializable itemInvoiceGkey = invoiceGkeyList.get(0);
			return itemInvoiceGkey;
		}
		return null;
	}
}
