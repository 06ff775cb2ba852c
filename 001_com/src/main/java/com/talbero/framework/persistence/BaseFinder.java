package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Helper for querying Hibernate entities by entity name and field value.
 */
public class BaseFinder {

	/**
	 * Looked up once per finder instance, when the instance is created.
	 */
	protected final HibernateApi _hibernate = (HibernateApi) Roastery.getBean("hibernateApi");

	/**
	 * Get all the entities of the given class
	 */
	public List findAll(String inEntityName) {
		// No predicate is added, so every row of the entity is loaded.
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
		return _hibernate.findEntitiesByDomainQuery(dq);
	}

	/**
	 * Get all the entity instances of class of the given name and which have the given metafield with the given value.
	 */
	public List findAllByFieldId(String inEntityName, MetafieldId inMetaFieldId, Object inValue) {
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName).addDqPredicate(PredicateFactory.eq(inMetaFieldId, inValue));
		return _hibernate.findEntitiesByDomainQuery(dq);
	}

	/**
	 * Find a unique entity with the given value of the given meta-field.
	 * If there are no matches, it's OK.  Just return null.
	 * If there are too many, an error is logged and null is returned.
	 * @return the single match, or null
	 */
	@Nullable
	protected Entity findDistinctEntityByFieldId(String inEntityName, MetafieldId inMetaField, Object inValue) {
		List matches = findAllByFieldId(inEntityName, inMetaField, inValue);
		// Callers get null both for no match and for several matches; only the error log tells the
		// two cases apart.
		if (matches.size() == 1) {
			return (Entity) matches.get(0);
		} else if (matches.isEmpty()) {
			return null;
		} else {
			LOGGER.error("findDistinctEntityByFieldID: " + matches.size() + " matches for " + inEntityName + " where " + inMetaField + " = " + inValue + ".  Expected 0 or 1 match only.");
			return null;
		}
	}
	
	private static final Logger LOGGER = Logger.getLogger(BaseFinder.class);
}
