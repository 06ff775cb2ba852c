/*
 * Maps a tranCommodity XML document onto the XMLBeans store. The outer class reaches the single
 * namespaced root element, and the nested class reads and writes that element's cmdyId string
 * child. Each accessor holds the object's monitor, checks that the object is still attached, then
 * finds or appends elements by qualified name. Reads see only the first match, and the value
 * setters reuse an existing element, so setting a value twice updates one element.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranCommodityDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Document.
 */
public class TranCommodityDocumentImpl extends XmlComplexContentImpl implements TranCommodityDocument {
	private static final long serialVersionUID = 1L;
	/**
	 * Root element name in the talbero argo namespace; an element matches only if both its
	 * namespace and its local name agree.
	 */
	private static final javax.xml.namespace.QName TRANCOMMODITY$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranCommodity");

    public TranCommodityDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "tranCommodity" element
     */
    public TranCommodity getTranCommodity() {
        // Holding monitor() stops this lookup from interleaving with other threads that lock the
        // same monitor, and check_orphaned fails fast if this object is no longer attached to its
        // store.
        synchronized (monitor()) {
            check_orphaned();
            TranCommodity target = null;
            // Index 0 reads the first tranCommodity element, and the cast assumes the store
            // returns TranCommodity objects for this name.
            target = (TranCommodity) get_store().find_element_user(TRANCOMMODITY$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranCommodity" element
     */
    public void setTranCommodity(TranCommodity tranCommodity) {
        // The library helper runs in singleton mode: it writes over the first tranCommodity
        // element and adds one only when none exists.
        generatedSetterHelperImpl(tranCommodity, TRANCOMMODITY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "tranCommodity" element
     */
    public TranCommodity addNewTranCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            TranCommodity target = null;
            // Appends without looking for an existing element, so two calls leave two
            // tranCommodity elements, and getTranCommodity still returns the first.
            target = (TranCommodity) get_store().add_element_user(TRANCOMMODITY$0);
            return target;
        }
    }

    /**
     * An XML tranCommodity element.
     */
    public static class TranCommodityImpl extends XmlComplexContentImpl implements TranCommodity {
		private static final long serialVersionUID = 1L;
		/**
		 * The empty namespace makes cmdyId an unqualified child, unlike the namespaced root
		 * element.
		 */
		private static final javax.xml.namespace.QName CMDYID$0 = new javax.xml.namespace.QName("", "cmdyId");

        public TranCommodityImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "cmdyId" element
         */
        public java.lang.String getCmdyId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(CMDYID$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "cmdyId" element
         */
        public XmlString xgetCmdyId() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CMDYID$0, 0);
                // Returns the XmlString node rather than its text, or null when cmdyId is absent.
                return target;
            }
        }

        /**
         * Sets the "cmdyId" element
         */
        public void setCmdyId(java.lang.String cmdyId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create: the first call adds cmdyId, and later calls overwrite the text
                // of that same element, so there is still one child.
                target = (SimpleValue) get_store().find_element_user(CMDYID$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CMDYID$0);
                }
                target.setStringValue(cmdyId);
            }
        }

        /**
         * Sets (as xml) the "cmdyId" element
         */
        public void xsetCmdyId(org.apache.xmlbeans.XmlString cmdyId) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CMDYID$0, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CMDYID$0);
                }
                // set carries the given XmlString's value onto the node that was found or created
                // above.
                target.set(cmdyId);
            }
        }
    }

}
