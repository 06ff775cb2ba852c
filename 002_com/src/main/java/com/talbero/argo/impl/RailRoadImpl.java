/*
 * Binds a railroad record that has an optional organizationCodes child element and three optional
 * string attributes: an id, a code and the code's agency. These sit on top of whatever the
 * inherited base type carries. Each attribute gets six accessors: a plain String get and set, an
 * x-prefixed get and set using the schema type (XmlString, or Agency for the agency), an isSet
 * test and an unset. Getters return null when the attribute or element is absent, setters create
 * it on first use, and unset removes it. All reads and writes lock the store's shared monitor and
 * check that the object is still attached to its document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Agency;
import com.talbero.argo.OrganizationCodes;
import com.talbero.argo.RailRoad;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 *  An XML type.
 *  Namespace: http://www.talbero.com/argo
 *  Java type: com.talbero.argo.RailRoad
 */
public class RailRoadImpl extends EdiDynamicFlexFieldsImpl implements RailRoad {
    private static final long serialVersionUID = 1L;

    /**
     * Called by the XmlBeans type system with the bound schema type.
     */
    public RailRoadImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified names used as lookup keys in the store for the child element and the three
     * attributes; all four share one namespace.
     */
    private static final QName ORGANIZATIONCODES$0 =
            new QName("http://www.talbero.com/argo", "organizationCodes");
    private static final QName RAILROADID$2 =
            new QName("http://www.talbero.com/argo", "railRoadId");
    private static final QName RAILROADCODE$4 =
            new QName("http://www.talbero.com/argo", "railRoadCode");
    private static final QName RAILROADCODEAGENCY$6 =
            new QName("http://www.talbero.com/argo", "railRoadCodeAgency");

