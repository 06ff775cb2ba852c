/*
 * Supplies the query for the shared CustomNode table, built inside a persistence transaction
 * opened with the current user context and sorted by label, then scope level.
 */
package com.talbero.framework.navigation.presentation;

import com.talbero.framework.CustomNodeField;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class CustomNavigationSharedUiTableManager extends DefaultSharedUiTableManager {

	/**
	 * @return 
    scope filtered query for CustomNode records
	 */
	@Override
	public DataQuery createQuery() {
		// A one-element array lets the anonymous callback hand the built query back, since a
		// captured local cannot be reassigned inside it.
		final Object[] returnValue = new Object[1];
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(FrameworkPresentationUtils.getUserContext());
		persistenceTemplate.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				// query CustomNode records in the broadest scope the user may view
				DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(
						FrameworkPresentationUtils.getUserContext(), "CustomNode",
						CustomNodeField.CUSTNODE_SCOPE_LEVEL, CustomNodeField.CUSTNODE_SCOPE_GKEY);
				// Records that share a label are listed with the higher scope level value first.
				dq.addDqOrderings(Ordering.asc(CustomNodeField.CUSTNODE_LABEL), Ordering.desc(CustomNodeField.CUSTNODE_SCOPE_LEVEL));
				returnValue[0] = dq;
			}
			});
		// The query is read from the array after invoke returns, and the cast narrows the stored
		// Object back to DomainQuery.
		return (DomainQuery) returnValue[0];
	}
}
