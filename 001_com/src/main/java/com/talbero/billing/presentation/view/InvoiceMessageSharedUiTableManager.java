/*
 * Takes the inherited invoice message query and sets its ordering to a single ascending sort on
 * the message creation field.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class InvoiceMessageSharedUiTableManager extends DefaultSharedUiTableManager {

	@Override
	public DataQuery createQuery() {
		DataQuery query = super.createQuery();
		query.setOrderings(new Ordering[]{Ordering.asc(BillingField.INVMSG_CREATED)});
		return query;
	}
}
