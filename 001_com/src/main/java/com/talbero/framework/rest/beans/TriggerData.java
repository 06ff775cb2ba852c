package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class holds the key and the previous and next fire times of a trigger
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "triggerData", propOrder = {
    "key",
    "previousFireTime",
    "nextFireTime"
})
public class TriggerData {

    // JAXB binds these fields directly (FIELD access), so propOrder must list each field name
    // exactly. Renaming a field without updating propOrder makes JAXB context creation fail.
    // required only marks the schema; unmarshalling a document with no key leaves this null.
    @XmlElement(required = true)
    protected TriggerKeyData key;
    // Both fire times are primitive, so an absent element unmarshals as 0 and cannot be told apart
    // from a real 0.
    protected long previousFireTime;
    protected long nextFireTime;

    /**
     * Gets the value of the key property.
     *
     * @return
     *     possible object is
     *     {@link TriggerKeyData }
     *
     */
    public TriggerKeyData getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value
     *     allowed object is
     *     {@link TriggerKeyData }
     *
     */
    public void setKey(TriggerKeyData value) {
        this.key = value;
    }

    /**
     * Gets the value of the previousFireTime property.
     *
     */
    public long getPreviousFireTime() {
        return previousFireTime;
    }

    /**
     * Sets the value of the previousFireTime property.
     *
     */
    public void setPreviousFireTime(long value) {
        this.previousFireTime = value;
    }

    /**
     * Gets the value of the nextFireTime property.
     *
     */
    public long getNextFireTime() {
        return nextFireTime;
    }

    /**
     * Sets the value of the nextFireTime property.
     *
     */
    public void setNextFireTime(long value) {
        this.nextFireTime = value;
    }
}
