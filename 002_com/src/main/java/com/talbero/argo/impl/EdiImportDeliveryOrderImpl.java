/*
 * Reads and writes an import delivery order held in an XmlBeans store: two child elements (a
 * trucking company and a flex-fields block) and six attributes read as strings. Every accessor
 * follows one pattern: lock the store's monitor, confirm with check_orphaned that the object is
 * still attached to its document, then find, add or remove the item in get_store() by its
 * qualified name. Elements are treated as a single occurrence at index 0, and attribute setters
 * create a missing attribute before writing to it. The idoAction attribute is typed by the nested
 * union IdoActionImpl, whose two string members are MemberImpl and MemberImpl2; the other five
 * attributes are plain XmlString values.
 */
package com.talbero.argo.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML complex type in the http://www.talbero.com/argo namespace.
 */
public class EdiImportDeliveryOrderImpl extends EdiDynamicFlexFieldsImpl implements com.talbero.argo.EdiImportDeliveryOrder {
    private static final long serialVersionUID = 1L;

    /**
     * Qualified names used as lookup keys in the store, all in one namespace; if either part of a
     * name differs from the document, the store sees a different item, the getters return null and
     * the setters add a new item under the wrong name.
     */
    private static final QName IDO_TRUCKING_COMPANY = new QName("http://www.talbero.com/argo", "idoTruckingCompany");
    private static final QName IDO_FLEX_FIELDS = new QName("http://www.talbero.com/argo", "idoFlexFields");
    private static final QName IDO_ACTION = new QName("http://www.talbero.com/argo", "idoAction");
    private static final QName IDO_ID = new QName("http://www.talbero.com/argo", "idoId");
    private static final QName IDO_ISSUED_DATE = new QName("http://www.talbero.com/argo", "idoIssuedDate");
    private static final QName IDO_EXPIRY_DATE = new QName("http://www.talbero.com/argo", "idoExpiryDate");
    private static final QName IDO_RETURN_TO_LOCATION = new QName("http://www.talbero.com/argo", "idoReturnToLocation");
    /**
     * Unlike the other names this one carries the ctr prefix, yet it is looked up in the same
     * namespace as the ido items.
     */
    private static final QName CTR_EXPIRY_DATE = new QName("http://www.talbero.com/argo", "ctrExpiryDate");

