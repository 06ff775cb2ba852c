/*
 * Models a name/value pair held as two child elements, FieldId and FieldValue, each readable and
 * writable either as a String or as an XmlString. Getters look only at the first matching child
 * and return null when there is none. Setters reuse that first child or create it when missing, so
 * writing through these methods never adds a second copy. Every call holds the object's monitor
 * and first checks that the object is still attached.
 */
package com.talbero.argo.impl;

import com.talbero.argo.DynamicFlexField;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DynamicFlexField(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class DynamicFlexFieldImpl extends XmlComplexContentImpl implements DynamicFlexField {

    private static final long serialVersionUID = 1L;

    public DynamicFlexFieldImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Child element names; lookups match both namespace and local part.
     */
    private static final QName FIELDID$0 = new QName("http://www.talbero.com/argo", "FieldId");
    private static final QName FIELDVALUE$2 = new QName("http://www.talbero.com/argo", "FieldValue");

    /**
     * Gets the "FieldId" element
     */
    public String getFieldId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the first FieldId, at index 0; any later FieldId elements in parsed input
            // are not seen here.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FIELDID$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "FieldId" element
     */
    public XmlString xgetFieldId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Read-only lookup: returns the live node or null and never creates the element.
            target = (XmlString) get_store().find_element_user(FIELDID$0, 0);
            return target;
        }
    }

    /**
     * Sets the "FieldId" element
     */
    public void setFieldId(String fieldId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FIELDID$0, 0);
            // Create-on-write keeps FieldId a single element across repeated calls.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FIELDID$0);
            }
            target.setStringValue(fieldId);
        }
    }

    /**
     * Sets (as xml) the "FieldId" element
     */
    public void xsetFieldId(XmlString fieldId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FIELDID$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(FIELDID$0);
            }
            // Copies the argument's value into the existing node rather than attaching the
            // argument.
            target.set(fieldId);
        }
    }

    /**
     * Gets the "FieldValue" element
     */
    public String getFieldValue() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null when FieldValue is absent; otherwise its text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FIELDVALUE$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "FieldValue" element
     */
    public XmlString xgetFieldValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Live FieldValue node or null, with nothing created.
            target = (XmlString) get_store().find_element_user(FIELDVALUE$2, 0);
            return target;
        }
    }

    /**
     * Sets the "FieldValue" element
     */
    public void setFieldValue(String fieldValue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FIELDVALUE$2, 0);
            // Adds FieldValue only when missing, then sets its text.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FIELDVALUE$2);
            }
            target.setStringValue(fieldValue);
        }
    }

    /**
     * Sets (as xml) the "FieldValue" element
     */
    public void xsetFieldValue(XmlString fieldValue) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FIELDVALUE$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(FIELDVALUE$2);
            }
            // Copies the given value into the FieldValue node.
            target.set(fieldValue);
        }
    }
}
