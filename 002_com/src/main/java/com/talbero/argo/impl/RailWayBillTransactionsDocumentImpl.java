/*
 * Binds a railWayBillTransactions root element and the repeated railWayBillTransaction children
 * within it. The outer class gets, replaces or appends the root through the XmlBeans store. The
 * nested RailWayBillTransactionsImpl reaches the children by index, as a copied array, or through
 * a live list that forwards each call to the indexed methods. Each store access holds the shared
 * monitor and first checks that the object is still part of its document, so concurrent callers on
 * one document are serialized. Indices follow document order and shift when children are inserted
 * or removed.
 */
package com.talbero.argo.impl;

import com.talbero.argo.RailWayBillTransactionDocument;
import com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction;
import com.talbero.argo.RailWayBillTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 *  An XML document type.
 *  Localname: railWayBillTransactions
 *  Namespace: http://www.talbero.com/argo
 *  Java type: com.talbero.argo.RailWayBillTransactionsDocument
 */
public class RailWayBillTransactionsDocumentImpl extends XmlComplexContentImpl implements RailWayBillTransactionsDocument {
    private static final long serialVersionUID = 1L;

    /**
     * The type system builds instances with the bound schema type; nothing else is set up here.
     */
    public RailWayBillTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root element, used to find and add it in the store.
     */
    private static final QName RAILWAYBILLTRANSACTIONS$0 =
            new QName("http://www.talbero.com/argo", "railWayBillTransactions");

    /**
     * Gets the "railWayBillTransactions" element
     */
    public RailWayBillTransactions getRailWayBillTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            RailWayBillTransactions target = null;
            // Reads only the first matching child; null when the document has none.
            target = (RailWayBillTransactions) get_store().find_element_user(RAILWAYBILLTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "railWayBillTransactions" element
     */
    public void setRailWayBillTransactions(RailWayBillTransactions railWayBillTransactions) {
        // The inherited helper finds or creates the single element and copies the argument's
        // contents into it.
        generatedSetterHelperImpl(railWayBillTransactions, RAILWAYBILLTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "railWayBillTransactions" element
     */
    public RailWayBillTransactions addNewRailWayBillTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            RailWayBillTransactions target = null;
            // Appends even if a root element is already there; the getter above reads only index
            // 0.
            target = (RailWayBillTransactions) get_store().add_element_user(RAILWAYBILLTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML railWayBillTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class RailWayBillTransactionsImpl extends XmlComplexContentImpl implements RailWayBillTransactions {
        private static final long serialVersionUID = 1L;

        public RailWayBillTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Name key shared by all the child accessors below.
         */
        private static final QName RAILWAYBILLTRANSACTION$0 =
                new QName("http://www.talbero.com/argo", "railWayBillTransaction");

        /**
         * Gets a list of all "railWayBillTransaction" elements
         */
        public List<RailWayBillTransactionDocument.RailWayBillTransaction> getRailWayBillTransactionList() {
            synchronized (monitor()) {
                check_orphaned();
                // The view holds no data of its own; every method reaches the store again through
                // the outer instance, so it stays in step with the XML.
                final class RailWayBillTransactionList extends AbstractList<RailWayBillTransaction> {
                    /**
                     * Out-of-range indices surface as IndexOutOfBoundsException from the indexed
                     * getter.
                     */
                    public RailWayBillTransaction get(int i) {                        return RailWayBillTransactionsImpl.this.getRailWayBillTransactionArray(i);
                    }

                    /**
                     * Reads the element before overwriting it in place, so it can be returned.
                     */
                    public RailWayBillTransaction set(int i, RailWayBillTransaction o) {                        RailWayBillTransaction old = getRailWayBillTransactionArray(i);
                        setRailWayBillTransactionArray(i, o);
                        return old;
                    }

                    /**
                     * A new empty element is inserted at i and then filled from o; with children P
                     * and Q, add(0, o) puts o ahead of both.
                     */
                    public void add(int i, RailWayBillTransaction o) {                        insertNewRailWayBillTransaction(i).set(o);
                    }

                    /**
                     * Takes the element, then removes it from the document and returns the
                     * reference taken.
                     */
                    public RailWayBillTransaction remove(int i) {                        RailWayBillTransaction old = getRailWayBillTransactionArray(i);
                        removeRailWayBillTransaction(i);
                        return old;
                    }

                    /**
                     * Counts children in the store on every call instead of caching the size.
                     */
                    public int size() {                        return sizeOfRailWayBillTransactionArray();
                    }

                }
                return new RailWayBillTransactionList();
            }
        }

        /**
         * Gets array of all "railWayBillTransaction" elements
         * @deprecated
         */
        @Deprecated
        public RailWayBillTransaction[] getRailWayBillTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The store fills this raw list in document order, and it is copied into a new
                // typed array of the same length; replacing entries in that array does not reorder
                // the document.
                List targetList = new ArrayList();
                get_store().find_all_element_users(RAILWAYBILLTRANSACTION$0, targetList);
                RailWayBillTransaction[] result = new RailWayBillTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "railWayBillTransaction" element
         */
        public RailWayBillTransaction getRailWayBillTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RailWayBillTransaction target = null;
                // A null result means there is no child at i and is reported as
                // IndexOutOfBoundsException; for three children, valid indices are 0 to 2.
                target = (RailWayBillTransaction) get_store().find_element_user(RAILWAYBILLTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "railWayBillTransaction" element
         */
        public int sizeOfRailWayBillTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(RAILWAYBILLTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "railWayBillTransaction" element
         */
        public void setRailWayBillTransactionArray(RailWayBillTransaction[] railWayBillTransactionArray) {
            check_orphaned();
            // Replaces all existing children with the array's elements through the inherited
            // helper.
            arraySetterHelper(railWayBillTransactionArray, RAILWAYBILLTRANSACTION$0);
        }

        /**
         * Sets ith "railWayBillTransaction" element
         */
        public void setRailWayBillTransactionArray(int i, RailWayBillTransaction railWayBillTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                RailWayBillTransaction target = null;
                target = (RailWayBillTransaction) get_store().find_element_user(RAILWAYBILLTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // The existing node keeps its place and identity; only its contents are replaced
                // by the argument's.
                target.set(railWayBillTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "railWayBillTransaction" element
         */
        public RailWayBillTransaction insertNewRailWayBillTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RailWayBillTransaction target = null;
                // The new element takes index i, and those at i and beyond move up by one.
                target = (RailWayBillTransaction) get_store().insert_element_user(RAILWAYBILLTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "railWayBillTransaction" element
         */
        public RailWayBillTransaction addNewRailWayBillTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                RailWayBillTransaction target = null;
                // Added after the current last child and returned live for the caller to fill.
                target = (RailWayBillTransaction) get_store().add_element_user(RAILWAYBILLTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "railWayBillTransaction" element
         */
        public void removeRailWayBillTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, later children move down one index.
                get_store().remove_element(RAILWAYBILLTRANSACTION$0, i);
            }
        }
    }
}
