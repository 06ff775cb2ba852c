/*
 * Binds an XML document whose root is a truckVisit element in the argo namespace to typed
 * accessors over the XMLBeans store. The outer class reads, replaces or appends that one child,
 * under the monitor() lock and after check_orphaned(). The nested element class adds no typed
 * accessors, so its content is handled only through the generic XmlObject API.
 */
package com.talbero.argo.impl;
/**
 * A document containing one truckVisit(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TruckVisitDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TruckVisitDocument
{
    private static final long serialVersionUID = 1L;
    
    public TruckVisitDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both namespace and local name must match for a lookup, so an unqualified truckVisit child is
     * not found.
     */
    private static final javax.xml.namespace.QName TRUCKVISIT$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckVisit");
    
    
    /**
     * Gets the "truckVisit" element
     */
    public com.talbero.argo.TruckVisitDocument.TruckVisit getTruckVisit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TruckVisitDocument.TruckVisit target = null;
            // Index 0 is the first truckVisit child; a missing child gives null, with nothing
            // created.
            target = (com.talbero.argo.TruckVisitDocument.TruckVisit)get_store().find_element_user(TRUCKVISIT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "truckVisit" element
     */
    public void setTruckVisit(com.talbero.argo.TruckVisitDocument.TruckVisit truckVisit)
    {
        // The singleton kind at index 0 aims the write at the document's one truckVisit slot.
        generatedSetterHelperImpl(truckVisit, TRUCKVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "truckVisit" element
     */
    public com.talbero.argo.TruckVisitDocument.TruckVisit addNewTruckVisit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TruckVisitDocument.TruckVisit target = null;
            // The element is appended empty and returned typed so the caller can fill it.
            target = (com.talbero.argo.TruckVisitDocument.TruckVisit)get_store().add_element_user(TRUCKVISIT$0);
            return target;
        }
    }
    /**
     * An XML truckVisit(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TruckVisitImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TruckVisitDocument.TruckVisit
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Keeps the schema type given by XMLBeans; no typed children are declared here.
         */
        public TruckVisitImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        
    }
}
