/*
 * Finds the primary keys of saved filters, stored as SimpleSavedQuery records, for one entity
 * name. System and admin users get every filter for that entity. Any other user gets only the
 * filters whose owner key equals their own user key.
 */
package com.talbero.framework.data.exchange.portal;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class FilterEntityExportBizFacade implements IFilterEntityExportBizFacade{

	@Override
	public Serializable[] getFilterGkeysForEntity(@NotNull final UserContext inContext, 
			@NotNull final MessageCollector inCollector, @NotNull final String inEntityName) {
		DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery")
				.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_ENTITY_NAME, inEntityName));
		// For an ordinary user, the extra equality predicate narrows the query to filters owned by
		// that user.
		if (!isSystemOrAdminUser(inContext)) {
			dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY, inContext.getUserGkey()));
		}
		return HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
	}
	
	private static boolean isSystemOrAdminUser(@NotNull final UserContext inContext) {
		// Matches the user id -system- exactly and admin in any letter case, so Admin also counts
		// as an admin user.
		return "-system-".equals(inContext.getUserId()) || "admin".equalsIgnoreCase(inContext.getUserId());
	}

}
