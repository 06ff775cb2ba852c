/*
 * Wraps the tranDischargePoint1 element of the argo namespace in XmlBeans accessors. The document
 * type gets, replaces or appends that root child, and the nested type exposes one child, pointId,
 * either as a plain string or as its XmlString view. Every accessor except the root setter first
 * locks the store monitor and checks that the object is still attached. Each one works only on the
 * first child with the matching name. Reads return null when that child is missing, while writes
 * create it first.
 */
package com.talbero.argo.impl;
/**
 * A document containing one tranDischargePoint1(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranDischargePoint1DocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranDischargePoint1Document
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Called with the schema type that governs this document, which the base class uses to type
     * the children it finds or creates.
     */
    public TranDischargePoint1DocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace-qualified root name; the nested pointId name has no namespace, so the two are
     * matched under different rules.
     */
    private static final javax.xml.namespace.QName TRANDISCHARGEPOINT1$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranDischargePoint1");
    
    
    /**
     * Gets the "tranDischargePoint1" element
     */
    public com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1 getTranDischargePoint1()
    {
        // Locking the shared monitor keeps the find consistent with concurrent writers, and
        // check_orphaned rejects use after this object has been removed from its tree.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1 target = null;
            // Takes the first tranDischargePoint1 child, or null if the document has none; the
            // null branch below just returns that null.
            target = (com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1)get_store().find_element_user(TRANDISCHARGEPOINT1$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "tranDischargePoint1" element
     */
    public void setTranDischargePoint1(com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1 tranDischargePoint1)
    {
        // With the singleton setter kind, the first root child is overwritten, or created when
        // missing, so the document keeps a single tranDischargePoint1 after repeated calls.
        generatedSetterHelperImpl(tranDischargePoint1, TRANDISCHARGEPOINT1$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tranDischargePoint1" element
     */
    public com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1 addNewTranDischargePoint1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1 target = null;
            // Always adds another element, even if one already exists; the getter afterwards still
            // returns the earlier first child.
            target = (com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1)get_store().add_element_user(TRANDISCHARGEPOINT1$0);
            return target;
        }
    }
    /**
     * An XML tranDischargePoint1(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranDischargePoint1Impl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranDischargePoint1Document.TranDischargePoint1
    {
        private static final long serialVersionUID = 1L;
        
        public TranDischargePoint1Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * An unqualified name, so pointId must appear with no namespace to be found.
         */
        private static final javax.xml.namespace.QName POINTID$0 = 
            new javax.xml.namespace.QName("", "pointId");
        
        
        /**
         * Gets the "pointId" element
         */
        public java.lang.String getPointId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Only index 0 is read. Any later pointId siblings are ignored, and absence maps
                // to null rather than to an empty string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(POINTID$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "pointId" element
         */
        public org.apache.xmlbeans.XmlString xgetPointId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live XmlString for pointId, or null if it is absent. The XmlString
                // view also gives schema-level access that the plain getter does not.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(POINTID$0, 0);
                return target;
            }
        }
        
        /**
         * Sets the "pointId" element
         */
        public void setPointId(java.lang.String pointId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // If no pointId exists yet, one is appended before the value is stored, so this
                // setter never fails for a missing element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(POINTID$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(POINTID$0);
                }
                target.setStringValue(pointId);
            }
        }
        
        /**
         * Sets (as xml) the "pointId" element
         */
        public void xsetPointId(org.apache.xmlbeans.XmlString pointId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(POINTID$0, 0);
                if (target == null)
                {
                    // Creating the element before set ensures there is a target to receive the
                    // XmlString's value, which is taken from the argument rather than linking the
                    // argument into the tree.
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(POINTID$0);
                }
                target.set(pointId);
            }
        }
    }
}
