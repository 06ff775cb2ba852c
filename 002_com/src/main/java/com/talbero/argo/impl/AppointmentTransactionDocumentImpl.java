/*
 * Binds the appointmentTransaction document element of the argo namespace to an XMLBeans backing
 * store. The document reads, replaces or appends that root child by its qualified name, and the
 * nested element type declares nothing beyond its constructor. Every accessor holds the store's
 * monitor and checks that the object is still attached before touching its children.
 */
package com.talbero.argo.impl;
/**
 * A document containing one appointmentTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class AppointmentTransactionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.AppointmentTransactionDocument
{
    private static final long serialVersionUID = 1L;
    
    public AppointmentTransactionDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every store lookup uses this qualified name, so it must match the schema's namespace and
     * local name exactly or the lookups find nothing.
     */
    private static final javax.xml.namespace.QName APPOINTMENTTRANSACTION$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "appointmentTransaction");
    
    
    /**
     * Gets the "appointmentTransaction" element
     */
    public com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction getAppointmentTransaction()
    {
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been removed from its tree, so a stale
            // reference fails here instead of reading detached data.
            check_orphaned();
            com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction target = null;
            // Index 0 selects the first child with this name; null means the document has no root
            // element yet, and the caller gets null.
            target = (com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction)get_store().find_element_user(APPOINTMENTTRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "appointmentTransaction" element
     */
    public void setAppointmentTransaction(com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction appointmentTransaction)
    {
        // The singleton helper replaces the content of the one element with that name, creating
        // the element first when the document has none.
        generatedSetterHelperImpl(appointmentTransaction, APPOINTMENTTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "appointmentTransaction" element
     */
    public com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction addNewAppointmentTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction target = null;
            // Appends without looking for an existing element, so calling this on a document that
            // already has one adds a second root child.
            target = (com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction)get_store().add_element_user(APPOINTMENTTRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML appointmentTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class AppointmentTransactionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Built from the schema type it is given; with no accessors declared here, its content is
         * reached through the methods it inherits.
         */
        public AppointmentTransactionImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        
    }
}
