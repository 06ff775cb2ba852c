/*
 * Provides the XMLBeans-backed object for a document whose root is the blitemPackageType element,
 * and the inner type for that element, which carries three single text children: pkgtypeId,
 * pkgtypeUccCode and pkgtypeDescription. Each child has a String getter and setter plus XmlString
 * variants, all working on the first matching element in the shared store under the lock from
 * monitor() after an orphan check. Setters create the child when it is missing, getters return
 * null when it is absent, and only the uccCode and description children offer isSet and unset.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlitemPackageTypeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one blitemPackageType(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class BlitemPackageTypeDocumentImpl extends XmlComplexContentImpl implements BlitemPackageTypeDocument {
    private static final long serialVersionUID = 1L;

    public BlitemPackageTypeDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root element, in the argo namespace.
     */
    private static final QName BLITEMPACKAGETYPE$0 =
        new QName("http://www.talbero.com/argo", "blitemPackageType");


    /**
     * Gets the "blitemPackageType" element
     */
    public BlitemPackageType getBlitemPackageType() {
        synchronized (monitor()) {
            check_orphaned();
            BlitemPackageType target = null;
            // Null is returned while the document has no blitemPackageType element;
            // addNewBlitemPackageType or the setter creates one.
            target = (BlitemPackageType)get_store().find_element_user(BLITEMPACKAGETYPE$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "blitemPackageType" element
     */
    public void setBlitemPackageType(BlitemPackageType blitemPackageType) {
        // Copies the given value into the first blitemPackageType element through the inherited
        // helper.
        generatedSetterHelperImpl(blitemPackageType, BLITEMPACKAGETYPE$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "blitemPackageType" element
     */
    public BlitemPackageType addNewBlitemPackageType() {
        synchronized (monitor()) {
            check_orphaned();
            BlitemPackageType target = null;
            // Appends a new empty element and returns it; calling it again adds another element
            // rather than returning the first.
            target = (BlitemPackageType)get_store().add_element_user(BLITEMPACKAGETYPE$0);
            return target;
        }
    }
    /**
     * An XML blitemPackageType(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class BlitemPackageTypeImpl extends XmlComplexContentImpl implements BlitemPackageType {
        private static final long serialVersionUID = 1L;

        public BlitemPackageTypeImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * The child names use an empty namespace, so they match unqualified elements, unlike the
         * root element, which is in the argo namespace.
         */
        private static final QName PKGTYPEID$0 =
            new QName("", "pkgtypeId");

        private static final QName PKGTYPEUCCCODE$2 =
            new QName("", "pkgtypeUccCode");

        private static final QName PKGTYPEDESCRIPTION$4 =
            new QName("", "pkgtypeDescription");


        /**
         * Gets the "pkgtypeId" element
         */
        public String getPkgtypeId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Index 0 reads only the first pkgtypeId element; null comes back only when none
                // exists, so an absent element and one with empty text can be told apart.
                target = (SimpleValue)get_store().find_element_user(PKGTYPEID$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "pkgtypeId" element
         */
        public XmlString xgetPkgtypeId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // The typed value is the store's own element object, or null when absent, so
                // changes made to it write through to the document.
                target = (XmlString)get_store().find_element_user(PKGTYPEID$0, 0);
                return target;
            }
        }

        /**
         * Sets the "pkgtypeId" element
         */
        public void setPkgtypeId(String pkgtypeId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create: the first call adds the element and later calls overwrite the
                // same one, so repeated sets never produce duplicates.
                target = (SimpleValue)get_store().find_element_user(PKGTYPEID$0, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(PKGTYPEID$0);
                }
                target.setStringValue(pkgtypeId);
            }
        }

        /**
         * Sets (as xml) the "pkgtypeId" element
         */
        public void xsetPkgtypeId(XmlString pkgtypeId) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PKGTYPEID$0, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(PKGTYPEID$0);
                }
                // set copies the XmlString's content into the stored element; the argument object
                // itself is not inserted into the document.
                target.set(pkgtypeId);
            }
        }

        /**
         * Gets the "pkgtypeUccCode" element
         */
        public String getPkgtypeUccCode() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Unlike pkgtypeId, this child has isSet and unset methods, so callers can check
                // presence instead of relying on the null return.
                target = (SimpleValue)get_store().find_element_user(PKGTYPEUCCCODE$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "pkgtypeUccCode" element
         */
        public XmlString xgetPkgtypeUccCode() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PKGTYPEUCCCODE$2, 0);
                return target;
            }
        }

        /**
         * True if has "pkgtypeUccCode" element
         */
        public boolean isSetPkgtypeUccCode() {
            synchronized (monitor()) {
                check_orphaned();
                // Zero matching elements gives false, one or more gives true.
                return get_store().count_elements(PKGTYPEUCCCODE$2) != 0;
            }
        }

        /**
         * Sets the "pkgtypeUccCode" element
         */
        public void setPkgtypeUccCode(String pkgtypeUccCode) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Same find-or-create step as the pkgtypeId setter, keyed by the pkgtypeUccCode
                // name.
                target = (SimpleValue)get_store().find_element_user(PKGTYPEUCCCODE$2, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(PKGTYPEUCCCODE$2);
                }
                target.setStringValue(pkgtypeUccCode);
            }
        }

        /**
         * Sets (as xml) the "pkgtypeUccCode" element
         */
        public void xsetPkgtypeUccCode(XmlString pkgtypeUccCode) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PKGTYPEUCCCODE$2, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(PKGTYPEUCCCODE$2);
                }
                target.set(pkgtypeUccCode);
            }
        }

        /**
         * Unsets the "pkgtypeUccCode" element
         */
        public void unsetPkgtypeUccCode() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first pkgtypeUccCode element only; if it was the only one,
                // isSetPkgtypeUccCode returns false afterwards and the getter returns null.
                get_store().remove_element(PKGTYPEUCCCODE$2, 0);
            }
        }

        /**
         * Gets the "pkgtypeDescription" element
         */
        public String getPkgtypeDescription() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // As with the other children, absence yields null rather than an empty string.
                target = (SimpleValue)get_store().find_element_user(PKGTYPEDESCRIPTION$4, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "pkgtypeDescription" element
         */
        public XmlString xgetPkgtypeDescription() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PKGTYPEDESCRIPTION$4, 0);
                return target;
            }
        }

        /**
         * True if has "pkgtypeDescription" element
         */
        public boolean isSetPkgtypeDescription() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts pkgtypeDescription elements only; the other two children have no effect
                // on the result.
                return get_store().count_elements(PKGTYPEDESCRIPTION$4) != 0;
            }
        }

        /**
         * Sets the "pkgtypeDescription" element
         */
        public void setPkgtypeDescription(String pkgtypeDescription) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Same find-or-create step as the other setters, keyed by the pkgtypeDescription
                // name.
                target = (SimpleValue)get_store().find_element_user(PKGTYPEDESCRIPTION$4, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(PKGTYPEDESCRIPTION$4);
                }
                target.setStringValue(pkgtypeDescription);
            }
        }

        /**
         * Sets (as xml) the "pkgtypeDescription" element
         */
        public void xsetPkgtypeDescription(XmlString pkgtypeDescription) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(PKGTYPEDESCRIPTION$4, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(PKGTYPEDESCRIPTION$4);
                }
                target.set(pkgtypeDescription);
            }
        }

        /**
         * Unsets the "pkgtypeDescription" element
         */
        public void unsetPkgtypeDescription() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first pkgtypeDescription element; when it was the only one,
                // isSetPkgtypeDescription returns false afterwards.
                get_store().remove_element(PKGTYPEDESCRIPTION$4, 0);
            }
        }
    }
}
