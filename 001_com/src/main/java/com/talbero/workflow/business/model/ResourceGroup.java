/*
 * Persists a named, scoped set of rule or process resources and finds groups by name across all
 * scopes. The scope is kept as a level and a gkey held as text. purge removes the group together
 * with the resources it owns and the process instances that refer to it.
 */
package com.talbero.workflow.business.model;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.workflow.WorkflowField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A named group of rule or process resources, stored at a scope (global, operator, ..., yard).
 * The name of the group is also the name of its workflow process.
 */
public class ResourceGroup extends HibernatingEntity implements Serializable {

	private Long resgrpGkey;
	private String resgrpName;
	private String resgrpDescription;
	private Long resgrpScopeLevel;
	private String resgrpScopeGkey;
	/**
	 * Starts empty so addResource works on a new group before it is saved.
	 */
	private Set<Resource> resgrpResources = new HashSet<Resource>();

	public ResourceGroup() {
	}

	public ResourceGroup(String inName, String inDescription, Long inScopeLevel, Serializable inScopeGkey) {
		resgrpName = inName;
		resgrpDescription = inDescription;
		resgrpScopeLevel = inScopeLevel;
		// The scope gkey is stored as text, for example Long 15 becomes "15"; null stays null.
		resgrpScopeGkey = inScopeGkey == null ? null : inScopeGkey.toString();
	}

	/**
	 * The groups with the name, at every scope.
	 */
	public static List<ResourceGroup> findByName(String inName) {
		DomainQuery dq = QueryUtils.createDomainQuery("ResourceGroup")
				.addDqPredicate(PredicateFactory.eq(WorkflowField.RESGRP_NAME, inName));
		// Scoping is turned off so groups of this name at every scope are returned, not only the
		// user's. ResourceGroupLoader.findAtScope then picks the one at a given level and gkey.
		dq.setScopingEnabled(false);
		List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		// The raw list is copied with casts into a typed list; no rows gives an empty list.
		List<ResourceGroup> result = new ArrayList<ResourceGroup>(found.size());
		for (Object o : found) {
			result.add((ResourceGroup) o);
		}
		return result;
	}

	@Override
	public Serializable getPrimaryKey() {
		return getResgrpGkey();
	}

	/**
	 * The scope level of the group; the global level when none is set.
	 */
	public int getScopeLevel() {
		return resgrpScopeLevel == null ? ScopeCoordinates.GLOBAL_LEVEL.intValue() : resgrpScopeLevel.intValue();
	}

	public void addResource(Resource inResource) {
		resgrpResources.add(inResource);
	}

	/**
	 * Deletes the group with its resources and the process instances started from it.
	 */
	public void purge() {
		HibernateApi hibernateApi = HibernateApi.getInstance();
		// The instances are deleted first, by query, since each refers to this group through
		// wpiResourceGroup.
		DomainQuery instances = QueryUtils.createDomainQuery("WorkflowProcessInstance")
				.addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_RESOURCE_GROUP, getResgrpGkey()));
		hibernateApi.deleteByDomainQuery(instances);
		// The resources are copied before the set is cleared, because clearing empties the set
		// that the delete loop needs.
		List<Resource> resources = new ArrayList<Resource>(resgrpResources);
		resgrpResources.clear();
		// The group is deleted with an empty set, then each former resource is deleted on its own.
		hibernateApi.delete(this);
		for (Resource resource : resources) {
			hibernateApi.delete(resource);
		}
	}

	public Long getResgrpGkey() {
		return resgrpGkey;
	}

	protected void setResgrpGkey(Long inResgrpGkey) {
		resgrpGkey = inResgrpGkey;
	}

	public String getResgrpName() {
		return resgrpName;
	}

	public void setResgrpName(String inResgrpName) {
		resgrpName = inResgrpName;
	}

	public String getResgrpDescription() {
		return resgrpDescription;
	}

	public void setResgrpDescription(String inResgrpDescription) {
		resgrpDescription = inResgrpDescription;
	}

	public Long getResgrpScopeLevel() {
		return resgrpScopeLevel;
	}

	public void setResgrpScopeLevel(Long inResgrpScopeLevel) {
		resgrpScopeLevel = inResgrpScopeLevel;
	}

	public String getResgrpScopeGkey() {
		return resgrpScopeGkey;
	}

	public void setResgrpScopeGkey(String inResgrpScopeGkey) {
		resgrpScopeGkey = inResgrpScopeGkey;
	}

	/**
	 * Returns the live set, which ResourceGroupLoader clears and refills in place.
	 */
	public Set<Resource> getResgrpResources() {
		return resgrpResources;
	}

	public void setResgrpResources(Set<Resource> inResgrpResources) {
		resgrpResources = inResgrpResources;
	}
}
