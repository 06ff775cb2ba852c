/*
 * Wraps a document whose single root element is dischlistTransactions and exposes that root as a
 * typed object. The nested DischlistTransactionsImpl holds the root's content: an ordered,
 * index-addressed run of dischlistTransaction children. Each accessor here reads and writes the
 * Apache XMLBeans store through get_store(), mostly while holding the monitor() lock shared with
 * the rest of the tree, and most call check_orphaned() first so a detached object fails before
 * touching data. The live list view has no state of its own and forwards every operation to the
 * indexed methods of DischlistTransactionsImpl.
 */
package com.talbero.argo.impl;

import com.talbero.argo.DischlistTransactionDocument;
import com.talbero.argo.DischlistTransactionsDocument;

import java.util.AbstractList;
import java.util.List;

/**
 * An XML dischlistTransactions(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class DischlistTransactionsDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DischlistTransactionsDocument {
    private static final long serialVersionUID = 1L;

    public DischlistTransactionsDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Store lookups match on both namespace URI and local name, so an element with the same local
     * name in another namespace is not found through this key.
     */
    private static final javax.xml.namespace.QName DISCHLISTTRANSACTIONS$0 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "dischlistTransactions");


    /**
     * Gets the "dischlistTransactions" element
     */
    public DischlistTransactions getDischlistTransactions() {
        // The lock keeps this read from interleaving with edits made by other threads on the same
        // tree, and check_orphaned() stops the call early if this object has been cut loose from
        // its store.
        synchronized (monitor()) {
            check_orphaned();
            DischlistTransactions target = null;
            // Index 0 is read because the root holds at most one such child through these
            // accessors. When the child is absent the method returns null and does not create it.
            target = (DischlistTransactions) get_store().find_element_user(DISCHLISTTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "dischlistTransactions" element
     */
    public void setDischlistTransactions(DischlistTransactions dischlistTransactions) {
        // The library helper targets the child at index 0 under this name, so it addresses the
        // same element that the getter reads.
        generatedSetterHelperImpl(dischlistTransactions, DISCHLISTTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "dischlistTransactions" element
     */
    public DischlistTransactions addNewDischlistTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            DischlistTransactions target = null;
            // This always appends. Calling it when the child already exists leaves two children,
            // and the getter still returns only the first.
            target = (DischlistTransactions) get_store().add_element_user(DISCHLISTTRANSACTIONS$0);
            return target;
        }
    }
    /**
     * An XML dischlistTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class DischlistTransactionsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DischlistTransactions {
        private static final long serialVersionUID = 1L;

        public DischlistTransactionsImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType);
        }

        private static final javax.xml.namespace.QName DISCHLISTTRANSACTION$0 =
                new javax.xml.namespace.QName("http://www.talbero.com/argo", "dischlistTransaction");


        /**
         * Gets a live list view of all "dischlistTransaction" elements
         */
        public List<DischlistTransactionDocument.DischlistTransaction> getDischlistTransactionList() {
            // Each method forwards to the outer instance at call time, so the view reflects edits
            // made through any other accessor, and its size changes after add or remove.
            final class DischlistTransactionList extends AbstractList<DischlistTransactionDocument.DischlistTransaction> {
                @Override
                public DischlistTransactionDocument.DischlistTransaction get(int i) {
                    return DischlistTransactionsImpl.this.getDischlistTransactionArray(i);
                }

                @Override
                public DischlistTransactionDocument.DischlistTransaction set(int i, DischlistTransactionDocument.DischlistTransaction o) {
                    // The old element is read before the overwrite so that set can return it as
                    // List.set requires. An out-of-range index throws from this read before
                    // anything is changed.
                    DischlistTransactionDocument.DischlistTransaction old = DischlistTransactionsImpl.this.getDischlistTransactionArray(i);
                    DischlistTransactionsImpl.this.setDischlistTransactionArray(i, o);
                    return old;
                }

                @Override
                public void add(int i, DischlistTransactionDocument.DischlistTransaction o) {
                    // An empty element is inserted at i and then filled from o.
                    // AbstractList.add(o) routes here with i equal to size(), so with two elements
                    // a plain add places o at index 2.
                    DischlistTransactionsImpl.this.insertNewDischlistTransaction(i).set(o);
                }

                @Override
                public DischlistTransactionDocument.DischlistTransaction remove(int i) {
                    // The element is captured before removal because afterwards index i names the
                    // next element. For example, with three elements remove(1) returns the former
                    // second one and size() drops to 2.
                    DischlistTransactionDocument.DischlistTransaction old = DischlistTransactionsImpl.this.getDischlistTransactionArray(i);
                    DischlistTransactionsImpl.this.removeDischlistTransaction(i);
                    return old;
                }

                @Override
                public int size() {
                    return DischlistTransactionsImpl.this.sizeOfDischlistTransactionArray();
                }
            }

            // Only creation of the view is locked and checked. Each later list call gets its lock
            // and orphan check from the outer method it forwards to.
            synchronized (monitor()) {
                check_orphaned();
                return new DischlistTransactionList();
            }
        }

        /**
         * Gets array of all "dischlistTransaction" elements
         */
        @Deprecated
        public DischlistTransactionDocument.DischlistTransaction[] getDischlistTransactionArray() {
            // The array is filled once from the store, so later inserts or removals do not change
            // its length or order.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DISCHLISTTRANSACTION$0, targetList);
                DischlistTransactionDocument.DischlistTransaction[] result = new DischlistTransactionDocument.DischlistTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "dischlistTransaction" element
         */
        public DischlistTransactionDocument.DischlistTransaction getDischlistTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                DischlistTransactionDocument.DischlistTransaction target = null;
                // A null from the store means i is past the last element, for example i = 2 with
                // two elements. That case is reported as IndexOutOfBoundsException rather than
                // returned as null.
                target = (DischlistTransactionDocument.DischlistTransaction) get_store().find_element_user(DISCHLISTTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "dischlistTransaction" element
         */
        public int sizeOfDischlistTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISCHLISTTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "dischlistTransaction" element
         */
        public void setDischlistTransactionArray(DischlistTransactionDocument.DischlistTransaction[] dischlistTransactionArray) {
            check_orphaned();
            // The whole sequence is replaced by the array's contents through the library helper.
            arraySetterHelper(dischlistTransactionArray, DISCHLISTTRANSACTION$0);
        }

        /**
         * Sets ith "dischlistTransaction" element
         */
        public void setDischlistTransactionArray(int i, DischlistTransactionDocument.DischlistTransaction dischlistTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                DischlistTransactionDocument.DischlistTransaction target = null;
                // Unlike the single-element setters, this never creates a missing element. An
                // index past the end throws, and an existing element has its content overwritten
                // in place.
                target = (DischlistTransactionDocument.DischlistTransaction) get_store().find_element_user(DISCHLISTTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(dischlistTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "dischlistTransaction" element
         */
        public DischlistTransactionDocument.DischlistTransaction insertNewDischlistTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                DischlistTransactionDocument.DischlistTransaction target = null;
                // Elements at i and above shift up by one. The returned element is empty and is
                // meant to be filled by the caller, as the list view's add does.
                target = (DischlistTransactionDocument.DischlistTransaction) get_store().insert_element_user(DISCHLISTTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "dischlistTransaction" element
         */
        public DischlistTransactionDocument.DischlistTransaction addNewDischlistTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                DischlistTransactionDocument.DischlistTransaction target = null;
                // The new element goes after the current last one, so its index equals the old
                // size.
                target = (DischlistTransactionDocument.DischlistTransaction) get_store().add_element_user(DISCHLISTTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "dischlistTransaction" element
         */
        public void removeDischlistTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later elements shift down by one, so an index held from before this call may now
                // point at a different element.
                get_store().remove_element(DISCHLISTTRANSACTION$0, i);
            }
        }
    }
}
