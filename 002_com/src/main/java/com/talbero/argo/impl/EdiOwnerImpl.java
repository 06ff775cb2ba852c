/*
 * Maps an ediOwner XML element through XMLBeans to an optional organizationCodes child element and
 * two string attributes, owner and ownerCodeAgency. The accessors keep no Java state: each one
 * locks monitor(), checks that the object is still attached, then finds, adds or removes a node in
 * get_store() keyed by a QName constant. Plain accessors pass text through SimpleValue, while the
 * x-prefixed ones work with XmlString or Agency objects that live in the store. The store and the
 * helpers come in through EdiDynamicFlexFieldsImpl.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiOwner;
import com.talbero.argo.OrganizationCodes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediOwner(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiOwnerImpl extends EdiDynamicFlexFieldsImpl implements EdiOwner {
    private static final long serialVersionUID = 1L;

    /**
     * Only passes the schema type to the superclass; every value is read from and written to the
     * store.
     */
    public EdiOwnerImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These keys match on namespace and local name together. ORGANIZATIONCODES names a child
     * element; OWNER and OWNERCODEAGENCY name attributes.
     */
    private static final QName ORGANIZATIONCODES = new QName("http://www.talbero.com/argo",
            "organizationCodes");
    private static final QName OWNER = new QName("http://www.talbero.com/argo",
            "owner");
    private static final QName OWNERCODEAGENCY = new QName("http://www.talbero.com/argo",
            "ownerCodeAgency");

    /**
     * Gets the "organizationCodes" element
     */
    public OrganizationCodes getOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            OrganizationCodes target = null;
            // Takes the first organizationCodes child, or null if there is none. The returned
            // object is live, so changing it changes this document.
            target = (OrganizationCodes) get_store().find_element_user(ORGANIZATIONCODES, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "organizationCodes" element
     */
    public boolean isSetOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            // Any child count above zero gives true, even when more than one copy is present.
            return get_store().count_elements(ORGANIZATIONCODES) != 0;
        }
    }

    /**
     * Sets the "organizationCodes" element
     */
    public void setOrganizationCodes(OrganizationCodes organizationCodes) {
        // In singleton mode the helper reuses the child at index 0 or adds one, then copies the
        // argument into it, so the caller's instance itself is never attached.
        generatedSetterHelperImpl(organizationCodes, ORGANIZATIONCODES, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "organizationCodes" element
     */
    public OrganizationCodes addNewOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            OrganizationCodes target = null;
            // Appends a new child even if one already exists, which can leave two; the getter
            // keeps returning the first.
            target = (OrganizationCodes) get_store().add_element_user(ORGANIZATIONCODES);
            return target;
        }
    }

    /**
     * Unsets the "organizationCodes" element
     */
    public void unsetOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first child with this name.
            get_store().remove_element(ORGANIZATIONCODES, 0);
        }
    }

    /**
     * Gets the "owner" attribute
     */
    public java.lang.String getOwner() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null stands for an absent owner attribute; an empty attribute gives an empty string.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OWNER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "owner" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOwner() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute object held by the store rather than a copy, or null if it is
            // absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OWNER);
            return target;
        }
    }

    /**
     * True if has "owner" attribute
     */
    public boolean isSetOwner() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OWNER) != null;
        }
    }

    /**
     * Sets the "owner" attribute
     */
    public void setOwner(java.lang.String owner) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OWNER);
            // The attribute is created only when missing. A first setOwner("A") adds it with text
            // A; setOwner("B") then overwrites that same attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OWNER);
            }
            target.setStringValue(owner);
        }
    }

    /**
     * Sets (as xml) the "owner" attribute
     */
    public void xsetOwner(org.apache.xmlbeans.XmlString owner) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OWNER);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(OWNER);
            }
            // Copies the given value into the stored attribute; the argument stays detached from
            // the document.
            target.set(owner);
        }
    }

    /**
     * Unsets the "owner" attribute
     */
    public void unsetOwner() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(OWNER);
        }
    }

    /**
     * Gets the "ownerCodeAgency" attribute
     */
    public java.lang.String getOwnerCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Gives the text of an attribute that the schema types as Agency.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OWNERCODEAGENCY);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ownerCodeAgency" attribute
     */
    public com.talbero.argo.Agency xgetOwnerCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Agency target = null;
            // The cast to Agency exposes the live typed attribute for callers that need more than
            // its text.
            target = (com.talbero.argo.Agency) get_store().find_attribute_user(OWNERCODEAGENCY);
            return target;
        }
    }

    /**
     * True if has "ownerCodeAgency" attribute
     */
    public boolean isSetOwnerCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OWNERCODEAGENCY) != null;
        }
    }

    /**
     * Sets the "ownerCodeAgency" attribute
     */
    public void setOwnerCodeAgency(java.lang.String ownerCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OWNERCODEAGENCY);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OWNERCODEAGENCY);
            }
            target.setStringValue(ownerCodeAgency);
        }
    }

    /**
     * Sets (as xml) the "ownerCodeAgency" attribute
     */
    public void xsetOwnerCodeAgency(com.talbero.argo.Agency ownerCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Agency target = null;
            target = (com.talbero.argo.Agency) get_store().find_attribute_user(OWNERCODEAGENCY);
            if (target == null) {
                // A newly added attribute also takes the Agency type, so the copy made by set
                // keeps the schema type.
                target = (com.talbero.argo.Agency) get_store().add_attribute_user(OWNERCODEAGENCY);
            }
            target.set(ownerCodeAgency);
        }
    }

    /**
     * Unsets the "ownerCodeAgency" attribute
     */
    public void unsetOwnerCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ownerCodeAgency while leaving owner and organizationCodes in place.
            get_store().remove_attribute(OWNERCODEAGENCY);
        }
    }
}
