/*
 * Supplies the query behind a shared UI table of EDI errors, limited to active ones.
 */
package com.talbero.edi.presentation;

import com.talbero.edi.EdiField;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class EdiErrorSharedUiTableManager extends DefaultSharedUiTableManager {

	public EdiErrorSharedUiTableManager() {
		super();
	}

	/**
	 * Builds its own EdiError query instead of calling super.createQuery, so only rows whose
	 * EDIERR_IS_ACTIVE equals TRUE are listed.
	 */
	public DataQuery createQuery() {
		DataQuery query = QueryUtils.createDomainQuery("EdiError")
				.addDqPredicate(PredicateFactory.eq(EdiField.EDIERR_IS_ACTIVE, Boolean.TRUE));
		return query;
	}
}
