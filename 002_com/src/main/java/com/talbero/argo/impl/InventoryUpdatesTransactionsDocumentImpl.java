/*
 * Wraps an XML document whose single root element, inventoryUpdatesTransactions, holds a repeated
 * inventoryUpdatesTransaction child, and reads and writes it through the XmlBeans store. The outer
 * document class gets, replaces or appends the root element. The nested class manages the repeated
 * children by index. Its list view, array getters, indexed setters, insert, add and remove all
 * locate children by the same QName in the object's store. Most accessors lock the object's
 * monitor and call check_orphaned before touching the store, so each store operation runs as one
 * locked step.
 */
package com.talbero.argo.impl;

import com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction;
import com.talbero.argo.InventoryUpdatesTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class InventoryUpdatesTransactionsDocumentImpl extends XmlComplexContentImpl implements InventoryUpdatesTransactionsDocument
{
    private static final long serialVersionUID = 1L;

    public InventoryUpdatesTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Namespace plus local name that identifies the root child in the store; the lookup, setter
     * and add method all key on it.
     */
    private static final QName INVENTORYUPDATESTRANSACTIONS$0 =
        new QName("http://www.talbero.com/argo", "inventoryUpdatesTransactions");


    /**
     * Gets the "inventoryUpdatesTransactions" element
     */
    public InventoryUpdatesTransactions getInventoryUpdatesTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InventoryUpdatesTransactions target = null;
            // Index 0 asks for the first matching child; the store returns null when none exists,
            // so an empty document yields null here rather than an exception.
            target = (InventoryUpdatesTransactions)get_store().find_element_user(INVENTORYUPDATESTRANSACTIONS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "inventoryUpdatesTransactions" element
     */
    public void setInventoryUpdatesTransactions(InventoryUpdatesTransactions inventoryUpdatesTransactions)
    {
        // Replaces the child at index 0 with the given value through the XmlComplexContentImpl
        // helper, which takes its own lock, so no synchronized block is needed here.
        generatedSetterHelperImpl(inventoryUpdatesTransactions, INVENTORYUPDATESTRANSACTIONS$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "inventoryUpdatesTransactions" element
     */
    public InventoryUpdatesTransactions addNewInventoryUpdatesTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InventoryUpdatesTransactions target = null;
            // Appends after any existing children of the same name rather than replacing them, so
            // calling this on a document that already has a root leaves two.
            target = (InventoryUpdatesTransactions)get_store().add_element_user(INVENTORYUPDATESTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML inventoryUpdatesTransactions element.
     *
     * This is a complex type.
     */
    public static class InventoryUpdatesTransactionsImpl extends XmlComplexContentImpl implements InventoryUpdatesTransactions
    {
        private static final long serialVersionUID = 1L;

        /**
         * The SchemaType passed in describes this element's complex content and is handed
         * unchanged to the base class.
         */
        public InventoryUpdatesTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Shared key for every indexed lookup, count, insert and remove below; all of them must
         * use this same QName to see the same children.
         */
        private static final QName INVENTORYUPDATESTRANSACTION$0 =
            new QName("http://www.talbero.com/argo", "inventoryUpdatesTransaction");


        /**
         * Gets a List of "inventoryUpdatesTransaction" elements
         */
        public List<InventoryUpdatesTransaction> getInventoryUpdatesTransactionList()
        {
            // A live view rather than a copy: each call goes back to the store, so size and
            // contents follow later changes made through any accessor.
            final class InventoryUpdatesTransactionList extends AbstractList<InventoryUpdatesTransaction>
            {
                public InventoryUpdatesTransaction get(int i)
                {
                    return getInventoryUpdatesTransactionArray(i);
                }

                /**
                 * Captures the current child before overwriting it so the caller receives the
                 * prior value, as List.set requires; an index with no child throws
                 * IndexOutOfBoundsException.
                 */
                public InventoryUpdatesTransaction set(int i, InventoryUpdatesTransaction o)
                {
                    InventoryUpdatesTransaction old = getInventoryUpdatesTransactionArray(i);
                    setInventoryUpdatesTransactionArray(i, o);
                    return old;
                }

                /**
                 * Inserts a fresh empty child at position i, then copies o's content into it, so
                 * the list holds a new node and not o itself.
                 */
                public void add(int i, InventoryUpdatesTransaction o)
                {
                    insertNewInventoryUpdatesTransaction(i).set(o);
                }

                /**
                 * The old child is fetched first because once it is removed from the store it can
                 * no longer be found by index; for example, removing index 1 of three children
                 * returns the former second child and leaves size 2.
                 */
                public InventoryUpdatesTransaction remove(int i)
                {
                    InventoryUpdatesTransaction old = getInventoryUpdatesTransactionArray(i);
                    removeInventoryUpdatesTransaction(i);
                    return old;
                }

                public int size()
                {
                    return sizeOfInventoryUpdatesTransactionArray();
                }

            }
            ;
            // The lock covers only the orphan check and construction; each later list call locks
            // again through the accessor it delegates to.
            synchronized (monitor())
            {
                check_orphaned();
                return new InventoryUpdatesTransactionList();
            }
        }

        /**
         * Gets array of all "inventoryUpdatesTransaction" elements
         * @deprecated
         */
        @Deprecated
        public InventoryUpdatesTransaction[] getInventoryUpdatesTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects every matching child in document order into a new array, so later store
                // changes do not alter the returned array.
                get_store().find_all_element_users(INVENTORYUPDATESTRANSACTION$0, targetList);
                InventoryUpdatesTransaction[] result = new InventoryUpdatesTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "inventoryUpdatesTransaction" element
         */
        public InventoryUpdatesTransaction getInventoryUpdatesTransactionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                InventoryUpdatesTransaction target = null;
                target = (InventoryUpdatesTransaction)get_store().find_element_user(INVENTORYUPDATESTRANSACTION$0, i);
                // A missing child means i is negative or at least the current count; throwing here
                // gives callers the List contract's exception instead of a null.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "inventoryUpdatesTransaction" element
         */
        public int sizeOfInventoryUpdatesTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only children with this QName, so the result matches the indexes the
                // other accessors accept.
                return get_store().count_elements(INVENTORYUPDATESTRANSACTION$0);
            }
        }

        /**
         * Sets array of all "inventoryUpdatesTransaction" element
         */
        public void setInventoryUpdatesTransactionArray(InventoryUpdatesTransaction[] inventoryUpdatesTransactionArray)
        {
            check_orphaned();
            // Replaces the whole set of children with the array's contents.
            arraySetterHelper(inventoryUpdatesTransactionArray, INVENTORYUPDATESTRANSACTION$0);
        }

        /**
         * Sets ith "inventoryUpdatesTransaction" element
         */
        public void setInventoryUpdatesTransactionArray(int i, InventoryUpdatesTransaction inventoryUpdatesTransaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                InventoryUpdatesTransaction target = null;
                target = (InventoryUpdatesTransaction)get_store().find_element_user(INVENTORYUPDATESTRANSACTION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's XML content into the existing child in place, so the child
                // keeps its position and references to it stay attached.
                target.set(inventoryUpdatesTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "inventoryUpdatesTransaction" element
         */
        public InventoryUpdatesTransaction insertNewInventoryUpdatesTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                InventoryUpdatesTransaction target = null;
                // Places the new empty child before the one now at index i, shifting later ones
                // up; with i equal to the count it appends.
                target = (InventoryUpdatesTransaction)get_store().insert_element_user(INVENTORYUPDATESTRANSACTION$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "inventoryUpdatesTransaction" element
         */
        public InventoryUpdatesTransaction addNewInventoryUpdatesTransaction()
        {
            synchronized (monitor())
            {
                check_orphaned();
                InventoryUpdatesTransaction target = null;
                target = (InventoryUpdatesTransaction)get_store().add_element_user(INVENTORYUPDATESTRANSACTION$0);
                return target;
            }
        }

        /**
         * Removes the ith "inventoryUpdatesTransaction" element
         */
        public void removeInventoryUpdatesTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children move down one index, so callers removing several by index should
                // go from highest to lowest.
                get_store().remove_element(INVENTORYUPDATESTRANSACTION$0, i);
            }
        }
    }
}
