/*
 * Binds an XML document whose root child is a performance transaction to Java objects backed by an
 * XMLBeans store, and the nested implementation exposes that transaction's children: a
 * vessel-visit element read and written at index 0, plus repeating crane-stats and line-stats
 * elements. Each accessor takes the store's monitor, checks that the object is still attached, and
 * then reads or edits children found by qualified name, so results come from the current XML
 * rather than from cached fields. The list views and the indexed methods share this path, so a
 * change made through one is seen at once by the other. The whole-array getters instead return
 * snapshots.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiCraneStats;
import com.talbero.argo.EdiLineStats;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.PerformanceTransactionDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 *
 */
public class PerformanceTransactionDocumentImpl extends XmlComplexContentImpl implements PerformanceTransactionDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Instances are built by the XMLBeans type system with the schema type of this document, and
     * the superclass keeps that type.
     */
    public PerformanceTransactionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every store lookup of the root element; if it did not match the
     * schema's namespace and local name exactly, finds would return null and adds would create a
     * different element.
     */
    private static final javax.xml.namespace.QName PERFORMANCETRANSACTION$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "performanceTransaction");
    
    
    /**
     * Gets the "performanceTransaction" element
     */
    public PerformanceTransaction getPerformanceTransaction()
    {
        // Store access runs under the shared monitor so that reads and edits of the children do
        // not interleave with other threads using the same document.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its store, for example after its
            // element was removed, instead of reading from a store it no longer belongs to.
            check_orphaned();
            PerformanceTransaction target = null;
            // Looks up the first child with this name; null means the document has no transaction
            // yet, and that null is returned to the caller rather than an element being created.
            target = (PerformanceTransaction)get_store().find_element_user(PERFORMANCETRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "performanceTransaction" element
     */
    public void setPerformanceTransaction(PerformanceTransaction performanceTransaction)
    {
        // Delegates to the XMLBeans setter helper at index 0 in single-element mode, which writes
        // the given value into the first element of this name and creates that element when it is
        // absent.
        generatedSetterHelperImpl(performanceTransaction, PERFORMANCETRANSACTION$0, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "performanceTransaction" element
     */
    public PerformanceTransaction addNewPerformanceTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PerformanceTransaction target = null;
            // Appends a new empty element and returns the live binding for the caller to fill in.
            target = (PerformanceTransaction)get_store().add_element_user(PERFORMANCETRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML performanceTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class PerformanceTransactionImpl extends com.talbero.argo.impl.BasetransactionImpl implements PerformanceTransaction
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The superclass supplies whatever the base transaction type declares; this class adds
         * only the three element groups below.
         */
        public PerformanceTransactionImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Names for the three child element kinds; every accessor below matches children by one of
         * these names, so each kind is counted and indexed separately from the others.
         */
        private static final javax.xml.namespace.QName EDIVESSELVISIT$0 = 
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediVesselVisit");
        private static final javax.xml.namespace.QName EDICRANESTATS$2 = 
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediCraneStats");
        private static final javax.xml.namespace.QName EDILINESTATS$4 = 
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediLineStats");
        
        
        /**
         * Gets the "ediVesselVisit" element
         */
        public EdiVesselVisit getEdiVesselVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                // Index 0 selects the first vessel-visit child; null is returned when none exists,
                // and no element is created.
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
            // Writes into the first vessel-visit child through the setter helper, creating that
            // child when it is absent, just as the document-level setter does.
            generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, (short) 1);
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
                // Appends a fresh empty vessel-visit child and returns its live binding.
                target = (EdiVesselVisit)get_store().add_element_user(EDIVESSELVISIT$0);
                return target;
            }
        }
        
        /**
         * Gets a List of "ediCraneStats" elements
         */
        public List<EdiCraneStats> getEdiCraneStatsList()
        {
            // The returned list is a live view: it holds no elements of its own, and each call
            // goes back to the indexed methods below, so it reflects later edits, and edits made
            // through it change the XML.
            synchronized (monitor())
            {
                check_orphaned();
                // Only get, set, add, remove and size are overridden; AbstractList builds
                // iteration, append and the rest on top of them, so add(x) on a list of size 2
                // becomes add(2, x).
                final class EdiCraneStatsList extends AbstractList<EdiCraneStats>
                {
                    @Override
                    public EdiCraneStats get(int index)

                    {
                        // A missing index surfaces as IndexOutOfBoundsException from the indexed
                        // getter.
                        return getEdiCraneStatsArray(index);
                    }

                    @Override
                    public EdiCraneStats set(int index, EdiCraneStats element)
                    {
                        // The element is fetched before the write so that set can return it as the
                        // previous value, as the List contract requires.
                        EdiCraneStats oldVal = getEdiCraneStatsArray(index);
                        setEdiCraneStatsArray(index, element);
                        return oldVal;
                    }

                    @Override
                    public void add(int index, EdiCraneStats element)
                    {
                        // Inserts an empty element at the position and copies the given value into
                        // it, so the list then holds the new node and not the caller's object.
                        insertNewEdiCraneStats(index).set(element);
                    }

                    @Override
                    public EdiCraneStats remove(int index)

                    {
                        // Captured before removal, because afterwards the same index refers to the
                        // next element.
                        EdiCraneStats oldVal = getEdiCraneStatsArray(index);
                        removeEdiCraneStats(index);
                        return oldVal;
                    }
                    
                    public int size()
                    {
                        // Counts the matching children in the store on every call, so the size
                        // changes as soon as elements are added or removed by any method.
                        return sizeOfEdiCraneStatsArray();
                    }
                }
                return new EdiCraneStatsList();
            }
        }
        
        /**
         * Gets array of all "ediCraneStats" elements
         * @deprecated
         */
        @Deprecated
        public EdiCraneStats[] getEdiCraneStatsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List<EdiCraneStats> targetList = new ArrayList<EdiCraneStats>();
                // Collects all crane-stats children in document order; the array is a snapshot
                // whose length does not follow later adds or removes.
                get_store().find_all_element_users(EDICRANESTATS$2, targetList);
                EdiCraneStats[] result = new EdiCraneStats[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ediCraneStats" element
         */
        public EdiCraneStats getEdiCraneStatsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCraneStats target = null;
                // The index counts only crane-stats children: with three present, indexes 0 to 2
                // succeed, and index 3 finds null and throws.
                target = (EdiCraneStats)get_store().find_element_user(EDICRANESTATS$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "ediCraneStats" element
         */
        public int sizeOfEdiCraneStatsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The store's count of crane-stats children; it equals the list view's size.
                return get_store().count_elements(EDICRANESTATS$2);
            }
        }
        
        /**
         * Sets array of all "ediCraneStats" element
         */
        public void setEdiCraneStatsArray(EdiCraneStats[] ediCraneStatsArray)
        {
            check_orphaned();
            // Replaces all crane-stats children with the array's contents through the XMLBeans
            // array helper, so afterwards the count matches the array length.
            arraySetterHelper(ediCraneStatsArray, EDICRANESTATS$2);
        }
        
        /**
         * Sets ith "ediCraneStats" element
         */
        public void setEdiCraneStatsArray(int i, EdiCraneStats ediCraneStats)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCraneStats target = null;
                // Overwrites an existing element in place and never creates one, so an index equal
                // to the count throws, unlike the insert and add methods.
                target = (EdiCraneStats)get_store().find_element_user(EDICRANESTATS$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediCraneStats);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediCraneStats" element
         */
        public EdiCraneStats insertNewEdiCraneStats(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCraneStats target = null;
                // The new element takes position i among crane-stats children, and later ones
                // shift up by one; inserting at 1 into [a, b] gives [a, new, b].
                target = (EdiCraneStats)get_store().insert_element_user(EDICRANESTATS$2, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediCraneStats" element
         */
        public EdiCraneStats addNewEdiCraneStats()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCraneStats target = null;
                // Appends after the last crane-stats child and returns the live empty binding.
                target = (EdiCraneStats)get_store().add_element_user(EDICRANESTATS$2);
                return target;
            }
        }
        
        /**
         * Removes the ith "ediCraneStats" element
         */
        public void removeEdiCraneStats(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later crane-stats children shift down one index, so removing by rising index
                // inside a loop skips every other element.
                get_store().remove_element(EDICRANESTATS$2, i);
            }
        }
        
        /**
         * Gets a List of "ediLineStats" elements
         */
        public List<EdiLineStats> getEdiLineStatsList()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same live-view pattern as the crane-stats list, backed by the line-stats indexed
                // methods, so it changes as the XML changes.
                final class EdiLineStatsList extends AbstractList<EdiLineStats>
                {
                    @Override
                    public EdiLineStats get(int index)

                    {
                        return getEdiLineStatsArray(index);
                    }

                    @Override
                    public EdiLineStats set(int index, EdiLineStats element)
                    {
                        EdiLineStats oldVal = getEdiLineStatsArray(index);
                        setEdiLineStatsArray(index, element);
                        return oldVal;
                    }

                    @Override
                    public void add(int index, EdiLineStats element)
                    {
                        // Inserts an empty line-stats element at the position and copies the value
                        // into it.
                        insertNewEdiLineStats(index).set(element);
                    }

                    @Override
                    public EdiLineStats remove(int index)

                    {
                        // Read before removal, because afterwards the index refers to the
                        // following element.
                        EdiLineStats oldVal = getEdiLineStatsArray(index);
                        removeEdiLineStats(index);
                        return oldVal;
                    }
                    
                    public int size()
                    {
                        return sizeOfEdiLineStatsArray();
                    }
                }
                return new EdiLineStatsList();
            }
        }
        
        /**
         * Gets array of all "ediLineStats" elements
         * @deprecated
         */
        @Deprecated
        public EdiLineStats[] getEdiLineStatsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List<EdiLineStats> targetList = new ArrayList<EdiLineStats>();
                // Snapshot of the line-stats children in document order; later inserts and removes
                // do not change its length.
                get_store().find_all_element_users(EDILINESTATS$4, targetList);
                EdiLineStats[] result = new EdiLineStats[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ediLineStats" element
         */
        public EdiLineStats getEdiLineStatsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiLineStats target = null;
                // Indexes only line-stats children; an index equal to the count finds null and
                // throws.
                target = (EdiLineStats)get_store().find_element_user(EDILINESTATS$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "ediLineStats" element
         */
        public int sizeOfEdiLineStatsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(EDILINESTATS$4);
            }
        }
        
        /**
         * Sets array of all "ediLineStats" element
         */
        public void setEdiLineStatsArray(EdiLineStats[] ediLineStatsArray)
        {
            check_orphaned();
            // Replaces every line-stats child with the array's contents, so the count afterwards
            // equals the array length.
            arraySetterHelper(ediLineStatsArray, EDILINESTATS$4);
        }
        
        /**
         * Sets ith "ediLineStats" element
         */
        public void setEdiLineStatsArray(int i, EdiLineStats ediLineStats)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiLineStats target = null;
                // Writes into an existing element only; no element is created when the index is
                // past the end.
                target = (EdiLineStats)get_store().find_element_user(EDILINESTATS$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediLineStats);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediLineStats" element
         */
        public EdiLineStats insertNewEdiLineStats(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiLineStats target = null;
                // Existing line-stats children at index i and above shift up by one to make room.
                target = (EdiLineStats)get_store().insert_element_user(EDILINESTATS$4, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediLineStats" element
         */
        public EdiLineStats addNewEdiLineStats()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiLineStats target = null;
                target = (EdiLineStats)get_store().add_element_user(EDILINESTATS$4);
                return target;
            }
        }
        
        /**
         * Removes the ith "ediLineStats" element
         */
        public void removeEdiLineStats(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Line-stats children after i move down one index.
                get_store().remove_element(EDILINESTATS$4, i);
            }
        }
    }
}