    /**
     * Receives the schema type that describes this complex type and passes it to the base class,
     * which owns the store and the type handling.
     */
    public EdiImportDeliveryOrderImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "idoTruckingCompany" element
     */
    public com.talbero.argo.TruckingCompany getIdoTruckingCompany() {
        // Holding the shared monitor keeps other accessors on this document from changing the
        // store while the lookup runs.
        synchronized (monitor()) {
            // XmlBeans throws here if this object has been removed from its document, so no
            // accessor reads or writes a detached node.
            check_orphaned();
            com.talbero.argo.TruckingCompany target = null;
            // Index 0 picks the first idoTruckingCompany child; the store returns null when there
            // is none, and that null is passed on to the caller.
            target = (com.talbero.argo.TruckingCompany) get_store().find_element_user(IDO_TRUCKING_COMPANY, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "idoTruckingCompany" element
     */
    public boolean isSetIdoTruckingCompany() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts children with this name instead of fetching one, so the result is true for
            // one occurrence or more.
            return get_store().count_elements(IDO_TRUCKING_COMPANY) != 0;
        }
    }

    /**
     * Sets the "idoTruckingCompany" element
     */
    public void setIdoTruckingCompany(com.talbero.argo.TruckingCompany idoTruckingCompany) {
        // In singleton mode the XmlBeans helper reuses the element at index 0 or adds one when it
        // is missing, then sets its content from the argument; the helper does its own locking,
        // which is why no synchronized block appears here.
        generatedSetterHelperImpl(idoTruckingCompany, IDO_TRUCKING_COMPANY, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "idoTruckingCompany" element
     */
    public com.talbero.argo.TruckingCompany addNewIdoTruckingCompany() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.TruckingCompany target = null;
            // Appends without looking for an existing element, so calling this while one is
            // present gives a second idoTruckingCompany child, and the get, set and unset methods
            // keep working on the first.
            target = (com.talbero.argo.TruckingCompany) get_store().add_element_user(IDO_TRUCKING_COMPANY);
            return target;
        }
    }

    /**
     * Unsets the "idoTruckingCompany" element
     */
    public void unsetIdoTruckingCompany() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the occurrence at index 0, the same single occurrence the getter and
            // setter work on.
            get_store().remove_element(IDO_TRUCKING_COMPANY, 0);
        }
    }

    /**
     * Gets the "idoFlexFields" element
     */
    public com.talbero.argo.EdiIdoFlexFields getIdoFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiIdoFlexFields target = null;
            // Same lookup as for the trucking company, cast to the flex-fields type; with two
            // idoFlexFields children, for example, the first one is returned.
            target = (com.talbero.argo.EdiIdoFlexFields) get_store().find_element_user(IDO_FLEX_FIELDS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "idoFlexFields" element
     */
    public boolean isSetIdoFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by count, so it is true as soon as at least one idoFlexFields child
            // exists.
            return get_store().count_elements(IDO_FLEX_FIELDS) != 0;
        }
    }

    /**
     * Sets the "idoFlexFields" element
     */
    public void setIdoFlexFields(com.talbero.argo.EdiIdoFlexFields idoFlexFields) {
        // Replaces the content of the first idoFlexFields child, or creates that child when
        // missing, through the same singleton helper path.
        generatedSetterHelperImpl(idoFlexFields, IDO_FLEX_FIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "idoFlexFields" element
     */
    public com.talbero.argo.EdiIdoFlexFields addNewIdoFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiIdoFlexFields target = null;
            // Returns the new empty child so the caller can fill it in place; it is already part
            // of this document when returned.
            target = (com.talbero.argo.EdiIdoFlexFields) get_store().add_element_user(IDO_FLEX_FIELDS);
            return target;
        }
    }

    /**
     * Unsets the "idoFlexFields" element
     */
    public void unsetIdoFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // As with the trucking company, only the first idoFlexFields child is removed.
            get_store().remove_element(IDO_FLEX_FIELDS, 0);
        }
    }

    /**
     * Gets the "idoAction" attribute
     */
    public java.lang.String getIdoAction() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are found by name alone, with no index, because an element carries at
            // most one attribute of a given name.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_ACTION);
            if (target == null) {
                return null;
            }
            // Returns the text of the union value; returning null rather than an empty string lets
            // callers tell a missing attribute from an empty one.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "idoAction" attribute
     */
    public com.talbero.argo.EdiImportDeliveryOrder.IdoAction xgetIdoAction() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiImportDeliveryOrder.IdoAction target = null;
            // Hands back the store's typed union object, or null when the attribute is absent,
            // without turning it into a string.
            target = (com.talbero.argo.EdiImportDeliveryOrder.IdoAction) get_store().find_attribute_user(IDO_ACTION);
            return target;
        }
    }

    /**
     * True if has "idoAction" attribute
     */
    public boolean isSetIdoAction() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks for the attribute object itself, so an attribute that is present with an
            // empty value still counts as set.
            return get_store().find_attribute_user(IDO_ACTION) != null;
        }
    }

    /**
     * Sets the "idoAction" attribute
     */
    public void setIdoAction(java.lang.String idoAction) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up before adding keeps exactly one idoAction attribute: setting one value
            // and then another leaves a single attribute holding the second value.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_ACTION);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(IDO_ACTION);
            }
            // Writes through the SimpleValue view of the attribute, so the union object receives
            // the new text.
            target.setStringValue(idoAction);
        }
    }

    /**
     * Sets (as xml) the "idoAction" attribute
     */
    public void xsetIdoAction(com.talbero.argo.EdiImportDeliveryOrder.IdoAction idoAction) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiImportDeliveryOrder.IdoAction target = null;
            target = (com.talbero.argo.EdiImportDeliveryOrder.IdoAction) get_store().find_attribute_user(IDO_ACTION);
            if (target == null) {
                target = (com.talbero.argo.EdiImportDeliveryOrder.IdoAction) get_store().add_attribute_user(IDO_ACTION);
            }
            // Assigns from a typed IdoAction instead of a string, after the same create-if-missing
            // step as the string setter.
            target.set(idoAction);
        }
    }

    /**
     * Unsets the "idoAction" attribute
     */
    public void unsetIdoAction() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute entirely; afterwards isSetIdoAction is false and both
            // getIdoAction and xgetIdoAction return null.
            get_store().remove_attribute(IDO_ACTION);
        }
    }

    /**
     * Gets the "idoId" attribute
     */
    public java.lang.String getIdoId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // idoId follows the same attribute pattern, but its stored type is a plain XmlString
            // rather than a union.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_ID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "idoId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIdoId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString attribute node from the store, or null when the attribute is
            // absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_ID);
            return target;
        }
    }

    /**
     * True if has "idoId" attribute
     */
    public boolean isSetIdoId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence means the attribute exists, whatever its value.
            return get_store().find_attribute_user(IDO_ID) != null;
        }
    }

    /**
     * Sets the "idoId" attribute
     */
    public void setIdoId(java.lang.String idoId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finding first avoids adding a second idoId attribute when one already exists; only a
            // missing attribute is created.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_ID);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(IDO_ID);
            }
            target.setStringValue(idoId);
        }
    }

    /**
     * Sets (as xml) the "idoId" attribute
     */
    public void xsetIdoId(org.apache.xmlbeans.XmlString idoId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_ID);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(IDO_ID);
            }
            // Typed variant of the setter, for callers that already hold an XmlString value.
            target.set(idoId);
        }
    }

    /**
     * Unsets the "idoId" attribute
     */
    public void unsetIdoId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getIdoId and xgetIdoId both return null until the attribute is set
            // again.
            get_store().remove_attribute(IDO_ID);
        }
    }

    /**
     * Gets the "idoIssuedDate" attribute
     */
    public java.lang.String getIdoIssuedDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The issued date is handled as text: the string comes back exactly as stored, and
            // nothing here parses it as a date.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_ISSUED_DATE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "idoIssuedDate" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIdoIssuedDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed as XmlString, not a date type, so no date value is built from the attribute.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_ISSUED_DATE);
            return target;
        }
    }

    /**
     * True if has "idoIssuedDate" attribute
     */
    public boolean isSetIdoIssuedDate() {
        synchronized (monitor()) {
            check_orphaned();
            // True for any idoIssuedDate attribute, including one whose text is empty.
            return get_store().find_attribute_user(IDO_ISSUED_DATE) != null;
        }
    }

    /**
     * Sets the "idoIssuedDate" attribute
     */
    public void setIdoIssuedDate(java.lang.String idoIssuedDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The text is stored as given; nothing in this method checks that it forms a date.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_ISSUED_DATE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(IDO_ISSUED_DATE);
            }
            target.setStringValue(idoIssuedDate);
        }
    }

    /**
     * Sets (as xml) the "idoIssuedDate" attribute
     */
    public void xsetIdoIssuedDate(org.apache.xmlbeans.XmlString idoIssuedDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_ISSUED_DATE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(IDO_ISSUED_DATE);
            }
            // Assigns from an XmlString after the same create-if-missing step as the string setter
            // above.
            target.set(idoIssuedDate);
        }
    }

    /**
     * Unsets the "idoIssuedDate" attribute
     */
    public void unsetIdoIssuedDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Only this attribute is removed; idoExpiryDate and ctrExpiryDate are kept under their
            // own names.
            get_store().remove_attribute(IDO_ISSUED_DATE);
        }
    }

    /**
     * Gets the "idoExpiryDate" attribute
     */
    public java.lang.String getIdoExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The expiry date is read the same way as the issued date and is likewise not parsed.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_EXPIRY_DATE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "idoExpiryDate" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIdoExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when absent, since the store's lookup result is passed on unchanged.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_EXPIRY_DATE);
            return target;
        }
    }

    /**
     * True if has "idoExpiryDate" attribute
     */
    public boolean isSetIdoExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by attribute lookup, like the other attribute checks.
            return get_store().find_attribute_user(IDO_EXPIRY_DATE) != null;
        }
    }

    /**
     * Sets the "idoExpiryDate" attribute
     */
    public void setIdoExpiryDate(java.lang.String idoExpiryDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing idoExpiryDate attribute when present, so repeated calls
            // overwrite it rather than adding more.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_EXPIRY_DATE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(IDO_EXPIRY_DATE);
            }
            target.setStringValue(idoExpiryDate);
        }
    }

    /**
     * Sets (as xml) the "idoExpiryDate" attribute
     */
    public void xsetIdoExpiryDate(org.apache.xmlbeans.XmlString idoExpiryDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_EXPIRY_DATE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(IDO_EXPIRY_DATE);
            }
            // Typed assignment to the one idoExpiryDate attribute, created first if it was
            // missing.
            target.set(idoExpiryDate);
        }
    }

    /**
     * Unsets the "idoExpiryDate" attribute
     */
    public void unsetIdoExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the attribute leaves isSetIdoExpiryDate false until a setter adds it again.
            get_store().remove_attribute(IDO_EXPIRY_DATE);
        }
    }

    /**
     * Gets the "idoReturnToLocation" attribute
     */
    public java.lang.String getIdoReturnToLocation() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The return location comes back as plain text; its contents are not checked or split
            // here.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_RETURN_TO_LOCATION);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "idoReturnToLocation" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIdoReturnToLocation() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString attribute node, or null when no idoReturnToLocation attribute
            // exists.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_RETURN_TO_LOCATION);
            return target;
        }
    }

    /**
     * True if has "idoReturnToLocation" attribute
     */
    public boolean isSetIdoReturnToLocation() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever the attribute exists, whatever its value.
            return get_store().find_attribute_user(IDO_RETURN_TO_LOCATION) != null;
        }
    }

    /**
     * Sets the "idoReturnToLocation" attribute
     */
    public void setIdoReturnToLocation(java.lang.String idoReturnToLocation) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add keeps a single idoReturnToLocation attribute on the element.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IDO_RETURN_TO_LOCATION);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(IDO_RETURN_TO_LOCATION);
            }
            target.setStringValue(idoReturnToLocation);
        }
    }

    /**
     * Sets (as xml) the "idoReturnToLocation" attribute
     */
    public void xsetIdoReturnToLocation(org.apache.xmlbeans.XmlString idoReturnToLocation) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(IDO_RETURN_TO_LOCATION);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(IDO_RETURN_TO_LOCATION);
            }
            // Typed counterpart of the string setter, with the same create-if-missing step.
            target.set(idoReturnToLocation);
        }
    }

    /**
     * Unsets the "idoReturnToLocation" attribute
     */
    public void unsetIdoReturnToLocation() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the attribute so that getIdoReturnToLocation returns null afterwards.
            get_store().remove_attribute(IDO_RETURN_TO_LOCATION);
        }
    }

    /**
     * Gets the "ctrExpiryDate" attribute
     */
    public java.lang.String getCtrExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Keyed by ctrExpiryDate, so this value is kept apart from idoExpiryDate even when
            // both hold the same text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CTR_EXPIRY_DATE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ctrExpiryDate" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCtrExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString node for ctrExpiryDate, or null when it is absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CTR_EXPIRY_DATE);
            return target;
        }
    }

    /**
     * True if has "ctrExpiryDate" attribute
     */
    public boolean isSetCtrExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup; an empty ctrExpiryDate attribute still counts as set.
            return get_store().find_attribute_user(CTR_EXPIRY_DATE) != null;
        }
    }

    /**
     * Sets the "ctrExpiryDate" attribute
     */
    public void setCtrExpiryDate(java.lang.String ctrExpiryDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the ctrExpiryDate attribute only when the lookup finds none, then writes the
            // text into it.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CTR_EXPIRY_DATE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CTR_EXPIRY_DATE);
            }
            target.setStringValue(ctrExpiryDate);
        }
    }

    /**
     * Sets (as xml) the "ctrExpiryDate" attribute
     */
    public void xsetCtrExpiryDate(org.apache.xmlbeans.XmlString ctrExpiryDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CTR_EXPIRY_DATE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CTR_EXPIRY_DATE);
            }
            // Assigns from an XmlString into the single ctrExpiryDate attribute.
            target.set(ctrExpiryDate);
        }
    }

    /**
     * Unsets the "ctrExpiryDate" attribute
     */
    public void unsetCtrExpiryDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ctrExpiryDate alone; the ido attributes are left as they are.
            get_store().remove_attribute(CTR_EXPIRY_DATE);
        }
    }

    /**
     * An XML idoAction(@http://www.talbero.com/argo).
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * com.talbero.argo.EdiImportDeliveryOrder$IdoAction$Member
     * com.talbero.argo.EdiImportDeliveryOrder$IdoAction$Member2
     */
    public static class IdoActionImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiImportDeliveryOrder.IdoAction, com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member, com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2 {
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor that passes false as the flag to the XmlUnionImpl base; the protected
         * form below lets a subclass choose that flag.
         */
        public IdoActionImpl(SchemaType sType) {
            super(sType, false);
        }

        /**
         * Lets subclasses pass their own flag value to the XmlUnionImpl base.
         */
        protected IdoActionImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * A string member of the idoAction union.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member {
            private static final long serialVersionUID = 1L;

            /**
             * First union member: an XmlBeans string holder whose limits come from the schema type
             * passed in here.
             */
            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected form that passes the caller's flag to the string holder, as in the union
             * type.
             */
            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * A second string member of the idoAction union.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2 {
            private static final long serialVersionUID = 1L;

            /**
             * Second union member, built the same way as the first; each member gets its limits
             * from its own schema type.
             */
            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected form of the second member's constructor, passing the flag on unchanged.
             */
            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }
}
