/*
 * Holds one crane activity record as a persistable entity with a yard reference and plain
 * getter/setter properties. The gkey alone decides its identity: getPrimaryKey returns it, and
 * equals and hashCode both compare or hash it. The other properties play no part in equality.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public class XpeCraneActivity extends XpsHibernatingEntity implements Serializable {

	/**
	 * Identity key read by getPrimaryKey, equals and hashCode; when null, the instance is equal
	 * only to itself.
	 */
	private Long craneactivityGkey;
	/**
	 * Kept apart from the gkey and never used for identity or as the primary key.
	 */
	private Long craneactivityPkey;
	private Float craneactivityObjectOrder;
	private Long craneactivityKind;
	private Long craneactivityTask;
	private Long craneactivityPositioning;
	private Long craneactivityPositioningObj;
	private Date craneactivityAbsoluteStartTime;
	private Date craneactivityVariableStartTime;
	private Long craneactivityDuration;
	private String craneactivityRemarks;
	private Long craneactivityPlanStatus;
	private String craneactivityUserDefined;
	private Long craneactivityCACategory;
	private Yard craneactivityYard;

	/**
	 *
	 * @return the primary key
	 */
	public Serializable getPrimaryKey() {
		// Returns the gkey, not craneactivityPkey, so both keys must be kept distinct by callers.
		return getCraneactivityGkey();
	}

	/**
	 * Implementation of equals method.
	 *
	 * @param o - Object instance for comparison.
	 *
	 * @return true or false on comparison.
	 */
	public boolean equals(Object o) {

		// The reference check comes first so that an instance with a null gkey still equals
		// itself.
		if (this == o) {
			return true;
		}

		Object myId = getCraneactivityGkey();
		// With no gkey there is no identity to compare, so two unsaved instances are never equal,
		// even with identical fields.
		if (myId == null) {
			return false;
		}

		// instanceof also admits subclasses, and it rejects null because null is never an
		// instance.
		if (!(o instanceof XpeCraneActivity)) {
			return false;
		}

		XpeCraneActivity that = (XpeCraneActivity) o;

		// Compares Long values, not references: gkeys 42 and 42 on two separate objects give true.
		return myId.equals(that.getCraneactivityGkey());
	}

	/**
	 * @return an hashcode based on this entity's identifier
	 */
	public int hashCode() {
		Object myId = getCraneactivityGkey();
		// Mirrors equals: with no gkey each instance hashes by identity. The hash changes once a
		// gkey is set, so assign the gkey before storing the instance in a hash-based set or map.
		return myId == null ? System.identityHashCode(this) : myId.hashCode();
	}

	public Long getCraneactivityGkey() {
		return craneactivityGkey;
	}

	/**
	 * Changing the gkey changes both equality and hashCode for this instance.
	 */
	public void setCraneactivityGkey(Long craneactivityGkey) {
		this.craneactivityGkey = craneactivityGkey;
	}

	public Long getCraneactivityPkey() {
		return craneactivityPkey;
	}

	public void setCraneactivityPkey(Long craneactivityPkey) {
		this.craneactivityPkey = craneactivityPkey;
	}

	public Float getCraneactivityObjectOrder() {
		return craneactivityObjectOrder;
	}

	public void setCraneactivityObjectOrder(Float craneactivityObjectOrder) {
		this.craneactivityObjectOrder = craneactivityObjectOrder;
	}

	public Long getCraneactivityKind() {
		return craneactivityKind;
	}

	public void setCraneactivityKind(Long craneactivityKind) {
		this.craneactivityKind = craneactivityKind;
	}

	public Long getCraneactivityTask() {
		return craneactivityTask;
	}

	public void setCraneactivityTask(Long craneactivityTask) {
		this.craneactivityTask = craneactivityTask;
	}

	public Long getCraneactivityPositioning() {
		return craneactivityPositioning;
	}

	public void setCraneactivityPositioning(Long craneactivityPositioning) {
		this.craneactivityPositioning = craneactivityPositioning;
	}

	public Long getCraneactivityPositioningObj() {
		return craneactivityPositioningObj;
	}

	public void setCraneactivityPositioningObj(Long craneactivityPositioningObj) {
		this.craneactivityPositioningObj = craneactivityPositioningObj;
	}

	public Date getCraneactivityAbsoluteStartTime() {
		return craneactivityAbsoluteStartTime;
	}

	public void setCraneactivityAbsoluteStartTime(Date craneactivityAbsoluteStartTime) {
		this.craneactivityAbsoluteStartTime = craneactivityAbsoluteStartTime;
	}

	public Date getCraneactivityVariableStartTime() {
		return craneactivityVariableStartTime;
	}

	public void setCraneactivityVariableStartTime(Date craneactivityVariableStartTime) {
		this.craneactivityVariableStartTime = craneactivityVariableStartTime;
	}

	public Long getCraneactivityDuration() {
		return craneactivityDuration;
	}

	public void setCraneactivityDuration(Long craneactivityDuration) {
		this.craneactivityDuration = craneactivityDuration;
	}

	public String getCraneactivityRemarks() {
		return craneactivityRemarks;
	}

	public void setCraneactivityRemarks(String craneactivityRemarks) {
		this.craneactivityRemarks = craneactivityRemarks;
	}

	public Long getCraneactivityPlanStatus() {
		return craneactivityPlanStatus;
	}

	public void setCraneactivityPlanStatus(Long craneactivityPlanStatus) {
		this.craneactivityPlanStatus = craneactivityPlanStatus;
	}

	public String getCraneactivityUserDefined() {
		return craneactivityUserDefined;
	}

	public void setCraneactivityUserDefined(String craneactivityUserDefined) {
		this.craneactivityUserDefined = craneactivityUserDefined;
	}

	public Long getCraneactivityCACategory() {
		return craneactivityCACategory;
	}

	public void setCraneactivityCACategory(Long craneactivityCACategory) {
		this.craneactivityCACategory = craneactivityCACategory;
	}

	public Yard getCraneactivityYard() {
		return craneactivityYard;
	}

	public void setCraneactivityYard(Yard craneactivityYard) {
		this.craneactivityYard = craneactivityYard;
	}
}
