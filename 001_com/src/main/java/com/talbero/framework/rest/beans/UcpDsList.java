package com.talbero.framework.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ds"
})
@XmlRootElement(name = "ucpDsList")
public class UcpDsList {

    // With no @XmlElement, each entry is marshalled as a repeated ds element directly under
    // ucpDsList, with no wrapper. nodeState is an attribute of the root, not a child element, and
    // is omitted when null.
    protected List<UcpDataSourceStub> ds;
    @XmlAttribute(name = "nodeState")
    protected String nodeState;

    /**
     * Gets the value of the ds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UcpDataSourceStub }
     *
     *
     */
    public List<UcpDataSourceStub> getDs() {
        // The list is created on first access so callers never get null. A fresh bean, or a
        // document with no ds elements, yields an empty list. There is no setter, so entries are
        // added through the returned list.
        if (ds == null) {
            ds = new ArrayList<>();
        }
        return this.ds;
    }

    /**
     * Gets the value of the nodeState property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNodeState() {
        return nodeState;
    }

    /**
     * Sets the value of the nodeState property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNodeState(String value) {
        this.nodeState = value;
    }
}
