/*
 * Binds the hazardTransactions wrapper element, which holds a repeated sequence of
 * hazardTransaction children, on top of the XMLBeans store. The outer class reaches the single
 * root element, and the nested HazardTransactionsImpl exposes the children by position through
 * indexed accessors and a live List view whose calls go back to those accessors. No Java fields
 * carry element state: every read and write looks up children by qualified name in get_store(), so
 * all accessors and views see the same tree. The children are typed as
 * HazardTransactionDocument.HazardTransaction, so each one offers the same accessors as a
 * standalone hazardTransaction.
 */
package com.talbero.argo.impl;

import com.talbero.argo.HazardTransactionDocument.HazardTransaction;
import com.talbero.argo.HazardTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one hazardTransactions element.
 */
public class HazardTransactionsDocumentImpl extends XmlComplexContentImpl implements HazardTransactionsDocument {

    private static final long serialVersionUID = 1L;
    private static final QName HAZARDTRANSACTIONS = new QName("http://www.talbero.com/argo", "hazardTransactions");

    public HazardTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first hazardTransactions child, or null while the document is empty.
     */
    @SuppressWarnings("unused")
    public HazardTransactionsDocument.HazardTransactions getHazardTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            HazardTransactions target = null;
            target = (HazardTransactions) get_store().find_element_user(HAZARDTRANSACTIONS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies the argument into the root element, creating that element when absent; the argument
     * itself is not attached.
     */
    public void setHazardTransactions(HazardTransactionsDocument.HazardTransactions hazardTransactions) {
        generatedSetterHelperImpl(hazardTransactions, HAZARDTRANSACTIONS, 0, (short) 1);
    }

    /**
     * Appends an empty root element; a second call adds another, and the getter still returns the
     * first.
     */
    @SuppressWarnings("unused")
    public HazardTransactionsDocument.HazardTransactions addNewHazardTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            HazardTransactions target = null;
            target = (HazardTransactions) get_store().add_element_user(HAZARDTRANSACTIONS);
            return target;
        }
    }

    /*
     * An XML hazardTransactions element.
     *
     * This is a complex type.
     */
    public static class HazardTransactionsImpl extends XmlComplexContentImpl implements HazardTransactions {

        private static final long serialVersionUID = 1L;
        /**
         * Same qualified name as the root of HazardTransactionDocument, so children here and
         * standalone hazardTransaction documents are matched by the same name.
         */
        private static final QName HAZARDTRANSACTION = new QName("http://www.talbero.com/argo", "hazardTransaction");

        public HazardTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Live view over the hazardTransaction children: each call reads or writes the store, so
         * the size follows inserts and removals made through any accessor.
         */
        public List<HazardTransaction> getHazardTransactionList() {
            @SuppressWarnings("hiding")
            final class HazardTransactionList extends AbstractList<HazardTransaction> {
                @Override
				public HazardTransaction get(int i) {
                    return getHazardTransactionArray(i);
                }

                @Override
				public HazardTransaction set(int i, HazardTransaction o) {
                    HazardTransaction old = getHazardTransactionArray(i);
                    setHazardTransactionArray(i, o);
                    return old;
                }

                @Override
				public void add(int i, HazardTransaction o) {
                    // Inserts an empty child at i and copies o into it, so the list holds a copy
                    // rather than o itself.
                    insertNewHazardTransaction(i).set(o);
                }

                @Override
				public HazardTransaction remove(int i) {
                    HazardTransaction old = getHazardTransactionArray(i);
                    removeHazardTransaction(i);
                    return old;
                }

                @Override
				public int size() {
                    return sizeOfHazardTransactionArray();
                }

            }
            synchronized (monitor()) {
                check_orphaned();
                return new HazardTransactionList();
            }
        }

        /**
         * Snapshot array sized to the count at call time; an empty wrapper gives a zero-length
         * array.
         */
        @SuppressWarnings("unused")
        @Deprecated
        public HazardTransaction[] getHazardTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<HazardTransaction> targetList = new ArrayList<HazardTransaction>();
                get_store().find_all_element_users(HAZARDTRANSACTION, targetList);
                HazardTransaction[] result = new HazardTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * A missing index comes back from the store as null and is raised as
         * IndexOutOfBoundsException; e.g. with 3 children, i = 3 throws.
         */
        public HazardTransaction getHazardTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                HazardTransaction target = null;
                target = (HazardTransaction) get_store().find_element_user(HAZARDTRANSACTION, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        @SuppressWarnings("unused")
        public int sizeOfHazardTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(HAZARDTRANSACTION);
            }
        }

        /**
         * Replaces all hazardTransaction children with the array's contents, dropping any beyond
         * its length.
         */
        public void setHazardTransactionArray(HazardTransaction[] hazardTransactionArray) {
            check_orphaned();
            arraySetterHelper(hazardTransactionArray, HAZARDTRANSACTION);
        }

        /**
         * Overwrites the existing i-th child in place; it never appends, so i must be below the
         * current count.
         */
        public void setHazardTransactionArray(int i, HazardTransaction hazardTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                HazardTransaction target = null;
                target = (HazardTransaction) get_store().find_element_user(HAZARDTRANSACTION, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(hazardTransaction);
            }
        }

        /**
         * New empty child becomes position i, and the children after it shift up by one.
         */
        public HazardTransaction insertNewHazardTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                HazardTransaction target = null;
                target = (HazardTransaction) get_store().insert_element_user(HAZARDTRANSACTION, i);
                return target;
            }
        }

        public HazardTransaction addNewHazardTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                HazardTransaction target = null;
                target = (HazardTransaction) get_store().add_element_user(HAZARDTRANSACTION);
                return target;
            }
        }

        /**
         * Removes the i-th child; the indices of all later children drop by one.
         */
        public void removeHazardTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(HAZARDTRANSACTION, i);
            }
        }
    }

}
