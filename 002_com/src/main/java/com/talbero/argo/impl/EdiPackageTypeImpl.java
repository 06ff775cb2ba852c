/*
 * Maps an ediPackageType XML element through XMLBeans to two string attributes, packageTypeId and
 * packageTypeDescription. Unlike the operator and owner bindings it extends XmlComplexContentImpl
 * directly and has no organizationCodes child. Each accessor locks monitor(), checks that the
 * object is still attached, then finds, adds or removes the attribute in get_store(). Plain
 * accessors move text, while the x-prefixed ones return the live XmlString or copy one in.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiPackageType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediPackageType(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiPackageTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements EdiPackageType {
    private static final long serialVersionUID = 1L;

    /**
     * The schema type goes to XmlComplexContentImpl, which keeps it for this instance; no other
     * state is set.
     */
    public EdiPackageTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups match both the namespace and the local name, so an attribute written without this
     * namespace is not found.
     */
    private static final QName PACKAGETYPEID = new QName("http://www.talbero.com/argo",
            "packageTypeId");
    private static final QName PACKAGETYPEDESCRIPTION = new QName("http://www.talbero.com/argo",
            "packageTypeDescription");

    /**
     * Gets the "packageTypeId" attribute
     */
    public java.lang.String getPackageTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null for an absent attribute and an empty string for an empty one, so the two cases
            // can be told apart.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGETYPEID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageTypeId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString from the store, or null; calling set on it edits the
            // document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGETYPEID);
            return target;
        }
    }

    /**
     * True if has "packageTypeId" attribute
     */
    public boolean isSetPackageTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            // Attributes are unique per element, so checking for non-null is enough.
            return get_store().find_attribute_user(PACKAGETYPEID) != null;
        }
    }

    /**
     * Sets the "packageTypeId" attribute
     */
    public void setPackageTypeId(java.lang.String packageTypeId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGETYPEID);
            // Find-or-create keeps a single attribute. A first setPackageTypeId("BX") adds it with
            // text BX, and a later call with "CT" overwrites the same attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGETYPEID);
            }
            target.setStringValue(packageTypeId);
        }
    }

    /**
     * Sets (as xml) the "packageTypeId" attribute
     */
    public void xsetPackageTypeId(org.apache.xmlbeans.XmlString packageTypeId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGETYPEID);
            // Creates the attribute if needed before copying the given value into it; the argument
            // is not attached.
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGETYPEID);
            }
            target.set(packageTypeId);
        }
    }

    /**
     * Unsets the "packageTypeId" attribute
     */
    public void unsetPackageTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getPackageTypeId returns null and isSetPackageTypeId returns false.
            get_store().remove_attribute(PACKAGETYPEID);
        }
    }

    /**
     * Gets the "packageTypeDescription" attribute
     */
    public java.lang.String getPackageTypeDescription() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The description is kept apart from the id; either one can be present without the
            // other.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGETYPEDESCRIPTION);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageTypeDescription" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageTypeDescription() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Nothing is created here; the result is null until a setter has added the attribute.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGETYPEDESCRIPTION);
            return target;
        }
    }

    /**
     * True if has "packageTypeDescription" attribute
     */
    public boolean isSetPackageTypeDescription() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGETYPEDESCRIPTION) != null;
        }
    }

    /**
     * Sets the "packageTypeDescription" attribute
     */
    public void setPackageTypeDescription(java.lang.String packageTypeDescription) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds the attribute only when the lookup finds nothing, so repeated calls never
            // produce a duplicate.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGETYPEDESCRIPTION);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGETYPEDESCRIPTION);
            }
            target.setStringValue(packageTypeDescription);
        }
    }

    /**
     * Sets (as xml) the "packageTypeDescription" attribute
     */
    public void xsetPackageTypeDescription(org.apache.xmlbeans.XmlString packageTypeDescription) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGETYPEDESCRIPTION);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGETYPEDESCRIPTION);
            }
            // set copies the value, so later changes to the argument do not reach this element.
            target.set(packageTypeDescription);
        }
    }

    /**
     * Unsets the "packageTypeDescription" attribute
     */
    public void unsetPackageTypeDescription() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the description; packageTypeId is left as it was.
            get_store().remove_attribute(PACKAGETYPEDESCRIPTION);
        }
    }
}
