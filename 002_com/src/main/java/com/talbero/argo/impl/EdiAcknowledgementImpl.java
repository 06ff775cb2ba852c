/*
 * Models an acknowledgement element with one reference-number child and two repeating children,
 * ediAckError and ediAckWarning, all kept in the Apache XMLBeans store. The reference number has
 * find-or-add String and XmlString accessors like a single element. Each repeating child has
 * index-based get, set, insert, append, remove and count methods, an array snapshot and an array
 * setter. The List views returned by getEdiAckErrorList and getEdiAckWarningList hold no data of
 * their own and route every call back to those indexed methods, so they always reflect the current
 * document.
 */
package com.talbero.argo.impl;

/**
 * An XML ediAcknowledgement(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiAcknowledgementImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiAcknowledgement
{
    private static final long serialVersionUID = 1L;

    /**
     * sType goes to the XMLBeans base class, which binds this instance to the ediAcknowledgement
     * schema type.
     */
    public EdiAcknowledgementImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Store keys for the three child elements; every accessor of one child shares its constant, so
     * the list views, arrays and indexed methods all act on the same set of elements.
     */
    private static final javax.xml.namespace.QName EDIACKREFERENCENBR$0 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckReferenceNbr");
    private static final javax.xml.namespace.QName EDIACKERROR$2 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckError");
    private static final javax.xml.namespace.QName EDIACKWARNING$4 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckWarning");


    /**
     * Gets the "ediAckReferenceNbr" element
     */
    public java.lang.String getEdiAckReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 reads the first reference-number element; null is returned when there is
            // none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediAckReferenceNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetEdiAckReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            return target;
        }
    }

    /**
     * Sets the "ediAckReferenceNbr" element
     */
    public void setEdiAckReferenceNbr(java.lang.String ediAckReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            if (target == null)
            {
                // Appends the element only when none exists, so repeated sets rewrite the first
                // occurrence instead of adding more.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EDIACKREFERENCENBR$0);
            }
            target.setStringValue(ediAckReferenceNbr);
        }
    }

    /**
     * Sets (as xml) the "ediAckReferenceNbr" element
     */
    public void xsetEdiAckReferenceNbr(org.apache.xmlbeans.XmlString ediAckReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EDIACKREFERENCENBR$0);
            }
            // set copies the argument's value into the stored element rather than attaching the
            // argument itself.
            target.set(ediAckReferenceNbr);
        }
    }

    /**
     * Gets a List of "ediAckError" elements
     */
    public java.util.List<com.talbero.argo.EdiAckError> getEdiAckErrorList()
    {
        // The list stores nothing itself: get, set, add, remove and size each call back into the
        // indexed methods, so a list taken earlier still shows elements added or removed later
        // through any path.
        final class EdiAckErrorList extends java.util.AbstractList<com.talbero.argo.EdiAckError>
        {
            public com.talbero.argo.EdiAckError get(int i)
            { return EdiAcknowledgementImpl.this.getEdiAckErrorArray(i); }

            /**
             * The previous element is read before it is overwritten so the AbstractList contract
             * of returning the replaced value can be met.
             */
            public com.talbero.argo.EdiAckError set(int i, com.talbero.argo.EdiAckError o)
            {
                com.talbero.argo.EdiAckError old = EdiAcknowledgementImpl.this.getEdiAckErrorArray(i);
                EdiAcknowledgementImpl.this.setEdiAckErrorArray(i, o);
                return old;
            }

            /**
             * Inserts an empty element at i and then copies o's content into it; with two errors,
             * add(1, e) places the copy at index 1, shifts the old index 1 to index 2 and leaves
             * size 3.
             */
            public void add(int i, com.talbero.argo.EdiAckError o)
            { EdiAcknowledgementImpl.this.insertNewEdiAckError(i).set(o); }

            public com.talbero.argo.EdiAckError remove(int i)
            {
                // Fetched before removal because afterwards index i refers to what was the next
                // element.
                com.talbero.argo.EdiAckError old = EdiAcknowledgementImpl.this.getEdiAckErrorArray(i);
                EdiAcknowledgementImpl.this.removeEdiAckError(i);
                return old;
            }

            /**
             * Size is counted from the store on every call, so loops over the list see the
             * document's current count.
             */
            public int size()
            { return EdiAcknowledgementImpl.this.sizeOfEdiAckErrorArray(); }

        }

        // Only the creation of the view is locked; each later list call takes the lock again
        // through the method it delegates to.
        synchronized (monitor())
        {
            check_orphaned();
            return new EdiAckErrorList();
        }
    }

    /**
     * Gets array of all "ediAckError" elements
     * @deprecated
     */
    @Deprecated
    public com.talbero.argo.EdiAckError[] getEdiAckErrorArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every ediAckError child into a fresh array; the array is a snapshot, so
            // elements added or removed later do not change its length.
            get_store().find_all_element_users(EDIACKERROR$2, targetList);
            com.talbero.argo.EdiAckError[] result = new com.talbero.argo.EdiAckError[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediAckError" element
     */
    public com.talbero.argo.EdiAckError getEdiAckErrorArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckError target = null;
            target = (com.talbero.argo.EdiAckError)get_store().find_element_user(EDIACKERROR$2, i);
            if (target == null)
            {
                // A lookup past the last element yields null from the store and becomes
                // IndexOutOfBoundsException; with two errors, index 2 throws.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediAckError" element
     */
    public int sizeOfEdiAckErrorArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts matching children in the store each time rather than using a cached size.
            return get_store().count_elements(EDIACKERROR$2);
        }
    }

    /**
     * Sets array of all "ediAckError" element
     */
    public void setEdiAckErrorArray(com.talbero.argo.EdiAckError[] ediAckErrorArray)
    {
        check_orphaned();
        // Replaces the whole group of ediAckError children with the given array through the base
        // class helper.
        arraySetterHelper(ediAckErrorArray, EDIACKERROR$2);
    }

    /**
     * Sets ith "ediAckError" element
     */
    public void setEdiAckErrorArray(int i, com.talbero.argo.EdiAckError ediAckError)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckError target = null;
            target = (com.talbero.argo.EdiAckError)get_store().find_element_user(EDIACKERROR$2, i);
            if (target == null)
            {
                // Only an existing element can be overwritten, so an index equal to the current
                // size throws instead of appending.
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the element already at index i, keeping its
            // position.
            target.set(ediAckError);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAckError" element
     */
    public com.talbero.argo.EdiAckError insertNewEdiAckError(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckError target = null;
            // The new empty element takes position i and every later element shifts up by one; the
            // returned object is filled in by the caller.
            target = (com.talbero.argo.EdiAckError)get_store().insert_element_user(EDIACKERROR$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediAckError" element
     */
    public com.talbero.argo.EdiAckError addNewEdiAckError()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckError target = null;
            // Appends after the last existing ediAckError, so with three errors the new one is at
            // index 3.
            target = (com.talbero.argo.EdiAckError)get_store().add_element_user(EDIACKERROR$2);
            return target;
        }
    }

    /**
     * Removes the ith "ediAckError" element
     */
    public void removeEdiAckError(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing index i shifts later elements down by one, so removing in a forward loop by
            // rising index skips elements.
            get_store().remove_element(EDIACKERROR$2, i);
        }
    }

    /**
     * Gets a List of "ediAckWarning" elements
     */
    public java.util.List<com.talbero.argo.EdiAckWarning> getEdiAckWarningList()
    {
        // Same delegating view as the error list, routed to the ediAckWarning methods, so it
        // tracks the current warnings.
        final class EdiAckWarningList extends java.util.AbstractList<com.talbero.argo.EdiAckWarning>
        {
            public com.talbero.argo.EdiAckWarning get(int i)
            { return EdiAcknowledgementImpl.this.getEdiAckWarningArray(i); }

            public com.talbero.argo.EdiAckWarning set(int i, com.talbero.argo.EdiAckWarning o)
            {
                // The replaced warning is read first so it can be returned as the list contract
                // requires.
                com.talbero.argo.EdiAckWarning old = EdiAcknowledgementImpl.this.getEdiAckWarningArray(i);
                EdiAcknowledgementImpl.this.setEdiAckWarningArray(i, o);
                return old;
            }

            /**
             * An empty warning is inserted at i and o's content is copied into it.
             */
            public void add(int i, com.talbero.argo.EdiAckWarning o)
            { EdiAcknowledgementImpl.this.insertNewEdiAckWarning(i).set(o); }

            public com.talbero.argo.EdiAckWarning remove(int i)
            {
                // Read before removal, since index i afterwards names the following warning.
                com.talbero.argo.EdiAckWarning old = EdiAcknowledgementImpl.this.getEdiAckWarningArray(i);
                EdiAcknowledgementImpl.this.removeEdiAckWarning(i);
                return old;
            }

            public int size()
            { return EdiAcknowledgementImpl.this.sizeOfEdiAckWarningArray(); }

        }

        synchronized (monitor())
        {
            check_orphaned();
            return new EdiAckWarningList();
        }
    }

    /**
     * Gets array of all "ediAckWarning" elements
     * @deprecated
     */
    @Deprecated
    public com.talbero.argo.EdiAckWarning[] getEdiAckWarningArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Snapshot of all warnings in a new array; later changes to the document do not resize
            // it.
            get_store().find_all_element_users(EDIACKWARNING$4, targetList);
            com.talbero.argo.EdiAckWarning[] result = new com.talbero.argo.EdiAckWarning[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediAckWarning" element
     */
    public com.talbero.argo.EdiAckWarning getEdiAckWarningArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckWarning target = null;
            target = (com.talbero.argo.EdiAckWarning)get_store().find_element_user(EDIACKWARNING$4, i);
            if (target == null)
            {
                // A null lookup means i is past the last warning, and it is reported as
                // IndexOutOfBoundsException.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediAckWarning" element
     */
    public int sizeOfEdiAckWarningArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(EDIACKWARNING$4);
        }
    }

    /**
     * Sets array of all "ediAckWarning" element
     */
    public void setEdiAckWarningArray(com.talbero.argo.EdiAckWarning[] ediAckWarningArray)
    {
        check_orphaned();
        // Replaces the whole group of ediAckWarning children with the given array through the base
        // class helper.
        arraySetterHelper(ediAckWarningArray, EDIACKWARNING$4);
    }

    /**
     * Sets ith "ediAckWarning" element
     */
    public void setEdiAckWarningArray(int i, com.talbero.argo.EdiAckWarning ediAckWarning)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckWarning target = null;
            target = (com.talbero.argo.EdiAckWarning)get_store().find_element_user(EDIACKWARNING$4, i);
            if (target == null)
            {
                // Overwrites only an existing warning; an index at or beyond the count throws
                // rather than appending.
                throw new IndexOutOfBoundsException();
            }
            target.set(ediAckWarning);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAckWarning" element
     */
    public com.talbero.argo.EdiAckWarning insertNewEdiAckWarning(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckWarning target = null;
            // Inserts an empty warning at i, shifting later warnings up by one, and returns it for
            // the caller to fill.
            target = (com.talbero.argo.EdiAckWarning)get_store().insert_element_user(EDIACKWARNING$4, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediAckWarning" element
     */
    public com.talbero.argo.EdiAckWarning addNewEdiAckWarning()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiAckWarning target = null;
            // Appends a new empty warning after the last one and returns it.
            target = (com.talbero.argo.EdiAckWarning)get_store().add_element_user(EDIACKWARNING$4);
            return target;
        }
    }

    /**
     * Removes the ith "ediAckWarning" element
     */
    public void removeEdiAckWarning(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later warnings shift down by one index after removal.
            get_store().remove_element(EDIACKWARNING$4, i);
        }
    }
}
