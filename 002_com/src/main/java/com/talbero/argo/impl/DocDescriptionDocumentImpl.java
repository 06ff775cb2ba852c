/*
 * Wraps a document whose single root element is docDescription and exposes two optional text
 * children of that root, docName and docType. The nested DocDescriptionImpl offers each child both
 * as a plain String and as an XmlString that keeps its XML form. Getters return null when the
 * child is missing, and setters find the first child with that name or create it before writing.
 * Each access runs under the monitor() lock of the Apache XMLBeans store after check_orphaned().
 */
package com.talbero.argo.impl;

import com.talbero.argo.DocDescriptionDocument;

import org.apache.xmlbeans.XmlString;

/**
 * An XML docDescription(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class DocDescriptionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DocDescriptionDocument {
    private static final long serialVersionUID = 1L;

    public DocDescriptionDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Lookups compare namespace URI and local name together, so only a docDescription in this
     * namespace is found.
     */
    private static final javax.xml.namespace.QName DOCDESCRIPTION$0 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "docDescription");


    /**
     * Gets the "docDescription" element
     */
    public DocDescription getDocDescription() {
        synchronized (monitor()) {
            check_orphaned();
            DocDescription target = null;
            // Reads the first docDescription only, returning null rather than creating one when
            // absent.
            target = (DocDescription) get_store().find_element_user(DOCDESCRIPTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "docDescription" element
     */
    public void setDocDescription(DocDescription docDescription) {
        // The library helper writes to slot 0 under this name, which is the slot the getter reads.
        generatedSetterHelperImpl(docDescription, DOCDESCRIPTION$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "docDescription" element
     */
    public DocDescription addNewDocDescription() {
        synchronized (monitor()) {
            check_orphaned();
            DocDescription target = null;
            // This always appends. A second call leaves two docDescription children, and the
            // getter still sees the first.
            target = (DocDescription) get_store().add_element_user(DOCDESCRIPTION$0);
            return target;
        }
    }
    /**
     * An XML docDescription(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class DocDescriptionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DocDescription {
        private static final long serialVersionUID = 1L;

        public DocDescriptionImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType);
        }

        /**
         * Both child names are declared without a namespace URI, unlike the root element. The
         * children are stored as unqualified elements, and only elements with no namespace are
         * matched.
         */
        private static final javax.xml.namespace.QName DOCNAME$0 =
                new javax.xml.namespace.QName("", "docName");
        private static final javax.xml.namespace.QName DOCTYPE$2 =
                new javax.xml.namespace.QName("", "docType");


        /**
         * Gets the "docName" element
         */
        public String getDocName() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Only the first docName is read. A missing element yields null, which callers can
                // tell apart from an element that holds an empty string.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DOCNAME$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "docName" element
         */
        public XmlString xgetDocName() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // The cast passes null through, so a missing element also gives null here without
                // a separate check.
                target = (XmlString) get_store().find_element_user(DOCNAME$0, 0);
                return target;
            }
        }

        /**
         * Sets the "docName" element
         */
        public void setDocName(String docName) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create: the first call adds the element and later calls overwrite the
                // same one, so repeated sets never produce duplicates.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DOCNAME$0, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(DOCNAME$0);
                }
                target.setStringValue(docName);
            }
        }

        /**
         * Sets (as xml) the "docName" element
         */
        public void xsetDocName(XmlString docName) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DOCNAME$0, 0);
                if (target == null) {
                    // Same find-or-create as setDocName, but the value is copied in as an XML
                    // value through set() rather than set as a string.
                    target = (XmlString) get_store().add_element_user(DOCNAME$0);
                }
                target.set(docName);
            }
        }

        /**
         * Gets the "docType" element
         */
        public String getDocType() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // docType follows the same rules as docName: first element only, null when absent.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DOCTYPE$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "docType" element
         */
        public XmlString xgetDocType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DOCTYPE$2, 0);
                return target;
            }
        }

        /**
         * Sets the "docType" element
         */
        public void setDocType(String docType) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Created on first use and reused afterwards, so setting docType twice still
                // leaves one element.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DOCTYPE$2, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(DOCTYPE$2);
                }
                target.setStringValue(docType);
            }
        }

        /**
         * Sets (as xml) the "docType" element
         */
        public void xsetDocType(XmlString docType) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DOCTYPE$2, 0);
                // Adds the element if it is missing, then copies the given XmlString's value into
                // it.
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(DOCTYPE$2);
                }
                target.set(docType);
            }
        }
    }
}
