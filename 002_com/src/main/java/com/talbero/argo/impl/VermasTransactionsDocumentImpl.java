/*
 * Binds a document whose root element "vermasTransactions" holds a repeating sequence of
 * "vermasTransaction" children. The document class gets, sets or appends the root. The nested
 * class exposes the children by index, as a snapshot array, and as a live List. The List view
 * keeps no elements of its own: each operation calls the enclosing object's indexed accessors,
 * which look the children up in the store under the object's monitor. Indexed reads and writes
 * throw IndexOutOfBoundsException when no child exists at the index.
 */
package com.talbero.argo.impl;

import com.talbero.argo.VermasTransactionDocument.VermasTransaction;
import com.talbero.argo.VermasTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class VermasTransactionsDocumentImpl extends XmlComplexContentImpl implements VermasTransactionsDocument
{
    private static final long serialVersionUID = 1L;

    public VermasTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName VERMASTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "vermasTransactions");

    /**
     * Gets the "vermasTransactions" element
     */
    public VermasTransactions getVermasTransactions()
    {
        synchronized (monitor()) {
            check_orphaned();
            VermasTransactions target = null;
            target = (VermasTransactions) get_store().find_element_user(VERMASTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "vermasTransactions" element
     */
    public void setVermasTransactions(VermasTransactions vermasTransactions)
    {
        // Writes into the first root element, or creates it, through the base-class helper at
        // index 0.
        generatedSetterHelperImpl(vermasTransactions, VERMASTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "vermasTransactions" element
     */
    public VermasTransactions addNewVermasTransactions()
    {
        synchronized (monitor()) {
            check_orphaned();
            VermasTransactions target = null;
            target = (VermasTransactions) get_store().add_element_user(VERMASTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML vermasTransactions(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class VermasTransactionsImpl extends XmlComplexContentImpl implements VermasTransactions
    {
        private static final long serialVersionUID = 1L;

        public VermasTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }

        private static final QName VERMASTRANSACTION$0 = new QName("http://www.talbero.com/argo", "vermasTransaction");

        /**
         * Gets a List of all "vermasTransaction" elements
         */
        public List<VermasTransaction> getVermasTransactionList()
        {
            // Local class, so each instance is tied to the enclosing VermasTransactionsImpl; it
            // stores nothing and reads the current children through that object on every call.
            final class VermasTransactionList extends AbstractList<VermasTransaction>
            {
                public VermasTransaction get(int i)
                {
                    return VermasTransactionsImpl.this.getVermasTransactionArray(i);
                }

                public VermasTransaction set(int i, VermasTransaction o)
                {
                    // Fetching first makes an out-of-range index throw before anything is written.
                    VermasTransaction old = VermasTransactionsImpl.this.getVermasTransactionArray(i);
                    VermasTransactionsImpl.this.setVermasTransactionArray(i, o);
                    return old;
                }

                public void add(int i, VermasTransaction o)
                {
                    // Inserts an empty child at i, shifting later ones up, then copies o's
                    // contents into it, so the list holds a copy rather than o; with three
                    // children, add(1, o) moves the former index 1 to index 2.
                    VermasTransactionsImpl.this.insertNewVermasTransaction(i).set(o);
                }

                public VermasTransaction remove(int i)
                {
                    // Fetched before removal because afterwards index i names the following child:
                    // removing 0 from [a, b] leaves b at index 0.
                    VermasTransaction old = VermasTransactionsImpl.this.getVermasTransactionArray(i);
                    VermasTransactionsImpl.this.removeVermasTransaction(i);
                    return old;
                }

                public int size()
                {
                    // Read from the store on each call, so the size reflects changes made through
                    // any accessor, not only this list.
                    return VermasTransactionsImpl.this.sizeOfVermasTransactionArray();
                }

            }
            synchronized (monitor()) {
                check_orphaned();
                // Built under the monitor after the orphan check, but each later list call takes
                // the monitor separately through the accessor it uses.
                return new VermasTransactionList();
            }
        }

        /**
         * Gets array of all "vermasTransaction" elements
         *
         * @deprecated
         */
        @Deprecated
        public VermasTransaction[] getVermasTransactionArray()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Gathers every matching child into a fresh array; later additions or removals do
                // not change the array's length.
                List<XmlObject> targetList = new ArrayList<XmlObject>();
                get_store().find_all_element_users(VERMASTRANSACTION$0, targetList);
                VermasTransaction result[] = new VermasTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "vermasTransaction" element
         */
        public VermasTransaction getVermasTransactionArray(int i)
        {
            synchronized (monitor()) {
                check_orphaned();
                VermasTransaction target = null;
                // A null from the store becomes IndexOutOfBoundsException, so with two children an
                // index of 2 throws.
                target = (VermasTransaction) get_store().find_element_user(VERMASTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "vermasTransaction" element
         */
        public int sizeOfVermasTransactionArray()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Counts the children directly, so this is the bound for valid indexes from 0 to
                // size minus one.
                return get_store().count_elements(VERMASTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "vermasTransaction" element
         */
        public void setVermasTransactionArray(VermasTransaction[] vermasTransactionArray)
        {
            check_orphaned();
            // Passes the whole array to the base-class helper, which rewrites the full sequence of
            // children to match it; this method takes no monitor itself.
            arraySetterHelper(vermasTransactionArray, VERMASTRANSACTION$0);
        }

        /**
         * Sets ith "vermasTransaction" element
         */
        public void setVermasTransactionArray(int i, VermasTransaction vermasTransaction)
        {
            synchronized (monitor()) {
                check_orphaned();
                VermasTransaction target = null;
                target = (VermasTransaction) get_store().find_element_user(VERMASTRANSACTION$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the contents into the existing child at i; unlike insertion, the child
                // count stays the same.
                target.set(vermasTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "vermasTransaction" element
         */
        public VermasTransaction insertNewVermasTransaction(int i)
        {
            synchronized (monitor()) {
                check_orphaned();
                VermasTransaction target = null;
                // Later children shift up by one; the new child is empty until the caller fills
                // it.
                target = (VermasTransaction) get_store().insert_element_user(VERMASTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "vermasTransaction" element
         */
        public VermasTransaction addNewVermasTransaction()
        {
            synchronized (monitor()) {
                check_orphaned();
                VermasTransaction target = null;
                // Appends after the last child, giving it index size minus one.
                target = (VermasTransaction) get_store().add_element_user(VERMASTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "vermasTransaction" element
         */
        public void removeVermasTransaction(int i)
        {
            synchronized (monitor()) {
                check_orphaned();
                // Later children shift down by one, so indexes held by callers beyond i now point
                // one element further along.
                get_store().remove_element(VERMASTRANSACTION$0, i);
            }
        }
    }
}
