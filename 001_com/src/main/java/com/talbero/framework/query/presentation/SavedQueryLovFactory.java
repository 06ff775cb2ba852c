package com.talbero.framework.query.presentation;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;

import org.jetbrains.annotations.Nullable;

/**
 *
 * LovFactory for retrieving saved queries by category and entity.
 *
 */
public abstract class SavedQueryLovFactory implements LovFactory {

	@Override
	@Nullable
	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
		// Subclasses map the key string to an entity name. Null means no list is built.
		String entityName = getEntityClassFromLovKey(inLovKey.getKey(), inRequestContext);
		if (entityName != null) {//entityName is null if no entity is associated with the key
			DomainQuery dq = com.talbero.framework.portal.QueryUtils.createDomainQuery("SimpleSavedQuery");
			dq.setDqFirstResult(0);
			dq.setDqMaxResults(0);

			PredicateIntf p = PredicateFactory.eq(SimpleSavedQueryField.QUERY_ENTITY_NAME,
					entityName);
			// addDqPredicate returns the query, and every builder call is reassigned to dq.
			dq = dq.addDqPredicate(p);

			// The category filter is added only when a subclass supplies one. By default, saved
			// queries in all categories for the entity are listed.
			String category = getCategoryFromLovKey(inLovKey.getKey(), inRequestContext);
			if (category != null){
				p = PredicateFactory.eq(SimpleSavedQueryField.QUERY_CATEGORY, category);
				dq = dq.addDqPredicate(p);
			}

			// Only the query name is fetched for display in KEY_DASH_LABEL style.
			dq = dq.addDqField(SimpleSavedQueryField.QUERY_NAME);
			DomainQueryLov dql = new DomainQueryLov(dq, Style.KEY_DASH_LABEL);
			return dql;
		}
		// Null here means no entity is associated with the key.
		return null;
	}

	/**
	 * Returns the entity name that is associated with inComponent.
	 * Returns null if no association is found.
	 */
	protected abstract String getEntityClassFromLovKey(String inComponent, RequestContext inRequestContext);

 	/**
 	 * Default implementation returns null. Subclasses should override
 	 * this to provide category associated with given component.
 	 */
 	@Nullable
	protected String getCategoryFromLovKey(String inComponent, RequestContext inRequestContext) {
		// Null means no category filter is applied.
		return null;
	}
}
