/*
 * Builds lists of values for two keys: saved queries and saved recap formats that the requesting
 * user may see. fetchLov matches the key against the two constants. For a match it builds a
 * DomainQuery with display fields and a user or role predicate, then wraps it in a DomainQueryLov
 * styled as label1 (label2). Saved-query filtering goes through SavedQueryDelegate, while recap
 * filtering calls SecurityAdministratorDelegate directly.
 */
package com.talbero.framework.query.presentation;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.key.MetafieldIdLovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import org.jetbrains.annotations.Nullable;

/**
 *
 * LovFactory for saved queries and saved recap formats.
 *
 */
public class QueryLovFactory implements LovFactory {

	public static final LovKey SAVED_QUERY_FOR_USER = LovKeyFactory.valueOf("com.talbero.query.SAVED_QUERIES_FOR_USER");
	public static final LovKey RECAP_SAVED_FORMAT_FOR_USER = LovKeyFactory.valueOf("com.talbero.query.RECAP_SAVED_FORMAT_FOR_USER");

	@Override
	@Nullable
	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
		if (SAVED_QUERY_FOR_USER.equals(inLovKey)) {
			DomainQuery domainQuery = com.talbero.framework.portal.QueryUtils.createDomainQuery("SimpleSavedQuery");
			domainQuery.addDqField(SimpleSavedQueryField.QUERY_NAME);
			domainQuery.addDqField(SimpleSavedQueryField.QUERY_DESCRIPTION);
			// Goes from the saved query's role key to that role's security name, so the list shows
			// the role name rather than its key.
			domainQuery.addDqField(MetafieldIdFactory.getCompoundMetafieldId(SimpleSavedQueryField.QUERY_ROLE_GKEY,
					SecurityField.ROLE_SEC_NAME));
			domainQuery.setFullLeftOuterJoin(true);
			// The user and role filter is added only when the key carries a metafield id; any
			// other key of this value gets the query with no predicate.
			if (inLovKey instanceof MetafieldIdLovKey) {
				MetafieldId fieldId = ((MetafieldIdLovKey)inLovKey).getMetafieldId();
				UserContext userContext = inRequestContext.getUserContext();
				// An entity-aware field also limits results to saved queries for that field's
				// entity name, through the two-argument overload that ANDs an entity-name equality
				// onto the user and role predicate.
				if (fieldId.isEntityAware()) {
					EntityId entityId = fieldId.getEntityId();
					PredicateIntf predicate = SavedQueryDelegate.getPredicateForSavedQueriesByUserRoles(userContext, entityId.getEntityName());
					domainQuery.addDqPredicate(predicate);
				} else {
					PredicateIntf predicate = SavedQueryDelegate.getPredicateForSavedQueriesByUserRoles(userContext);
					domainQuery.addDqPredicate(predicate);
				}
			}
			DomainQueryLov domainQueryLov = new DomainQueryLov(domainQuery, Style.LABEL1_PAREN_LABEL2);
			domainQueryLov.setValueHolderInLovValue(true);
			return domainQueryLov;
		} else if (RECAP_SAVED_FORMAT_FOR_USER.equals(inLovKey)) {
			// The entity name comes from the key's parameter map, so recap keys must be built with
			// FrameworkBizMetafield.ENTITY_NAME set.
			String entityName = (String)inLovKey.getParameterMap().get(FrameworkBizMetafield.ENTITY_NAME);
			DomainQuery domainQuery = com.talbero.framework.portal.QueryUtils.createDomainQuery("RecapFormat");
			domainQuery.addDqField(SimpleSavedQueryField.RECAP_NAME);
			domainQuery.addDqField(SimpleSavedQueryField.RECAP_DESCRIPTION);
			domainQuery.addDqField(SimpleSavedQueryField.RECAP_ROLE_GKEY);
			domainQuery.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.RECAP_ENTITY_NAME, entityName));
			UserContext userContext = inRequestContext.getUserContext();
			// Keeps recap formats whose owner is the user or whose role is one of the user's
			// roles.
			PredicateIntf predicate = SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRoles(userContext,
					SimpleSavedQueryField.RECAP_BUSER_GKEY, SimpleSavedQueryField.RECAP_ROLE_GKEY);
			domainQuery.addDqPredicate(predicate);
			DomainQueryLov domainQueryLov = new DomainQueryLov(domainQuery, Style.LABEL1_PAREN_LABEL2);
			domainQueryLov.setValueHolderInLovValue(true);
			return domainQueryLov;
		}
		// Any other key returns null.
		return null;
	}
}
