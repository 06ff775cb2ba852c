/*
 * Provides the XMLBeans-backed object for a document whose single root is the blTransactions
 * element, and the inner type for that element, which holds two repeating children, ediEquipment
 * and blTransaction. Accessors read or write the shared XML store from get_store(), mostly while
 * holding the lock from monitor(), and call check_orphaned() before touching the store.
 * Index-based getters and setters find the i-th child by its qualified name. The two list views
 * route their get, set, add, remove and size calls back through those methods, so they read the
 * live store instead of keeping a copy.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlTransactionDocument;
import com.talbero.argo.BlTransactionsDocument;
import com.talbero.argo.EdiEquipmentDetail;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one blTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class BlTransactionsDocumentImpl extends XmlComplexContentImpl implements BlTransactionsDocument {
    private static final long serialVersionUID = 1L;

    public BlTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root element, in the argo namespace; the getter, setter and appender
     * all locate the element by it.
     */
    private static final QName BLTRANSACTIONS$0 =
        new QName("http://www.talbero.com/argo", "blTransactions");


    /**
     * Gets the "blTransactions" element
     */
    public BlTransactions getBlTransactions() {
        // The lock is taken and the orphan check run before the lookup, so the store is read
        // consistently and the call fails if this object has been detached from its document.
        synchronized (monitor()) {
            check_orphaned();
            BlTransactions target = null;
            // Index 0 picks the first blTransactions child; the store returns null when there is
            // none, and that null is passed on to the caller.
            target = (BlTransactions)get_store().find_element_user(BLTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "blTransactions" element
     */
    public void setBlTransactions(BlTransactions blTransactions) {
        // Copies the given value into the first blTransactions element through the inherited
        // helper instead of going to the store directly.
        generatedSetterHelperImpl(blTransactions, BLTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "blTransactions" element
     */
    public BlTransactions addNewBlTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            BlTransactions target = null;
            // Adds a fresh, empty element after any existing ones and returns it so the caller can
            // fill it in; an existing blTransactions element is not replaced.
            target = (BlTransactions)get_store().add_element_user(BLTRANSACTIONS$0);
            return target;
        }
    }
    /**
     * An XML blTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class BlTransactionsImpl extends XmlComplexContentImpl implements BlTransactions {
        private static final long serialVersionUID = 1L;

        public BlTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Qualified names of the two repeating children; each family of methods below uses only
         * its own name, so ediEquipment and blTransaction elements are counted and indexed
         * separately.
         */
        private static final QName EDIEQUIPMENT$0 =
            new QName("http://www.talbero.com/argo", "ediEquipment");

        private static final QName BLTRANSACTION$2 =
            new QName("http://www.talbero.com/argo", "blTransaction");


        /**
         * Gets a List of "ediEquipment" elements
         */
        public List<EdiEquipmentDetail> getEdiEquipmentList() {
            synchronized (monitor()) {
                check_orphaned();
                // The view is created under the lock, but each later call on it takes the lock
                // again on its own, so a sequence of list operations is not atomic.
                return new EdiEquipmentList();
            }
        }

        /**
         * Gets array of all "ediEquipment" elements
         * @deprecated
         */
        @Deprecated
        public EdiEquipmentDetail[] getEdiEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<EdiEquipmentDetail> targetList = new ArrayList<EdiEquipmentDetail>();
                // Collects the current element objects into a snapshot array; adding or removing
                // elements afterwards does not change the array, but the objects in it are the
                // store's own elements.
                get_store().find_all_element_users(EDIEQUIPMENT$0, targetList);
                EdiEquipmentDetail[] result = new EdiEquipmentDetail[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediEquipment" element
         */
        public EdiEquipmentDetail getEdiEquipmentArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiEquipmentDetail target = null;
                // With three ediEquipment elements, indexes 0 to 2 return an element, while index
                // 3 finds nothing and raises IndexOutOfBoundsException instead of returning null.
                target = (EdiEquipmentDetail)get_store().find_element_user(EDIEQUIPMENT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediEquipment" element
         */
        public int sizeOfEdiEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIEQUIPMENT$0);
            }
        }

        /**
         * Sets array of all "ediEquipment" element WARNING: This method is not atomicaly
         * synchronized.
         */
        public void setEdiEquipmentArray(EdiEquipmentDetail[] ediEquipmentArray) {
            // Only the orphan check runs here; the helper then replaces the whole run of
            // ediEquipment elements with the contents of the given array.
            check_orphaned();
            arraySetterHelper(ediEquipmentArray, EDIEQUIPMENT$0);
        }

        /**
         * Sets ith "ediEquipment" element
         */
        public void setEdiEquipmentArray(int i, EdiEquipmentDetail ediEquipment) {
            synchronized (monitor()) {
                check_orphaned();
                EdiEquipmentDetail target = null;
                target = (EdiEquipmentDetail)get_store().find_element_user(EDIEQUIPMENT$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's content into the existing element rather than swapping
                // objects, so references already held to that element see the new value.
                target.set(ediEquipment);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediEquipment" element
         */
        public EdiEquipmentDetail insertNewEdiEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiEquipmentDetail target = null;
                // The new element takes position i and shifts the later ones up: with four
                // elements, inserting at 1 moves the old 1, 2 and 3 to 2, 3 and 4.
                target = (EdiEquipmentDetail)get_store().insert_element_user(EDIEQUIPMENT$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediEquipment" element
         */
        public EdiEquipmentDetail addNewEdiEquipment() {
            synchronized (monitor()) {
                check_orphaned();
                EdiEquipmentDetail target = null;
                target = (EdiEquipmentDetail)get_store().add_element_user(EDIEQUIPMENT$0);
                return target;
            }
        }

        /**
         * Removes the ith "ediEquipment" element
         */
        public void removeEdiEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the i-th ediEquipment element; later ediEquipment elements shift
                // down by one, and blTransaction elements keep their indexes.
                get_store().remove_element(EDIEQUIPMENT$0, i);
            }
        }

        /**
         * Gets a List of "blTransaction" elements
         */
        public List<BlTransactionDocument.BlTransaction> getBlTransactionList() {
            synchronized (monitor()) {
                check_orphaned();
                return new BlTransactionList();
            }
        }

        /**
         * Gets array of all "blTransaction" elements
         * @deprecated
         */
        @Deprecated
        public BlTransactionDocument.BlTransaction[] getBlTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<BlTransactionDocument.BlTransaction> targetList = new ArrayList<BlTransactionDocument.BlTransaction>();
                get_store().find_all_element_users(BLTRANSACTION$2, targetList);
                BlTransactionDocument.BlTransaction[] result = new BlTransactionDocument.BlTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "blTransaction" element
         */
        public BlTransactionDocument.BlTransaction getBlTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                BlTransactionDocument.BlTransaction target = null;
                // Same lookup as for ediEquipment but keyed by the blTransaction name; an index
                // with no element throws rather than returning null.
                target = (BlTransactionDocument.BlTransaction)get_store().find_element_user(BLTRANSACTION$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "blTransaction" element
         */
        public int sizeOfBlTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(BLTRANSACTION$2);
            }
        }

        /**
         * Sets array of all "blTransaction" element WARNING: This method is not atomicaly
         * synchronized.
         */
        public void setBlTransactionArray(BlTransactionDocument.BlTransaction[] blTransactionArray) {
            check_orphaned();
            // As with the ediEquipment array setter, the whole run of blTransaction elements is
            // replaced by the array's contents.
            arraySetterHelper(blTransactionArray, BLTRANSACTION$2);
        }

        /**
         * Sets ith "blTransaction" element
         */
        public void setBlTransactionArray(int i, BlTransactionDocument.BlTransaction blTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                BlTransactionDocument.BlTransaction target = null;
                target = (BlTransactionDocument.BlTransaction)get_store().find_element_user(BLTRANSACTION$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Writes into the element already at index i, so its identity stays the same and
                // only its content changes.
                target.set(blTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "blTransaction" element
         */
        public BlTransactionDocument.BlTransaction insertNewBlTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                BlTransactionDocument.BlTransaction target = null;
                // Indexes here count only blTransaction elements, whatever ediEquipment elements
                // sit around them in the document.
                target = (BlTransactionDocument.BlTransaction)get_store().insert_element_user(BLTRANSACTION$2, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "blTransaction" element
         */
        public BlTransactionDocument.BlTransaction addNewBlTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                BlTransactionDocument.BlTransaction target = null;
                target = (BlTransactionDocument.BlTransaction)get_store().add_element_user(BLTRANSACTION$2);
                return target;
            }
        }

        /**
         * Removes the ith "blTransaction" element
         */
        public void removeBlTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(BLTRANSACTION$2, i);
            }
        }
        /**
         * List view backed by the "ediEquipment" elements; changes go through to the store.
         */
        final class EdiEquipmentList extends AbstractList<EdiEquipmentDetail> {
            /**
             * Each call goes to the store through the outer accessors, so an index past the end
             * raises IndexOutOfBoundsException, as the List contract expects.
             */
            public EdiEquipmentDetail get(int index) {
                return BlTransactionsImpl.this.getEdiEquipmentArray(index);
            }

            public EdiEquipmentDetail set(int index, EdiEquipmentDetail o) {
                // The old element returned is the same object the next call writes into, so after
                // set it already holds the new content.
                EdiEquipmentDetail old = BlTransactionsImpl.this.getEdiEquipmentArray(index);
                BlTransactionsImpl.this.setEdiEquipmentArray(index, o);
                return old;
            }

            public void add(int index, EdiEquipmentDetail o) {
                // Creates an empty element at index and copies o into it; the add(o) inherited
                // from AbstractList calls this with index size().
                BlTransactionsImpl.this.insertNewEdiEquipment(index).set(o);
            }

            public EdiEquipmentDetail remove(int index) {
                // The element is fetched before removal so it can be returned; after the next call
                // it is no longer part of the document.
                EdiEquipmentDetail old = BlTransactionsImpl.this.getEdiEquipmentArray(index);
                BlTransactionsImpl.this.removeEdiEquipment(index);
                return old;
            }

            public int size() {
                // Size is read from the store on every call, so iteration reflects elements added
                // or removed through the outer accessors.
                return BlTransactionsImpl.this.sizeOfEdiEquipmentArray();
            }
        }

        /**
         * List view backed by the "blTransaction" elements; changes go through to the store.
         */
        final class BlTransactionList extends AbstractList<BlTransactionDocument.BlTransaction> {
            public BlTransactionDocument.BlTransaction get(int index) {
                return BlTransactionsImpl.this.getBlTransactionArray(index);
            }

            public BlTransactionDocument.BlTransaction set(int index, BlTransactionDocument.BlTransaction o) {
                // Same pattern as the ediEquipment view: the returned old element is the object
                // that then receives the new content.
                BlTransactionDocument.BlTransaction old = BlTransactionsImpl.this.getBlTransactionArray(index);
                BlTransactionsImpl.this.setBlTransactionArray(index, o);
                return old;
            }

            public void add(int index, BlTransactionDocument.BlTransaction o) {
                BlTransactionsImpl.this.insertNewBlTransaction(index).set(o);
            }

            public BlTransactionDocument.BlTransaction remove(int index) {
                BlTransactionDocument.BlTransaction old = BlTransactionsImpl.this.getBlTransactionArray(index);
                // Removal shifts later blTransaction elements down, so a loop removing by rising
                // index skips every other element.
                BlTransactionsImpl.this.removeBlTransaction(index);
                return old;
            }

            public int size() {
                return BlTransactionsImpl.this.sizeOfBlTransactionArray();
            }
        }

    }
}
