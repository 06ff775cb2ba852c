/*
 * Maps an XML document whose root is the namespaced releaseTransactions element onto typed Java
 * access, backed by the XMLBeans store that get_store() returns. The outer class reads, replaces
 * or appends that root element. The nested ReleaseTransactionsImpl holds the repeated
 * releaseTransaction children and offers indexed, array and live-list access to them. Each
 * accessor looks elements up by qualified name in the store at call time, so results follow the
 * current tree rather than a cached copy. Most methods lock monitor() and call check_orphaned()
 * first, so they fail once the object is cut off from its store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.ReleaseTransactionDocument;
import com.talbero.argo.ReleaseTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document. 
 *
 */
public class ReleaseTransactionsDocumentImpl extends XmlComplexContentImpl implements ReleaseTransactionsDocument {
    private static final long serialVersionUID = 1L;

    public ReleaseTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root element. Lookups match both namespace and local name, so an
     * element with the same local name in another namespace is not found.
     */
    private static final QName RELEASETRANSACTIONS$0 =
            new QName("http://www.talbero.com/argo", "releaseTransactions");

    /**
     * Gets the "releaseTransactions" element
     */
    public ReleaseTransactionsDocument.ReleaseTransactions getReleaseTransactions() {
        // Holds the monitor for the whole lookup so a change to the same tree cannot interleave
        // with it; check_orphaned() rejects use after the object has been detached.
        synchronized (monitor()) {
            check_orphaned();
            ReleaseTransactionsDocument.ReleaseTransactions target = null;
            // Index 0 asks for the first matching child. When the document has no root yet, the
            // store yields null and the caller gets null.
            target = (ReleaseTransactionsDocument.ReleaseTransactions) get_store().find_element_user(RELEASETRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "releaseTransactions" element
     */
    public void setReleaseTransactions(final ReleaseTransactionsDocument.ReleaseTransactions releaseTransactions) {
        // Hands the whole replacement, including any locking, to the inherited helper, keyed by
        // the same name and index 0 as the getter.
        generatedSetterHelperImpl(releaseTransactions, RELEASETRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "releaseTransactions" element
     */
    public ReleaseTransactionsDocument.ReleaseTransactions addNewReleaseTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            ReleaseTransactionsDocument.ReleaseTransactions target = null;
            // Appends a fresh empty element and returns the live store object, so later setter
            // calls on it write straight into this document.
            target = (ReleaseTransactionsDocument.ReleaseTransactions) get_store().add_element_user(RELEASETRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML releaseTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class ReleaseTransactionsImpl extends XmlComplexContentImpl implements ReleaseTransactionsDocument.ReleaseTransactions {
        private static final long serialVersionUID = 1L;

        public ReleaseTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        private static final QName RELEASETRANSACTION$0 =
                new QName("http://www.talbero.com/argo", "releaseTransaction");

        /**
         * Gets a List of "releaseTransaction" elements
         */
        public List<ReleaseTransactionDocument.ReleaseTransaction> getReleaseTransactionList() {
            synchronized (monitor()) {
                check_orphaned();
                // A live view, not a copy: each call is routed back to this object's indexed
                // accessors. Size and contents therefore follow the store, and the list holds no
                // elements of its own.
                final class ReleaseTransactionList extends AbstractList<ReleaseTransactionDocument.ReleaseTransaction> {
                    @Override
                    public ReleaseTransactionDocument.ReleaseTransaction get(int i) {
                        return getReleaseTransactionArray(i);
                    }

                    @Override
                    public ReleaseTransactionDocument.ReleaseTransaction set(int i, ReleaseTransactionDocument.ReleaseTransaction o) {
                        final ReleaseTransactionDocument.ReleaseTransaction old = getReleaseTransactionArray(i);
                        setReleaseTransactionArray(i, o);
                        return old;
                    }

                    @Override
                    public void add(int i, ReleaseTransactionDocument.ReleaseTransaction o) {
                        // Inserts an empty element at i and copies o's content into it, so the
                        // list then holds a new store object rather than o itself. For example,
                        // add(1, o) on a two-element list yields three elements with the copy at
                        // index 1.
                        insertNewReleaseTransaction(i).set(o);
                    }

                    @Override
                    public ReleaseTransactionDocument.ReleaseTransaction remove(int i) {
                        // The element is fetched before removal because afterwards index i refers
                        // to what was the next element.
                        final ReleaseTransactionDocument.ReleaseTransaction old = getReleaseTransactionArray(i);
                        removeReleaseTransaction(i);
                        return old;
                    }

                    @Override
                    public int size() {
                        return sizeOfReleaseTransactionArray();
                    }

                }
                return new ReleaseTransactionList();
            }
        }

        /**
         * Gets array of all "releaseTransaction" elements
         * @deprecated
         */
        @Deprecated
        public ReleaseTransactionDocument.ReleaseTransaction[] getReleaseTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Collects the matches in document order into a snapshot array, which is empty
                // rather than null when there are no children. Adding or removing children later
                // does not change the array's length or slots.
                List targetList = new ArrayList();
                get_store().find_all_element_users(RELEASETRANSACTION$0, targetList);
                ReleaseTransactionDocument.ReleaseTransaction[] result = new ReleaseTransactionDocument.ReleaseTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "releaseTransaction" element
         */
        public ReleaseTransactionDocument.ReleaseTransaction getReleaseTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction target = null;
                // With three children, i = 3 finds nothing and raises IndexOutOfBoundsException;
                // the root getter returns null in that case instead.
                target = (ReleaseTransactionDocument.ReleaseTransaction) get_store().find_element_user(RELEASETRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "releaseTransaction" element
         */
        public int sizeOfReleaseTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts matching children by name; the list view reports this number as its size.
                return get_store().count_elements(RELEASETRANSACTION$0);
            }
        }

        /**
         * Sets array of all "releaseTransaction" element
         */
        public void setReleaseTransactionArray(ReleaseTransactionDocument.ReleaseTransaction[] releaseTransactionArray) {
            check_orphaned();
            // Replaces the whole set of children with the array's contents through the inherited
            // helper. Unlike its neighbours, this method takes no monitor lock itself.
            arraySetterHelper(releaseTransactionArray, RELEASETRANSACTION$0);
        }

        /**
         * Sets ith "releaseTransaction" element
         */
        public void setReleaseTransactionArray(int i, ReleaseTransactionDocument.ReleaseTransaction releaseTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction target = null;
                target = (ReleaseTransactionDocument.ReleaseTransaction) get_store()
                        .find_element_user(RELEASETRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the given value's content into the existing element at i. The element
                // object stays in place, so references to it remain valid.
                target.set(releaseTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "releaseTransaction" element
         */
        public ReleaseTransactionDocument.ReleaseTransaction insertNewReleaseTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction target = null;
                target = (ReleaseTransactionDocument.ReleaseTransaction) get_store()
                        .insert_element_user(RELEASETRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "releaseTransaction" element
         */
        public ReleaseTransactionDocument.ReleaseTransaction addNewReleaseTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction target = null;
                target = (ReleaseTransactionDocument.ReleaseTransaction) get_store()
                        .add_element_user(RELEASETRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "releaseTransaction" element
         */
        public void removeReleaseTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later children shift down by one, so removing index 0 of three moves the old
                // index 1 to 0.
                get_store().remove_element(RELEASETRANSACTION$0, i);
            }
        }
    }
}
