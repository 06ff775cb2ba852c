/*
 * Wraps an XML document rooted at activityByTypeTransactions, a container for any number of
 * activityByTypeTransaction elements, in typed accessors over the XMLBeans store. The document
 * class holds the single root. The nested container class offers positional access to its
 * children, and each read, count, insert and remove goes straight to get_store(). The array getter
 * returns a snapshot, while getActivityByTypeTransactionList() gives a live list built on the same
 * positional methods, so the list, unlike the array, stays in step with the store. Most methods
 * lock the monitor and check for orphaning first.
 */
package com.talbero.argo.impl;

import com.talbero.argo.ActivityByTypeTransactionDocument;
import com.talbero.argo.ActivityByTypeTransactionsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one activityByTypeTransactions(@http://www.talbero.com/argo) element.
 * <p/>
 * This is a complex type.
 */
public class ActivityByTypeTransactionsDocumentImpl extends XmlComplexContentImpl implements ActivityByTypeTransactionsDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Root element name shared by the document's getter, setter and appender.
     */
    private static final QName ACTIVITYBYTYPETRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "activityByTypeTransactions");

    public ActivityByTypeTransactionsDocumentImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the "activityByTypeTransactions" element
     */
    public ActivityByTypeTransactions getActivityByTypeTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            ActivityByTypeTransactions target = null;
            // The root sits at index 0; absence comes back as null, not as an exception.
            target = (ActivityByTypeTransactions) get_store().find_element_user(ACTIVITYBYTYPETRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "activityByTypeTransactions" element
     */
    public void setActivityByTypeTransactions(ActivityByTypeTransactions activityByTypeTransactions) {
        // Creates the root when it is missing, otherwise overwrites the first root's content.
        generatedSetterHelperImpl(activityByTypeTransactions, ACTIVITYBYTYPETRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "activityByTypeTransactions" element
     */
    public ActivityByTypeTransactions addNewActivityByTypeTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            ActivityByTypeTransactions target = null;
            // Appends regardless of any existing root; the getter and setter only ever see the
            // first.
            target = (ActivityByTypeTransactions) get_store().add_element_user(ACTIVITYBYTYPETRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML activityByTypeTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class ActivityByTypeTransactionsImpl extends XmlComplexContentImpl implements ActivityByTypeTransactions {
        private static final long serialVersionUID = 1L;
        /**
         * Positions used below count only children with this name, so they follow the order in
         * which those elements appear.
         */
        private static final QName ACTIVITYBYTYPETRANSACTION$0 = new QName("http://www.talbero.com/argo", "activityByTypeTransaction");

        public ActivityByTypeTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets array of all "activityByTypeTransaction" elements
         */
        @Deprecated
        public ActivityByTypeTransactionDocument.ActivityByTypeTransaction[] getActivityByTypeTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Each call builds a new array from the current children; with none, the result is
                // an empty array. Changing the array afterwards does not add or remove elements in
                // the store.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(ACTIVITYBYTYPETRANSACTION$0, targetList);
                ActivityByTypeTransactionDocument.ActivityByTypeTransaction[] result = new ActivityByTypeTransactionDocument.ActivityByTypeTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "activityByTypeTransaction" element
         */
        public ActivityByTypeTransactionDocument.ActivityByTypeTransaction getActivityByTypeTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ActivityByTypeTransactionDocument.ActivityByTypeTransaction target = null;
                // With n children, indexes 0 to n-1 find an element; i = n finds nothing and
                // throws IndexOutOfBoundsException.
                target = (ActivityByTypeTransactionDocument.ActivityByTypeTransaction) get_store().find_element_user(ACTIVITYBYTYPETRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "activityByTypeTransaction" element
         */
        public int sizeOfActivityByTypeTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Reflects the store at the moment of the call, under the same lock.
                return get_store().count_elements(ACTIVITYBYTYPETRANSACTION$0);
            }
        }

        /**
         * Sets array of all "activityByTypeTransaction" element
         */
        public void setActivityByTypeTransactionArray(ActivityByTypeTransactionDocument.ActivityByTypeTransaction[] activityByTypeTransactionArray) {
            // Bulk replacement: afterwards the children are the array's entries in order. No
            // monitor is taken in this method.
            check_orphaned();
            arraySetterHelper(activityByTypeTransactionArray, ACTIVITYBYTYPETRANSACTION$0);
        }

        /**
         * Sets ith "activityByTypeTransaction" element
         */
        public void setActivityByTypeTransactionArray(int i, ActivityByTypeTransactionDocument.ActivityByTypeTransaction activityByTypeTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                ActivityByTypeTransactionDocument.ActivityByTypeTransaction target = null;
                // Requires an element at i; the new content replaces the old in place, leaving
                // positions and count unchanged.
                target = (ActivityByTypeTransactionDocument.ActivityByTypeTransaction) get_store().find_element_user(ACTIVITYBYTYPETRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(activityByTypeTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "activityByTypeTransaction" element
         */
        public ActivityByTypeTransactionDocument.ActivityByTypeTransaction insertNewActivityByTypeTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ActivityByTypeTransactionDocument.ActivityByTypeTransaction target = null;
                // Shifts children at i and after up one place, so indexes a caller held for those
                // children are one too low afterwards.
                target = (ActivityByTypeTransactionDocument.ActivityByTypeTransaction) get_store().insert_element_user(ACTIVITYBYTYPETRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "activityByTypeTransaction" element
         */
        public ActivityByTypeTransactionDocument.ActivityByTypeTransaction addNewActivityByTypeTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                ActivityByTypeTransactionDocument.ActivityByTypeTransaction target = null;
                // The appended child gets an index equal to the count before the call.
                target = (ActivityByTypeTransactionDocument.ActivityByTypeTransaction) get_store().add_element_user(ACTIVITYBYTYPETRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "activityByTypeTransaction" element
         */
        public void removeActivityByTypeTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Shifts later children down one place, so with [p, q, r] removing 1 leaves [p,
                // r].
                get_store().remove_element(ACTIVITYBYTYPETRANSACTION$0, i);
            }
        }

        /**
         * Gets a live list view of all "activityByTypeTransaction" elements
         */
        public java.util.List<ActivityByTypeTransactionDocument.ActivityByTypeTransaction> getActivityByTypeTransactionList() {
            synchronized (monitor()) {
                check_orphaned();
                // This local class over this instance keeps no elements of its own and answers
                // every call through the positional methods. Edits made through it, or directly on
                // the store, therefore show up both ways.
                class ActivityByTypeTransactionList extends java.util.AbstractList<ActivityByTypeTransactionDocument.ActivityByTypeTransaction> {
                    public ActivityByTypeTransactionDocument.ActivityByTypeTransaction get(int i) {
                        return getActivityByTypeTransactionArray(i);
                    }

                    public ActivityByTypeTransactionDocument.ActivityByTypeTransaction set(int i, ActivityByTypeTransactionDocument.ActivityByTypeTransaction o) {
                        // Looked up before the indexed setter overwrites that element's content.
                        ActivityByTypeTransactionDocument.ActivityByTypeTransaction old = getActivityByTypeTransactionArray(i);
                        setActivityByTypeTransactionArray(i, o);
                        return old;
                    }

                    public void add(int i, ActivityByTypeTransactionDocument.ActivityByTypeTransaction o) {
                        // Adds a new empty element at i, then sets its content from o; add(o)
                        // arrives here with i = size().
                        insertNewActivityByTypeTransaction(i).set(o);
                    }

                    public ActivityByTypeTransactionDocument.ActivityByTypeTransaction remove(int i) {
                        // Reads the element, then removes it; later list indexes shift down by
                        // one.
                        ActivityByTypeTransactionDocument.ActivityByTypeTransaction old = getActivityByTypeTransactionArray(i);
                        removeActivityByTypeTransaction(i);
                        return old;
                    }

                    public int size() {
                        return sizeOfActivityByTypeTransactionArray();
                    }
                }
                return new ActivityByTypeTransactionList();
            }
        }
    }
}
