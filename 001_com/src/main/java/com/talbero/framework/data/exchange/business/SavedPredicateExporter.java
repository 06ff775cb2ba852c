/*
 * Exports a SavedPredicate to XML together with its child predicates. The inherited export builds
 * the base element first. The predicate is then loaded through Hibernate and its child predicate
 * list is appended to that same element.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;

import org.jdom.Element;

public class SavedPredicateExporter extends AbstractEntityExporter{
	@Override
	public String getSupportedEntityClass() {
		return SavedPredicate.class.getName();
	}
	
	@Override
	public Element exportEntityXml(final ExchangeModeEnum inMode, final String inEntityName, final Serializable inGkey) {
		final Element element = super.exportEntityXml(inMode, inEntityName, inGkey);
		// The entity name is mapped through the metafield dictionary to its class name, and the
		// load below is keyed on that class name rather than on the entity name itself.
		MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		String className = entityEntry.getClassName();
		final SavedPredicate predicate = (SavedPredicate) HibernateApi.getInstance().load(className, inGkey);
		// Children are appended to the element the superclass already filled, so the base fields
		// come before the child list.
		addChildren(element, SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, predicate.getPrdctChildPrdctList());
		return element;
	}
}
