/*
 * Maps a tranComplex XML document onto the XMLBeans store. The outer class handles the single root
 * element in the talbero argo namespace, and the nested class handles its one cpxId string child.
 * Every accessor locks the object's monitor and checks that the object is still attached before it
 * touches get_store(). Lookups use index 0, so only the first matching element is read or changed
 * by the getters and the value setters.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranComplexDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Document.
 */
public class TranComplexDocumentImpl extends XmlComplexContentImpl implements TranComplexDocument {
	private static final long serialVersionUID = 1L;
	/**
	 * Qualified root name; a tranComplex element without the talbero argo namespace is not found
	 * by these accessors.
	 */
	private static final javax.xml.namespace.QName TRANCOMPLEX$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranComplex");

    public TranComplexDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "tranComplex" element
     */
    public TranComplex getTranComplex() {
        // The lock and the orphan check come before any store access, so a detached object raises
        // an error instead of reading from a store it no longer belongs to.
        synchronized (monitor()) {
            check_orphaned();
            TranComplex target = null;
            // Null when the document has no tranComplex element yet, for example a new instance
            // before addNewTranComplex or setTranComplex has been called.
            target = (TranComplex) get_store().find_element_user(TRANCOMPLEX$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranComplex" element
     */
    public void setTranComplex(TranComplex tranComplex) {
        // Singleton mode replaces the content of the first tranComplex element, creating it if
        // absent, so this setter never appends a second one.
        generatedSetterHelperImpl(tranComplex, TRANCOMPLEX$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "tranComplex" element
     */
    public TranComplex addNewTranComplex() {
        synchronized (monitor()) {
            check_orphaned();
            TranComplex target = null;
            // Always appends: calling this on a document that already has a root adds another, and
            // getters keep reading the first.
            target = (TranComplex) get_store().add_element_user(TRANCOMPLEX$0);
            return target;
        }
    }

    /**
     * An XML tranComplex element.
     */
    public static class TranComplexImpl extends XmlComplexContentImpl implements TranComplex {
		private static final long serialVersionUID = 1L;
		/**
		 * Unqualified child name, matched only against cpxId elements with no namespace.
		 */
		private static final javax.xml.namespace.QName CPXID$0 = new javax.xml.namespace.QName("", "cpxId");

        public TranComplexImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "cpxId" element
         */
        public java.lang.String getCpxId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // A missing cpxId gives null; a present one gives its text through getStringValue.
                target = (SimpleValue) get_store().find_element_user(CPXID$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cpxId" element
         */
        public XmlString xgetCpxId() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The node itself is returned, or null when cpxId is absent, which lets callers
                // tell absence apart from an empty string.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CPXID$0, 0);
                return target;
            }
        }

        /**
         * Sets the "cpxId" element
         */
        public void setCpxId(java.lang.String cpxId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the first cpxId when present and adds one only when it is missing, so
                // repeated calls keep a single cpxId.
                target = (SimpleValue) get_store().find_element_user(CPXID$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CPXID$0);
                }
                target.setStringValue(cpxId);
            }
        }

        /**
         * Sets (as xml) the "cpxId" element
         */
        public void xsetCpxId(org.apache.xmlbeans.XmlString cpxId) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CPXID$0, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CPXID$0);
                }
                // Copies the value of the supplied XmlString into the target node that was located
                // or added just above.
                target.set(cpxId);
            }
        }
    }

}
