/*
 * Persists one started workflow process: this module's process id, the process name, the resource
 * group it came from and the entity it serves, stamped with its creation time. toGkey converts
 * entity gkeys of any Serializable type to Long both when saving and when querying, so lookups
 * match what was stored.
 */
package com.talbero.workflow.business.model;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.workflow.WorkflowField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A running (or finished) workflow process started for an entity: the process id of the engine,
 * the resource group and process it runs, and the entity it was started for.
 */
public class WorkflowProcessInstance extends HibernatingEntity implements Serializable {

	private Long wpiGkey;
	/**
	 * This module's number from WorkflowManager.nextProcessId, not the engine's own id.
	 */
	private Long wpiProcessId;
	private String wpiProcessName;
	private String wpiEntityType;
	private Long wpiEntityGkey;
	/**
	 * The owning group; ResourceGroup.purge deletes instances by this field before deleting the
	 * group.
	 */
	private ResourceGroup wpiResourceGroup;
	private Date wpiCreated;

	public WorkflowProcessInstance() {
	}

	public WorkflowProcessInstance(ResourceGroup inResourceGroup, Long inProcessId, String inProcessName, String inEntityType,
								   Serializable inEntityGkey) {
		wpiResourceGroup = inResourceGroup;
		wpiProcessId = inProcessId;
		wpiProcessName = inProcessName;
		wpiEntityType = inEntityType;
		wpiEntityGkey = toGkey(inEntityGkey);
		// The start time is taken here, at construction, not when the row is saved.
		wpiCreated = new Date();
	}

	/**
	 * The instance last started from the resource group for the entity, or null when there is none.
	 */
	public static WorkflowProcessInstance getLatestForResourceGroupEntityAndGkey(ResourceGroup inResourceGroup, String inEntityType,
																				 Serializable inEntityGkey) {
		// A null group or gkey returns null before any query is run.
		if (inResourceGroup == null || inEntityGkey == null) {
			return null;
		}
		DomainQuery dq = QueryUtils.createDomainQuery("WorkflowProcessInstance")
				.addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_RESOURCE_GROUP, inResourceGroup.getResgrpGkey()))
				.addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_TYPE, inEntityType))
				.addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_GKEY, toGkey(inEntityGkey)))
				.addDqOrdering(Ordering.desc(WorkflowField.WPI_CREATED))
				.addDqOrdering(Ordering.desc(WorkflowField.WPI_GKEY));
		// Only the top row is fetched.
		dq.setDqMaxResults(1);
		List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		return found.isEmpty() ? null : (WorkflowProcessInstance) found.get(0);
	}

	private static Long toGkey(Serializable inGkey) {
		if (inGkey == null) {
			return null;
		}
		// Numbers are cut to their long value: Integer 42 gives 42 and Double 3.9 gives 3. Other
		// values go through trimmed text, so " 17 " gives 17, and text that is not a whole number
		// throws NumberFormatException.
		return inGkey instanceof Number ? Long.valueOf(((Number) inGkey).longValue()) : Long.valueOf(inGkey.toString().trim());
	}

	@Override
	public Serializable getPrimaryKey() {
		return getWpiGkey();
	}

	public Long getWpiGkey() {
		return wpiGkey;
	}

	protected void setWpiGkey(Long inWpiGkey) {
		wpiGkey = inWpiGkey;
	}

	public Long getWpiProcessId() {
		return wpiProcessId;
	}

	public void setWpiProcessId(Long inWpiProcessId) {
		wpiProcessId = inWpiProcessId;
	}

	public String getWpiProcessName() {
		return wpiProcessName;
	}

	public void setWpiProcessName(String inWpiProcessName) {
		wpiProcessName = inWpiProcessName;
	}

	public String getWpiEntityType() {
		return wpiEntityType;
	}

	public void setWpiEntityType(String inWpiEntityType) {
		wpiEntityType = inWpiEntityType;
	}

	public Long getWpiEntityGkey() {
		return wpiEntityGkey;
	}

	public void setWpiEntityGkey(Long inWpiEntityGkey) {
		wpiEntityGkey = inWpiEntityGkey;
	}

	public ResourceGroup getWpiResourceGroup() {
		return wpiResourceGroup;
	}

	public void setWpiResourceGroup(ResourceGroup inWpiResourceGroup) {
		wpiResourceGroup = inWpiResourceGroup;
	}

	public Date getWpiCreated() {
		return wpiCreated;
	}

	public void setWpiCreated(Date inWpiCreated) {
		wpiCreated = inWpiCreated;
	}
}
