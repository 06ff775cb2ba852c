/*
 * Binds a document whose root is one vesselscheduleTransactions element to XmlBeans accessors, and
 * nests that element's implementation. The element holds a repeated sequence of
 * vesselscheduleTransaction children typed as the transaction interface from
 * VesselscheduleTransactionDocument. Reads and changes go through the backing store keyed by
 * element QName, mostly under the shared monitor() after check_orphaned(). The sequence is offered
 * as indexed methods, a snapshot array, and a live List view whose operations call those indexed
 * methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.VesselscheduleTransactionDocument;
import com.talbero.argo.VesselscheduleTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one vesselscheduleTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class VesselscheduleTransactionsDocumentImpl extends XmlComplexContentImpl implements VesselscheduleTransactionsDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The XmlBeans type system supplies the schema type, and the constructor passes it unchanged
     * to the base class.
     */
    public VesselscheduleTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The outer class's lookups are keyed by this container element name, which differs from the
     * per-transaction name used inside the nested class.
     */
    private static final QName VESSELSCHEDULETRANSACTIONS$0 = 
        new QName("http://www.talbero.com/argo", "vesselscheduleTransactions");
    
    
    /**
     * Gets the "vesselscheduleTransactions" element
     */
    public VesselscheduleTransactions getVesselscheduleTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            VesselscheduleTransactions target = null;
            // Reads the first vesselscheduleTransactions child and gives null when the document
            // has none.
            target = (VesselscheduleTransactions)get_store().find_element_user(VESSELSCHEDULETRANSACTIONS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "vesselscheduleTransactions" element
     */
    public void setVesselscheduleTransactions(VesselscheduleTransactions vesselscheduleTransactions)
    {
        // Writes at the same name and index 0 that the getter reads; this method body takes no
        // monitor itself.
        generatedSetterHelperImpl(vesselscheduleTransactions, VESSELSCHEDULETRANSACTIONS$0, 0, (short)1);
    }
    
    /**
     * Appends and returns a new empty "vesselscheduleTransactions" element
     */
    public VesselscheduleTransactions addNewVesselscheduleTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            VesselscheduleTransactions target = null;
            // Appends a new, empty container after any existing one and returns it for the caller
            // to fill in.
            target = (VesselscheduleTransactions)get_store().add_element_user(VESSELSCHEDULETRANSACTIONS$0);
            return target;
        }
    }
    /**
     * An XML vesselscheduleTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class VesselscheduleTransactionsImpl extends XmlComplexContentImpl implements VesselscheduleTransactions
    {
        private static final long serialVersionUID = 1L;
        
        public VesselscheduleTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Each child of the container is keyed by this name, the same local name and namespace the
         * single-transaction document uses for its root.
         */
        private static final QName VESSELSCHEDULETRANSACTION$0 = 
            new QName("http://www.talbero.com/argo", "vesselscheduleTransaction");
        
        
        /**
         * Gets a List of "vesselscheduleTransaction" elements
         */
        public List<VesselscheduleTransactionDocument.VesselscheduleTransaction> getVesselscheduleTransactionList()
        {
            // This view holds no state of its own; each call reaches the store through the indexed
            // methods, so it always reflects the current children, and size() recounts them on
            // every call.
            final class VesselscheduleTransactionList extends AbstractList<VesselscheduleTransactionDocument.VesselscheduleTransaction>
            {
                public VesselscheduleTransactionDocument.VesselscheduleTransaction get(int i)
                    { return VesselscheduleTransactionsImpl.this.getVesselscheduleTransactionArray(i); }
                
                public VesselscheduleTransactionDocument.VesselscheduleTransaction set(int i, VesselscheduleTransactionDocument.VesselscheduleTransaction o)
                {
                    // The current element is captured before the overwrite so that set can return
                    // it as the List contract requires.
                    VesselscheduleTransactionDocument.VesselscheduleTransaction old = VesselscheduleTransactionsImpl.this.getVesselscheduleTransactionArray(i);
                    VesselscheduleTransactionsImpl.this.setVesselscheduleTransactionArray(i, o);
                    return old;
                }
                
                /**
                 * Creates an empty transaction at index i and copies o's content into it, so the
                 * container gets a new element carrying o's value rather than o itself.
                 */
                public void add(int i, VesselscheduleTransactionDocument.VesselscheduleTransaction o)
                    { VesselscheduleTransactionsImpl.this.insertNewVesselscheduleTransaction(i).set(o); }
                
                public VesselscheduleTransactionDocument.VesselscheduleTransaction remove(int i)
                {
                    // Read before removal, because afterwards index i names the following
                    // transaction, if any.
                    VesselscheduleTransactionDocument.VesselscheduleTransaction old = VesselscheduleTransactionsImpl.this.getVesselscheduleTransactionArray(i);
                    VesselscheduleTransactionsImpl.this.removeVesselscheduleTransaction(i);
                    return old;
                }
                
                public int size()
                    { return VesselscheduleTransactionsImpl.this.sizeOfVesselscheduleTransactionArray(); }
                
            }
            
            // The lock covers only building the view; list operations lock again through the
            // methods they call.
            synchronized (monitor())
            {
                check_orphaned();
                return new VesselscheduleTransactionList();
            }
        }
        
        /**
         * Gets array of all "vesselscheduleTransaction" elements
         * @deprecated
         */
        @Deprecated
        public VesselscheduleTransactionDocument.VesselscheduleTransaction[] getVesselscheduleTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The store fills this raw list with every vesselscheduleTransaction child in
                // document order before it is copied into a typed array of the same length.
                List targetList = new ArrayList();
                get_store().find_all_element_users(VESSELSCHEDULETRANSACTION$0, targetList);
                VesselscheduleTransactionDocument.VesselscheduleTransaction[] result = new VesselscheduleTransactionDocument.VesselscheduleTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "vesselscheduleTransaction" element
         */
        public VesselscheduleTransactionDocument.VesselscheduleTransaction getVesselscheduleTransactionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                VesselscheduleTransactionDocument.VesselscheduleTransaction target = null;
                // Any index with no child, such as i = 0 on an empty container, turns the null
                // lookup into IndexOutOfBoundsException.
                target = (VesselscheduleTransactionDocument.VesselscheduleTransaction)get_store().find_element_user(VESSELSCHEDULETRANSACTION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "vesselscheduleTransaction" element
         */
        public int sizeOfVesselscheduleTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only vesselscheduleTransaction children of this container.
                return get_store().count_elements(VESSELSCHEDULETRANSACTION$0);
            }
        }
        
        /**
         * Sets array of all "vesselscheduleTransaction" element
         */
        public void setVesselscheduleTransactionArray(VesselscheduleTransactionDocument.VesselscheduleTransaction[] vesselscheduleTransactionArray)
        {
            // Replaces the whole sequence with the array's contents through the inherited helper,
            // after the orphan check but without taking the monitor in this body.
            check_orphaned();
            arraySetterHelper(vesselscheduleTransactionArray, VESSELSCHEDULETRANSACTION$0);
        }
        
        /**
         * Sets ith "vesselscheduleTransaction" element
         */
        public void setVesselscheduleTransactionArray(int i, VesselscheduleTransactionDocument.VesselscheduleTransaction vesselscheduleTransaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                VesselscheduleTransactionDocument.VesselscheduleTransaction target = null;
                // An out-of-range index throws here instead of appending, so the sequence never
                // grows through this setter.
                target = (VesselscheduleTransactionDocument.VesselscheduleTransaction)get_store().find_element_user(VESSELSCHEDULETRANSACTION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the value into the existing node, keeping its position among its
                // siblings.
                target.set(vesselscheduleTransaction);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "vesselscheduleTransaction" element
         */
        public VesselscheduleTransactionDocument.VesselscheduleTransaction insertNewVesselscheduleTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                VesselscheduleTransactionDocument.VesselscheduleTransaction target = null;
                // The new empty transaction takes position i, pushing the one previously there and
                // those after it one place later.
                target = (VesselscheduleTransactionDocument.VesselscheduleTransaction)get_store().insert_element_user(VESSELSCHEDULETRANSACTION$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "vesselscheduleTransaction" element
         */
        public VesselscheduleTransactionDocument.VesselscheduleTransaction addNewVesselscheduleTransaction()
        {
            synchronized (monitor())
            {
                check_orphaned();
                VesselscheduleTransactionDocument.VesselscheduleTransaction target = null;
                // Appends at the end, so with n existing transactions the new one is at index n.
                target = (VesselscheduleTransactionDocument.VesselscheduleTransaction)get_store().add_element_user(VESSELSCHEDULETRANSACTION$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "vesselscheduleTransaction" element
         */
        public void removeVesselscheduleTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing index i shifts every later transaction down by one place.
                get_store().remove_element(VESSELSCHEDULETRANSACTION$0, i);
            }
        }
    }
}
