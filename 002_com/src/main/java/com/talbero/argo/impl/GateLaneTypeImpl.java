/*
 * Wraps one string child element named laneId, with no namespace, in the XMLBeans store of a
 * complex-content object. Reads use the first laneId child and return null when there is none;
 * writes create that child on first use and then overwrite its value, each under the object's
 * monitor after checking that the object is still attached.
 */
package com.talbero.argo.impl;

import com.talbero.argo.GateLaneType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Holds the laneId element (no namespace).
 * <p/>
 * This is a complex type.
 */
public class GateLaneTypeImpl extends XmlComplexContentImpl implements GateLaneType {
    private static final long serialVersionUID = 1L;

    public GateLaneTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The empty namespace URI matches only an unqualified laneId element.
     */
    private static final QName LANEID$0 = new QName("", "laneId");


    /**
     * Gets the "laneId" element
     */
    public String getLaneId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(LANEID$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "laneId" element
     */
    public XmlString xgetLaneId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // A null result means no laneId child exists; this getter never creates one.
            target = (XmlString) get_store().find_element_user(LANEID$0, 0);
            return target;
        }
    }

    /**
     * Sets the "laneId" element
     */
    public void setLaneId(String laneId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(LANEID$0, 0);
            if (target == null) {
                // Created only when absent, so repeated calls keep a single laneId element.
                target = (SimpleValue) get_store().add_element_user(LANEID$0);
            }
            target.setStringValue(laneId);
        }
    }

    /**
     * Sets (as xml) the "laneId" element
     */
    public void xsetLaneId(XmlString laneId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(LANEID$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(LANEID$0);
            }
            // Copies the given XmlString's value into the stored element.
            target.set(laneId);
        }
    }
}
