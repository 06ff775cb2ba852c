/*
 * Exposes a truck element's three string attributes (license number, electronic id and truck id)
 * as typed accessors over the XMLBeans store of the inherited EdiDynamicFlexFieldsImpl base. Each
 * attribute has a text getter, a live typed getter, a presence test, text and typed setters, and
 * an unset method. All of them lock the store's monitor and check that the object is still
 * attached before touching the store. Setters create the attribute only on first use, so later
 * calls overwrite it.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiTruck;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * Namespace: http://www.talbero.com/argo
 * Java type: com.talbero.argo.EdiTruck
 */
public class EdiTruckImpl extends EdiDynamicFlexFieldsImpl implements EdiTruck {
    /**
     * The attribute values live in the XMLBeans store, not in Java fields of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Called by XMLBeans with the schema type to bind; it only forwards that type to the base.
     */
    public EdiTruckImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * Keys are namespace-qualified, so only attributes in the argo namespace match, not
     * unqualified ones with the same local name.
     */
    private static final QName LICENSENBR = new QName("http://www.talbero.com/argo", "licenseNbr");
    private static final QName ELECTRONICID = new QName("http://www.talbero.com/argo", "electronicId");
    private static final QName TRUCKID = new QName("http://www.talbero.com/argo", "truckId");


    /**
     * Gets the "licenseNbr" attribute
     */
    public String getLicenseNbr() {
        // Locks the store-wide monitor so that access through other handles on the same document
        // is serialized.
        synchronized (monitor()) {
            // Fails on a handle that has been disconnected from its document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(LICENSENBR);
            if (target == null) {
                // An absent attribute reads as null, which differs from an attribute present with
                // empty text.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "licenseNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(LICENSENBR);
            // Returns the live attribute object or null; edits made through it change the
            // document.
            return target;
        }
    }

    /**
     * True if has "licenseNbr" attribute
     */
    public boolean isSetLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is a lookup, since an element holds at most one licenseNbr attribute.
            return get_store().find_attribute_user(LICENSENBR) != null;
        }
    }

    /**
     * Sets the "licenseNbr" attribute
     */
    public void setLicenseNbr(String licenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(LICENSENBR);
            // Find-or-create: the first call adds the attribute and later calls overwrite its
            // text.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(LICENSENBR);
            }
            target.setStringValue(licenseNbr);
        }
    }

    /**
     * Sets (as xml) the "licenseNbr" attribute
     */
    public void xsetLicenseNbr(org.apache.xmlbeans.XmlString licenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(LICENSENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(LICENSENBR);
            }
            // XmlObject.set copies the argument's value into the attribute; the argument itself
            // stays detached.
            target.set(licenseNbr);
        }
    }

    /**
     * Unsets the "licenseNbr" attribute
     */
    public void unsetLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getLicenseNbr returns null and isSetLicenseNbr returns false.
            get_store().remove_attribute(LICENSENBR);
        }
    }

    /**
     * Gets the "electronicId" attribute
     */
    public String getElectronicId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ELECTRONICID);
            if (target == null) {
                return null;
            }
            // Returns the stored text unchanged, with no trimming or format check here.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "electronicId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetElectronicId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ELECTRONICID);
            return target;
        }
    }

    /**
     * True if has "electronicId" attribute
     */
    public boolean isSetElectronicId() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever the attribute exists, even with empty text.
            return get_store().find_attribute_user(ELECTRONICID) != null;
        }
    }

    /**
     * Sets the "electronicId" attribute
     */
    public void setElectronicId(String electronicId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ELECTRONICID);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ELECTRONICID);
            }
            // Overwrites any previous electronicId in place.
            target.setStringValue(electronicId);
        }
    }

    /**
     * Sets (as xml) the "electronicId" attribute
     */
    public void xsetElectronicId(org.apache.xmlbeans.XmlString electronicId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ELECTRONICID);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ELECTRONICID);
            }
            target.set(electronicId);
        }
    }

    /**
     * Unsets the "electronicId" attribute
     */
    public void unsetElectronicId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the electronic id leaves the other two attributes untouched.
            get_store().remove_attribute(ELECTRONICID);
        }
    }

    /**
     * Gets the "truckId" attribute
     */
    public String getTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKID);
            if (target == null) {
                return null;
            }
            // Each of the three identifiers is an independent attribute, and nothing checks that
            // they agree.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKID);
            return target;
        }
    }

    /**
     * True if has "truckId" attribute
     */
    public boolean isSetTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKID) != null;
        }
    }

    /**
     * Sets the "truckId" attribute
     */
    public void setTruckId(String truckId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKID);
            if (target == null) {
                // Created on first set, then reused by later calls.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKID);
            }
            target.setStringValue(truckId);
        }
    }

    /**
     * Sets (as xml) the "truckId" attribute
     */
    public void xsetTruckId(org.apache.xmlbeans.XmlString truckId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKID);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRUCKID);
            }
            // Takes the value of a typed XmlString rather than raw text, using the same
            // find-or-create step.
            target.set(truckId);
        }
    }

    /**
     * Unsets the "truckId" attribute
     */
    public void unsetTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes truckId only; licenseNbr and electronicId keep their values.
            get_store().remove_attribute(TRUCKID);
        }
    }
}
