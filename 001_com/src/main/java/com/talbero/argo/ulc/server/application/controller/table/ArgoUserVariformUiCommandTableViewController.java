/*
 * Table controller for the users screen whose show-active filter narrows the base query to users
 * whose active flag is "Y" or unset.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteQueryFilterEntityCommand;
import com.talbero.security.SecurityField;

public class ArgoUserVariformUiCommandTableViewController extends ArgoVariformUiCommandTableViewController {

	/**
	 * {@inheritDoc}
	 * Modified to show active users by default in the users screen.
	 */
	protected IEntityCommand createShowActiveQueryFilterCommand() {
		return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowActiveFilter()) {
			public DomainQuery getBaseQuery() {
				DomainQuery baseQuery = super.getBaseQuery();
				// A null flag counts as active, so only rows with another value, such as "N", are
				// dropped.
				baseQuery.addDqPredicate(
						PredicateFactory.disjunction()
							.add(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "Y"))
							.add(PredicateFactory.isNull(SecurityField.BUSER_ACTIVE)));
				return baseQuery;
			}
		};
	}


}
