/*
 * Wraps an appointmentTransactions document root and its repeated appointmentTransaction children
 * over the XMLBeans store. The outer class finds, replaces or appends the root element at position
 * 0. The nested class reaches children by zero-based position, copies them into an array, or
 * offers a List view whose methods call the indexed accessors. Every store access except the array
 * setter holds the monitor() lock and starts with check_orphaned(), which stops work on a node
 * that is no longer attached to its document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.AppointmentTransactionDocument;
import com.talbero.argo.AppointmentTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AppointmentTransactionsDocumentImpl extends XmlComplexContentImpl
    implements AppointmentTransactionsDocument
{
    private static final long serialVersionUID = 1L;
    /**
     * Store lookups in the outer class match this full qualified name; a child with another
     * namespace or local name is not seen.
     */
    private static final QName APPOINTMENTTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "appointmentTransactions");
    
    public AppointmentTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    public AppointmentTransactionsDocument.AppointmentTransactions getAppointmentTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Asks for the first child with this name; when the document has none, the null is
            // handed back to the caller as is.
            target = ((AppointmentTransactionsDocument.AppointmentTransactions)get_store().find_element_user(APPOINTMENTTRANSACTIONS$0, 0));
            if (target == null)
            {
                return null;
            }
            return (AppointmentTransactionsDocument.AppointmentTransactions)target;
        }
    }
    
    public void setAppointmentTransactions(AppointmentTransactionsDocument.AppointmentTransactions appointmentTransactions)
    {
        generatedSetterHelperImpl(appointmentTransactions, APPOINTMENTTRANSACTIONS$0, 0, (short)1);
    }
    
    public AppointmentTransactionsDocument.AppointmentTransactions addNewAppointmentTransactions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Adds the new empty element after any existing ones, so a second call leaves two
            // roots and the getter still returns the first.
            target = (AppointmentTransactionsDocument.AppointmentTransactions)get_store().add_element_user(APPOINTMENTTRANSACTIONS$0);
            return (AppointmentTransactionsDocument.AppointmentTransactions)target;
        }
    }
    
    /**
     * Content of the appointmentTransactions element: any number of appointmentTransaction
     * children, each found by its position among children of that name.
     */
    public static class AppointmentTransactionsImpl extends XmlComplexContentImpl
        implements AppointmentTransactionsDocument.AppointmentTransactions
    {
        private static final long serialVersionUID = 1L;
        private static final QName APPOINTMENTTRANSACTION$0 = new QName("http://www.talbero.com/argo", "appointmentTransaction");
        
        public AppointmentTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Each call on the returned list reads or writes the store at that moment, so the list
         * always shows the current children, including changes made through the indexed methods.
         */
        public List<AppointmentTransactionDocument.AppointmentTransaction> getAppointmentTransactionList()
        {
            final class AppointmentTransactionList extends AbstractList<AppointmentTransactionDocument.AppointmentTransaction>
            {
                public AppointmentTransactionDocument.AppointmentTransaction get(int i)
                {
                    return AppointmentTransactionsImpl.this.getAppointmentTransactionArray(i);
                }
                
                public AppointmentTransactionDocument.AppointmentTransaction set(int i, AppointmentTransactionDocument.AppointmentTransaction o)
                {
                    AppointmentTransactionDocument.AppointmentTransaction old = AppointmentTransactionsImpl.this.getAppointmentTransactionArray(i);
                    AppointmentTransactionsImpl.this.setAppointmentTransactionArray(i, o);
                    return old;
                }
                
                /**
                 * Makes an empty element at i and copies o into it; AbstractList's add(o) passes
                 * size() as i, which appends.
                 */
                public void add(int i, AppointmentTransactionDocument.AppointmentTransaction o)
                {
                    AppointmentTransactionsImpl.this.insertNewAppointmentTransaction(i).set(o);
                }
                
                /**
                 * Reading the element first lets it be returned and makes an out-of-range index
                 * fail before the store changes.
                 */
                public AppointmentTransactionDocument.AppointmentTransaction remove(int i)
                {
                    AppointmentTransactionDocument.AppointmentTransaction old = AppointmentTransactionsImpl.this.getAppointmentTransactionArray(i);
                    AppointmentTransactionsImpl.this.removeAppointmentTransaction(i);
                    return old;
                }
                
                public int size()
                {
                    return AppointmentTransactionsImpl.this.sizeOfAppointmentTransactionArray();
                }
            }
            
            // The lock covers only building the view; later calls lock again inside the methods
            // they delegate to.
            synchronized (monitor())
            {
                check_orphaned();
                return new AppointmentTransactionList();
            }
        }
        
        /**
         * Returns a fixed-length copy taken under the lock; its entries are the store's element
         * objects, but adding or removing children later does not resize it.
         */
        @Deprecated
        public AppointmentTransactionDocument.AppointmentTransaction[] getAppointmentTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List list = new ArrayList();
                // Fills the list in document order; with no matching children the array is empty
                // rather than null.
                get_store().find_all_element_users(APPOINTMENTTRANSACTION$0, list);
                AppointmentTransactionDocument.AppointmentTransaction[] result = new AppointmentTransactionDocument.AppointmentTransaction[list.size()];
                list.toArray(result);
                return result;
            }
        }
        
        public AppointmentTransactionDocument.AppointmentTransaction getAppointmentTransactionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                target = (AppointmentTransactionDocument.AppointmentTransaction)get_store().find_element_user(APPOINTMENTTRANSACTION$0, i);
                // Turns the store's null for a missing position into IndexOutOfBoundsException;
                // with one child, index 1 fails.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return (AppointmentTransactionDocument.AppointmentTransaction)target;
            }
        }
        
        public int sizeOfAppointmentTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This count is the List view's size and one more than the highest valid index.
                return get_store().count_elements(APPOINTMENTTRANSACTION$0);
            }
        }
        
        public void setAppointmentTransactionArray(AppointmentTransactionDocument.AppointmentTransaction[] firstAppointmentArray)
        {
            check_orphaned();
            // Replaces the whole sequence, so the children afterwards match the array in number
            // and content.
            arraySetterHelper(firstAppointmentArray, APPOINTMENTTRANSACTION$0);
        }
        
        public void setAppointmentTransactionArray(int i, AppointmentTransactionDocument.AppointmentTransaction appointmentTransaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AppointmentTransactionDocument.AppointmentTransaction target = null;
                target = (AppointmentTransactionDocument.AppointmentTransaction)get_store().find_element_user(APPOINTMENTTRANSACTION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The argument's content is copied into the element already at i; the argument
                // object itself is not placed in the tree.
                target.set(appointmentTransaction);
            }
        }
        
        public AppointmentTransactionDocument.AppointmentTransaction insertNewAppointmentTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // Makes an empty element at i and moves the later children back one place; with
                // two children, i = 2 appends.
                target = (AppointmentTransactionDocument.AppointmentTransaction)get_store().insert_element_user(APPOINTMENTTRANSACTION$0, i);
                return (AppointmentTransactionDocument.AppointmentTransaction)target;
            }
        }
        
        public AppointmentTransactionDocument.AppointmentTransaction addNewAppointmentTransaction()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Object target = null;
                // Appends after every existing child of this name.
                target = (AppointmentTransactionDocument.AppointmentTransaction)get_store().add_element_user(APPOINTMENTTRANSACTION$0);
                return (AppointmentTransactionDocument.AppointmentTransaction)target;
            }
        }
        
        public void removeAppointmentTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children move forward one position, so an index taken before this call may
                // now name a different element.
                get_store().remove_element(APPOINTMENTTRANSACTION$0, i);
            }
        }
    }
}
