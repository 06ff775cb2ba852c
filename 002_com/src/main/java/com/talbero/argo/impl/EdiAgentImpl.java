/*
 * Presents one ediAgent XML value as typed Java accessors over an XMLBeans store: a single
 * organizationCodes child element plus four string-valued attributes, added to whatever
 * EdiDynamicFlexFieldsImpl already supplies. Every accessor takes the same path: it locks the
 * shared monitor, calls check_orphaned, then reads or changes the node through get_store(), using
 * one of the QName constants as the key. No property value is held in a Java field, so every get
 * reads the store afresh. Each attribute has a plain String getter and setter, plus an xget/xset
 * pair that works on the schema-typed XML value.
 */
package com.talbero.argo.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediAgent(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiAgentImpl extends EdiDynamicFlexFieldsImpl implements com.talbero.argo.EdiAgent {
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed straight to the superclass, which binds this object to that type;
     * the instance holds no other state of its own.
     */
    public EdiAgentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These namespace-qualified names are the only keys into the store, and every accessor of a
     * property must use the same one; a different namespace or local name would look up a
     * different, probably empty, node.
     */
    private static final QName ORGANIZATIONCODES$0 =
            new QName("http://www.talbero.com/argo", "organizationCodes");
    private static final QName AGENTID$2 =
            new QName("http://www.talbero.com/argo", "agentId");
    private static final QName AGENTNAME$4 =
            new QName("http://www.talbero.com/argo", "agentName");
    private static final QName AGENTCODE$6 =
            new QName("http://www.talbero.com/argo", "agentCode");
    private static final QName AGENTCODEAGENCY$8 =
            new QName("http://www.talbero.com/argo", "agentCodeAgency");

    /**
     * Gets the "organizationCodes" element
     */
    public com.talbero.argo.OrganizationCodes getOrganizationCodes() {
        // Every method that touches the store locks this one monitor, so a lookup and the add that
        // may follow it in a setter cannot interleave with another thread's changes to the same
        // node.
        synchronized (monitor()) {
            // check_orphaned rejects the call if this object has been detached from its document,
            // so no accessor works on a removed node.
            check_orphaned();
            com.talbero.argo.OrganizationCodes target = null;
            // Index 0 picks the first organizationCodes child; the lookup yields null when there
            // is none, and null is what the caller gets back.
            target = (com.talbero.argo.OrganizationCodes) get_store().find_element_user(ORGANIZATIONCODES$0, 0);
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
            // Elements are counted rather than looked up, and any count above zero means the
            // element is present.
            return get_store().count_elements(ORGANIZATIONCODES$0) != 0;
        }
    }

    /**
     * Sets the "organizationCodes" element
     */
    public void setOrganizationCodes(com.talbero.argo.OrganizationCodes organizationCodes) {
        // In singleton mode the helper does the lookup, the creation when absent and the copy in
        // one call, all on the child at index 0; the store receives a copy of the argument, not
        // the caller's object.
        generatedSetterHelperImpl(organizationCodes, ORGANIZATIONCODES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "organizationCodes" element
     */
    public com.talbero.argo.OrganizationCodes addNewOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.OrganizationCodes target = null;
            // add_element_user appends after any existing organizationCodes children; if one
            // already exists the new one lands at index 1, and getOrganizationCodes, which reads
            // index 0, will not return it.
            target = (com.talbero.argo.OrganizationCodes) get_store().add_element_user(ORGANIZATIONCODES$0);
            return target;
        }
    }

    /**
     * Unsets the "organizationCodes" element
     */
    public void unsetOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the child at index 0 is removed; a later one, if present, moves to index 0.
            get_store().remove_element(ORGANIZATIONCODES$0, 0);
        }
    }

    /**
     * Gets the "agentId" attribute
     */
    public java.lang.String getAgentId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing attribute gives null here, so the getter returns null rather than an empty
            // string, and callers can tell an absent agentId apart from one set to "".
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTID$2);
            if (target == null) {
                return null;
            }
            // getStringValue gives the attribute's text as stored in the XML.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "agentId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAgentId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The stored node itself is returned, or null when agentId is absent; changes made to
            // the returned object change the document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(AGENTID$2);
            return target;
        }
    }

    /**
     * True if has "agentId" attribute
     */
    public boolean isSetAgentId() {
        synchronized (monitor()) {
            check_orphaned();
            // An attribute can occur only once on an element, so a null check is enough here,
            // where elements need a count.
            return get_store().find_attribute_user(AGENTID$2) != null;
        }
    }

    /**
     * Sets the "agentId" attribute
     */
    public void setAgentId(java.lang.String agentId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The setter finds the attribute first and adds it only if missing, so repeated calls
            // overwrite a single agentId instead of adding another.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTID$2);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(AGENTID$2);
            }
            target.setStringValue(agentId);
        }
    }

    /**
     * Sets (as xml) the "agentId" attribute
     */
    public void xsetAgentId(org.apache.xmlbeans.XmlString agentId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(AGENTID$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(AGENTID$2);
            }
            // set copies the given value into the stored attribute; the argument object itself is
            // not attached to this document.
            target.set(agentId);
        }
    }

    /**
     * Unsets the "agentId" attribute
     */
    public void unsetAgentId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the attribute makes getAgentId return null and isSetAgentId return false
            // until it is set again.
            get_store().remove_attribute(AGENTID$2);
        }
    }

    /**
     * Gets the "agentName" attribute
     */
    public java.lang.String getAgentName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as getAgentId, keyed by the agentName name instead; null means the
            // attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTNAME$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "agentName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAgentName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(AGENTNAME$4);
            return target;
        }
    }

    /**
     * True if has "agentName" attribute
     */
    public boolean isSetAgentName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AGENTNAME$4) != null;
        }
    }

    /**
     * Sets the "agentName" attribute
     */
    public void setAgentName(java.lang.String agentName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add under the lock keeps agentName to a single attribute; setting "A" and
            // then "B" leaves only "B".
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTNAME$4);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(AGENTNAME$4);
            }
            target.setStringValue(agentName);
        }
    }

    /**
     * Sets (as xml) the "agentName" attribute
     */
    public void xsetAgentName(org.apache.xmlbeans.XmlString agentName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(AGENTNAME$4);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(AGENTNAME$4);
            }
            // The stored agentName node takes a copy of the argument's value; the argument stays
            // detached.
            target.set(agentName);
        }
    }

    /**
     * Unsets the "agentName" attribute
     */
    public void unsetAgentName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(AGENTNAME$4);
        }
    }

    /**
     * Gets the "agentCode" attribute
     */
    public java.lang.String getAgentCode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // agentCode follows the same rules: null when absent, otherwise the attribute's text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTCODE$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "agentCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAgentCode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(AGENTCODE$6);
            return target;
        }
    }

    /**
     * True if has "agentCode" attribute
     */
    public boolean isSetAgentCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AGENTCODE$6) != null;
        }
    }

    /**
     * Sets the "agentCode" attribute
     */
    public void setAgentCode(java.lang.String agentCode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The creation branch runs only on the first set, when the attribute does not exist
            // yet.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTCODE$6);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(AGENTCODE$6);
            }
            target.setStringValue(agentCode);
        }
    }

    /**
     * Sets (as xml) the "agentCode" attribute
     */
    public void xsetAgentCode(org.apache.xmlbeans.XmlString agentCode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(AGENTCODE$6);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(AGENTCODE$6);
            }
            target.set(agentCode);
        }
    }

    /**
     * Unsets the "agentCode" attribute
     */
    public void unsetAgentCode() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(AGENTCODE$6);
        }
    }

    /**
     * Gets the "agentCodeAgency" attribute
     */
    public java.lang.String getAgentCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTCODEAGENCY$8);
            if (target == null) {
                return null;
            }
            // The plain getter reads the text through the general SimpleValue view, even though
            // the attribute's typed form is Agency.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "agentCodeAgency" attribute
     */
    public com.talbero.argo.Agency xgetAgentCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Agency target = null;
            // The typed view of agentCodeAgency is Agency, unlike the other three attributes,
            // which are XmlString.
            target = (com.talbero.argo.Agency) get_store().find_attribute_user(AGENTCODEAGENCY$8);
            return target;
        }
    }

    /**
     * True if has "agentCodeAgency" attribute
     */
    public boolean isSetAgentCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AGENTCODEAGENCY$8) != null;
        }
    }

    /**
     * Sets the "agentCodeAgency" attribute
     */
    public void setAgentCodeAgency(java.lang.String agentCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(AGENTCODEAGENCY$8);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(AGENTCODEAGENCY$8);
            }
            // setStringValue writes text into the attribute, whose typed form is Agency.
            target.setStringValue(agentCodeAgency);
        }
    }

    /**
     * Sets (as xml) the "agentCodeAgency" attribute
     */
    public void xsetAgentCodeAgency(com.talbero.argo.Agency agentCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Agency target = null;
            target = (com.talbero.argo.Agency) get_store().find_attribute_user(AGENTCODEAGENCY$8);
            if (target == null) {
                target = (com.talbero.argo.Agency) get_store().add_attribute_user(AGENTCODEAGENCY$8);
            }
            // The value of the given Agency is copied into the stored attribute, which is created
            // first if it is missing.
            target.set(agentCodeAgency);
        }
    }

    /**
     * Unsets the "agentCodeAgency" attribute
     */
    public void unsetAgentCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            // Only this attribute is removed; agentCode and the others stay as they were.
            get_store().remove_attribute(AGENTCODEAGENCY$8);
        }
    }
}
