package com.talbero.framework.query.presentation;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

public class SavedQueryDelegate {

	private SavedQueryDelegate() {
		// Utility class; don't consruct me.
	}

	/**
	 * Returns a Predicate for the <code>SimpleSavedQuery</code> entity which matches saved queries by user and/or role.
	 */
	public static PredicateIntf getPredicateForSavedQueriesByUserRoles(UserContext inContext) {
		// Matches saved queries owned by the user or assigned to one of the user's roles.
		return SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRoles(inContext,
				SimpleSavedQueryField.QUERY_BUSER_GKEY,
				SimpleSavedQueryField.QUERY_ROLE_GKEY);
	}

	/**
	 * Returns a Predicate for the <code>SimpleSavedQuery</code> entity which matches saved queries by user, role and entity-name.
	 */
	public static PredicateIntf getPredicateForSavedQueriesByUserRoles(UserContext inContext, String inEntityId) {
		// Both parts must hold: a user or role match, and an equal entity name.
		Conjunction conjunction = PredicateFactory.conjunction();
		conjunction.add(getPredicateForSavedQueriesByUserRoles(inContext));
		// inEntityId is compared against QUERY_ENTITY_NAME. QueryLovFactory passes an entity name
		// here.
		conjunction.add(PredicateFactory.eq(SimpleSavedQueryField.QUERY_ENTITY_NAME, inEntityId));
		return conjunction;
	}
}
