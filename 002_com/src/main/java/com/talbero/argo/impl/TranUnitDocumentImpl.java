/*
 * Exposes an XML document whose root is one tranUnit element in the argo namespace, and the nested
 * tranUnit type with a single unitId child, as typed XmlBeans objects. Every accessor takes the
 * document-wide lock from monitor() and calls check_orphaned, which rejects a node already removed
 * from its document. It then reads or changes the backing store directly, so no value is held in a
 * field of these classes.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranUnitDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TranUnitDocumentImpl extends XmlComplexContentImpl implements TranUnitDocument {
    private static final long serialVersionUID = 1L;

    public TranUnitDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Name used both to find and to create the root element; the nested unitId name uses the empty
     * namespace, so a unitId child in the argo namespace would not match.
     */
    private static final javax.xml.namespace.QName TRAN_UNIT_QNAME =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranUnit");

    /**
     * Returns the first tranUnit element in the store, or null while the document has none.
     */
    public TranUnitDocument.TranUnit getTranUnit() {
        synchronized (monitor()) {
            check_orphaned();
            TranUnitDocument.TranUnit target = null;
            target = (TranUnitDocument.TranUnit) get_store().find_element_user(TRAN_UNIT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Passes index 0 and singleton kind 1 to the XmlBeans setter helper, which writes into the
     * existing element or creates it when absent.
     */
    public void setTranUnit(TranUnitDocument.TranUnit tranUnit) {
        generatedSetterHelperImpl(tranUnit, TRAN_UNIT_QNAME, 0, (short) 1);
    }

    /**
     * Appends an empty element and returns it; a second call adds another, and getTranUnit still
     * reads only index 0.
     */
    public TranUnitDocument.TranUnit addNewTranUnit() {
        synchronized (monitor()) {
            check_orphaned();
            TranUnitDocument.TranUnit target = null;
            target = (TranUnitDocument.TranUnit) get_store().add_element_user(TRAN_UNIT_QNAME);
            return target;
        }
    }

    public static class TranUnitImpl extends XmlComplexContentImpl implements TranUnitDocument.TranUnit {
        private static final long serialVersionUID = 1L;

        public TranUnitImpl(SchemaType sType) {
            super(sType);
        }

        private static final javax.xml.namespace.QName UNIT_ID_QNAME = new javax.xml.namespace.QName("", "unitId");

        /**
         * Text of the first unitId child, or null when the child is absent; xgetUnitId instead
         * returns the typed node itself.
         */
        public String getUnitId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(UNIT_ID_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetUnitId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(UNIT_ID_QNAME, 0);
                return target;
            }
        }

        /**
         * Reuses the first unitId child or appends one when none exists, so repeated calls
         * overwrite rather than add; xsetUnitId takes the same path with a typed value.
         */
        public void setUnitId(String unitId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(UNIT_ID_QNAME, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(UNIT_ID_QNAME);
                }
                target.setStringValue(unitId);
            }
        }

        public void xsetUnitId(XmlString unitId) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(UNIT_ID_QNAME, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(UNIT_ID_QNAME);
                }
                target.set(unitId);
            }
        }
    }
}
