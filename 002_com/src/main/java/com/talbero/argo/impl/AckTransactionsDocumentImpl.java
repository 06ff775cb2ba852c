/*
 * Maps an XML document rooted at the ackTransactions element, and that element's repeated
 * ackTransaction children, onto typed accessors over the XMLBeans store. The outer class reads,
 * sets or appends the root. The nested class reads, counts, inserts, replaces and removes children
 * by position, and also exposes them as a live list. Most accessors lock the object's monitor and
 * call check_orphaned() before touching get_store(), so a call on a detached value fails before it
 * reaches the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.AckTransactionDocument;
import com.talbero.argo.AckTransactionsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ackTransactions(@http://www.talbero.com/argo) element.
 * <p/>
 * This is a complex type.
 */
public class AckTransactionsDocumentImpl extends XmlComplexContentImpl implements AckTransactionsDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Qualified name under which the root is found, added and set; a wrong namespace or local name
     * would make every lookup miss.
     */
    private static final QName ACKTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "ackTransactions");

    public AckTransactionsDocumentImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the "ackTransactions" element
     */
    public AckTransactions getAckTransactions() {
        // Locking the monitor serializes store access with other threads on this document, and
        // check_orphaned() fails fast if this object has been detached.
        synchronized (monitor()) {
            check_orphaned();
            AckTransactions target = null;
            // Index 0 is the first match; when the element is absent, the store's null is returned
            // as is.
            target = (AckTransactions) get_store().find_element_user(ACKTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ackTransactions" element
     */
    public void setAckTransactions(AckTransactions ackTransactions) {
        // Sets the content of the element at index 0, creating it when the document has none.
        generatedSetterHelperImpl(ackTransactions, ACKTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "ackTransactions" element
     */
    public AckTransactions addNewAckTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            AckTransactions target = null;
            // Appends without checking for an existing element, so a second call adds another one
            // while the getter still reads the first.
            target = (AckTransactions) get_store().add_element_user(ACKTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML ackTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class AckTransactionsImpl extends XmlComplexContentImpl implements AckTransactions {
        private static final long serialVersionUID = 1L;
        /**
         * Indexes below count only children with this name, so index 1 is the second
         * ackTransaction even if other elements lie between.
         */
        private static final QName ACKTRANSACTION$0 = new QName("http://www.talbero.com/argo", "ackTransaction");

        public AckTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets array of all "ackTransaction" elements
         */
        @Deprecated
        public AckTransactionDocument.AckTransaction[] getAckTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // This is a snapshot array: with three children its length is 3 and stays 3 after
                // later adds or removes, though each entry is the store's element object.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(ACKTRANSACTION$0, targetList);
                AckTransactionDocument.AckTransaction[] result = new AckTransactionDocument.AckTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ackTransaction" element
         */
        public AckTransactionDocument.AckTransaction getAckTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                AckTransactionDocument.AckTransaction target = null;
                // Absence becomes IndexOutOfBoundsException: with two children, i = 2 throws.
                target = (AckTransactionDocument.AckTransaction) get_store().find_element_user(ACKTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ackTransaction" element
         */
        public int sizeOfAckTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ACKTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "ackTransaction" element
         */
        public void setAckTransactionArray(AckTransactionDocument.AckTransaction[] ackTransactionArray) {
            // Replaces all ackTransaction children with the array's entries in order; unlike its
            // siblings, this method takes no monitor itself.
            check_orphaned();
            arraySetterHelper(ackTransactionArray, ACKTRANSACTION$0);
        }

        /**
         * Sets ith "ackTransaction" element
         */
        public void setAckTransactionArray(int i, AckTransactionDocument.AckTransaction ackTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                AckTransactionDocument.AckTransaction target = null;
                // The child must already exist; its content is overwritten in place, so the count
                // does not change.
                target = (AckTransactionDocument.AckTransaction) get_store().find_element_user(ACKTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ackTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ackTransaction" element
         */
        public AckTransactionDocument.AckTransaction insertNewAckTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                AckTransactionDocument.AckTransaction target = null;
                // Later children move up one place: inserting at 1 into [a, b] gives [a, new, b].
                target = (AckTransactionDocument.AckTransaction) get_store().insert_element_user(ACKTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ackTransaction" element
         */
        public AckTransactionDocument.AckTransaction addNewAckTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                AckTransactionDocument.AckTransaction target = null;
                target = (AckTransactionDocument.AckTransaction) get_store().add_element_user(ACKTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "ackTransaction" element
         */
        public void removeAckTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later children shift down, so removing 0 from [a, b, c] leaves b first.
                get_store().remove_element(ACKTRANSACTION$0, i);
            }
        }

        /**
         * Gets a live list view of all "ackTransaction" elements
         */
        public java.util.List<AckTransactionDocument.AckTransaction> getAckTransactionList() {
            synchronized (monitor()) {
                check_orphaned();
                // Each list call goes back to the store, so size and contents track the document
                // rather than a copy. The monitor covers only the creation of the list, and each
                // delegated call then locks on its own.
                class AckTransactionList extends java.util.AbstractList<AckTransactionDocument.AckTransaction> {
                    public AckTransactionDocument.AckTransaction get(int i) {
                        return getAckTransactionArray(i);
                    }

                    public AckTransactionDocument.AckTransaction set(int i, AckTransactionDocument.AckTransaction o) {
                        AckTransactionDocument.AckTransaction old = getAckTransactionArray(i);
                        setAckTransactionArray(i, o);
                        return old;
                    }

                    public void add(int i, AckTransactionDocument.AckTransaction o) {
                        // Inserts an empty child, then sets its content from o; AbstractList sends
                        // add(o) here with i = size(), which appends.
                        insertNewAckTransaction(i).set(o);
                    }

                    public AckTransactionDocument.AckTransaction remove(int i) {
                        AckTransactionDocument.AckTransaction old = getAckTransactionArray(i);
                        removeAckTransaction(i);
                        return old;
                    }

                    public int size() {
                        return sizeOfAckTransactionArray();
                    }
                }
                return new AckTransactionList();
            }
        }
    }
}
