package com.talbero.framework.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class identifies a trigger by its group and name
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "triggerKeyData", propOrder = {
    "group",
    "name"
})
public class TriggerKeyData {

    // Group and name together identify the trigger. Both are marked required in the schema, yet
    // either can still be null after unmarshalling a document that omits it.
    @XmlElement(required = true)
    protected String group;
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the group property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGroup(String value) {
        this.group = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }
}
