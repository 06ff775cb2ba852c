/*
 * Extends the credit item query so that, when opened from a VariformUiCommand parent, it lists
 * only the items of the credit whose gkey is first in that command's "source" list. The same gkey
 * is stored as this manager's "entityGkey" attribute.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.io.Serializable;
import java.util.List;

public class OpenCreditItemInspectorSharedUiTableManager extends CreditItemSharedUiTableManager {

	@SuppressWarnings("unchecked")
	@Override
	public DataQuery createQuery() {
		// Starts from the query built by CreditItemSharedUiTableManager, so its predicates stay in
		// place and the credit filter is added to them.
		DomainQuery domainQuery = (DomainQuery) super.createQuery();

		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof VariformUiCommand) {
			VariformUiCommand creditCommand = (VariformUiCommand) parent;
			List<Serializable> creditGkeyList = (List<Serializable>) creditCommand
					.getAttribute("source");
			Serializable creditGkey = creditGkeyList.get(0);

			// The attribute is set only when a parent command supplies a gkey; otherwise it is
			// left unchanged.
			setAttribute("entityGkey", creditGkey);
			domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, creditGkey));
		}

		return domainQuery;
	}
}
