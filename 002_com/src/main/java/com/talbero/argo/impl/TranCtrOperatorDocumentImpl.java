/*
 * Wraps an XML document whose single root child is the tranCtrOperator element in the argo
 * namespace, and, through the nested type, exposes that element's three unqualified string
 * children: bizuId, bizuIsDeprecated and otherFieldsandreferences. Except for setTranCtrOperator,
 * which hands its work to a superclass helper, every accessor locks on monitor() and calls
 * check_orphaned() before it reads or edits the underlying XMLBeans store by element name. Reads,
 * sets, nils and removals act on the first matching child (index 0). Setters find the child or
 * append it first, so they can be called in any order, while getters return null for a missing
 * child and never create it.
 */
package com.talbero.argo.impl;
/**
 * A document containing one tranCtrOperator(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranCtrOperatorDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranCtrOperatorDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * XMLBeans' type system calls this with the compiled schema type when it builds the document
     * object, and the superclass keeps that type to govern what child content is allowed.
     */
    public TranCtrOperatorDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The store is searched by this qualified name, and it carries the argo namespace, so a
     * tranCtrOperator element in another namespace, or in none, is not matched.
     */
    private static final javax.xml.namespace.QName TRANCTROPERATOR$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranCtrOperator");
    
    
    /**
     * Gets the "tranCtrOperator" element
     */
    public com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator getTranCtrOperator()
    {
        // Locking on monitor() serialises this read against edits made through any object that
        // shares the same monitor.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, so a stale reference
            // fails at once instead of reading data that is no longer in the tree.
            check_orphaned();
            com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator target = null;
            // Index 0 selects the first tranCtrOperator child; if addNewTranCtrOperator has
            // appended more than one, this getter never reaches the later siblings.
            target = (com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator)get_store().find_element_user(TRANCTROPERATOR$0, 0);
            // A missing element yields null, and nothing is created on read.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "tranCtrOperator" element
     */
    public void setTranCtrOperator(com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator tranCtrOperator)
    {
        // The whole find-or-create-then-assign sequence is handed to the superclass helper; the
        // singleton kind makes it act on the child at index 0 and add one when none exists.
        generatedSetterHelperImpl(tranCtrOperator, TRANCTROPERATOR$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tranCtrOperator" element
     */
    public com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator addNewTranCtrOperator()
    {
        // Appending changes the store, so it runs under the same monitor and orphan check as the
        // reads.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator target = null;
            // Always appends, even when a tranCtrOperator child already exists, so two calls leave
            // two siblings; the result is the new empty element, ready for its own setters.
            target = (com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator)get_store().add_element_user(TRANCTROPERATOR$0);
            return target;
        }
    }
    /**
     * An XML tranCtrOperator(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranCtrOperatorImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranCtrOperatorDocument.TranCtrOperator
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The type system constructs this nested object with the element's own schema type when
         * the store needs a tranCtrOperator instance.
         */
        public TranCtrOperatorImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * All three child names use the empty namespace, so they match only unqualified child
         * elements, unlike the parent, which lives in the argo namespace.
         */
        private static final javax.xml.namespace.QName BIZUID$0 = 
            new javax.xml.namespace.QName("", "bizuId");
        private static final javax.xml.namespace.QName BIZUISDEPRECATED$2 = 
            new javax.xml.namespace.QName("", "bizuIsDeprecated");
        private static final javax.xml.namespace.QName OTHERFIELDSANDREFERENCES$4 = 
            new javax.xml.namespace.QName("", "otherFieldsandreferences");
        
        
        /**
         * Gets the "bizuId" element
         */
        public java.lang.String getBizuId()
        {
            // Returns the text content of the first bizuId child, or null when there is none;
            // reading through SimpleValue gives the lexical string rather than the typed node that
            // xgetBizuId returns.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BIZUID$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "bizuId" element
         */
        public org.apache.xmlbeans.XmlString xgetBizuId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the stored XmlString object itself, or null when the child is absent, so
                // a caller can work with it as a typed value.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BIZUID$0, 0);
                return target;
            }
        }
        
        /**
         * Sets the "bizuId" element
         */
        public void setBizuId(java.lang.String bizuId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks up the first bizuId and appends a new one only when it is missing, so
                // repeated calls overwrite one element rather than adding siblings.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BIZUID$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BIZUID$0);
                }
                // Fills the element that was found or just added; for example, setBizuId("A1") on
                // an empty operator first creates an empty bizuId element and then gives it the
                // text A1.
                target.setStringValue(bizuId);
            }
        }
        
        /**
         * Sets (as xml) the "bizuId" element
         */
        public void xsetBizuId(org.apache.xmlbeans.XmlString bizuId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BIZUID$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BIZUID$0);
                }
                // set() transfers the argument's value into the stored element, so the element in
                // the tree stays the one found or added above.
                target.set(bizuId);
            }
        }
        
        /**
         * Gets the "bizuIsDeprecated" element
         */
        public java.lang.String getBizuIsDeprecated()
        {
            // Uses the same lookup as getBizuId, but bizuIsDeprecated also has nil, presence and
            // unset operations below; a missing child gives null.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BIZUISDEPRECATED$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "bizuIsDeprecated" element
         */
        public org.apache.xmlbeans.XmlString xgetBizuIsDeprecated()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BIZUISDEPRECATED$2, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "bizuIsDeprecated" element
         */
        public boolean isNilBizuIsDeprecated()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BIZUISDEPRECATED$2, 0);
                // A missing element is reported as false, so false alone cannot tell a missing
                // element from one that is present and not nil; use isSetBizuIsDeprecated to
                // separate the two.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * True if has "bizuIsDeprecated" element
         */
        public boolean isSetBizuIsDeprecated()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts every bizuIsDeprecated child, so this returns true for a nil element as
                // well as for one with text.
                return get_store().count_elements(BIZUISDEPRECATED$2) != 0;
            }
        }
        
        /**
         * Sets the "bizuIsDeprecated" element
         */
        public void setBizuIsDeprecated(java.lang.String bizuIsDeprecated)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BIZUISDEPRECATED$2, 0);
                if (target == null)
                {
                    // Created on demand, as with bizuId, so the setter works whether or not the
                    // element was set, nilled or unset before.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BIZUISDEPRECATED$2);
                }
                target.setStringValue(bizuIsDeprecated);
            }
        }
        
        /**
         * Sets (as xml) the "bizuIsDeprecated" element
         */
        public void xsetBizuIsDeprecated(org.apache.xmlbeans.XmlString bizuIsDeprecated)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BIZUISDEPRECATED$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BIZUISDEPRECATED$2);
                }
                target.set(bizuIsDeprecated);
            }
        }
        
        /**
         * Nils the "bizuIsDeprecated" element
         */
        public void setNilBizuIsDeprecated()
        {
            // Creates the element when it is missing before marking it nil, so after this call
            // both isSetBizuIsDeprecated and isNilBizuIsDeprecated return true.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BIZUISDEPRECATED$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BIZUISDEPRECATED$2);
                }
                target.setNil();
            }
        }
        
        /**
         * Unsets the "bizuIsDeprecated" element
         */
        public void unsetBizuIsDeprecated()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the child at index 0; any further bizuIsDeprecated siblings stay in
                // place.
                get_store().remove_element(BIZUISDEPRECATED$2, 0);
            }
        }
        
        /**
         * Gets the "otherFieldsandreferences" element
         */
        public java.lang.String getOtherFieldsandreferences()
        {
            // Mirrors getBizuIsDeprecated for otherFieldsandreferences: the first match's text, or
            // null when it is absent.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OTHERFIELDSANDREFERENCES$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "otherFieldsandreferences" element
         */
        public org.apache.xmlbeans.XmlString xgetOtherFieldsandreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed node or null, like the other xget methods.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OTHERFIELDSANDREFERENCES$4, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "otherFieldsandreferences" element
         */
        public boolean isNilOtherFieldsandreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OTHERFIELDSANDREFERENCES$4, 0);
                // As with bizuIsDeprecated, a missing element reads as not nil.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * True if has "otherFieldsandreferences" element
         */
        public boolean isSetOtherFieldsandreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for any count above zero, including a nil element.
                return get_store().count_elements(OTHERFIELDSANDREFERENCES$4) != 0;
            }
        }
        
        /**
         * Sets the "otherFieldsandreferences" element
         */
        public void setOtherFieldsandreferences(java.lang.String otherFieldsandreferences)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-append means this setter only ever touches the first
                // otherFieldsandreferences child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OTHERFIELDSANDREFERENCES$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(OTHERFIELDSANDREFERENCES$4);
                }
                target.setStringValue(otherFieldsandreferences);
            }
        }
        
        /**
         * Sets (as xml) the "otherFieldsandreferences" element
         */
        public void xsetOtherFieldsandreferences(org.apache.xmlbeans.XmlString otherFieldsandreferences)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OTHERFIELDSANDREFERENCES$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(OTHERFIELDSANDREFERENCES$4);
                }
                // Copies the given XmlString's value into the stored element rather than inserting
                // the argument into the tree.
                target.set(otherFieldsandreferences);
            }
        }
        
        /**
         * Nils the "otherFieldsandreferences" element
         */
        public void setNilOtherFieldsandreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OTHERFIELDSANDREFERENCES$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(OTHERFIELDSANDREFERENCES$4);
                }
                // On a freshly added element this produces an empty element flagged nil, for
                // example an otherFieldsandreferences element carrying xsi:nil="true".
                target.setNil();
            }
        }
        
        /**
         * Unsets the "otherFieldsandreferences" element
         */
        public void unsetOtherFieldsandreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes index 0 only; after the removal the next sibling, if any, becomes index
                // 0, so a second call would remove that one.
                get_store().remove_element(OTHERFIELDSANDREFERENCES$4, 0);
            }
        }
    }
}
