/*
 * Binds an XML document whose root is a trkTransaction element in the argo namespace to typed
 * accessors over the XMLBeans store. The outer class reads, replaces or appends that single child,
 * taking the monitor() lock and calling check_orphaned() before it uses the store directly. The
 * nested element class has no property accessors of its own, so its content is reachable only
 * through the generic XmlObject API.
 */
package com.talbero.argo.impl;
/**
 * A document containing one trkTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TrkTransactionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TrkTransactionDocument
{
    private static final long serialVersionUID = 1L;
    
    public TrkTransactionDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Matched on both namespace and local name, so an unqualified trkTransaction child is not
     * found.
     */
    private static final javax.xml.namespace.QName TRKTRANSACTION$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "trkTransaction");
    
    
    /**
     * Gets the "trkTransaction" element
     */
    public com.talbero.argo.TrkTransactionDocument.TrkTransaction getTrkTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TrkTransactionDocument.TrkTransaction target = null;
            // Index 0 selects the first trkTransaction child; if there is none, the getter returns
            // null and adds nothing.
            target = (com.talbero.argo.TrkTransactionDocument.TrkTransaction)get_store().find_element_user(TRKTRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "trkTransaction" element
     */
    public void setTrkTransaction(com.talbero.argo.TrkTransactionDocument.TrkTransaction trkTransaction)
    {
        // Index 0 with the singleton kind aims this write at the document's one trkTransaction
        // slot.
        generatedSetterHelperImpl(trkTransaction, TRKTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "trkTransaction" element
     */
    public com.talbero.argo.TrkTransactionDocument.TrkTransaction addNewTrkTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TrkTransactionDocument.TrkTransaction target = null;
            // Appends an empty element and returns it typed so the caller can fill it.
            target = (com.talbero.argo.TrkTransactionDocument.TrkTransaction)get_store().add_element_user(TRKTRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML trkTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TrkTransactionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TrkTransactionDocument.TrkTransaction
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The schema type passed in by XMLBeans is kept by the base class; this element declares
         * no typed children.
         */
        public TrkTransactionImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        
    }
}
