package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Base of the mediators: reads the entities of the mediated class in the current scope and forms
 * their XPS objects.
 */
public abstract class AbstractXpsMediator implements IXpsMediator {

	/**
	 * The XPS object of the entity, or null when the entity has none.
	 *
	 * @param inSource who asks for the object (e.g. "n4.verifier"), for logging
	 */
	public abstract XpsObject formXpsObject(Entity inEntity, String inSource);

	/**
	 * The name of the mediated entity.
	 */
	protected String getMediatedEntityName() {
		String name = HiberCache.getEntityNameFromClassName(getMediatedClass().getName());
		return name == null ? getMediatedClass().getSimpleName() : name;
	}

	/**
	 * The query of the entities that belong in the cache; the entity scoping of the session limits it
	 * to the current scope.
	 */
	protected DomainQuery createCacheQuery() {
		return QueryUtils.createDomainQuery(getMediatedEntityName());
	}

	/**
	 * The gkeys of the entities that belong in the cache.
	 */
	public List<Serializable> getAllEntityGkeysForCache() {
		Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(createCacheQuery());
		return keys == null ? new ArrayList<Serializable>() : new ArrayList<Serializable>(Arrays.asList(keys));
	}

	/**
	 * The entities that belong in the cache.
	 */
	public List<? extends Entity> getAllEntitiesForCache() {
		List found = HibernateApi.getInstance().findEntitiesByDomainQuery(createCacheQuery());
		List<Entity> result = new ArrayList<Entity>(found.size());
		for (Object o : found) {
			result.add((Entity) o);
		}
		return result;
	}

	/**
	 * Puts the XPS object of the entity into the map under its key; does nothing when the entity has no object.
	 */
	public void putEntityToMap(Entity inEntity, Map<Object, XpsObject> inOutObjects, String inSource) {
		XpsObject object = formXpsObject(inEntity, inSource);
		if (object != null) {
			inOutObjects.put(XpsKeyFactory.createXpsObjectKey(object.getTableId(), object.getCacheKey()), object);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[table " + getTableId() + ", " + getMediatedClass().getSimpleName() + "]";
	}
}
