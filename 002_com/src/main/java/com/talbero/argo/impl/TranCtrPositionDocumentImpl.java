/*
 * Binds the tranCtrPosition element of the argo namespace to typed Java access over an XmlBeans
 * store. The outer document type reaches its single root child, and the nested type reads and
 * writes that child's posLocId element as a string. Every accessor except the root setter takes
 * the store's monitor lock and checks that the object is still attached before it touches the
 * tree. Lookups always go to the first child with the matching QName: getters return null when
 * that child is missing, and setters create it on demand. The QName constants are the only state,
 * and all instances share them.
 */
package com.talbero.argo.impl;
/**
 * A document containing one tranCtrPosition(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranCtrPositionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranCtrPositionDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Invoked with the schema type this instance represents; the base class uses that type to
     * decide how child elements are typed when they are found or created.
     */
    public TranCtrPositionDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This name is qualified with the argo namespace, unlike the nested posLocId name, so only a
     * root element whose namespace and local name both match is found.
     */
    private static final javax.xml.namespace.QName TRANCTRPOSITION$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranCtrPosition");
    
    
    /**
     * Gets the "tranCtrPosition" element
     */
    public com.talbero.argo.TranCtrPositionDocument.TranCtrPosition getTranCtrPosition()
    {
        // The monitor serialises this lookup against other edits of the same XML tree, and
        // check_orphaned fails fast if this object has been detached from its document.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranCtrPositionDocument.TranCtrPosition target = null;
            // Index 0 selects the first tranCtrPosition child, and the cast assumes the store
            // typed it as the nested interface. A document with no such child yields null, which
            // is returned unchanged.
            target = (com.talbero.argo.TranCtrPositionDocument.TranCtrPosition)get_store().find_element_user(TRANCTRPOSITION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "tranCtrPosition" element
     */
    public void setTranCtrPosition(com.talbero.argo.TranCtrPositionDocument.TranCtrPosition tranCtrPosition)
    {
        // The singleton helper works on the child at index 0 and creates it if it is absent, so
        // repeated calls replace the root element rather than adding more.
        generatedSetterHelperImpl(tranCtrPosition, TRANCTRPOSITION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tranCtrPosition" element
     */
    public com.talbero.argo.TranCtrPositionDocument.TranCtrPosition addNewTranCtrPosition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranCtrPositionDocument.TranCtrPosition target = null;
            // Unlike the setter, this call always appends. Calling it on a document that already
            // has the element leaves two children, and getTranCtrPosition keeps returning the
            // first one.
            target = (com.talbero.argo.TranCtrPositionDocument.TranCtrPosition)get_store().add_element_user(TRANCTRPOSITION$0);
            return target;
        }
    }
    /**
     * An XML tranCtrPosition(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranCtrPositionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranCtrPositionDocument.TranCtrPosition
    {
        private static final long serialVersionUID = 1L;
        
        public TranCtrPositionImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The empty namespace means posLocId is matched only as an unqualified child element.
         */
        private static final javax.xml.namespace.QName POSLOCID$0 = 
            new javax.xml.namespace.QName("", "posLocId");
        
        
        /**
         * Gets the "posLocId" element
         */
        public java.lang.String getPosLocId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // A missing posLocId gives null. A present but empty element gives its text
                // instead, so callers can tell absence from an empty value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(POSLOCID$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "posLocId" element
         */
        public org.apache.xmlbeans.XmlString xgetPosLocId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live typed view, or null when the element is absent. Changes made
                // through the returned object act directly on this document.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(POSLOCID$0, 0);
                return target;
            }
        }
        
        /**
         * Sets the "posLocId" element
         */
        public void setPosLocId(java.lang.String posLocId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-then-add means an existing first posLocId is overwritten, and a new element
                // is appended only when none exists.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(POSLOCID$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(POSLOCID$0);
                }
                target.setStringValue(posLocId);
            }
        }
        
        /**
         * Sets (as xml) the "posLocId" element
         */
        public void xsetPosLocId(org.apache.xmlbeans.XmlString posLocId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(POSLOCID$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(POSLOCID$0);
                }
                // set takes its value from the given XmlString and puts it into the stored
                // element; the argument object itself is not inserted into the tree.
                target.set(posLocId);
            }
        }
    }
}
