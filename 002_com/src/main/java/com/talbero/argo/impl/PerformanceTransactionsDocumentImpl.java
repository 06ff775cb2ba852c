/*
 * Binds an XML document whose root element is a collection of performance transactions, and its
 * nested implementation exposes that root's repeating performance-transaction children. Each
 * accessor locks the store's monitor, checks that the object is still attached, and works directly
 * on children found by qualified name, so the live list view, the indexed getters and setters, and
 * the insert, append and remove methods all see the same current XML. The element type is the
 * transaction binding from the single-transaction document, so each transaction read here carries
 * its own vessel-visit, crane-stats and line-stats accessors.
 */
package com.talbero.argo.impl;

import com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction;
import com.talbero.argo.PerformanceTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 *
 */
public class PerformanceTransactionsDocumentImpl extends XmlComplexContentImpl implements PerformanceTransactionsDocument
{
    private static final long serialVersionUID = 1L;
    
    public PerformanceTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the collection root element; every lookup, set and add at document level
     * matches children by this name.
     */
    private static final javax.xml.namespace.QName PERFORMANCETRANSACTIONS$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "performanceTransactions");
    
    
    /**
     * Gets the "performanceTransactions" element
     */
    public PerformanceTransactions getPerformanceTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PerformanceTransactions target = null;
            // First child with this name; null is returned when the document has no collection
            // yet, and addNewPerformanceTransactions is then the way to create it.
            target = (PerformanceTransactions)get_store().find_element_user(PERFORMANCETRANSACTIONS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "performanceTransactions" element
     */
    public void setPerformanceTransactions(PerformanceTransactions performanceTransactions)
    {
        // The setter helper writes into the first collection element at index 0 and creates it
        // when it is absent.
        generatedSetterHelperImpl(performanceTransactions, PERFORMANCETRANSACTIONS$0, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "performanceTransactions" element
     */
    public PerformanceTransactions addNewPerformanceTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PerformanceTransactions target = null;
            // Appends an empty collection element and returns its live binding for the caller to
            // fill.
            target = (PerformanceTransactions)get_store().add_element_user(PERFORMANCETRANSACTIONS$0);
            return target;
        }
    }
    /**
     * An XML performanceTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class PerformanceTransactionsImpl extends XmlComplexContentImpl implements PerformanceTransactions
    {
        private static final long serialVersionUID = 1L;
        
        public PerformanceTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name shared by every accessor below; only children with this exact name are counted,
         * indexed or removed.
         */
        private static final QName PERFORMANCETRANSACTION$0 =
            new QName("http://www.talbero.com/argo", "performanceTransaction");
        
        
        /**
         * Gets a List of "performanceTransaction" elements
         */
        public List<PerformanceTransaction> getPerformanceTransactionList()
        {
            // The returned list keeps no copy: each call on it re-enters the indexed methods, so
            // it always shows the current children and its edits change the XML.
            synchronized (monitor())
            {
                check_orphaned();
                final class PerformanceTransactionList extends AbstractList<PerformanceTransaction>
                {
                    @Override
                    public PerformanceTransaction get(int index)

                    {
                        // A missing index surfaces as IndexOutOfBoundsException from the indexed
                        // getter.
                        return getPerformanceTransactionArray(index);
                    }

                    @Override
                    public PerformanceTransaction set(int index, PerformanceTransaction element)
                    {
                        PerformanceTransaction oldVal = getPerformanceTransactionArray(index);
                        setPerformanceTransactionArray(index, element);
                        return oldVal;
                    }

                    @Override
                    public void add(int index, PerformanceTransaction element)
                    {
                        // AbstractList routes add(x) here with index equal to size, so appending
                        // works; the new empty element receives a copy of the given value.
                        insertNewPerformanceTransaction(index).set(element);
                    }

                    @Override
                    public PerformanceTransaction remove(int index)

                    {
                        // Fetched before removal, because the index then refers to the next
                        // transaction.
                        PerformanceTransaction oldVal = getPerformanceTransactionArray(index);
                        removePerformanceTransaction(index);
                        return oldVal;
                    }
                    
                    public int size()
                    {
                        return sizeOfPerformanceTransactionArray();
                    }
                }
                return new PerformanceTransactionList();
            }
        }
        
        /**
         * Gets array of all "performanceTransaction" elements
         * @deprecated
         */
        @Deprecated
        public PerformanceTransaction[] getPerformanceTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List<PerformanceTransaction> targetList = new ArrayList<PerformanceTransaction>();
                // Snapshot in document order; with no transactions present the result is an empty
                // array, not null.
                get_store().find_all_element_users(PERFORMANCETRANSACTION$0, targetList);
                PerformanceTransaction[] result = new PerformanceTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "performanceTransaction" element
         */
        public PerformanceTransaction getPerformanceTransactionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PerformanceTransaction target = null;
                // With two transactions present, indexes 0 and 1 succeed, and index 2 finds null
                // and throws.
                target = (PerformanceTransaction)get_store().find_element_user(PERFORMANCETRANSACTION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "performanceTransaction" element
         */
        public int sizeOfPerformanceTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Recounted from the store on every call.
                return get_store().count_elements(PERFORMANCETRANSACTION$0);
            }
        }
        
        /**
         * Sets array of all "performanceTransaction" element
         */
        public void setPerformanceTransactionArray(PerformanceTransaction[] performanceTransactionArray)
        {
            check_orphaned();
            // Replaces all transaction children with the array's contents, so the count afterwards
            // equals the array length.
            arraySetterHelper(performanceTransactionArray, PERFORMANCETRANSACTION$0);
        }
        
        /**
         * Sets ith "performanceTransaction" element
         */
        public void setPerformanceTransactionArray(int i, PerformanceTransaction performanceTransaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PerformanceTransaction target = null;
                // Only overwrites an existing transaction; an index equal to the count throws
                // rather than appending.
                target = (PerformanceTransaction)get_store().find_element_user(PERFORMANCETRANSACTION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(performanceTransaction);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "performanceTransaction" element
         */
        public PerformanceTransaction insertNewPerformanceTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PerformanceTransaction target = null;
                // Inserting at 0 into [a, b] gives [new, a, b]; later transactions shift up by
                // one.
                target = (PerformanceTransaction)get_store().insert_element_user(PERFORMANCETRANSACTION$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "performanceTransaction" element
         */
        public PerformanceTransaction addNewPerformanceTransaction()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PerformanceTransaction target = null;
                // Appends after the last transaction and returns the empty live binding.
                target = (PerformanceTransaction)get_store().add_element_user(PERFORMANCETRANSACTION$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "performanceTransaction" element
         */
        public void removePerformanceTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later transactions shift down one index, so callers removing several should go
                // from the highest index down.
                get_store().remove_element(PERFORMANCETRANSACTION$0, i);
            }
        }
    }
}
