/*
 * Serializable bean that carries four string properties of a service event type in web service
 * messages, with value-based equals and hashCode over all four fields. Both methods are
 * synchronized and use per-instance flags, so a re-entrant call on the same object returns early
 * instead of recursing.
 */
package com.talbero.billing.webservice.types.v1_0;

import java.io.Serializable;

public class ServiceEventTypeWsType implements Serializable {
	private String evnttypeId;
	private String evnttypeDescription;
	private String evnttypeAppliesTo;
	private String evnttypeComplexScope;

	public ServiceEventTypeWsType() {
	}

	public ServiceEventTypeWsType(String evnttypeId, String evnttypeDescription, String evnttypeAppliesTo, String evnttypeComplexScope) {
		this.evnttypeId = evnttypeId;
		this.evnttypeDescription = evnttypeDescription;
		this.evnttypeAppliesTo = evnttypeAppliesTo;
		this.evnttypeComplexScope = evnttypeComplexScope;

	}

	public String getEvnttypeId() {
		return evnttypeId;
	}

	public void setEvnttypeId(String evnttypeId) {
		this.evnttypeId = evnttypeId;
	}

	public String getEvnttypeDescription() {
		return evnttypeDescription;
	}

	public void setEvnttypeDescription(String evnttypeDescription) {
		this.evnttypeDescription = evnttypeDescription;
	}

	public String getEvnttypeAppliesTo() {
		return evnttypeAppliesTo;
	}

	public void setEvnttypeAppliesTo(String evnttypeAppliesTo) {
		this.evnttypeAppliesTo = evnttypeAppliesTo;
	}

	public String getEvnttypeComplexScope() {
		return evnttypeComplexScope;
	}

	public void setEvnttypeComplexScope(String evnttypeComplexScope) {
		this.evnttypeComplexScope = evnttypeComplexScope;
	}

	/**
	 * Holds the object being compared while equals runs. A nested equals call on this instance
	 * returns true only when it is asked about that same object.
	 */
	private Object __equalsCalc = null;

	@Override
	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof ServiceEventTypeWsType)) return false;
		ServiceEventTypeWsType other = (ServiceEventTypeWsType)obj;
		if (obj == null) return false;
		if (this == obj) return true;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Each field matches when both sides are null or both strings are equal. Ids "A" and "A"
		// with both descriptions null compare equal, while a null description against "" does not.
		_equals = ((this.evnttypeId == null && other.getEvnttypeId() == null) ||
				(this.evnttypeId != null &&
						this.evnttypeId.equals(other.getEvnttypeId()))) &&
				((this.evnttypeDescription == null && other.getEvnttypeDescription() == null) ||
						(this.evnttypeDescription != null &&
								this.evnttypeDescription.equals(other.getEvnttypeDescription()))) &&
				((this.evnttypeAppliesTo == null && other.getEvnttypeAppliesTo() == null) ||
						(this.evnttypeAppliesTo != null &&
								this.evnttypeAppliesTo.equals(other.getEvnttypeAppliesTo()))) &&
				((this.evnttypeComplexScope == null && other.getEvnttypeComplexScope() == null) ||
						(this.evnttypeComplexScope != null &&
								this.evnttypeComplexScope.equals(other.getEvnttypeComplexScope())));
		// Clearing the marker lets later comparisons run in full.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True while hashCode is running, so a re-entrant call returns 0.
	 */
	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts at 1 and adds each non-null field's hash. An all-null instance therefore hashes
		// to 1, and the same strings held in swapped properties give the same sum.
		int _hashCode = 1;
		if (getEvnttypeId() != null) {
			_hashCode += getEvnttypeId().hashCode();
		}
		if (getEvnttypeDescription() != null) {
			_hashCode += getEvnttypeDescription().hashCode();
		}
		if (getEvnttypeAppliesTo() != null) {
			_hashCode += getEvnttypeAppliesTo().hashCode();
		}
		if (getEvnttypeComplexScope() != null) {
			_hashCode += getEvnttypeComplexScope().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
