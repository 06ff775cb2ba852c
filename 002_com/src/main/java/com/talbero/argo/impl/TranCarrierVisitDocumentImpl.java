/*
 * Maps a document whose root is one namespaced tranCarrierVisit element onto Java accessors, and
 * maps that element's eight unqualified string children the same way. Each accessor takes the
 * store's shared lock, checks that the object is still attached, and then finds, adds, counts or
 * removes a child by its QName in the underlying XmlBeans store. Nothing is cached in fields, so
 * every call reads or writes the live XML tree. Getters read only the first matching child (index
 * 0). Setters reuse that child or append one when none exists, so repeated sets never add
 * duplicates. The addNew method always appends, so it is the one path that can add a second root
 * element.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranCarrierVisitDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one tranCarrierVisit(@http://www.talbero.com/argo) element.
 */
public class TranCarrierVisitDocumentImpl extends XmlComplexContentImpl implements TranCarrierVisitDocument {
    /**
     * Fixed serialization id, so the serialized form of this class stays the same across builds
     * that do not change the id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The root element is qualified with the argo namespace, unlike the inner class's children,
     * whose QNames use the empty namespace; a lookup with the wrong namespace finds nothing.
     */
    private static final QName TRANCARRIERVISIT = new QName("http://www.talbero.com/argo", "tranCarrierVisit");

