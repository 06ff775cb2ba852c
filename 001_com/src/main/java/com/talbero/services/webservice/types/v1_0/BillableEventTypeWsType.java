/*
 * Serializable data holder for one billable event type returned by the web service, with four
 * string fields set through either constructor or the setters and read through the getters.
 * Equality and hashing compare all four fields by value and treat two nulls as equal. Both methods
 * are synchronized and use per-instance flags so that a comparison that re-enters the same object
 * does not recurse endlessly.
 */
package com.talbero.services.webservice.types.v1_0;

import java.io.Serializable;

/**
 *  Result type for a billable event type.
 */
@SuppressWarnings("serial")
public class BillableEventTypeWsType
    implements Serializable
{
    /**
     * Each of the four fields may be null; nothing here validates or normalises them.
     */
    private String evnttypeId;
    private String evnttypeDescription;
    private String evnttypeAppliesTo;
    private String evnttypeComplexScope;

    /**
     * The no-argument constructor leaves all fields null, so a serializer can create the object
     * and fill it through the setters.
     */
    public BillableEventTypeWsType()
    {
    }

    /**
     * Sets all four fields in one step, in the order id, description, applies-to, complex scope;
     * arguments are stored as given, nulls included.
     */
    public BillableEventTypeWsType(
           String evnttypeId,
           String evnttypeDescription,
           String evnttypeAppliesTo,
           String evnttypeComplexScope
    ) {
           this.evnttypeId = evnttypeId;
           this.evnttypeDescription = evnttypeDescription;
           this.evnttypeAppliesTo = evnttypeAppliesTo;
           this.evnttypeComplexScope = evnttypeComplexScope;
    }


    /**
     * Gets the evnttypeId value for this BillableEventTypeWsType.
     *
     * @return evnttypeId
     */
    public String getEvnttypeId() {
        return evnttypeId;
    }


    /**
     * Sets the evnttypeId value for this BillableEventTypeWsType.
     *
     * @param evnttypeId
     */
    public void setEvnttypeId(String evnttypeId) {
        this.evnttypeId = evnttypeId;
    }


    /**
     * Gets the evnttypeDescription value for this BillableEventTypeWsType.
     *
     * @return evnttypeDescription
     */
    public String getEvnttypeDescription() {
        return evnttypeDescription;
    }


    /**
     * Sets the evnttypeDescription value for this BillableEventTypeWsType.
     *
     * @param evnttypeDescription
     */
    public void setEvnttypeDescription(String evnttypeDescription) {
        this.evnttypeDescription = evnttypeDescription;
    }


    /**
     * Gets the evnttypeAppliesTo value for this BillableEventTypeWsType.
     *
     * @return evnttypeAppliesTo
     */
    public String getEvnttypeAppliesTo() {
        return evnttypeAppliesTo;
    }


    /**
     * Sets the evnttypeAppliesTo value for this BillableEventTypeWsType.
     *
     * @param evnttypeAppliesTo
     */
    public void setEvnttypeAppliesTo(String evnttypeAppliesTo) {
        this.evnttypeAppliesTo = evnttypeAppliesTo;
    }


    /**
     * Gets the evnttypeComplexScope value for this BillableEventTypeWsType.
     *
     * @return evnttypeComplexScope
     */
    public String getEvnttypeComplexScope() {
        return evnttypeComplexScope;
    }


    /**
     * Sets the evnttypeComplexScope value for this BillableEventTypeWsType.
     *
     * @param evnttypeComplexScope
     */
    public void setEvnttypeComplexScope(String evnttypeComplexScope) {
        this.evnttypeComplexScope = evnttypeComplexScope;
    }

    /**
     * Holds the object being compared while equals runs; a nested call on this instance during
     * that window returns true only for that same object instead of comparing fields again.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // A null argument fails this instanceof test, so null yields false before the cast.
        if (!(obj instanceof BillableEventTypeWsType)) return false;
        BillableEventTypeWsType other = (BillableEventTypeWsType) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null, or when this side is non-null and equals
        // the other's value; for example ids "A" and "A" match, while null and "A" do not.
        _equals = 
            ((this.evnttypeId==null && other.getEvnttypeId()==null) || 
             (this.evnttypeId!=null &&
              this.evnttypeId.equals(other.getEvnttypeId()))) &&
            ((this.evnttypeDescription==null && other.getEvnttypeDescription()==null) || 
             (this.evnttypeDescription!=null &&
              this.evnttypeDescription.equals(other.getEvnttypeDescription()))) &&
            ((this.evnttypeAppliesTo==null && other.getEvnttypeAppliesTo()==null) || 
             (this.evnttypeAppliesTo!=null &&
              this.evnttypeAppliesTo.equals(other.getEvnttypeAppliesTo()))) &&
            ((this.evnttypeComplexScope==null && other.getEvnttypeComplexScope()==null) || 
             (this.evnttypeComplexScope!=null &&
              this.evnttypeComplexScope.equals(other.getEvnttypeComplexScope())));
        // Clearing the marker after the comparison lets later, independent calls compare the
        // fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode is running, so that a re-entrant call returns 0 at once rather than
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, so an object with all fields null
        // hashes to 1. Because a sum ignores field order, swapping two field values leaves the
        // hash unchanged. Objects that are equal under equals hold the same four values and so get
        // the same hash.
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
