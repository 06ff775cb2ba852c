/*
 * Binds an XML document whose root is a TranUnitBls element in the argo namespace, and that
 * element's repeated BlNbr string children, to typed Java accessors on top of the XMLBeans store.
 * The outer class reads, replaces or appends the single root child. The nested class reads and
 * edits the BlNbr sequence by index, as plain strings or as XmlString objects, and through live
 * List views whose every operation calls back into those indexed accessors. Each accessor that
 * works on the store directly takes the monitor() lock and calls check_orphaned() before touching
 * get_store(), so edits from different threads on one XML tree are serialized.
 */
package com.talbero.argo.impl;
/**
 * A document containing one TranUnitBls(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranUnitBlsDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranUnitBlsDocument
{
    /**
     * Fixed so that the serial form stays stable across rebuilds while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * XMLBeans builds instances through this constructor with the schema type of the document, and
     * the base class keeps it.
     */
    public TranUnitBlsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace and local name must both match for a child to be found, so an unqualified
     * TranUnitBls child is not seen by these accessors.
     */
    private static final javax.xml.namespace.QName TRANUNITBLS$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "TranUnitBls");
    
    
    /**
     * Gets the "TranUnitBls" element
     */
    public com.talbero.argo.TranUnitBlsDocument.TranUnitBls getTranUnitBls()
    {
        // The lock is the one returned by monitor(), so every accessor in this tree that takes it
        // is serialized against the others.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranUnitBlsDocument.TranUnitBls target = null;
            // Index 0 selects the first TranUnitBls child of the document.
            target = (com.talbero.argo.TranUnitBlsDocument.TranUnitBls)get_store().find_element_user(TRANUNITBLS$0, 0);
            // An absent child gives null rather than a new element; use addNewTranUnitBls to
            // create one.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "TranUnitBls" element
     */
    public void setTranUnitBls(com.talbero.argo.TranUnitBlsDocument.TranUnitBls tranUnitBls)
    {
        // Index 0 together with the singleton kind aims this write at the one TranUnitBls slot of
        // the document.
        generatedSetterHelperImpl(tranUnitBls, TRANUNITBLS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "TranUnitBls" element
     */
    public com.talbero.argo.TranUnitBlsDocument.TranUnitBls addNewTranUnitBls()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranUnitBlsDocument.TranUnitBls target = null;
            // The new element is appended empty and returned typed, so the caller fills in its
            // content afterwards.
            target = (com.talbero.argo.TranUnitBlsDocument.TranUnitBls)get_store().add_element_user(TRANUNITBLS$0);
            return target;
        }
    }
    /**
     * An XML TranUnitBls(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranUnitBlsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranUnitBlsDocument.TranUnitBls
    {
        /**
         * Kept fixed so that the serial form of nested elements stays stable while the class shape
         * is unchanged.
         */
        private static final long serialVersionUID = 1L;
        
        public TranUnitBlsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The empty namespace means BlNbr children are matched unqualified, unlike their parent,
         * which is in the argo namespace.
         */
        private static final javax.xml.namespace.QName BLNBR$0 = 
            new javax.xml.namespace.QName("", "BlNbr");
        
        
        /**
         * Gets a List of "BlNbr" elements
         */
        public java.util.List<java.lang.String> getBlNbrList()
        {
            // A live view with no storage of its own: each call reads or writes the XML through
            // the indexed accessors, so changes made in either place show up in the other.
            final class BlNbrList extends java.util.AbstractList<java.lang.String>
            {
                @Override
                public java.lang.String get(int i)
                    { return TranUnitBlsImpl.this.getBlNbrArray(i); }
                
                /**
                 * The old value is read before the overwrite so that the prior string can be
                 * returned, as List.set requires.
                 */
                @Override
                public java.lang.String set(int i, java.lang.String o)
                {
                    java.lang.String old = TranUnitBlsImpl.this.getBlNbrArray(i);
                    TranUnitBlsImpl.this.setBlNbrArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts a new BlNbr before the one now at i, so later elements move up by one.
                 */
                @Override
                public void add(int i, java.lang.String o)
                    { TranUnitBlsImpl.this.insertBlNbr(i, o); }
                
                @Override
                public java.lang.String remove(int i)
                {
                    // Read before removing because afterwards index i holds the next element; with
                    // ["A","B"], remove(0) returns "A" and leaves ["B"].
                    java.lang.String old = TranUnitBlsImpl.this.getBlNbrArray(i);
                    TranUnitBlsImpl.this.removeBlNbr(i);
                    return old;
                }
                
                /**
                 * The count is taken from the store on each call, so the view tracks elements
                 * added or removed through any accessor.
                 */
                @Override
                public int size()
                    { return TranUnitBlsImpl.this.sizeOfBlNbrArray(); }
                
            }
            
            // The lock covers only building the view; each later list call takes it separately
            // through its delegate, so a whole iteration is not atomic.
            synchronized (monitor())
            {
                check_orphaned();
                return new BlNbrList();
            }
        }
        
        /**
         * Gets array of all "BlNbr" elements
         * @deprecated
         */
        @Deprecated
        public java.lang.String[] getBlNbrArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Unlike the list view, this copies the strings at call time, so later edits to
                // the XML do not show in the returned array.
                java.util.List<org.apache.xmlbeans.XmlString> targetList = new java.util.ArrayList<org.apache.xmlbeans.XmlString>();
                get_store().find_all_element_users(BLNBR$0, targetList);
                java.lang.String[] result = new java.lang.String[targetList.size()];
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
                return result;
            }
        }
        
        /**
         * Gets ith "BlNbr" element
         */
        public java.lang.String getBlNbrArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // A lookup past the last element returns null and becomes
                // IndexOutOfBoundsException; with two BlNbr children, i = 2 throws.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLNBR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) a List of "BlNbr" elements
         */
        public java.util.List<org.apache.xmlbeans.XmlString> xgetBlNbrList()
        {
            // Same live view as getBlNbrList, but it hands out the XmlString elements of the
            // store, so editing one edits the document.
            final class BlNbrList extends java.util.AbstractList<org.apache.xmlbeans.XmlString>
            {
                @Override
                public org.apache.xmlbeans.XmlString get(int i)
                    { return TranUnitBlsImpl.this.xgetBlNbrArray(i); }
                
                @Override
                public org.apache.xmlbeans.XmlString set(int i, org.apache.xmlbeans.XmlString o)
                {
                    org.apache.xmlbeans.XmlString old = TranUnitBlsImpl.this.xgetBlNbrArray(i);
                    TranUnitBlsImpl.this.xsetBlNbrArray(i, o);
                    return old;
                }
                
                /**
                 * set copies the value of o into the freshly inserted element, so o itself stays
                 * detached from this document.
                 */
                @Override
                public void add(int i, org.apache.xmlbeans.XmlString o)
                    { TranUnitBlsImpl.this.insertNewBlNbr(i).set(o); }
                
                @Override
                public org.apache.xmlbeans.XmlString remove(int i)
                {
                    // Read first for the same reason as the string view: after removal, index i
                    // refers to the following element.
                    org.apache.xmlbeans.XmlString old = TranUnitBlsImpl.this.xgetBlNbrArray(i);
                    TranUnitBlsImpl.this.removeBlNbr(i);
                    return old;
                }
                
                @Override
                public int size()
                    { return TranUnitBlsImpl.this.sizeOfBlNbrArray(); }
                
            }
            
            synchronized (monitor())
            {
                check_orphaned();
                return new BlNbrList();
            }
        }
        
        /**
         * Gets array of all "BlNbr" elements
         * @deprecated
         */
        @Deprecated
        public org.apache.xmlbeans.XmlString[] xgetBlNbrArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<org.apache.xmlbeans.XmlString> targetList = new java.util.ArrayList<org.apache.xmlbeans.XmlString>();
                // The array length is fixed at call time, but its entries are the store's own
                // XmlString objects.
                get_store().find_all_element_users(BLNBR$0, targetList);
                org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "BlNbr" element
         */
        public org.apache.xmlbeans.XmlString xgetBlNbrArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLNBR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "BlNbr" element
         */
        public int sizeOfBlNbrArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only BlNbr children are counted, not every child of the element.
                return get_store().count_elements(BLNBR$0);
            }
        }
        
        /**
         * Sets array of all "BlNbr" element
         */
        public void setBlNbrArray(java.lang.String[] blNbrArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole BlNbr sequence so that its length and values match the array;
                // with three children and a one-item array, one remains.
                arraySetterHelper(blNbrArray, BLNBR$0);
            }
        }
        
        /**
         * Sets ith "BlNbr" element
         */
        public void setBlNbrArray(int i, java.lang.String blNbr)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLNBR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the text of an existing element only; writing at index size() throws
                // instead of appending.
                target.setStringValue(blNbr);
            }
        }
        
        /**
         * Sets (as xml) array of all "BlNbr" element
         */
        public void xsetBlNbrArray(org.apache.xmlbeans.XmlString[]blNbrArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same whole-sequence replacement as the string form, taking values from XmlString
                // objects.
                arraySetterHelper(blNbrArray, BLNBR$0);
            }
        }
        
        /**
         * Sets (as xml) ith "BlNbr" element
         */
        public void xsetBlNbrArray(int i, org.apache.xmlbeans.XmlString blNbr)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLNBR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the value of blNbr into the existing ith element rather than attaching
                // blNbr itself.
                target.set(blNbr);
            }
        }
        
        /**
         * Inserts the value as the ith "BlNbr" element
         */
        public void insertBlNbr(int i, java.lang.String blNbr)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new element goes in at i and later ones shift up; inserting "X" at 1 into
                // ["A","B"] gives ["A","X","B"].
                org.apache.xmlbeans.SimpleValue target = 
                    (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(BLNBR$0, i);
                target.setStringValue(blNbr);
            }
        }
        
        /**
         * Appends the value as the last "BlNbr" element
         */
        public void addBlNbr(java.lang.String blNbr)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Appends after the last BlNbr, so for ["A"] the call addBlNbr("B") gives
                // ["A","B"].
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLNBR$0);
                target.setStringValue(blNbr);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "BlNbr" element
         */
        public org.apache.xmlbeans.XmlString insertNewBlNbr(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returned empty so the caller can set its value; until then the document holds a
                // BlNbr with no text.
                target = (org.apache.xmlbeans.XmlString)get_store().insert_element_user(BLNBR$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "BlNbr" element
         */
        public org.apache.xmlbeans.XmlString addNewBlNbr()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BLNBR$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "BlNbr" element
         */
        public void removeBlNbr(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later BlNbr elements shift down by one, so indexes read earlier go stale.
                get_store().remove_element(BLNBR$0, i);
            }
        }
    }
}
