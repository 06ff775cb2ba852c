/*
 * Binds a document root holding one activityTransactions element to a wrapper that holds a
 * repeated activityTransaction child, both kept in the XMLBeans store. The outer class reads,
 * replaces or appends the root element. The nested class exposes the repeated children by
 * position, as a snapshot array, and as a live List whose calls route back to the indexed methods.
 * Every store access except the array setter takes the monitor() lock and calls check_orphaned()
 * first, so work on one tree is serialized and fails once the node has left its document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.ActivityTransactionDocument;
import com.talbero.argo.ActivityTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ActivityTransactionsDocumentImpl extends XmlComplexContentImpl
    implements ActivityTransactionsDocument
{
    private static final long serialVersionUID = 1L;
    /**
     * Every lookup in the outer class matches on this exact namespace and local name, so an
     * element whose name differs in either part is not found.
     */
    private static final QName ACTIVITYTRANSACTIONS$0 = 
        new QName("http://www.talbero.com/argo", "activityTransactions");
    
    
    public ActivityTransactionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    public ActivityTransactionsDocument.ActivityTransactions getActivityTransactions()
    {
        synchronized(monitor())
        {
            check_orphaned();
            ActivityTransactionsDocument.ActivityTransactions target = null;
            // Index 0 picks the first matching child; the store gives null when the document has
            // no such element, and that null reaches the caller.
            target = (
              (ActivityTransactionsDocument.ActivityTransactions)this.get_store()
                              .find_element_user(ACTIVITYTRANSACTIONS$0, 0));
            
            if ( target == null )
                return null;
            else
                return target;
        }
    }
    
    
    public void setActivityTransactions(
        ActivityTransactionsDocument.ActivityTransactions activityTransactions)
    {
        this.generatedSetterHelperImpl(activityTransactions, ACTIVITYTRANSACTIONS$0,
                                       0, (short)1);
    }
    
    
    public ActivityTransactionsDocument.ActivityTransactions addNewActivityTransactions()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            
            ActivityTransactionsDocument.ActivityTransactions target = null;
            // Appends a new empty element after any existing ones of this name, so calling this
            // twice leaves two, and the getter keeps returning the first.
            target = (ActivityTransactionsDocument.ActivityTransactions)this.get_store().add_element_user(ACTIVITYTRANSACTIONS$0);
            return target;
        }
    }
    
    
    /**
     * Content of the activityTransactions element: a sequence of activityTransaction children,
     * each addressed by its zero-based position among children of that name.
     */
    public static class ActivityTransactionsImpl extends XmlComplexContentImpl
        implements ActivityTransactionsDocument.ActivityTransactions
    {
        private static final long serialVersionUID = 1L;
        private static final QName ACTIVITYTRANSACTION$0 = 
            new QName("http://www.talbero.com/argo", "activityTransaction");
        
        
        public ActivityTransactionsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        
        /**
         * Returns a view, not a copy: each get, set, add, remove or size call goes back to the
         * store, so changes made through the view or through the indexed methods show in both.
         */
        public List<ActivityTransactionDocument.ActivityTransaction> getActivityTransactionList()
        {
            final class ActivityTransactionList extends AbstractList<ActivityTransactionDocument.ActivityTransaction>
            {
                public ActivityTransactionDocument.ActivityTransaction get(int i)
                    {return ActivityTransactionsImpl.this.getActivityTransactionArray(i);}
                    
                public ActivityTransactionDocument.ActivityTransaction set(int i, ActivityTransactionDocument.ActivityTransaction o)
                    {
                        ActivityTransactionDocument.ActivityTransaction old = ActivityTransactionsImpl.this.getActivityTransactionArray(i);
                        ActivityTransactionsImpl.this.setActivityTransactionArray(i,o);
                        return old;
                    }
                    
                /**
                 * Creates an empty element at position i, then copies o's content into it, so the
                 * list holds the new store object rather than o; with 3 children, add(o) becomes
                 * add(3, o) and appends.
                 */
                public void add(int i, ActivityTransactionDocument.ActivityTransaction o)
                    {ActivityTransactionsImpl.this.insertNewActivityTransaction(i).set(o);}
                    
                /**
                 * The element is fetched before removal so it can be returned; a bad index fails
                 * in that fetch with IndexOutOfBoundsException before anything is removed.
                 */
                public ActivityTransactionDocument.ActivityTransaction remove(int i)
                    {
                        ActivityTransactionDocument.ActivityTransaction old = ActivityTransactionsImpl.this.getActivityTransactionArray(i);
                        ActivityTransactionsImpl.this.removeActivityTransaction(i);
                        return old;
                    }
                    
                public int size()
                    {return ActivityTransactionsImpl.this.sizeOfActivityTransactionArray();}
                    
            }
            
            // Only creating the view is locked here; each later call on the view takes the lock
            // again through the indexed methods.
            synchronized (monitor())
            {
                check_orphaned();
                return new ActivityTransactionList();
            }
        }
        
        
        /**
         * Copies the current children into a new array, so later inserts or removals do not change
         * its length, though each entry is still the store's own element object.
         */
        @Deprecated
        public ActivityTransactionDocument.ActivityTransaction[] getActivityTransactionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List list = new ArrayList();
                // Collects every child with this name in document order; with none present the
                // result is an empty array, not null.
                this.get_store().find_all_element_users(ACTIVITYTRANSACTION$0, list);
                ActivityTransactionDocument.ActivityTransaction[] result =
                    new ActivityTransactionDocument.ActivityTransaction[list.size()];
                list.toArray(result);
                return result;
            }
        }
        
        
        public ActivityTransactionDocument.ActivityTransaction getActivityTransactionArray(int i)
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ActivityTransactionDocument.ActivityTransaction target = null;
                target = (ActivityTransactionDocument.ActivityTransaction)this.get_store()
                                .find_element_user(ACTIVITYTRANSACTION$0, i);
                // The store gives null for an index past the end, which becomes
                // IndexOutOfBoundsException here; with two children, index 2 fails.
                if ( target == null )
                    {
                        throw new IndexOutOfBoundsException();
                    }
                return target;
            }
        }
        
        
        public int sizeOfActivityTransactionArray()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // Counts only children with this name; the count is the List view's size and one
                // past the highest valid index.
                return this.get_store().count_elements(ACTIVITYTRANSACTION$0);
            }
        }
        
        
        public void setActivityTransactionArray(ActivityTransactionDocument.ActivityTransaction[] activityTransactionArray)
        {
            check_orphaned();
            
            // After this call the sequence holds exactly as many children as the array has
            // entries, each with that entry's content.
            this.arraySetterHelper(activityTransactionArray, ACTIVITYTRANSACTION$0);
        }
        
        
        public void setActivityTransactionArray(int i,
            ActivityTransactionDocument.ActivityTransaction activityTransaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ActivityTransactionDocument.ActivityTransaction target = null;
                target = (ActivityTransactionDocument.ActivityTransaction)this.get_store().find_element_user(ACTIVITYTRANSACTION$0, i);
                
                if ( target == null )
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's content into the existing element rather than putting the
                // argument object itself into the tree.
                target.set(activityTransaction);
            }
        }
        
        
        public ActivityTransactionDocument.ActivityTransaction insertNewActivityTransaction(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ActivityTransactionDocument.ActivityTransaction target = null;
                // Creates an empty element at position i and moves the later ones up by one; with
                // three children, i = 3 appends.
                target = (ActivityTransactionDocument.ActivityTransaction)this.get_store().insert_element_user(ACTIVITYTRANSACTION$0, i);
                return target;
            }
        }
        
        
        public ActivityTransactionDocument.ActivityTransaction addNewActivityTransaction()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ActivityTransactionDocument.ActivityTransaction target = null;
                target = (ActivityTransactionDocument.ActivityTransaction)this.get_store()
                                .add_element_user(ACTIVITYTRANSACTION$0);
                return target;
            }
        }
        
        
        /**
         * Later children move down one position, so an index taken before the call may now point
         * at a different element.
         */
        public void removeActivityTransaction(int i)
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                this.get_store().remove_element(ACTIVITYTRANSACTION$0, i);
            }
        }
    }
}
