/*
 * Maps a tranBlItem XML element onto typed Java getters and setters backed by the XmlBeans store.
 * The outer document class holds one tranBlItem child. The nested item class reads and writes that
 * child's sequence, number, quantity, commodity note, total weight and package type sub-elements.
 * Every accessor that touches the store directly first takes the store's monitor and checks the
 * object is still attached, then finds, appends, counts or removes the first child with the
 * matching qualified name. Plain getters convert the element text to a Java value, while the
 * x-prefixed variants return or accept the typed XmlBeans node itself.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlitemPackageTypeDocument;
import com.talbero.argo.TranBlItemDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one tranBlItem(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranBlItemDocumentImpl extends XmlComplexContentImpl implements TranBlItemDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type to the XmlBeans base class, which binds this instance to the
     * tranBlItem document type it was created for.
     */
    public TranBlItemDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the single root child, in the argo namespace; every store lookup in the
     * outer class is keyed by it, so a tranBlItem element in any other namespace is not seen.
     */
    private static final QName TRANBLITEM$0 = new QName("http://www.talbero.com/argo", "tranBlItem");

    /**
     * Gets the "tranBlItem" element
     */
    public TranBlItem getTranBlItem() {
        // Holding the store's monitor keeps this lookup from interleaving with writes made on the
        // same document by other threads.
        synchronized (monitor()) {
            // check_orphaned throws if this object has been disconnected from its document, so no
            // store access happens on a detached view.
            check_orphaned();
            TranBlItem target = null;
            // Index 0 reads only the first tranBlItem; extra ones appended through
            // addNewTranBlItem are never returned here.
            target = (TranBlItem) get_store().find_element_user(TRANBLITEM$0, 0);
            // An absent element yields null, so callers must null-check before reading any item
            // field.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranBlItem" element
     */
    public void setTranBlItem(TranBlItem tranBlItem) {
        // Kind 1 makes the XmlBeans helper treat tranBlItem as a single occurrence: it writes into
        // the first such element, adding one when none exists, and takes the store lock itself.
        generatedSetterHelperImpl(tranBlItem, TRANBLITEM$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "tranBlItem" element
     */
    public TranBlItem addNewTranBlItem() {
        synchronized (monitor()) {
            check_orphaned();
            TranBlItem target = null;
            // This always appends, never replaces, so calling it while a tranBlItem already exists
            // leaves two of them, and getTranBlItem keeps returning the first.
            target = (TranBlItem) get_store().add_element_user(TRANBLITEM$0);
            return target;
        }
    }

    /**
     * An XML tranBlItem(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranBlItemImpl extends XmlComplexContentImpl implements TranBlItem {
        private static final long serialVersionUID = 1L;

        /**
         * Receives the tranBlItem schema type and hands it to the base class, as the outer
         * document constructor does.
         */
        public TranBlItemImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * All item fields except the package type use the empty namespace, so they match only
         * unqualified child elements; a field written with the argo prefix would not be found.
         */
        private static final QName BLITEMSEQ$0 = new QName("", "blItemSeq");
        private static final QName BLITEMNBR$2 = new QName("", "blItemNbr");
        private static final QName BLITEMQTY$4 = new QName("", "blItemQty");
        private static final QName BLITEMCOMMODITYNOTE$6 = new QName("", "blitemCommodityNote");
        private static final QName BLITEMWEIGHTTOTALKG$8 = new QName("", "blitemWeightTotalKg");
        /**
         * The package type is the one child looked up in the argo namespace, and its content is
         * the BlitemPackageType type from BlitemPackageTypeDocument.
         */
        private static final QName BLITEMPACKAGETYPE$10 = new QName("http://www.talbero.com/argo", "blitemPackageType");

        /**
         * Gets the "blItemSeq" element
         */
        public long getBlItemSeq() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // A missing blItemSeq reads as 0L, identical to a stored zero; with no isSet
                // method for this field, a null result from xgetBlItemSeq is the way to tell the
                // two apart.
                target = (SimpleValue) get_store().find_element_user(BLITEMSEQ$0, 0);
                if (target == null) {
                    return 0L;
                }
                return target.getLongValue();
            }
        }

        /**
         * Gets (as xml) the "blItemSeq" element
         */
        public XmlLong xgetBlItemSeq() {
            synchronized (monitor()) {
                check_orphaned();
                XmlLong target = null;
                // Returns the live typed node inside the document, or null when absent, with no
                // default substituted; changes made through it land directly in the XML.
                target = (XmlLong) get_store().find_element_user(BLITEMSEQ$0, 0);
                return target;
            }
        }

        /**
         * Sets the "blItemSeq" element
         */
        public void setBlItemSeq(long blItemSeq) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reusing the first existing element means repeated calls overwrite it in place,
                // and an element is appended only when none exists yet, so this setter never
                // creates a second blItemSeq.
                target = (SimpleValue) get_store().find_element_user(BLITEMSEQ$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(BLITEMSEQ$0);
                }
                target.setLongValue(blItemSeq);
            }
        }

        /**
         * Sets (as xml) the "blItemSeq" element
         */
        public void xsetBlItemSeq(XmlLong blItemSeq) {
            synchronized (monitor()) {
                check_orphaned();
                XmlLong target = null;
                // Same find-or-append step as setBlItemSeq, but the value comes from a typed
                // XmlLong passed to set rather than from a Java long.
                target = (XmlLong) get_store().find_element_user(BLITEMSEQ$0, 0);
                if (target == null) {
                    target = (XmlLong) get_store().add_element_user(BLITEMSEQ$0);
                }
                target.set(blItemSeq);
            }
        }

        /**
         * Gets the "blItemNbr" element
         */
        public java.lang.String getBlItemNbr() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMNBR$2, 0);
                if (target == null) {
                    // Unlike the numeric getters, which fall back to zero, an absent blItemNbr
                    // gives null.
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "blItemNbr" element
         */
        public XmlString xgetBlItemNbr() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(BLITEMNBR$2, 0);
                return target;
            }
        }

        /**
         * True if has "blItemNbr" element
         */
        public boolean isSetBlItemNbr() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts every blItemNbr child, so the result is true whenever at least one
                // exists, not only when index 0 holds a value.
                return get_store().count_elements(BLITEMNBR$2) != 0;
            }
        }

        /**
         * Sets the "blItemNbr" element
         */
        public void setBlItemNbr(java.lang.String blItemNbr) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMNBR$2, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(BLITEMNBR$2);
                }
                target.setStringValue(blItemNbr);
            }
        }

        /**
         * Sets (as xml) the "blItemNbr" element
         */
        public void xsetBlItemNbr(XmlString blItemNbr) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(BLITEMNBR$2, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(BLITEMNBR$2);
                }
                target.set(blItemNbr);
            }
        }

        /**
         * Unsets the "blItemNbr" element
         */
        public void unsetBlItemNbr() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first blItemNbr; if several were present, getBlItemNbr then
                // reads what was the second one, otherwise it returns null.
                get_store().remove_element(BLITEMNBR$2, 0);
            }
        }

        /**
         * Gets the "blItemQty" element
         */
        public double getBlItemQty() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMQTY$4, 0);
                // A missing quantity reads as 0.0, the same as a stored zero, and blItemQty has no
                // isSet method; test xgetBlItemQty for null to detect absence.
                if (target == null) {
                    return 0.0;
                }
                return target.getDoubleValue();
            }
        }

        /**
         * Gets (as xml) the "blItemQty" element
         */
        public XmlDouble xgetBlItemQty() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                target = (XmlDouble) get_store().find_element_user(BLITEMQTY$4, 0);
                return target;
            }
        }

        /**
         * Sets the "blItemQty" element
         */
        public void setBlItemQty(double blItemQty) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMQTY$4, 0);
                if (target == null) {
                    // As with blItemSeq, an element is appended only when absent, so later calls
                    // overwrite the same node.
                    target = (SimpleValue) get_store().add_element_user(BLITEMQTY$4);
                }
                target.setDoubleValue(blItemQty);
            }
        }

        /**
         * Sets (as xml) the "blItemQty" element
         */
        public void xsetBlItemQty(XmlDouble blItemQty) {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                target = (XmlDouble) get_store().find_element_user(BLITEMQTY$4, 0);
                if (target == null) {
                    target = (XmlDouble) get_store().add_element_user(BLITEMQTY$4);
                }
                target.set(blItemQty);
            }
        }

        /**
         * Gets the "blitemCommodityNote" element
         */
        public java.lang.String getBlitemCommodityNote() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMCOMMODITYNOTE$6, 0);
                if (target == null) {
                    // Absent note gives null; isSetBlitemCommodityNote answers the same question
                    // without reading the text.
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "blitemCommodityNote" element
         */
        public XmlString xgetBlitemCommodityNote() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(BLITEMCOMMODITYNOTE$6, 0);
                return target;
            }
        }

        /**
         * True if has "blitemCommodityNote" element
         */
        public boolean isSetBlitemCommodityNote() {
            synchronized (monitor()) {
                check_orphaned();
                // True once any blitemCommodityNote child exists, counted across all occurrences.
                return get_store().count_elements(BLITEMCOMMODITYNOTE$6) != 0;
            }
        }

        /**
         * Sets the "blitemCommodityNote" element
         */
        public void setBlitemCommodityNote(java.lang.String blitemCommodityNote) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMCOMMODITYNOTE$6, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(BLITEMCOMMODITYNOTE$6);
                }
                target.setStringValue(blitemCommodityNote);
            }
        }

        /**
         * Sets (as xml) the "blitemCommodityNote" element
         */
        public void xsetBlitemCommodityNote(XmlString blitemCommodityNote) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(BLITEMCOMMODITYNOTE$6, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(BLITEMCOMMODITYNOTE$6);
                }
                target.set(blitemCommodityNote);
            }
        }

        /**
         * Unsets the "blitemCommodityNote" element
         */
        public void unsetBlitemCommodityNote() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops the first note only; isSetBlitemCommodityNote turns false afterwards only
                // if no further note elements were present.
                get_store().remove_element(BLITEMCOMMODITYNOTE$6, 0);
            }
        }

        /**
         * Gets the "blitemWeightTotalKg" element
         */
        public double getBlitemWeightTotalKg() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMWEIGHTTOTALKG$8, 0);
                // Returns 0.0 when the weight is absent; isSetBlitemWeightTotalKg separates that
                // case from a weight stored as zero.
                if (target == null) {
                    return 0.0;
                }
                return target.getDoubleValue();
            }
        }

        /**
         * Gets (as xml) the "blitemWeightTotalKg" element
         */
        public XmlDouble xgetBlitemWeightTotalKg() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                target = (XmlDouble) get_store().find_element_user(BLITEMWEIGHTTOTALKG$8, 0);
                return target;
            }
        }

        /**
         * True if has "blitemWeightTotalKg" element
         */
        public boolean isSetBlitemWeightTotalKg() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(BLITEMWEIGHTTOTALKG$8) != 0;
            }
        }

        /**
         * Sets the "blitemWeightTotalKg" element
         */
        public void setBlitemWeightTotalKg(double blitemWeightTotalKg) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(BLITEMWEIGHTTOTALKG$8, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(BLITEMWEIGHTTOTALKG$8);
                }
                target.setDoubleValue(blitemWeightTotalKg);
            }
        }

        /**
         * Sets (as xml) the "blitemWeightTotalKg" element
         */
        public void xsetBlitemWeightTotalKg(XmlDouble blitemWeightTotalKg) {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                target = (XmlDouble) get_store().find_element_user(BLITEMWEIGHTTOTALKG$8, 0);
                if (target == null) {
                    target = (XmlDouble) get_store().add_element_user(BLITEMWEIGHTTOTALKG$8);
                }
                target.set(blitemWeightTotalKg);
            }
        }

        /**
         * Unsets the "blitemWeightTotalKg" element
         */
        public void unsetBlitemWeightTotalKg() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first weight element, after which getBlitemWeightTotalKg falls back
                // to 0.0 if no other weight elements remain.
                get_store().remove_element(BLITEMWEIGHTTOTALKG$8, 0);
            }
        }

        /**
         * Gets the "blitemPackageType" element
         */
        public BlitemPackageTypeDocument.BlitemPackageType getBlitemPackageType() {
            synchronized (monitor()) {
                check_orphaned();
                BlitemPackageTypeDocument.BlitemPackageType target = null;
                // The package type is a complex child, so the store node itself is returned rather
                // than a converted value, and null is returned when it is absent.
                target = (BlitemPackageTypeDocument.BlitemPackageType) get_store().find_element_user(BLITEMPACKAGETYPE$10, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "blitemPackageType" element
         */
        public boolean isSetBlitemPackageType() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts all package type children in the argo namespace; unqualified ones are not
                // counted.
                return get_store().count_elements(BLITEMPACKAGETYPE$10) != 0;
            }
        }

        /**
         * Sets the "blitemPackageType" element
         */
        public void setBlitemPackageType(BlitemPackageTypeDocument.BlitemPackageType blitemPackageType) {
            // Uses the same single-occurrence helper as setTranBlItem: it fills the first
            // blitemPackageType and creates one if none exists.
            generatedSetterHelperImpl(blitemPackageType, BLITEMPACKAGETYPE$10, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "blitemPackageType" element
         */
        public BlitemPackageTypeDocument.BlitemPackageType addNewBlitemPackageType() {
            synchronized (monitor()) {
                check_orphaned();
                BlitemPackageTypeDocument.BlitemPackageType target = null;
                // Always appends a fresh empty package type, even when one exists;
                // getBlitemPackageType still returns the first.
                target = (BlitemPackageTypeDocument.BlitemPackageType) get_store().add_element_user(BLITEMPACKAGETYPE$10);
                return target;
            }
        }

        /**
         * Unsets the "blitemPackageType" element
         */
        public void unsetBlitemPackageType() {
            synchronized (monitor()) {
                check_orphaned();
                // Only the first package type is removed; any later ones stay in the document.
                get_store().remove_element(BLITEMPACKAGETYPE$10, 0);
            }
        }
    }
}
