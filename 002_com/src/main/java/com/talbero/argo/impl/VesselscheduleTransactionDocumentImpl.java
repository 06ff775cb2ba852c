/*
 * Binds a document whose root is a single vesselscheduleTransaction element in the argo namespace
 * to typed XmlBeans accessors. It also nests the implementation of that element's content: an
 * ediVesselVisit child, a vesselCallFacility child that can be tested for and removed, and a
 * repeated pointCall sequence. Most accessors take the shared monitor(), call check_orphaned(),
 * and then read or change the backing store by element QName. The pointCall sequence is reachable
 * three ways over the same store: index methods, a snapshot array, and a live List view built on
 * the index methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.Port;
import com.talbero.argo.VesselscheduleTransactionDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one vesselscheduleTransaction(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class VesselscheduleTransactionDocumentImpl extends XmlComplexContentImpl implements VesselscheduleTransactionDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The XmlBeans type system creates instances with the schema type of this document, and the
     * constructor hands that type unchanged to the base class.
     */
    public VesselscheduleTransactionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every store lookup in the outer class is keyed by this qualified name, so it must match the
     * schema's namespace and local name exactly or lookups find nothing.
     */
    private static final QName VESSELSCHEDULETRANSACTION$0 = 
        new QName("http://www.talbero.com/argo", "vesselscheduleTransaction");
    
    
    /**
     * Gets the "vesselscheduleTransaction" element
     */
    public VesselscheduleTransaction getVesselscheduleTransaction()
    {
        // Holding the monitor shared by the XML tree keeps this read consistent with changes other
        // threads make through the same document.
        synchronized (monitor())
        {
            // Refuses to work through an object whose node has been removed from its document, and
            // does so before the store is touched.
            check_orphaned();
            VesselscheduleTransaction target = null;
            // Index 0 selects the first vesselscheduleTransaction child, and the store yields null
            // when there is none, so an absent element comes back as null rather than an
            // exception.
            target = (VesselscheduleTransaction)get_store().find_element_user(VESSELSCHEDULETRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "vesselscheduleTransaction" element
     */
    public void setVesselscheduleTransaction(VesselscheduleTransaction vesselscheduleTransaction)
    {
        // Writes through the inherited helper at the same name and index 0 that the getter reads;
        // this method body takes no monitor of its own.
        generatedSetterHelperImpl(vesselscheduleTransaction, VESSELSCHEDULETRANSACTION$0, 0, (short)1);
    }
    
    /**
     * Appends and returns a new empty "vesselscheduleTransaction" element
     */
    public VesselscheduleTransaction addNewVesselscheduleTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            VesselscheduleTransaction target = null;
            // Appends a new, empty child after any existing ones and returns its typed wrapper for
            // the caller to fill in.
            target = (VesselscheduleTransaction)get_store().add_element_user(VESSELSCHEDULETRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML vesselscheduleTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class VesselscheduleTransactionImpl extends BasetransactionImpl implements VesselscheduleTransaction
    {
        private static final long serialVersionUID = 1L;
        
        public VesselscheduleTransactionImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * These three names identify the children this type adds to its base transaction content,
         * and each lookup, count, insert and remove below is keyed by one of them.
         */
        private static final QName EDIVESSELVISIT$0 = 
            new QName("http://www.talbero.com/argo", "ediVesselVisit");
        private static final QName VESSELCALLFACILITY$2 = 
            new QName("http://www.talbero.com/argo", "vesselCallFacility");
        private static final QName POINTCALL$4 = 
            new QName("http://www.talbero.com/argo", "pointCall");
        
        
        /**
         * Gets the "ediVesselVisit" element
         */
        public EdiVesselVisit getEdiVesselVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit)get_store().find_element_user(EDIVESSELVISIT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "ediVesselVisit" element
         */
        public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit)
        {
            generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, (short)1);
        }
        
        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        public EdiVesselVisit addNewEdiVesselVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit)get_store().add_element_user(EDIVESSELVISIT$0);
                return target;
            }
        }
        
        /**
         * Gets the "vesselCallFacility" element
         */
        public EdiFacility getVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility)get_store().find_element_user(VESSELCALLFACILITY$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "vesselCallFacility" element
         */
        public boolean isSetVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is derived from the child count, so it agrees with
                // getVesselCallFacility returning null exactly when the count is zero.
                return get_store().count_elements(VESSELCALLFACILITY$2) != 0;
            }
        }
        
        /**
         * Sets the "vesselCallFacility" element
         */
        public void setVesselCallFacility(EdiFacility vesselCallFacility)
        {
            generatedSetterHelperImpl(vesselCallFacility, VESSELCALLFACILITY$2, 0, (short)1);
        }
        
        /**
         * Appends and returns a new empty "vesselCallFacility" element
         */
        public EdiFacility addNewVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility)get_store().add_element_user(VESSELCALLFACILITY$2);
                return target;
            }
        }
        
        /**
         * Unsets the "vesselCallFacility" element
         */
        public void unsetVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first vesselCallFacility child, at index 0.
                get_store().remove_element(VESSELCALLFACILITY$2, 0);
            }
        }
        
        /**
         * Gets a List of "pointCall" elements
         */
        public List<Port> getPointCallList()
        {
            // This local class is a live view that stores nothing; every call goes back to the
            // index methods, so changes made through the list or directly on this object show in
            // both, and size() recounts the store each time.
            final class PointCallList extends AbstractList<Port>
            {
                /**
                 * Delegating to the indexed getter means an index with no element raises
                 * IndexOutOfBoundsException, as the List contract expects.
                 */
                public Port get(int i)
                    { return VesselscheduleTransactionImpl.this.getPointCallArray(i); }
                
                public Port set(int i, Port o)
                {
                    Port old = VesselscheduleTransactionImpl.this.getPointCallArray(i);
                    VesselscheduleTransactionImpl.this.setPointCallArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts a fresh empty pointCall at position i and copies o's content into it, so
                 * the list then holds a new element with o's value rather than o itself.
                 */
                public void add(int i, Port o)
                    { VesselscheduleTransactionImpl.this.insertNewPointCall(i).set(o); }
                
                public Port remove(int i)
                {
                    // The element is read first because after removal index i refers to the next
                    // pointCall, if there is one.
                    Port old = VesselscheduleTransactionImpl.this.getPointCallArray(i);
                    VesselscheduleTransactionImpl.this.removePointCall(i);
                    return old;
                }
                
                public int size()
                    { return VesselscheduleTransactionImpl.this.sizeOfPointCallArray(); }
                
            }
            
            // Only creating the view is locked; each later list operation takes the monitor again
            // through the method it calls.
            synchronized (monitor())
            {
                check_orphaned();
                return new PointCallList();
            }
        }
        
        /**
         * Gets array of all "pointCall" elements
         * @deprecated
         */
        @Deprecated
        public Port[] getPointCallArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(POINTCALL$4, targetList);
                // The array is sized from the collected children (three pointCall elements give a
                // length-3 array), and it does not grow or shrink with later inserts or removals.
                Port[] result = new Port[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "pointCall" element
         */
        public Port getPointCallArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                // A missing element at index i becomes IndexOutOfBoundsException; for example,
                // with two pointCall children, i = 2 throws.
                target = (Port)get_store().find_element_user(POINTCALL$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "pointCall" element
         */
        public int sizeOfPointCallArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(POINTCALL$4);
            }
        }
        
        /**
         * Sets array of all "pointCall" element
         */
        public void setPointCallArray(Port[] pointCallArray)
        {
            // Replaces the whole pointCall sequence with the array's contents through the
            // inherited helper; unlike the indexed methods, this body holds no monitor.
            check_orphaned();
            arraySetterHelper(pointCallArray, POINTCALL$4);
        }
        
        /**
         * Sets ith "pointCall" element
         */
        public void setPointCallArray(int i, Port pointCall)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                // Uses the same lookup as the indexed getter, so an index with no element throws
                // instead of growing the sequence; adding goes through insertNewPointCall or
                // addNewPointCall.
                target = (Port)get_store().find_element_user(POINTCALL$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(pointCall);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "pointCall" element
         */
        public Port insertNewPointCall(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                // Places the new empty element at position i among the pointCall children, so the
                // one previously at i moves one place later; the list view's add depends on this.
                target = (Port)get_store().insert_element_user(POINTCALL$4, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "pointCall" element
         */
        public Port addNewPointCall()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                target = (Port)get_store().add_element_user(POINTCALL$4);
                return target;
            }
        }
        
        /**
         * Removes the ith "pointCall" element
         */
        public void removePointCall(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later pointCall elements shift down by one, so after removing index 0 of three,
                // the former index 1 becomes index 0.
                get_store().remove_element(POINTCALL$4, i);
            }
        }
    }
}
