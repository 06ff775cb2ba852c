/*
 * Models an XML document whose root is one loadlistTransactions element holding a repeated
 * loadlistTransaction child, and gives Java access to both levels through the XMLBeans store. The
 * outer class finds, sets or appends the root element. Its nested type handles the children by
 * position with get, set, insert, append, remove and count methods. It offers the children either
 * as a snapshot array or as a live java.util.List whose operations call back into those positional
 * methods. The child index counts only elements named loadlistTransaction.
 */
package com.talbero.argo.impl;

import com.talbero.argo.LoadlistTransactionDocument;
import com.talbero.argo.LoadlistTransactionsDocument;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one loadlistTransactions(@http://www.talbero.com/argo) element.
 */
public class LoadlistTransactionsDocumentImpl extends XmlComplexContentImpl implements LoadlistTransactionsDocument {
    private static final long serialVersionUID = 1L;

    public LoadlistTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the document's root element, used by all three outer accessors.
     */
    private static final QName LOADLISTTRANSACTIONS$0 =
            new QName("http://www.talbero.com/argo", "loadlistTransactions");

    /**
     * Gets the "loadlistTransactions" element
     */
    public LoadlistTransactionsDocument.LoadlistTransactions getLoadlistTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            LoadlistTransactionsDocument.LoadlistTransactions target = null;
            // Yields null while the document has no root element; a new document gets one through
            // addNewLoadlistTransactions or setLoadlistTransactions.
            target = (LoadlistTransactionsDocument.LoadlistTransactions)get_store().find_element_user(LOADLISTTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "loadlistTransactions" element
     */
    public void setLoadlistTransactions(LoadlistTransactionsDocument.LoadlistTransactions loadlistTransactions) {
        // The singleton kind overwrites the first existing root element or adds one when absent,
        // so repeated calls keep a single element.
        generatedSetterHelperImpl(loadlistTransactions, LOADLISTTRANSACTIONS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "loadlistTransactions" element
     */
    public LoadlistTransactionsDocument.LoadlistTransactions addNewLoadlistTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            LoadlistTransactionsDocument.LoadlistTransactions target = null;
            // Appends unconditionally, so a second call leaves two elements and
            // getLoadlistTransactions still returns the first.
            target = (LoadlistTransactionsDocument.LoadlistTransactions)get_store().add_element_user(LOADLISTTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML loadlistTransactions(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class LoadlistTransactionsImpl extends XmlComplexContentImpl implements LoadlistTransactionsDocument.LoadlistTransactions {
        private static final long serialVersionUID = 1L;

        public LoadlistTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets a List of "loadlistTransaction" elements
         */
        public List<LoadlistTransactionDocument.LoadlistTransaction> getLoadlistTransactionList() {
            // The list holds no elements itself: each call reads the store, so it reflects changes
            // made through the positional methods. AbstractList builds its iterator, contains and
            // indexOf on get and size.
            final class LoadlistTransactionList extends AbstractList<LoadlistTransactionDocument.LoadlistTransaction> {
                public LoadlistTransactionDocument.LoadlistTransaction get(int i) {
                    return LoadlistTransactionsImpl.this.getLoadlistTransactionArray(i);
                }

                /**
                 * Overwrites the existing element at i in place and cannot grow the list, because
                 * setLoadlistTransactionArray throws when no element exists at i.
                 */
                public LoadlistTransactionDocument.LoadlistTransaction set(int i, LoadlistTransactionDocument.LoadlistTransaction o) {
                    LoadlistTransactionDocument.LoadlistTransaction old = LoadlistTransactionsImpl.this.getLoadlistTransactionArray(i);
                    LoadlistTransactionsImpl.this.setLoadlistTransactionArray(i, o);
                    return old;
                }

                public void add(int i, LoadlistTransactionDocument.LoadlistTransaction o) {
                    // Inserts an empty element at i, which shifts later ones up by one, then
                    // copies o into it. For example, with three children, add(1, o) makes o the
                    // second and the old second becomes the third.
                    LoadlistTransactionsImpl.this.insertNewLoadlistTransaction(i).set(o);
                }

                public LoadlistTransactionDocument.LoadlistTransaction remove(int i) {
                    // The element is read before removal so the caller receives the one that was
                    // at position i.
                    LoadlistTransactionDocument.LoadlistTransaction old = LoadlistTransactionsImpl.this.getLoadlistTransactionArray(i);
                    LoadlistTransactionsImpl.this.removeLoadlistTransaction(i);
                    return old;
                }

                public int size() {
                    // Counts only loadlistTransaction children, so the list's index range is 0 to
                    // this value minus one.
                    return LoadlistTransactionsImpl.this.sizeOfLoadlistTransactionArray();
                }
            }

            synchronized (monitor()) {
                check_orphaned();
                // The attachment check here covers only creation of the view; each later list
                // operation repeats the check through the positional method it calls.
                return new LoadlistTransactionList();
            }
        }

        /**
         * Gets array of all "loadlistTransaction" elements
         */
        @Deprecated
        public LoadlistTransactionDocument.LoadlistTransaction[] getLoadlistTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The array is filled once from the store, so later inserts or removals are not
                // reflected in an array already returned.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(LOADLISTTRANSACTION$0, targetList);
                LoadlistTransactionDocument.LoadlistTransaction[] result = new LoadlistTransactionDocument.LoadlistTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "loadlistTransaction" element
         */
        public LoadlistTransactionDocument.LoadlistTransaction getLoadlistTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                LoadlistTransactionDocument.LoadlistTransaction target = null;
                // The index counts only same-named children. A missing element becomes
                // IndexOutOfBoundsException, so with two children i = 2 throws.
                target = (LoadlistTransactionDocument.LoadlistTransaction)get_store().find_element_user(LOADLISTTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "loadlistTransaction" element
         */
        public int sizeOfLoadlistTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts only loadlistTransaction children; other children of this element are not
                // included.
                return get_store().count_elements(LOADLISTTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "loadlistTransaction" element
         */
        public void setLoadlistTransactionArray(LoadlistTransactionDocument.LoadlistTransaction[] loadlistTransactionArray) {
            check_orphaned();
            // Replaces the whole sequence with the array's entries in order; an empty array leaves
            // no loadlistTransaction children.
            arraySetterHelper(loadlistTransactionArray, LOADLISTTRANSACTION$0);
        }

        /**
         * Sets ith "loadlistTransaction" element
         */
        public void setLoadlistTransactionArray(int i, LoadlistTransactionDocument.LoadlistTransaction loadlistTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                LoadlistTransactionDocument.LoadlistTransaction target = null;
                // The element must already exist, so this cannot append;
                // insertNewLoadlistTransaction or addNewLoadlistTransaction grows the sequence.
                target = (LoadlistTransactionDocument.LoadlistTransaction)get_store().find_element_user(LOADLISTTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(loadlistTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "loadlistTransaction" element
         */
        public LoadlistTransactionDocument.LoadlistTransaction insertNewLoadlistTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                LoadlistTransactionDocument.LoadlistTransaction target = null;
                // The new empty element takes position i among same-named children, and the
                // elements from i onward move up one place.
                target = (LoadlistTransactionDocument.LoadlistTransaction)get_store().insert_element_user(LOADLISTTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "loadlistTransaction" element
         */
        public LoadlistTransactionDocument.LoadlistTransaction addNewLoadlistTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                LoadlistTransactionDocument.LoadlistTransaction target = null;
                // Appends after the last loadlistTransaction child and returns the empty element
                // for the caller to fill.
                target = (LoadlistTransactionDocument.LoadlistTransaction)get_store().add_element_user(LOADLISTTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "loadlistTransaction" element
         */
        public void removeLoadlistTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Elements after i shift down one place, so removing in a forward loop skips the
                // element that moves into i.
                get_store().remove_element(LOADLISTTRANSACTION$0, i);
            }
        }

        /**
         * Qualified name of the repeated child. It is declared after the methods, but static
         * fields are initialized when the class loads, before any instance method can run.
         */
        private static final QName LOADLISTTRANSACTION$0 =
                new QName("http://www.talbero.com/argo", "loadlistTransaction");
    }
}
