/*
 * Binds a document whose root is one namespaced tranChsPosition element, and that element's single
 * unqualified string child posLocId, to Java accessors over the XmlBeans store. Every accessor
 * locks the tree-wide monitor, checks that the object is still attached, and works on the first
 * matching child. Setters find or append that child, so they never add a duplicate.
 * addNewTranChsPosition always appends, so calling it twice leaves two root elements while the
 * getter still returns the first.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranChsPositionDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one tranChsPosition(@http://www.talbero.com/argo) element.
 */
public class TranChsPositionDocumentImpl extends XmlComplexContentImpl implements TranChsPositionDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Namespaced root name; the child name below uses the empty namespace.
     */
    private static final QName TRANCHSPOSITION = new QName("http://www.talbero.com/argo", "tranChsPosition");

    public TranChsPositionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "tranChsPosition" element
     */
    @SuppressWarnings("unused")
    public TranChsPosition getTranChsPosition() {
        synchronized (monitor()) {
            check_orphaned();
            TranChsPosition target = null;
            // Reads the first tranChsPosition child, or null when there is none.
            target = (TranChsPosition) get_store().find_element_user(TRANCHSPOSITION, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranChsPosition" element
     */
    @SuppressWarnings("unused")
    public void setTranChsPosition(TranChsPosition tranChsPosition) {
        // Copies the argument's content into the first root element, creating it if absent,
        // instead of attaching the argument object.
        generatedSetterHelperImpl(tranChsPosition, TRANCHSPOSITION, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "tranChsPosition" element
     */
    @SuppressWarnings("unused")
    public TranChsPosition addNewTranChsPosition() {
        synchronized (monitor()) {
            check_orphaned();
            TranChsPosition target = null;
            // Appends unconditionally and returns the live new element.
            target = (TranChsPosition) get_store().add_element_user(TRANCHSPOSITION);
            return target;
        }
    }


    /**
     * An XML tranChsPosition(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class TranChsPositionImpl extends XmlComplexContentImpl implements TranChsPosition {
        private static final long serialVersionUID = 1L;

        private static final QName POSLOCID = new QName("", "posLocId");

        public TranChsPositionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "posLocId" element
         */
        @SuppressWarnings("unused")
        public String getPosLocId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Only the first posLocId is read; absence yields null.
                target = (SimpleValue) get_store().find_element_user(POSLOCID, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "posLocId" element
         */
        @SuppressWarnings("unused")
        public XmlString xgetPosLocId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the live XmlString bound into the tree, or null.
                target = (XmlString) get_store().find_element_user(POSLOCID, 0);
                return target;
            }
        }

        /**
         * Sets the "posLocId" element
         */
        @SuppressWarnings("unused")
        public void setPosLocId(String posLocId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-append, so repeated sets rewrite one element. For example, setting "A"
                // and then "B" leaves one posLocId holding B.
                target = (SimpleValue) get_store().find_element_user(POSLOCID, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(POSLOCID);
                }
                target.setStringValue(posLocId);
            }
        }

        /**
         * Sets (as xml) the "posLocId" element
         */
        @SuppressWarnings("unused")
        public void xsetPosLocId(XmlString posLocId) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(POSLOCID, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(POSLOCID);
                }
                // Copies the argument's value into the element in the tree.
                target.set(posLocId);
            }
        }
    }
}
