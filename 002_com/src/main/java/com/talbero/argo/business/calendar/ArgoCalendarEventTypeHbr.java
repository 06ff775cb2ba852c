/*
 * Holds the persisted fields of a calendar event type (its gkey, name, partial-day flag and
 * description) with plain accessors, and bases identity on the gkey. The class is abstract, so
 * instances come only from concrete subclasses.
 */
package com.talbero.argo.business.calendar;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link ArgoCalendarEventType}, holding the persisted fields and their accessors.
 */
public abstract class ArgoCalendarEventTypeHbr extends HibernatingEntity implements Serializable {

	private Long argocalevttypeGkey;
	private String argocalevttypeName;
	private Boolean argocalevttypeIsPartialDayEventType;
	private String argocalevttypeDescription;

	public Serializable getPrimaryKey() {
		return getArgocalevttypeGkey();
	}

	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getArgocalevttypeGkey();
		// The instanceof test is against this base class, so any two subclass instances with equal
		// gkeys are equal, and an instance without a gkey equals only itself.
		if (pKey == null || !(inOther instanceof ArgoCalendarEventTypeHbr)) {
			return false;
		}
		return pKey.equals(((ArgoCalendarEventTypeHbr) inOther).getArgocalevttypeGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getArgocalevttypeGkey();
		// Uses the identity hash until a gkey is set and the gkey's hash after that, so the value
		// changes on the first key assignment.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getArgocalevttypeGkey() {
		return argocalevttypeGkey;
	}

	public void setArgocalevttypeGkey(Long inArgocalevttypeGkey) {
		argocalevttypeGkey = inArgocalevttypeGkey;
	}

	public String getArgocalevttypeName() {
		return argocalevttypeName;
	}

	public void setArgocalevttypeName(String inArgocalevttypeName) {
		argocalevttypeName = inArgocalevttypeName;
	}

	/**
	 * A Boolean, so it may be null; the getter returns it as stored.
	 */
	public Boolean getArgocalevttypeIsPartialDayEventType() {
		return argocalevttypeIsPartialDayEventType;
	}

	public void setArgocalevttypeIsPartialDayEventType(Boolean inArgocalevttypeIsPartialDayEventType) {
		argocalevttypeIsPartialDayEventType = inArgocalevttypeIsPartialDayEventType;
	}

	public String getArgocalevttypeDescription() {
		return argocalevttypeDescription;
	}

	public void setArgocalevttypeDescription(String inArgocalevttypeDescription) {
		argocalevttypeDescription = inArgocalevttypeDescription;
	}
}
