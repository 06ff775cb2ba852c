/*
 * Wraps an XML document whose root is a bookingTransactions element holding a repeated sequence of
 * bookingTransaction children. The outer class reads, replaces or creates that root. The nested
 * BookingTransactionsImpl gives indexed get, set, insert and remove on the children, plus an
 * append, a count and a bulk array get and set. getBookingTransactionList returns a java.util.List
 * whose operations call back into those indexed methods, so the list reflects the store at the
 * moment of each call. Most methods lock the object's monitor and call check_orphaned before
 * touching the XMLBeans store.
 */
package com.talbero.argo.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class BookingTransactionsDocumentImpl extends XmlComplexContentImpl implements com.talbero.argo.BookingTransactionsDocument
{
	private static final long serialVersionUID = 1L;

	public BookingTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root element; both namespace and local name must match for the lookup
     * to find it.
     */
    private static final QName BOOKINGTRANSACTIONS$0 = 
        new QName("http://www.talbero.com/argo", "bookingTransactions");

    public com.talbero.argo.BookingTransactionsDocument.BookingTransactions getBookingTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.BookingTransactionsDocument.BookingTransactions target = null;
            // Returns null for a document that has no bookingTransactions root yet, such as a
            // newly created empty one.
            target = (com.talbero.argo.BookingTransactionsDocument.BookingTransactions)get_store().find_element_user(BOOKINGTRANSACTIONS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public void setBookingTransactions(com.talbero.argo.BookingTransactionsDocument.BookingTransactions bookingTransactions)
    {
        // Delegates to the XMLBeans helper, which fills root 0, creating it when missing, with a
        // copy of the argument's content.
        generatedSetterHelperImpl(bookingTransactions, BOOKINGTRANSACTIONS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    public com.talbero.argo.BookingTransactionsDocument.BookingTransactions addNewBookingTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.BookingTransactionsDocument.BookingTransactions target = null;
            // The new root is empty and is filled through the returned object;
            // setBookingTransactions is the call that copies in existing content.
            target = (com.talbero.argo.BookingTransactionsDocument.BookingTransactions)get_store().add_element_user(BOOKINGTRANSACTIONS$0);
            return target;
        }
    }
    /**
     * An XML bookingTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class BookingTransactionsImpl extends XmlComplexContentImpl implements com.talbero.argo.BookingTransactionsDocument.BookingTransactions
    {
    	private static final long serialVersionUID = 1L;

    	public BookingTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Key for every child in the sequence; only children with exactly this qualified name are
         * counted or indexed.
         */
        private static final QName BOOKINGTRANSACTION$0 = 
            new QName("http://www.talbero.com/argo", "bookingTransaction");

        public java.util.List<com.talbero.argo.BookingTransactionDocument.BookingTransaction> getBookingTransactionList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // A local class, so each list reaches this object's methods; it holds no data of
                // its own and delegates each call, keeping indexes and size in step with the
                // store's current children.
                final class BookingTransactionList extends java.util.AbstractList<com.talbero.argo.BookingTransactionDocument.BookingTransaction>
                {
                    public com.talbero.argo.BookingTransactionDocument.BookingTransaction get(int i)
                    {
                        // An out-of-range i surfaces as the IndexOutOfBoundsException thrown by
                        // getBookingTransactionArray(int), as the List contract expects.
                        return getBookingTransactionArray(i);
                    }

                    public com.talbero.argo.BookingTransactionDocument.BookingTransaction set(int i, com.talbero.argo.BookingTransactionDocument.BookingTransaction o)
                    {
                        // Fetching the element at i first makes an invalid index fail before
                        // anything is written.
                        com.talbero.argo.BookingTransactionDocument.BookingTransaction old = getBookingTransactionArray(i);
                        setBookingTransactionArray(i, o);
                        return old;
                    }

                    public void add(int i, com.talbero.argo.BookingTransactionDocument.BookingTransaction o)
                    {
                        // Inserts an empty element at position i and then copies o into it;
                        // AbstractList.add(o) calls this with i equal to size(), which appends.
                        insertNewBookingTransaction(i).set(o);
                    }

                    public com.talbero.argo.BookingTransactionDocument.BookingTransaction remove(int i)
                    {
                        com.talbero.argo.BookingTransactionDocument.BookingTransaction old = getBookingTransactionArray(i);
                        removeBookingTransaction(i);
                        return old;
                    }

                    public int size()
                    {
                        // Re-counts the matching children on every call instead of caching a
                        // number.
                        return sizeOfBookingTransactionArray();
                    }

                }

                // The monitor is held only while the list is created; each later list call takes
                // the lock again inside the method it delegates to.
                return new BookingTransactionList();
            }
        }

        /** @deprecated */
        public com.talbero.argo.BookingTransactionDocument.BookingTransaction[] getBookingTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<com.talbero.argo.BookingTransactionDocument.BookingTransaction> targetList = new java.util.ArrayList<com.talbero.argo.BookingTransactionDocument.BookingTransaction>();
                // The array is a snapshot of which children exist at this moment, though each
                // entry is the live object for its element.
                get_store().find_all_element_users(BOOKINGTRANSACTION$0, targetList);
                com.talbero.argo.BookingTransactionDocument.BookingTransaction[] result = new com.talbero.argo.BookingTransactionDocument.BookingTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        public com.talbero.argo.BookingTransactionDocument.BookingTransaction getBookingTransactionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.BookingTransactionDocument.BookingTransaction target = null;
                target = (com.talbero.argo.BookingTransactionDocument.BookingTransaction)get_store().find_element_user(BOOKINGTRANSACTION$0, i);
                // A missing i-th child becomes IndexOutOfBoundsException rather than null, unlike
                // the single-root getter above.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfBookingTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(BOOKINGTRANSACTION$0);
            }
        }

        public void setBookingTransactionArray(com.talbero.argo.BookingTransactionDocument.BookingTransaction[] bookingTransactionArray)
        {
            // Locking is left to arraySetterHelper, which makes the children match the array one
            // for one in array order, adding or removing elements as needed.
            check_orphaned();
            arraySetterHelper(bookingTransactionArray, BOOKINGTRANSACTION$0);
        }

        public void setBookingTransactionArray(int i, com.talbero.argo.BookingTransactionDocument.BookingTransaction bookingTransaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.BookingTransactionDocument.BookingTransaction target = null;
                target = (com.talbero.argo.BookingTransactionDocument.BookingTransaction)get_store().find_element_user(BOOKINGTRANSACTION$0, i);
                // Copies bookingTransaction into the existing i-th element; unlike insert, this
                // cannot grow the sequence and throws for an index with no element.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(bookingTransaction);
            }
        }

        public com.talbero.argo.BookingTransactionDocument.BookingTransaction insertNewBookingTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.BookingTransactionDocument.BookingTransaction target = null;
                // The new empty element goes before the current i-th child, so later children move
                // up one index.
                target = (com.talbero.argo.BookingTransactionDocument.BookingTransaction)get_store().insert_element_user(BOOKINGTRANSACTION$0, i);
                return target;
            }
        }

        public com.talbero.argo.BookingTransactionDocument.BookingTransaction addNewBookingTransaction()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.BookingTransactionDocument.BookingTransaction target = null;
                // Appends after all existing bookingTransaction children.
                target = (com.talbero.argo.BookingTransactionDocument.BookingTransaction)get_store().add_element_user(BOOKINGTRANSACTION$0);
                return target;
            }
        }

        public void removeBookingTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one index, so a loop that removes several should go
                // from the highest index down.
                get_store().remove_element(BOOKINGTRANSACTION$0, i);
            }
        }
    }
}