    /**
     * Holds no state of its own; the schema type is handed to the base class, which keeps the XML
     * content in its store.
     */
    public TranCarrierVisitDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "tranCarrierVisit" element
     */
    @SuppressWarnings("unused")
    public TranCarrierVisit getTranCarrierVisit() {
        // The monitor is shared by the whole XML tree, so this lock also serializes access from
        // other objects bound to the same document, not only from this instance.
        synchronized (monitor()) {
            // Fails when this object has been disconnected from its tree, for example after its
            // element was removed, rather than reading stale content.
            check_orphaned();
            TranCarrierVisit target = null;
            // Index 0 selects the first tranCarrierVisit child. The cast depends on the store
            // building children of the bound TranCarrierVisit type for this QName.
            target = (TranCarrierVisit) get_store().find_element_user(TRANCARRIERVISIT, 0);
            // A missing element yields null; callers cannot tell "absent" from anything else
            // through this getter, and the explicit branch returns the same value as the line
            // after it.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranCarrierVisit" element
     */
    @SuppressWarnings("unused")
    public void setTranCarrierVisit(TranCarrierVisit tranCarrierVisit) {
        // Delegates to the base-class helper with index 0 and mode 1. That mode replaces the
        // content of the first root element with a copy of the argument's content and creates that
        // element first if there is none; the caller's object is not attached itself.
        generatedSetterHelperImpl(tranCarrierVisit, TRANCARRIERVISIT, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "tranCarrierVisit" element
     */
    @SuppressWarnings("unused")
    public TranCarrierVisit addNewTranCarrierVisit() {
        // Unlike the setter, this appends unconditionally. Calling it when a root element already
        // exists leaves two, and getTranCarrierVisit keeps returning the first, older one.
        synchronized (monitor()) {
            check_orphaned();
            TranCarrierVisit target = null;
            // The returned object is the live, empty element inside this document, so later writes
            // through it change the document directly.
            target = (TranCarrierVisit) get_store().add_element_user(TRANCARRIERVISIT);
            return target;
        }
    }

    /**
     * An XML tranCarrierVisit(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class TranCarrierVisitImpl extends XmlComplexContentImpl implements TranCarrierVisit {
        private static final long serialVersionUID = 1L;

        /**
         * Child element names use the empty namespace, so they match only unqualified cvId,
         * cvCvdCarrierVehicleName and similar elements under the visit; the same name in the argo
         * namespace would not match.
         */
        private static final QName CVID = new QName("", "cvId");
        private static final QName CVCVDCARRIERVEHICLENAME = new QName("", "cvCvdCarrierVehicleName");
        private static final QName CVCVDCARRIERIBVYGNBR = new QName("", "cvCvdCarrierIbVygNbr");
        private static final QName CVCVDCARRIEROBVYGNBR = new QName("", "cvCvdCarrierObVygNbr");
        private static final QName CVATA = new QName("", "cvATA");
        private static final QName CVATD = new QName("", "cvATD");
        private static final QName CVCVDETA = new QName("", "cvCvdETA");
        private static final QName CVCVDETD = new QName("", "cvCvdETD");

        /**
         * The element content is kept in the base class's store, so the constructor only forwards
         * the schema type.
         */
        public TranCarrierVisitImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "cvId" element
         */
        @SuppressWarnings("unused")
        public String getCvId() {
            // All reads and writes of the children go through the same tree-wide lock and orphan
            // check as the document-level accessors.
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Only the first cvId child is read; if the XML holds several, the rest are
                // ignored by every accessor here.
                target = (SimpleValue) get_store().find_element_user(CVID, 0);
                // An absent cvId yields null instead of an exception.
                if (target == null) {
                    return null;
                }
                // Returns the element's text content converted to a Java String.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvId" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvId() {
            // The XML view returns the live XmlString bound into the tree, not a detached copy, so
            // changing it changes the document; it is null when cvId is absent.
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(CVID, 0);
                return target;
            }
        }

        /**
         * Sets the "cvId" element
         */
        @SuppressWarnings("unused")
        public void setCvId(String cvId) {
            // cvId is exposed only through get and set pairs here; there is no nil, presence or
            // removal accessor for it in this class.
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Finding before adding keeps at most one cvId written by this method. For
                // example, calling setCvId("A") and then setCvId("B") leaves one element whose
                // text is B.
                target = (SimpleValue) get_store().find_element_user(CVID, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVID);
                }
                // Overwrites whatever text the element held before.
                target.setStringValue(cvId);
            }
        }

        /**
         * Sets (as xml) the "cvId" element
         */
        @SuppressWarnings("unused")
        public void xsetCvId(XmlString cvId) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same find-or-append step as the string setter, so xset never adds a second cvId
                // either.
                target = (XmlString) get_store().find_element_user(CVID, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVID);
                }
                // Copies the argument's content into the element already in the tree; the argument
                // object itself is not inserted.
                target.set(cvId);
            }
        }

        /**
         * Gets the "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public String getCvCvdCarrierVehicleName() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reads the first vehicle-name child only; absence gives null.
                target = (SimpleValue) get_store().find_element_user(CVCVDCARRIERVEHICLENAME, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvCvdCarrierVehicleName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Null when the vehicle name is absent, otherwise the live element.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERVEHICLENAME, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvCvdCarrierVehicleName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Nil checks need the element itself, so it is looked up first.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERVEHICLENAME, 0);
                // An absent element counts as not nil. Absent, present with text, and present but
                // nil are three distinct states, and telling them apart takes both isSet and
                // isNil.
                if (target == null) {
                    return false;
                }
                // True only when the element carries the XML Schema nil marker.
                return target.isNil();
            }
        }

        /**
         * True if has "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvCvdCarrierVehicleName() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts matching children rather than fetching one, so any number above zero,
                // including duplicates, reports the element as present.
                return get_store().count_elements(CVCVDCARRIERVEHICLENAME) != 0;
            }
        }

        /**
         * Sets the "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public void setCvCvdCarrierVehicleName(String cvCvdCarrierVehicleName) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses an existing vehicle-name element so that repeated sets do not create
                // duplicates.
                target = (SimpleValue) get_store().find_element_user(CVCVDCARRIERVEHICLENAME, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVCVDCARRIERVEHICLENAME);
                }
                target.setStringValue(cvCvdCarrierVehicleName);
            }
        }

        /**
         * Sets (as xml) the "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public void xsetCvCvdCarrierVehicleName(XmlString cvCvdCarrierVehicleName) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Find-or-append again; the given XmlString's value is then copied into the found
                // or new element.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERVEHICLENAME, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDCARRIERVEHICLENAME);
                }
                target.set(cvCvdCarrierVehicleName);
            }
        }

        /**
         * Nils the "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public void setNilCvCvdCarrierVehicleName() {
            // Marking nil needs an element, so this method can create one.
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERVEHICLENAME, 0);
                // If the element is absent, it is appended first. After this call on an empty
                // visit, isSetCvCvdCarrierVehicleName and isNilCvCvdCarrierVehicleName both return
                // true.
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDCARRIERVEHICLENAME);
                }
                // Marks the element nil; a later string set writes new text into this same
                // element.
                target.setNil();
            }
        }

        /**
         * Unsets the "cvCvdCarrierVehicleName" element
         */
        @SuppressWarnings("unused")
        public void unsetCvCvdCarrierVehicleName() {
            // Removes only the first matching element. If duplicates exist, one call removes one
            // of them and isSet may still report true.
            synchronized (monitor()) {
                check_orphaned();
                // In XmlBeans, removing index 0 when no such element exists raises
                // IndexOutOfBoundsException, so check isSetCvCvdCarrierVehicleName first when the
                // element may be absent.
                get_store().remove_element(CVCVDCARRIERVEHICLENAME, 0);
            }
        }

        /**
         * Gets the "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public String getCvCvdCarrierIbVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The inbound voyage number follows the same first-child, null-if-absent read as
                // the other string children.
                target = (SimpleValue) get_store().find_element_user(CVCVDCARRIERIBVYGNBR, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvCvdCarrierIbVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Live XmlString or null, the same as the other XML getters.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERIBVYGNBR, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvCvdCarrierIbVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERIBVYGNBR, 0);
                // Absent means not nil, so isNil alone cannot show whether the element exists.
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * True if has "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvCvdCarrierIbVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence test by count; a nil element still counts as set.
                return get_store().count_elements(CVCVDCARRIERIBVYGNBR) != 0;
            }
        }

        /**
         * Sets the "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public void setCvCvdCarrierIbVygNbr(String cvCvdCarrierIbVygNbr) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Updates in place when present. For example, after setting "001" and then "002",
                // one element holds 002.
                target = (SimpleValue) get_store().find_element_user(CVCVDCARRIERIBVYGNBR, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVCVDCARRIERIBVYGNBR);
                }
                target.setStringValue(cvCvdCarrierIbVygNbr);
            }
        }

        /**
         * Sets (as xml) the "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public void xsetCvCvdCarrierIbVygNbr(XmlString cvCvdCarrierIbVygNbr) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // As xset, copies the value into the single reused or newly appended element.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERIBVYGNBR, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDCARRIERIBVYGNBR);
                }
                target.set(cvCvdCarrierIbVygNbr);
            }
        }

        /**
         * Nils the "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public void setNilCvCvdCarrierIbVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Creates the element if needed so that the nil marker has somewhere to go.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIERIBVYGNBR, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDCARRIERIBVYGNBR);
                }
                target.setNil();
            }
        }

        /**
         * Unsets the "cvCvdCarrierIbVygNbr" element
         */
        @SuppressWarnings("unused")
        public void unsetCvCvdCarrierIbVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first inbound voyage element; calling it with none present raises an
                // exception instead of doing nothing.
                get_store().remove_element(CVCVDCARRIERIBVYGNBR, 0);
            }
        }

        /**
         * Gets the "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public String getCvCvdCarrierObVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The outbound voyage number is handled the same way as the inbound one; only its
                // QName differs.
                target = (SimpleValue) get_store().find_element_user(CVCVDCARRIEROBVYGNBR, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvCvdCarrierObVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the tree's own object, so edits to it are not isolated from the
                // document.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIEROBVYGNBR, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvCvdCarrierObVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns false both for an absent element and for one that holds text.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIEROBVYGNBR, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * True if has "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvCvdCarrierObVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                // Zero matching children means unset; one or more means set.
                return get_store().count_elements(CVCVDCARRIEROBVYGNBR) != 0;
            }
        }

        /**
         * Sets the "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public void setCvCvdCarrierObVygNbr(String cvCvdCarrierObVygNbr) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-append keeps the setter idempotent with respect to element count.
                target = (SimpleValue) get_store().find_element_user(CVCVDCARRIEROBVYGNBR, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVCVDCARRIEROBVYGNBR);
                }
                target.setStringValue(cvCvdCarrierObVygNbr);
            }
        }

        /**
         * Sets (as xml) the "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public void xsetCvCvdCarrierObVygNbr(XmlString cvCvdCarrierObVygNbr) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // The argument's content is copied, so later changes to the caller's XmlString do
                // not reach the document.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIEROBVYGNBR, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDCARRIEROBVYGNBR);
                }
                target.set(cvCvdCarrierObVygNbr);
            }
        }

        /**
         * Nils the "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public void setNilCvCvdCarrierObVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // The element may be created here, which makes isSetCvCvdCarrierObVygNbr true
                // afterwards.
                target = (XmlString) get_store().find_element_user(CVCVDCARRIEROBVYGNBR, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDCARRIEROBVYGNBR);
                }
                target.setNil();
            }
        }

        /**
         * Unsets the "cvCvdCarrierObVygNbr" element
         */
        @SuppressWarnings("unused")
        public void unsetCvCvdCarrierObVygNbr() {
            synchronized (monitor()) {
                check_orphaned();
                // Check presence first; there is nothing at index 0 to remove when the element is
                // absent.
                get_store().remove_element(CVCVDCARRIEROBVYGNBR, 0);
            }
        }

        /**
         * Gets the "cvATA" element
         */
        @SuppressWarnings("unused")
        public String getCvATA() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // cvATA is stored and returned as plain text; nothing here parses or checks it as
                // a date or time.
                target = (SimpleValue) get_store().find_element_user(CVATA, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvATA" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvATA() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Null when cvATA is absent.
                target = (XmlString) get_store().find_element_user(CVATA, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvATA" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvATA() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same three-state check as the other optional children: absent gives false, nil
                // gives true, and text gives false.
                target = (XmlString) get_store().find_element_user(CVATA, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * True if has "cvATA" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvATA() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence depends only on the element count, not on its content or nil state.
                return get_store().count_elements(CVATA) != 0;
            }
        }

        /**
         * Sets the "cvATA" element
         */
        @SuppressWarnings("unused")
        public void setCvATA(String cvATA) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // If cvATA already exists, its text is replaced and no new element is appended.
                target = (SimpleValue) get_store().find_element_user(CVATA, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVATA);
                }
                target.setStringValue(cvATA);
            }
        }

        /**
         * Sets (as xml) the "cvATA" element
         */
        @SuppressWarnings("unused")
        public void xsetCvATA(XmlString cvATA) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Reuses the first cvATA element when there is one.
                target = (XmlString) get_store().find_element_user(CVATA, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVATA);
                }
                target.set(cvATA);
            }
        }

        /**
         * Nils the "cvATA" element
         */
        @SuppressWarnings("unused")
        public void setNilCvATA() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Sequence example: on an empty visit, setNilCvATA creates a nil element,
                // setCvATA("x") then writes x into that same element, and unsetCvATA removes it,
                // after which getCvATA returns null again.
                target = (XmlString) get_store().find_element_user(CVATA, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVATA);
                }
                target.setNil();
            }
        }

        /**
         * Unsets the "cvATA" element
         */
        @SuppressWarnings("unused")
        public void unsetCvATA() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes index 0 of the cvATA children.
                get_store().remove_element(CVATA, 0);
            }
        }

        /**
         * Gets the "cvATD" element
         */
        @SuppressWarnings("unused")
        public String getCvATD() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // cvATD is read as raw text in the same way as cvATA.
                target = (SimpleValue) get_store().find_element_user(CVATD, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvATD" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvATD() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Live element or null.
                target = (XmlString) get_store().find_element_user(CVATD, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvATD" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvATD() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // The lookup must come first, because the nil marker is a property of the element.
                target = (XmlString) get_store().find_element_user(CVATD, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * True if has "cvATD" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvATD() {
            synchronized (monitor()) {
                check_orphaned();
                // Returns true for a nil cvATD too, because the element exists.
                return get_store().count_elements(CVATD) != 0;
            }
        }

        /**
         * Sets the "cvATD" element
         */
        @SuppressWarnings("unused")
        public void setCvATD(String cvATD) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the existing element, so at most one cvATD comes from repeated sets.
                target = (SimpleValue) get_store().find_element_user(CVATD, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVATD);
                }
                target.setStringValue(cvATD);
            }
        }

        /**
         * Sets (as xml) the "cvATD" element
         */
        @SuppressWarnings("unused")
        public void xsetCvATD(XmlString cvATD) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Copies the argument into the found or appended element.
                target = (XmlString) get_store().find_element_user(CVATD, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVATD);
                }
                target.set(cvATD);
            }
        }

        /**
         * Nils the "cvATD" element
         */
        @SuppressWarnings("unused")
        public void setNilCvATD() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Appends cvATD when it is absent before marking it nil.
                target = (XmlString) get_store().find_element_user(CVATD, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVATD);
                }
                target.setNil();
            }
        }

        /**
         * Unsets the "cvATD" element
         */
        @SuppressWarnings("unused")
        public void unsetCvATD() {
            synchronized (monitor()) {
                check_orphaned();
                // Raises an exception rather than doing nothing when no cvATD is present.
                get_store().remove_element(CVATD, 0);
            }
        }

        /**
         * Gets the "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public String getCvCvdETA() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // cvCvdETA is kept as a string, just like the actual-time fields; no conversion
                // happens here.
                target = (SimpleValue) get_store().find_element_user(CVCVDETA, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvCvdETA() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Null when absent, otherwise the tree's own object.
                target = (XmlString) get_store().find_element_user(CVCVDETA, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvCvdETA() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Absent gives false here, so combine with isSetCvCvdETA to detect an explicit
                // nil.
                target = (XmlString) get_store().find_element_user(CVCVDETA, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * True if has "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvCvdETA() {
            synchronized (monitor()) {
                check_orphaned();
                // Count-based presence test, true for one or more elements.
                return get_store().count_elements(CVCVDETA) != 0;
            }
        }

        /**
         * Sets the "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public void setCvCvdETA(String cvCvdETA) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // In-place update when the element exists; otherwise it is appended once.
                target = (SimpleValue) get_store().find_element_user(CVCVDETA, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVCVDETA);
                }
                target.setStringValue(cvCvdETA);
            }
        }

        /**
         * Sets (as xml) the "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public void xsetCvCvdETA(XmlString cvCvdETA) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same single-element reuse as the string setter.
                target = (XmlString) get_store().find_element_user(CVCVDETA, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDETA);
                }
                target.set(cvCvdETA);
            }
        }

        /**
         * Nils the "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public void setNilCvCvdETA() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // May append the element so that it can hold the nil marker.
                target = (XmlString) get_store().find_element_user(CVCVDETA, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDETA);
                }
                target.setNil();
            }
        }

        /**
         * Unsets the "cvCvdETA" element
         */
        @SuppressWarnings("unused")
        public void unsetCvCvdETA() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first cvCvdETA; check isSetCvCvdETA first when it may be missing.
                get_store().remove_element(CVCVDETA, 0);
            }
        }

        /**
         * Gets the "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public String getCvCvdETD() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // cvCvdETD is the last of the optional string children and behaves like cvCvdETA.
                target = (SimpleValue) get_store().find_element_user(CVCVDETD, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetCvCvdETD() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the live XmlString or null.
                target = (XmlString) get_store().find_element_user(CVCVDETD, 0);
                return target;
            }
        }

        /**
         * Tests for nil "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public boolean isNilCvCvdETD() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Looked up before the nil test, because a missing element has no nil state.
                target = (XmlString) get_store().find_element_user(CVCVDETD, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * True if has "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public boolean isSetCvCvdETD() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts cvCvdETD children; a nil one still counts.
                return get_store().count_elements(CVCVDETD) != 0;
            }
        }

        /**
         * Sets the "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public void setCvCvdETD(String cvCvdETD) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the first element if present, so repeated sets keep one element.
                target = (SimpleValue) get_store().find_element_user(CVCVDETD, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CVCVDETD);
                }
                target.setStringValue(cvCvdETD);
            }
        }

        /**
         * Sets (as xml) the "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public void xsetCvCvdETD(XmlString cvCvdETD) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Copy-into-element semantics, so the caller keeps ownership of its own XmlString.
                target = (XmlString) get_store().find_element_user(CVCVDETD, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDETD);
                }
                target.set(cvCvdETD);
            }
        }

        /**
         * Nils the "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public void setNilCvCvdETD() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Appends when absent, then nils, leaving the element present and nil.
                target = (XmlString) get_store().find_element_user(CVCVDETD, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CVCVDETD);
                }
                target.setNil();
            }
        }

        /**
         * Unsets the "cvCvdETD" element
         */
        @SuppressWarnings("unused")
        public void unsetCvCvdETD() {
            synchronized (monitor()) {
                check_orphaned();
                // Index 0 must exist, or the removal raises an exception.
                get_store().remove_element(CVCVDETD, 0);
            }
        }
    }
}
