/*
 * Maps a trucking company XML record onto typed accessors for two child elements,
 * organizationCodes and truckingCompanyLines, and six attributes: id, name, code, code agency,
 * reference id and notes, all named in the argo namespace. Each accessor takes the document-wide
 * lock from monitor() and calls check_orphaned, which rejects a node removed from its document. It
 * then works on the XmlBeans store directly, so the object holds no field state beyond its schema
 * type. Elements are addressed by index 0 in the store, and attributes by name alone. Further
 * members come from EdiDynamicFlexFieldsImpl, which this class extends.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Agency;
import com.talbero.argo.OrganizationCodes;
import com.talbero.argo.TruckingCompany;
import com.talbero.argo.TruckingCompanyLine;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class TruckingCompanyImpl extends EdiDynamicFlexFieldsImpl implements TruckingCompany {
    private static final long serialVersionUID = 1L;

    public TruckingCompanyImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Name of the organizationCodes child element; its get, isSet, set, addNew and unset methods
     * all look it up by this name.
     */
    private static final javax.xml.namespace.QName ORGANIZATION_CODES_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "organizationCodes");

    /**
     * Returns the first organizationCodes element in the store, or null when the record has none.
     */
    public OrganizationCodes getOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            OrganizationCodes target = null;
            target = (OrganizationCodes) get_store().find_element_user(ORGANIZATION_CODES_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Counts matching elements instead of fetching one, so the result is true for one or more
     * occurrences and false only at zero.
     */
    public boolean isSetOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ORGANIZATION_CODES_QNAME) != 0;
        }
    }

    /**
     * Delegates to the XmlBeans setter helper with index 0 and singleton kind 1, which writes into
     * the existing element or adds one when absent.
     */
    public void setOrganizationCodes(OrganizationCodes organizationCodes) {
        generatedSetterHelperImpl(organizationCodes, ORGANIZATION_CODES_QNAME, 0, (short) 1);
    }

    /**
     * Appends an empty organizationCodes element and returns it to be filled in. It does not look
     * for an existing one: after two calls the store holds two, and getOrganizationCodes returns
     * only the first.
     */
    public OrganizationCodes addNewOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            OrganizationCodes target = null;
            target = (OrganizationCodes) get_store().add_element_user(ORGANIZATION_CODES_QNAME);
            return target;
        }
    }

    /**
     * Removes the element at index 0; if two were present, one remains and isSetOrganizationCodes
     * stays true.
     */
    public void unsetOrganizationCodes() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(ORGANIZATION_CODES_QNAME, 0);
        }
    }

    /**
     * Name of the truckingCompanyLines child element, whose accessors are typed as a single
     * TruckingCompanyLine and follow the same pattern as organizationCodes.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_LINES_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyLines");

    /**
     * Null when absent, otherwise the first truckingCompanyLines element.
     */
    public TruckingCompanyLine getTruckingCompanyLines() {
        synchronized (monitor()) {
            check_orphaned();
            TruckingCompanyLine target = null;
            target = (TruckingCompanyLine) get_store().find_element_user(TRUCKING_COMPANY_LINES_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True for any nonzero count of truckingCompanyLines elements.
     */
    public boolean isSetTruckingCompanyLines() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(TRUCKING_COMPANY_LINES_QNAME) != 0;
        }
    }

    /**
     * Same singleton helper call as setOrganizationCodes, aimed at index 0 of this name.
     */
    public void setTruckingCompanyLines(TruckingCompanyLine truckingCompanyLines) {
        generatedSetterHelperImpl(truckingCompanyLines, TRUCKING_COMPANY_LINES_QNAME, 0, (short) 1);
    }

    /**
     * Appends without checking, as addNewOrganizationCodes does; after a second call two elements
     * exist, of which only index 0 is read.
     */
    public TruckingCompanyLine addNewTruckingCompanyLines() {
        synchronized (monitor()) {
            check_orphaned();
            TruckingCompanyLine target = null;
            target = (TruckingCompanyLine) get_store().add_element_user(TRUCKING_COMPANY_LINES_QNAME);
            return target;
        }
    }

    /**
     * Removes only the first truckingCompanyLines element.
     */
    public void unsetTruckingCompanyLines() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(TRUCKING_COMPANY_LINES_QNAME, 0);
        }
    }

    /**
     * From here on every member is an attribute, found by name alone through find_attribute_user
     * with no index, since an XML element carries at most one attribute of a given name.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_ID_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyId");

    /**
     * Returns the attribute text, or null when the attribute is missing, so an empty-string value
     * and an absent attribute stay distinguishable.
     */
    public String getTruckingCompanyId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_ID_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the typed attribute node from the store, or null, so callers can work with it as an
     * XmlString rather than plain text.
     */
    public XmlString xgetTruckingCompanyId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_ID_QNAME);
            return target;
        }
    }

    /**
     * Tests presence only; an attribute whose value is an empty string still counts as set.
     */
    public boolean isSetTruckingCompanyId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKING_COMPANY_ID_QNAME) != null;
        }
    }

    /**
     * Finds the attribute and adds it when absent, then writes the string, so the first call
     * creates it and later calls overwrite it.
     */
    public void setTruckingCompanyId(String truckingCompanyId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_ID_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TRUCKING_COMPANY_ID_QNAME);
            }
            target.setStringValue(truckingCompanyId);
        }
    }

    /**
     * Same find-or-add path as setTruckingCompanyId, but assigns from a typed XmlString through
     * set instead of from plain text.
     */
    public void xsetTruckingCompanyId(XmlString truckingCompanyId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_ID_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TRUCKING_COMPANY_ID_QNAME);
            }
            target.set(truckingCompanyId);
        }
    }

    /**
     * Drops the attribute; afterwards getTruckingCompanyId returns null and isSetTruckingCompanyId
     * returns false.
     */
    public void unsetTruckingCompanyId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TRUCKING_COMPANY_ID_QNAME);
        }
    }

    /**
     * Name of the truckingCompanyName attribute; its six accessors repeat the get, xget, isSet,
     * set, xset and unset pattern of the id attribute.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_NAME_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyName");

    /**
     * Null means the name attribute is absent, not that it is empty.
     */
    public String getTruckingCompanyName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_NAME_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTruckingCompanyName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_NAME_QNAME);
            return target;
        }
    }

    /**
     * Checks presence by lookup, not by value.
     */
    public boolean isSetTruckingCompanyName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKING_COMPANY_NAME_QNAME) != null;
        }
    }

    /**
     * Creates the name attribute on first use and overwrites its text on later calls.
     */
    public void setTruckingCompanyName(String truckingCompanyName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_NAME_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TRUCKING_COMPANY_NAME_QNAME);
            }
            target.setStringValue(truckingCompanyName);
        }
    }

    /**
     * Typed write through set, reusing the node or adding it when missing.
     */
    public void xsetTruckingCompanyName(XmlString truckingCompanyName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_NAME_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TRUCKING_COMPANY_NAME_QNAME);
            }
            target.set(truckingCompanyName);
        }
    }

    /**
     * Removes the name attribute, so isSetTruckingCompanyName turns false.
     */
    public void unsetTruckingCompanyName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TRUCKING_COMPANY_NAME_QNAME);
        }
    }

    /**
     * Name of the truckingCompanyCode attribute; the agency attribute declared next is a separate
     * attribute with its own presence and value.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_CODE_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyCode");

    /**
     * Plain text of the code attribute, or null when it is absent.
     */
    public String getTruckingCompanyCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTruckingCompanyCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_QNAME);
            return target;
        }
    }

    public boolean isSetTruckingCompanyCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKING_COMPANY_CODE_QNAME) != null;
        }
    }

    /**
     * Find-or-add keeps one code attribute and overwrites its value on each call.
     */
    public void setTruckingCompanyCode(String truckingCompanyCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TRUCKING_COMPANY_CODE_QNAME);
            }
            target.setStringValue(truckingCompanyCode);
        }
    }

    public void xsetTruckingCompanyCode(XmlString truckingCompanyCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TRUCKING_COMPANY_CODE_QNAME);
            }
            target.set(truckingCompanyCode);
        }
    }

    /**
     * Removes only the code attribute; the agency attribute is left in place.
     */
    public void unsetTruckingCompanyCode() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TRUCKING_COMPANY_CODE_QNAME);
        }
    }

    /**
     * Attribute whose schema type is Agency rather than XmlString, so its typed accessors cast
     * store nodes to Agency while the string accessors still go through SimpleValue.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_CODE_AGENCY_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyCodeAgency");

    /**
     * Reads the agency attribute as plain text through SimpleValue, without touching the Agency
     * type.
     */
    public String getTruckingCompanyCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the attribute node cast to Agency, or null when it is absent.
     */
    public Agency xgetTruckingCompanyCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            Agency target = null;
            target = (Agency) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
            return target;
        }
    }

    /**
     * True whenever the agency attribute exists, whatever its value.
     */
    public boolean isSetTruckingCompanyCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME) != null;
        }
    }

    /**
     * Writes plain text into the find-or-add node; the cast here is to SimpleValue, so no
     * Agency-specific method is called.
     */
    public void setTruckingCompanyCodeAgency(String truckingCompanyCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
            }
            target.setStringValue(truckingCompanyCodeAgency);
        }
    }

    /**
     * Typed counterpart: both an existing and a newly added node are cast to Agency, then take the
     * given Agency value through set.
     */
    public void xsetTruckingCompanyCodeAgency(Agency truckingCompanyCodeAgency) {
        synchronized (monitor()) {
            check_orphaned();
            Agency target = null;
            target = (Agency) get_store().find_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
            if (target == null) {
                target = (Agency) get_store().add_attribute_user(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
            }
            target.set(truckingCompanyCodeAgency);
        }
    }

    /**
     * Removes the agency attribute, so getTruckingCompanyCodeAgency returns null.
     */
    public void unsetTruckingCompanyCodeAgency() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TRUCKING_COMPANY_CODE_AGENCY_QNAME);
        }
    }

    /**
     * Name of the truckingCompanyRefId attribute, read and written with the same text-or-typed
     * pairs as the other XmlString attributes.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_REF_ID_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyRefId");

    /**
     * Null when the reference id attribute is missing.
     */
    public String getTruckingCompanyRefId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTruckingCompanyRefId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME);
            return target;
        }
    }

    /**
     * Presence of the reference id attribute, independent of its text.
     */
    public boolean isSetTruckingCompanyRefId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME) != null;
        }
    }

    /**
     * Creates the reference id attribute on first call and overwrites it afterwards.
     */
    public void setTruckingCompanyRefId(String truckingCompanyRefId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME);
            }
            target.setStringValue(truckingCompanyRefId);
        }
    }

    /**
     * Typed write of the reference id through set on the found or newly added node.
     */
    public void xsetTruckingCompanyRefId(XmlString truckingCompanyRefId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TRUCKING_COMPANY_REF_ID_QNAME);
            }
            target.set(truckingCompanyRefId);
        }
    }

    /**
     * Removes the reference id attribute from the record.
     */
    public void unsetTruckingCompanyRefId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TRUCKING_COMPANY_REF_ID_QNAME);
        }
    }

    /**
     * Name of the truckingCompanyNotes attribute; notes are kept as an attribute value, not as
     * element text.
     */
    private static final javax.xml.namespace.QName TRUCKING_COMPANY_NOTES_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckingCompanyNotes");

    /**
     * Text of the notes attribute, or null when none is stored.
     */
    public String getTruckingCompanyNotes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_NOTES_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetTruckingCompanyNotes() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_NOTES_QNAME);
            return target;
        }
    }

    /**
     * True whenever a notes attribute exists, even an empty one.
     */
    public boolean isSetTruckingCompanyNotes() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRUCKING_COMPANY_NOTES_QNAME) != null;
        }
    }

    /**
     * Adds the notes attribute when missing, then overwrites its text.
     */
    public void setTruckingCompanyNotes(String truckingCompanyNotes) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TRUCKING_COMPANY_NOTES_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TRUCKING_COMPANY_NOTES_QNAME);
            }
            target.setStringValue(truckingCompanyNotes);
        }
    }

    /**
     * Typed counterpart of setTruckingCompanyNotes using an XmlString value.
     */
    public void xsetTruckingCompanyNotes(XmlString truckingCompanyNotes) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TRUCKING_COMPANY_NOTES_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TRUCKING_COMPANY_NOTES_QNAME);
            }
            target.set(truckingCompanyNotes);
        }
    }

    /**
     * Removes the notes attribute, so isSetTruckingCompanyNotes returns false.
     */
    public void unsetTruckingCompanyNotes() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TRUCKING_COMPANY_NOTES_QNAME);
        }
    }
}
