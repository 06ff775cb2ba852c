/*
 * Maps an ediOperator XML element onto Java through XMLBeans. It covers an optional
 * organizationCodes child element and six string attributes: the operator, its code agency and
 * four voyage numbers. No values are held in Java fields; each accessor takes the object's
 * monitor, checks that the object is still attached to its document, then finds, adds or removes a
 * node in get_store() by one of the QName constants. Plain getters and setters move text through
 * SimpleValue, while the x-prefixed ones return or copy typed XMLBeans values. The store, the
 * monitor and the helpers come in through EdiDynamicFlexFieldsImpl.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiOperator;
import com.talbero.argo.OrganizationCodes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediOperator(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiOperatorImpl extends EdiDynamicFlexFieldsImpl implements EdiOperator {
    private static final long serialVersionUID = 1L;

    /**
     * Hands the schema type up the XMLBeans hierarchy, which records it as this instance's type;
     * nothing else is set here because every value is kept in the store.
     */
    public EdiOperatorImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These QNames key every lookup in the store, which matches namespace and local name together,
     * so a node with the same local name in another namespace, or in none, is never seen by these
     * accessors. ORGANIZATIONCODES names a child element; the rest name attributes.
     */
    private static final QName ORGANIZATIONCODES = new QName("http://www.talbero.com/argo",
            "organizationCodes");
    private static final QName OPERATOR = new QName("http://www.talbero.com/argo",
            "operator");
    private static final QName OPERATORCODEAGENCY = new QName("http://www.talbero.com/argo",
            "operatorCodeAgency");
    private static final QName OPERATORINVOYAGENBR = new QName("http://www.talbero.com/argo",
            "operatorInVoyageNbr");
    private static final QName OPERATOROUTVOYAGENBR = new QName("http://www.talbero.com/argo",
            "operatorOutVoyageNbr");
    private static final QName OPERATORINBOUNDINVOYAGENBR = new QName("http://www.talbero.com/argo",
            "operatorInboundInVoyageNbr");
    private static final QName OPERATORINBOUNDOUTVOYAGENBR = new QName("http://www.talbero.com/argo",
            "operatorInboundOutVoyageNbr");

    /**
     * Gets the "organizationCodes" element
     */
    public OrganizationCodes getOrganizationCodes() {
        // Every store access runs while holding the object returned by monitor(), so a lookup and
        // the add or read that follows it cannot interleave with another thread working on the
        // same document.
        synchronized (monitor()) {
            // Throws if this object has been cut off from its document, for example after its
            // element was removed, so a stale store is never read or written.
            check_orphaned();
            OrganizationCodes target = null;
            // Index 0 selects the first organizationCodes child, so if a document holds several,
            // this getter never returns the later ones. The result is the live child, and changes
            // made to it go straight into this document.
            target = (OrganizationCodes) get_store().find_element_user(ORGANIZATIONCODES, 0);
            // Null means there is no organizationCodes child at all.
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
            // Counts the children rather than fetching one, so any count above zero returns true,
            // including an unexpected second copy.
            return get_store().count_elements(ORGANIZATIONCODES) != 0;
        }
    }

    /**
     * Sets the "organizationCodes" element
     */
    public void setOrganizationCodes(OrganizationCodes organizationCodes) {
        // Uses the XMLBeans setter helper in singleton mode, which reuses the child at index 0 or
        // creates it if none exists, then copies the argument's content into it. The caller's
        // object is not itself attached, so later edits to it do not reach this document.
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
            // Always appends, even when an organizationCodes child already exists. Calling it
            // twice leaves two children, and getOrganizationCodes still returns the first one. The
            // returned element is empty and attached, for the caller to fill in.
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
            // Removes only the first matching child. If two are present, one remains and
            // isSetOrganizationCodes still returns true.
            get_store().remove_element(ORGANIZATIONCODES, 0);
        }
    }

    /**
     * Gets the "operator" attribute
     */
    public java.lang.String getOperator() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing attribute returns null, while one that is present but empty returns an
            // empty string, so callers can tell the two cases apart.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATOR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "operator" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOperator() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's own XmlString for the attribute, not a copy, so calling set on
            // the result changes the document. The result is null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATOR);
            return target;
        }
    }

    /**
     * True if has "operator" attribute
     */
    public boolean isSetOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // An attribute can occur at most once on an element, so a null check is enough here;
            // the organizationCodes element needs a count instead.
            return get_store().find_attribute_user(OPERATOR) != null;
        }
    }

    /**
     * Sets the "operator" attribute
     */
    public void setOperator(java.lang.String operator) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATOR);
            // This find-or-create step keeps a single attribute. On a first setOperator("ABC") the
            // lookup returns null, add_attribute_user creates the attribute and its text becomes
            // ABC; a later setOperator("XYZ") finds the same attribute and overwrites the text, so
            // a duplicate never appears.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OPERATOR);
            }
            target.setStringValue(operator);
        }
    }

    /**
     * Sets (as xml) the "operator" attribute
     */
    public void xsetOperator(org.apache.xmlbeans.XmlString operator) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATOR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(OPERATOR);
            }
            // set copies the value of the given XmlString into the stored attribute. The argument
            // stays separate from the document, and later changes to it are not reflected here.
            target.set(operator);
        }
    }

    /**
     * Unsets the "operator" attribute
     */
    public void unsetOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getOperator and xgetOperator return null and isSetOperator returns false,
            // until a setter adds the attribute again.
            get_store().remove_attribute(OPERATOR);
        }
    }

    /**
     * Gets the "operatorCodeAgency" attribute
     */
    public java.lang.String getOperatorCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The schema types this attribute as Agency, as xgetOperatorCodeAgency shows, but this
            // getter hands back only its text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORCODEAGENCY);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "operatorCodeAgency" attribute
     */
    public com.talbero.argo.Agency xgetOperatorCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Agency target = null;
            // The cast to Agency returns the live typed attribute object, so setting a value on it
            // writes straight into this element.
            target = (com.talbero.argo.Agency) get_store().find_attribute_user(OPERATORCODEAGENCY);
            return target;
        }
    }

    /**
     * True if has "operatorCodeAgency" attribute
     */
    public boolean isSetOperatorCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OPERATORCODEAGENCY) != null;
        }
    }

    /**
     * Sets the "operatorCodeAgency" attribute
     */
    public void setOperatorCodeAgency(java.lang.String operatorCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORCODEAGENCY);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OPERATORCODEAGENCY);
            }
            target.setStringValue(operatorCodeAgency);
        }
    }

    /**
     * Sets (as xml) the "operatorCodeAgency" attribute
     */
    public void xsetOperatorCodeAgency(com.talbero.argo.Agency operatorCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Agency target = null;
            target = (com.talbero.argo.Agency) get_store().find_attribute_user(OPERATORCODEAGENCY);
            if (target == null) {
                // A newly created attribute is cast to Agency as well. The later set then copies a
                // typed Agency value rather than plain text, which keeps xset and xget working on
                // the same type.
                target = (com.talbero.argo.Agency) get_store().add_attribute_user(OPERATORCODEAGENCY);
            }
            target.set(operatorCodeAgency);
        }
    }

    /**
     * Unsets the "operatorCodeAgency" attribute
     */
    public void unsetOperatorCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only operatorCodeAgency; the operator attribute is left in place, even
            // though the two are usually read together.
            get_store().remove_attribute(OPERATORCODEAGENCY);
        }
    }

    /**
     * Gets the "operatorInVoyageNbr" attribute
     */
    public java.lang.String getOperatorInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Each voyage number has its own attribute, and reading one never falls back to
            // another. An absent operatorInVoyageNbr returns null even when
            // operatorInboundInVoyageNbr is set.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORINVOYAGENBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "operatorInVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOperatorInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATORINVOYAGENBR);
            return target;
        }
    }

    /**
     * True if has "operatorInVoyageNbr" attribute
     */
    public boolean isSetOperatorInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OPERATORINVOYAGENBR) != null;
        }
    }

    /**
     * Sets the "operatorInVoyageNbr" attribute
     */
    public void setOperatorInVoyageNbr(java.lang.String operatorInVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORINVOYAGENBR);
            // Example: with no operatorInVoyageNbr present, setOperatorInVoyageNbr("V12") creates
            // the attribute with text V12; a later call with "V13" replaces that text in the same
            // attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OPERATORINVOYAGENBR);
            }
            target.setStringValue(operatorInVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "operatorInVoyageNbr" attribute
     */
    public void xsetOperatorInVoyageNbr(org.apache.xmlbeans.XmlString operatorInVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATORINVOYAGENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(OPERATORINVOYAGENBR);
            }
            // Copies the XmlString's value; the argument is not added to the document.
            target.set(operatorInVoyageNbr);
        }
    }

    /**
     * Unsets the "operatorInVoyageNbr" attribute
     */
    public void unsetOperatorInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Clears only the in-voyage number; the out, inbound-in and inbound-out attributes are
            // untouched.
            get_store().remove_attribute(OPERATORINVOYAGENBR);
        }
    }

    /**
     * Gets the "operatorOutVoyageNbr" attribute
     */
    public java.lang.String getOperatorOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the operatorOutVoyageNbr attribute only, and null means it is absent. It is
            // independent of operatorInVoyageNbr, so either one may be set without the other.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATOROUTVOYAGENBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "operatorOutVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOperatorOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString from the store, or null if the attribute is absent; nothing is
            // created by this lookup.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATOROUTVOYAGENBR);
            return target;
        }
    }

    /**
     * True if has "operatorOutVoyageNbr" attribute
     */
    public boolean isSetOperatorOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OPERATOROUTVOYAGENBR) != null;
        }
    }

    /**
     * Sets the "operatorOutVoyageNbr" attribute
     */
    public void setOperatorOutVoyageNbr(java.lang.String operatorOutVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATOROUTVOYAGENBR);
            // The attribute is added only when the lookup finds nothing, so repeated calls rewrite
            // one attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OPERATOROUTVOYAGENBR);
            }
            target.setStringValue(operatorOutVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "operatorOutVoyageNbr" attribute
     */
    public void xsetOperatorOutVoyageNbr(org.apache.xmlbeans.XmlString operatorOutVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATOROUTVOYAGENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(OPERATOROUTVOYAGENBR);
            }
            target.set(operatorOutVoyageNbr);
        }
    }

    /**
     * Unsets the "operatorOutVoyageNbr" attribute
     */
    public void unsetOperatorOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the plain getter returns null rather than an empty string.
            get_store().remove_attribute(OPERATOROUTVOYAGENBR);
        }
    }

    /**
     * Gets the "operatorInboundInVoyageNbr" attribute
     */
    public java.lang.String getOperatorInboundInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The inbound in-voyage number is stored in its own attribute, with no link to
            // operatorInVoyageNbr; setting or clearing one leaves the other as it was.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORINBOUNDINVOYAGENBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "operatorInboundInVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOperatorInboundInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // xget never creates the attribute, so a caller that needs a typed object to write
            // into must call the setter first or handle null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATORINBOUNDINVOYAGENBR);
            return target;
        }
    }

    /**
     * True if has "operatorInboundInVoyageNbr" attribute
     */
    public boolean isSetOperatorInboundInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OPERATORINBOUNDINVOYAGENBR) != null;
        }
    }

    /**
     * Sets the "operatorInboundInVoyageNbr" attribute
     */
    public void setOperatorInboundInVoyageNbr(java.lang.String operatorInboundInVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORINBOUNDINVOYAGENBR);
            // Same find-or-create sequence as the other voyage setters, run entirely under the
            // monitor so that two threads cannot both see null and add the attribute twice.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OPERATORINBOUNDINVOYAGENBR);
            }
            target.setStringValue(operatorInboundInVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "operatorInboundInVoyageNbr" attribute
     */
    public void xsetOperatorInboundInVoyageNbr(org.apache.xmlbeans.XmlString operatorInboundInVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATORINBOUNDINVOYAGENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(OPERATORINBOUNDINVOYAGENBR);
            }
            target.set(operatorInboundInVoyageNbr);
        }
    }

    /**
     * Unsets the "operatorInboundInVoyageNbr" attribute
     */
    public void unsetOperatorInboundInVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the inbound in-voyage number only.
            get_store().remove_attribute(OPERATORINBOUNDINVOYAGENBR);
        }
    }

    /**
     * Gets the "operatorInboundOutVoyageNbr" attribute
     */
    public java.lang.String getOperatorInboundOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null here means the inbound out-voyage attribute is absent; an attribute that is
            // present but empty gives an empty string.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORINBOUNDOUTVOYAGENBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "operatorInboundOutVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOperatorInboundOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned XmlString is the live attribute, or null when it is absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATORINBOUNDOUTVOYAGENBR);
            return target;
        }
    }

    /**
     * True if has "operatorInboundOutVoyageNbr" attribute
     */
    public boolean isSetOperatorInboundOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(OPERATORINBOUNDOUTVOYAGENBR) != null;
        }
    }

    /**
     * Sets the "operatorInboundOutVoyageNbr" attribute
     */
    public void setOperatorInboundOutVoyageNbr(java.lang.String operatorInboundOutVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(OPERATORINBOUNDOUTVOYAGENBR);
            // The first call creates the attribute; later calls overwrite its text in place.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(OPERATORINBOUNDOUTVOYAGENBR);
            }
            target.setStringValue(operatorInboundOutVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "operatorInboundOutVoyageNbr" attribute
     */
    public void xsetOperatorInboundOutVoyageNbr(org.apache.xmlbeans.XmlString operatorInboundOutVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(OPERATORINBOUNDOUTVOYAGENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(OPERATORINBOUNDOUTVOYAGENBR);
            }
            target.set(operatorInboundOutVoyageNbr);
        }
    }

    /**
     * Unsets the "operatorInboundOutVoyageNbr" attribute
     */
    public void unsetOperatorInboundOutVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the inbound out-voyage attribute; isSetOperatorInboundOutVoyageNbr then
            // returns false.
            get_store().remove_attribute(OPERATORINBOUNDOUTVOYAGENBR);
        }
    }
}
