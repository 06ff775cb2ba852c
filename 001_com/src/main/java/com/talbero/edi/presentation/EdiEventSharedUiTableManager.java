/*
 * Supplies the query for a shared UI table of events by taking the default query and ordering it.
 */
package com.talbero.edi.presentation;

import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.services.ServicesField;

public class EdiEventSharedUiTableManager extends DefaultSharedUiTableManager {

	public EdiEventSharedUiTableManager() {
		super();
	}

	public DataQuery createQuery() {
		// The cast requires the parent to return a DomainQuery so orderings can be set; rows then
		// sort by EVNT_GKEY descending, highest gkey first.
		DomainQuery query = (DomainQuery) super.createQuery();
		Ordering[] orderings = new Ordering[]{Ordering.desc(ServicesField.EVNT_GKEY)};
		query.setOrderings(orderings);
		return query;
	}
}
