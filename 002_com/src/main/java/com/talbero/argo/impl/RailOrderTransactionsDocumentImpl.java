/*
 * Binds a single railOrderTransactions root element to Java and exposes the repeated
 * railOrderTransaction children inside it. The outer document class reads, replaces or appends
 * that root through the XmlBeans store. The nested RailOrderTransactionsImpl gives indexed, array
 * and live-list access to the children. Every store access holds the store's shared monitor and
 * first checks that the object is still attached, so callers on several threads using one document
 * are serialized. The list view keeps no copy: each of its calls goes back to the indexed methods,
 * so it always reflects the current XML.
 */
package com.talbero.argo.impl;

import com.talbero.argo.RailOrderTransactionDocument;
import com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction;
import com.talbero.argo.RailOrderTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 *  An XML document type.
 *  Localname: railOrderTransactions
 *  Namespace: http://www.talbero.com/argo
 *  Java type: com.talbero.argo.RailOrderTransactionsDocument
 */
public class RailOrderTransactionsDocumentImpl extends XmlComplexContentImpl implements RailOrderTransactionsDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Instances are created by the XmlBeans type system with the schema type they bind; the
     * constructor only passes it on.
     */
    public RailOrderTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Namespace-qualified name used as the key when the store looks up or adds the root element.
     */
    private static final QName RAILORDERTRANSACTIONS$0 =
            new QName("http://www.talbero.com/argo", "railOrderTransactions");

    /**
     * Gets the "railOrderTransactions" element
     */
    public RailOrderTransactions getRailOrderTransactions() {
        // Locking on monitor() ties this call to the same lock as every other accessor on this
        // document's store.
        synchronized (monitor()) {
            // Fails fast if this object has been detached from its document, before the store is
            // touched.
            check_orphaned();
            RailOrderTransactions target = null;
            // Index 0 picks the first matching child, and the store returns null when there is
            // none, so a document without the element yields null rather than an exception.
            target = (RailOrderTransactions) get_store().find_element_user(RAILORDERTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "railOrderTransactions" element
     */
    public void setRailOrderTransactions(RailOrderTransactions railOrderTransactions) {
        // Passes locking, lookup, creation when absent and copying of the argument's contents to
        // the inherited helper; index 0 with kind 1 treats the element as a single occurrence
        // rather than an array item.
        generatedSetterHelperImpl(railOrderTransactions, RAILORDERTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "railOrderTransactions" element
     */
    public RailOrderTransactions addNewRailOrderTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            RailOrderTransactions target = null;
            // Appends a fresh empty element without checking whether one is already present;
            // getRailOrderTransactions only ever reads the first.
            target = (RailOrderTransactions) get_store().add_element_user(RAILORDERTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML railOrderTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class RailOrderTransactionsImpl extends XmlComplexContentImpl implements RailOrderTransactions {
        private static final long serialVersionUID = 1L;

        public RailOrderTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Key for the repeated child elements; every indexed, counting and list method below finds
         * them by this name.
         */
        private static final QName RAILORDERTRANSACTION$0 =
                new QName("http://www.talbero.com/argo", "railOrderTransaction");

        /**
         * Gets a list of all "railOrderTransaction" elements
         */
        public List<RailOrderTransactionDocument.RailOrderTransaction> getRailOrderTransactionList() {
            synchronized (monitor()) {
                check_orphaned();
                // The class is defined while the lock is held, but the lock is released once the
                // view is returned; each later list call takes the lock again through the accessor
                // it delegates to.
                final class RailOrderTransactionList extends AbstractList<RailOrderTransaction> {
                    /**
                     * Delegates to the indexed getter, so an index with no element throws
                     * IndexOutOfBoundsException, as AbstractList callers expect.
                     */
                    public RailOrderTransaction get(int i) {                        return RailOrderTransactionsImpl.this.getRailOrderTransactionArray(i);
                    }

                    /**
                     * Fetches the current element first so it can be returned, then copies o's
                     * contents into the element at i.
                     */
                    public RailOrderTransaction set(int i, RailOrderTransaction o) {                        RailOrderTransaction old = getRailOrderTransactionArray(i);
                        setRailOrderTransactionArray(i, o);
                        return old;
                    }

                    /**
                     * Inserts a new empty element at position i, shifting later ones up, and
                     * copies o into it; with elements A, B, C, add(1, X) leaves A, X, B, C.
                     */
                    public void add(int i, RailOrderTransaction o) {                        insertNewRailOrderTransaction(i).set(o);
                    }

                    /**
                     * The element is read before it is removed so the caller gets the removed
                     * value back.
                     */
                    public RailOrderTransaction remove(int i) {                        RailOrderTransaction old = getRailOrderTransactionArray(i);
                        removeRailOrderTransaction(i);
                        return old;
                    }

                    /**
                     * Size comes straight from the store's element count, so it changes as soon as
                     * elements are added or removed by any path.
                     */
                    public int size() {                        return sizeOfRailOrderTransactionArray();
                    }

                }
                return new RailOrderTransactionList();
            }
        }

        /**
         * Gets array of all "railOrderTransaction" elements
         * @deprecated
         */
        @Deprecated
        public RailOrderTransaction[] getRailOrderTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Raw list filled by the store with every matching child in document order, then
                // copied into a typed array of the same size; no children gives an empty array.
                List targetList = new ArrayList();
                get_store().find_all_element_users(RAILORDERTRANSACTION$0, targetList);
                RailOrderTransaction[] result = new RailOrderTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "railOrderTransaction" element
         */
        public RailOrderTransaction getRailOrderTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RailOrderTransaction target = null;
                // Null from the store means there is no ith child, which becomes
                // IndexOutOfBoundsException; with two elements, i = 2 throws.
                target = (RailOrderTransaction) get_store().find_element_user(RAILORDERTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "railOrderTransaction" element
         */
        public int sizeOfRailOrderTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(RAILORDERTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "railOrderTransaction" element
         */
        public void setRailOrderTransactionArray(RailOrderTransaction[] railOrderTransactionArray) {
            check_orphaned();
            // Replaces the whole run of child elements with the array's contents through the
            // inherited helper.
            arraySetterHelper(railOrderTransactionArray, RAILORDERTRANSACTION$0);
        }

        /**
         * Sets ith "railOrderTransaction" element
         */
        public void setRailOrderTransactionArray(int i, RailOrderTransaction railOrderTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                RailOrderTransaction target = null;
                target = (RailOrderTransaction) get_store().find_element_user(RAILORDERTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's contents into the existing element instead of swapping the
                // node, so references already held to that element see the new value.
                target.set(railOrderTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "railOrderTransaction" element
         */
        public RailOrderTransaction insertNewRailOrderTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RailOrderTransaction target = null;
                // New empty element placed at index i, so the former ith and later elements move
                // up by one.
                target = (RailOrderTransaction) get_store().insert_element_user(RAILORDERTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "railOrderTransaction" element
         */
        public RailOrderTransaction addNewRailOrderTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                RailOrderTransaction target = null;
                // Appends after the last existing child; the returned object is live, and edits to
                // it change the document.
                target = (RailOrderTransaction) get_store().add_element_user(RAILORDERTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "railOrderTransaction" element
         */
        public void removeRailOrderTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the ith child, so later elements shift down by one index.
                get_store().remove_element(RAILORDERTRANSACTION$0, i);
            }
        }
    }
}
