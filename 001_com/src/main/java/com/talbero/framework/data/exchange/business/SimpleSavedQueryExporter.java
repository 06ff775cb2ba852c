/*
 * Exports a SimpleSavedQuery. After the inherited export fills the base element, the query is
 * loaded again by entity name and key. Its owning user and role are then written as key relations,
 * and its predicate is written as embedded children, so the predicate's own export output travels
 * inside the query's element.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SimpleSavedQuery;

import java.io.Serializable;

import org.jdom.Element;

public class SimpleSavedQueryExporter extends AbstractEntityExporter {

	@Override
	public String getSupportedEntityClass() {
		return SimpleSavedQuery.class.getName();
	}
	
	@Override
	public Element exportEntityXml(final ExchangeModeEnum inMode, final String inEntityName, final Serializable inGkey) {
		final Element element = super.exportEntityXml(inMode, inEntityName, inGkey);
		SimpleSavedQuery sq = (SimpleSavedQuery)HibernateApi.getInstance().load(inEntityName, inGkey);
		addRelation(ExchangeModeEnum.RELATION_KEY, element, SimpleSavedQueryField.QUERY_BUSER_GKEY, sq.getQueryBuserGkey());
		addRelation(ExchangeModeEnum.RELATION_KEY, element, SimpleSavedQueryField.QUERY_ROLE_GKEY, sq.getQueryRoleGkey());
		// The mode passed here differs from the two lines above: the predicate is exported as
		// embedded children instead of as a key reference.
		addRelation(ExchangeModeEnum.EMBEDDED_CHILDREN, element, SimpleSavedQueryField.QUERY_PREDICATE, sq.getQueryPredicate());
		return element;
	}
}