    /**
     * Gets the "organizationCodes" element
     */
    public OrganizationCodes getOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            OrganizationCodes target = null;
            // Only the first occurrence is read; null from the store means the element is absent.
            target = (OrganizationCodes) get_store().find_element_user(ORGANIZATIONCODES$0, 0);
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
            // Presence is decided by counting matching children, so any count above zero reports
            // true.
            return get_store().count_elements(ORGANIZATIONCODES$0) != 0;
        }
    }

    /**
     * Sets the "organizationCodes" element
     */
    public void setOrganizationCodes(OrganizationCodes organizationCodes) {
        // The inherited helper finds or creates the element and copies the argument into it,
        // treating it as a single occurrence.
        generatedSetterHelperImpl(organizationCodes, ORGANIZATIONCODES$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "organizationCodes" element
     */
    public OrganizationCodes addNewOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            OrganizationCodes target = null;
            // Appends a new empty element without removing an existing one, and returns it live so
            // callers fill it in place.
            target = (OrganizationCodes) get_store().add_element_user(ORGANIZATIONCODES$0);
            return target;
        }
    }

    /**
     * Unsets the "organizationCodes" element
     */
    public void unsetOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first occurrence.
            get_store().remove_element(ORGANIZATIONCODES$0, 0);
        }
    }

    /**
     * Gets the "railRoadId" attribute
     */
    public java.lang.String getRailRoadId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Attributes are looked up by name with no index, since an XML element carries each
            // attribute at most once.
            target = (SimpleValue) get_store().find_attribute_user(RAILROADID$2);
            if (target == null) {
                return null;
            }
            // Returns the attribute's text; an absent attribute gives null, which callers must
            // tell apart from an empty string.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railRoadId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRailRoadId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed attribute node, or null when absent, so callers can work with the
            // schema value rather than its text.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILROADID$2);
            return target;
        }
    }

    /**
     * True if has "railRoadId" attribute
     */
    public boolean isSetRailRoadId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by lookup here, unlike the element test above, which counts.
            return get_store().find_attribute_user(RAILROADID$2) != null;
        }
    }

    /**
     * Sets the "railRoadId" attribute
     */
    public void setRailRoadId(java.lang.String railRoadId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RAILROADID$2);
            if (target == null) {
                // Creates the attribute only when it is missing, so repeated sets update one
                // attribute rather than adding another.
                target = (SimpleValue) get_store().add_attribute_user(RAILROADID$2);
            }
            target.setStringValue(railRoadId);
        }
    }

    /**
     * Sets (as xml) the "railRoadId" attribute
     */
    public void xsetRailRoadId(org.apache.xmlbeans.XmlString railRoadId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILROADID$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RAILROADID$2);
            }
            // Copies the value of the given XmlString into the attribute node rather than storing
            // the argument object itself.
            target.set(railRoadId);
        }
    }

    /**
     * Unsets the "railRoadId" attribute
     */
    public void unsetRailRoadId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getRailRoadId returns null and isSetRailRoadId returns false.
            get_store().remove_attribute(RAILROADID$2);
        }
    }

    /**
     * Gets the "railRoadCode" attribute
     */
    public java.lang.String getRailRoadCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as for the id: null from the store means the code attribute is absent.
            target = (SimpleValue) get_store().find_attribute_user(RAILROADCODE$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railRoadCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRailRoadCode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILROADCODE$4);
            return target;
        }
    }

    /**
     * True if has "railRoadCode" attribute
     */
    public boolean isSetRailRoadCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILROADCODE$4) != null;
        }
    }

    /**
     * Sets the "railRoadCode" attribute
     */
    public void setRailRoadCode(java.lang.String railRoadCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RAILROADCODE$4);
            if (target == null) {
                // Created on first set; later calls overwrite the text of the same attribute.
                target = (SimpleValue) get_store().add_attribute_user(RAILROADCODE$4);
            }
            target.setStringValue(railRoadCode);
        }
    }

    /**
     * Sets (as xml) the "railRoadCode" attribute
     */
    public void xsetRailRoadCode(org.apache.xmlbeans.XmlString railRoadCode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILROADCODE$4);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RAILROADCODE$4);
            }
            target.set(railRoadCode);
        }
    }

    /**
     * Unsets the "railRoadCode" attribute
     */
    public void unsetRailRoadCode() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the code reads back as null.
            get_store().remove_attribute(RAILROADCODE$4);
        }
    }

    /**
     * Gets the "railRoadCodeAgency" attribute
     */
    public java.lang.String getRailRoadCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RAILROADCODEAGENCY$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railRoadCodeAgency" attribute
     */
    public Agency xgetRailRoadCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            Agency target = null;
            // Typed as Agency rather than XmlString, so the xml view of this attribute follows the
            // Agency schema type.
            target = (Agency) get_store().find_attribute_user(RAILROADCODEAGENCY$6);
            return target;
        }
    }

    /**
     * True if has "railRoadCodeAgency" attribute
     */
    public boolean isSetRailRoadCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILROADCODEAGENCY$6) != null;
        }
    }

    /**
     * Sets the "railRoadCodeAgency" attribute
     */
    public void setRailRoadCodeAgency(java.lang.String railRoadCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RAILROADCODEAGENCY$6);
            if (target == null) {
                // Created on first set, as for the other two attributes.
                target = (SimpleValue) get_store().add_attribute_user(RAILROADCODEAGENCY$6);
            }
            target.setStringValue(railRoadCodeAgency);
        }
    }

    /**
     * Sets (as xml) the "railRoadCodeAgency" attribute
     */
    public void xsetRailRoadCodeAgency(Agency railRoadCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            Agency target = null;
            target = (Agency) get_store().find_attribute_user(RAILROADCODEAGENCY$6);
            if (target == null) {
                // The new node is created as an Agency before the argument's value is copied into
                // it.
                target = (Agency) get_store().add_attribute_user(RAILROADCODEAGENCY$6);
            }
            target.set(railRoadCodeAgency);
        }
    }

    /**
     * Unsets the "railRoadCodeAgency" attribute
     */
    public void unsetRailRoadCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the agency attribute; the plain and typed getters then both return null.
            get_store().remove_attribute(RAILROADCODEAGENCY$6);
        }
    }
}
