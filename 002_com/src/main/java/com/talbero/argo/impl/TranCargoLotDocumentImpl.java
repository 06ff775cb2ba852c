/*
 * Maps a tranCargoLot XML element onto typed Java accessors backed by the XmlBeans store. The
 * outer document class holds one tranCargoLot child, and the nested lot class reads and writes its
 * id, quantity, brand, model and colour sub-elements. Every accessor that touches the store
 * directly takes the store's monitor, checks the object is still attached, then operates on the
 * first child with the matching name. String getters give null and the quantity getter gives 0.0
 * when the element is absent, and only brand, model and colour offer isSet and unset methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranCargoLotDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one tranCargoLot(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranCargoLotDocumentImpl extends XmlComplexContentImpl implements TranCargoLotDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type to the XmlBeans base class, binding this instance to the tranCargoLot
     * document type.
     */
    public TranCargoLotDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root child, in the argo namespace; the outer class finds, sets and
     * appends tranCargoLot only under this exact name.
     */
    private static final QName TRANCARGOLOT$0 = new QName("http://www.talbero.com/argo", "tranCargoLot");

    /**
     * Gets the "tranCargoLot" element
     */
    public TranCargoLot getTranCargoLot() {
        // The store's monitor serialises this read with writes on the same document from other
        // threads.
        synchronized (monitor()) {
            check_orphaned();
            TranCargoLot target = null;
            // Only index 0 is read, so extra tranCargoLot elements added by addNewTranCargoLot
            // stay invisible to this getter.
            target = (TranCargoLot) get_store().find_element_user(TRANCARGOLOT$0, 0);
            // An absent lot yields null rather than an empty object, so callers must null-check.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranCargoLot" element
     */
    public void setTranCargoLot(TranCargoLot tranCargoLot) {
        // Kind 1 treats tranCargoLot as a single occurrence: the helper writes into the first one
        // and creates it when missing, taking the store lock itself.
        generatedSetterHelperImpl(tranCargoLot, TRANCARGOLOT$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "tranCargoLot" element
     */
    public TranCargoLot addNewTranCargoLot() {
        synchronized (monitor()) {
            check_orphaned();
            TranCargoLot target = null;
            // Appends unconditionally, so a second call leaves two tranCargoLot elements while
            // getTranCargoLot returns the first.
            target = (TranCargoLot) get_store().add_element_user(TRANCARGOLOT$0);
            return target;
        }
    }

    /**
     * An XML tranCargoLot(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranCargoLotImpl extends XmlComplexContentImpl implements TranCargoLot {
        private static final long serialVersionUID = 1L;

        /**
         * Receives the tranCargoLot schema type and hands it to the base class.
         */
        public TranCargoLotImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * All lot field names use the empty namespace, so only unqualified child elements match.
         */
        private static final QName LOTID$0 = new QName("", "lotId");
        private static final QName LOTQUANTITY$2 = new QName("", "lotQuantity");
        private static final QName LOTBRAND$4 = new QName("", "lotBrand");
        private static final QName LOTMODEL$6 = new QName("", "lotModel");
        private static final QName LOTCOLOR$8 = new QName("", "lotColor");

        /**
         * Gets the "lotId" element
         */
        public java.lang.String getLotId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTID$0, 0);
                // An absent lotId gives null; this field has no isSet method, so the null check is
                // the test for absence.
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "lotId" element
         */
        public XmlString xgetLotId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the live typed node, or null when absent; edits through it go straight
                // into the XML.
                target = (XmlString) get_store().find_element_user(LOTID$0, 0);
                return target;
            }
        }

        /**
         * Sets the "lotId" element
         */
        public void setLotId(java.lang.String lotId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Looks up the first lotId and appends one only if none exists, so repeated calls
                // overwrite the same node instead of adding more.
                target = (SimpleValue) get_store().find_element_user(LOTID$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LOTID$0);
                }
                target.setStringValue(lotId);
            }
        }

        /**
         * Sets (as xml) the "lotId" element
         */
        public void xsetLotId(XmlString lotId) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same find-or-append step as setLotId, but the value comes from a typed XmlString
                // passed to set.
                target = (XmlString) get_store().find_element_user(LOTID$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(LOTID$0);
                }
                target.set(lotId);
            }
        }

        /**
         * Gets the "lotQuantity" element
         */
        public double getLotQuantity() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTQUANTITY$2, 0);
                // A missing quantity reads as 0.0, the same as a stored zero; lotQuantity has no
                // isSet method, so use xgetLotQuantity and test for null to detect absence.
                if (target == null) {
                    return 0.0;
                }
                return target.getDoubleValue();
            }
        }

        /**
         * Gets (as xml) the "lotQuantity" element
         */
        public XmlDouble xgetLotQuantity() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                // Unlike getLotQuantity, this applies no default and returns null for a missing
                // element.
                target = (XmlDouble) get_store().find_element_user(LOTQUANTITY$2, 0);
                return target;
            }
        }

        /**
         * Sets the "lotQuantity" element
         */
        public void setLotQuantity(double lotQuantity) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTQUANTITY$2, 0);
                // An element is appended only when absent, so each later call overwrites the first
                // lotQuantity in place.
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LOTQUANTITY$2);
                }
                target.setDoubleValue(lotQuantity);
            }
        }

        /**
         * Sets (as xml) the "lotQuantity" element
         */
        public void xsetLotQuantity(XmlDouble lotQuantity) {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                target = (XmlDouble) get_store().find_element_user(LOTQUANTITY$2, 0);
                if (target == null) {
                    target = (XmlDouble) get_store().add_element_user(LOTQUANTITY$2);
                }
                target.set(lotQuantity);
            }
        }

        /**
         * Gets the "lotBrand" element
         */
        public java.lang.String getLotBrand() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTBRAND$4, 0);
                // Absent brand gives null; isSetLotBrand gives the same answer without converting
                // the text.
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "lotBrand" element
         */
        public XmlString xgetLotBrand() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LOTBRAND$4, 0);
                return target;
            }
        }

        /**
         * True if has "lotBrand" element
         */
        public boolean isSetLotBrand() {
            synchronized (monitor()) {
                check_orphaned();
                // True as soon as any lotBrand child exists, counted over all occurrences rather
                // than only index 0.
                return get_store().count_elements(LOTBRAND$4) != 0;
            }
        }

        /**
         * Sets the "lotBrand" element
         */
        public void setLotBrand(java.lang.String lotBrand) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the first lotBrand when present and appends one only when missing.
                target = (SimpleValue) get_store().find_element_user(LOTBRAND$4, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LOTBRAND$4);
                }
                target.setStringValue(lotBrand);
            }
        }

        /**
         * Sets (as xml) the "lotBrand" element
         */
        public void xsetLotBrand(XmlString lotBrand) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LOTBRAND$4, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(LOTBRAND$4);
                }
                target.set(lotBrand);
            }
        }

        /**
         * Unsets the "lotBrand" element
         */
        public void unsetLotBrand() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first lotBrand; if more were present, getLotBrand then returns
                // what was the second.
                get_store().remove_element(LOTBRAND$4, 0);
            }
        }

        /**
         * Gets the "lotModel" element
         */
        public java.lang.String getLotModel() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTMODEL$6, 0);
                // Absent model gives null, matching isSetLotModel returning false.
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "lotModel" element
         */
        public XmlString xgetLotModel() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LOTMODEL$6, 0);
                return target;
            }
        }

        /**
         * True if has "lotModel" element
         */
        public boolean isSetLotModel() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts every lotModel child, so it stays true while at least one remains.
                return get_store().count_elements(LOTMODEL$6) != 0;
            }
        }

        /**
         * Sets the "lotModel" element
         */
        public void setLotModel(java.lang.String lotModel) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTMODEL$6, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LOTMODEL$6);
                }
                target.setStringValue(lotModel);
            }
        }

        /**
         * Sets (as xml) the "lotModel" element
         */
        public void xsetLotModel(XmlString lotModel) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LOTMODEL$6, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(LOTMODEL$6);
                }
                target.set(lotModel);
            }
        }

        /**
         * Unsets the "lotModel" element
         */
        public void unsetLotModel() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops the first lotModel only; later ones, if any, move up to index 0.
                get_store().remove_element(LOTMODEL$6, 0);
            }
        }

        /**
         * Gets the "lotColor" element
         */
        public java.lang.String getLotColor() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTCOLOR$8, 0);
                // Absent colour gives null, matching isSetLotColor returning false.
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "lotColor" element
         */
        public XmlString xgetLotColor() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(LOTCOLOR$8, 0);
                return target;
            }
        }

        /**
         * True if has "lotColor" element
         */
        public boolean isSetLotColor() {
            synchronized (monitor()) {
                check_orphaned();
                // True while at least one lotColor child exists in the lot.
                return get_store().count_elements(LOTCOLOR$8) != 0;
            }
        }

        /**
         * Sets the "lotColor" element
         */
        public void setLotColor(java.lang.String lotColor) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(LOTCOLOR$8, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(LOTCOLOR$8);
                }
                target.setStringValue(lotColor);
            }
        }

        /**
         * Sets (as xml) the "lotColor" element
         */
        public void xsetLotColor(XmlString lotColor) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same find-or-append as setLotColor, so at most one lotColor is created by these
                // setters.
                target = (XmlString) get_store().find_element_user(LOTCOLOR$8, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(LOTCOLOR$8);
                }
                target.set(lotColor);
            }
        }

        /**
         * Unsets the "lotColor" element
         */
        public void unsetLotColor() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first lotColor, after which getLotColor returns null unless another
                // lotColor was present.
                get_store().remove_element(LOTCOLOR$8, 0);
            }
        }
    }
}
