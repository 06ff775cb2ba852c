/*
 * Gives typed access to a document whose root is a single Messages element, kept in the underlying
 * XMLBeans store. getMessages reads the first Messages element, setMessages replaces it through
 * the base-class setter helper, and addNewMessages appends a fresh one. The nested MessagesImpl is
 * the typed object for that element and declares no accessors of its own.
 */
package com.talbero.argo.impl;
/**
 * A document containing one Messages(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class MessagesDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.MessagesDocument
{
    private static final long serialVersionUID = 1L;
    
    public MessagesDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key that ties every accessor here to the Messages element.
     */
    private static final javax.xml.namespace.QName MESSAGES$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "Messages");
    
    
    /**
     * Gets the "Messages" element
     */
    public com.talbero.argo.MessagesDocument.Messages getMessages()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MessagesDocument.Messages target = null;
            // Index 0 picks the first Messages child; null means the document has no root element
            // yet.
            target = (com.talbero.argo.MessagesDocument.Messages)get_store().find_element_user(MESSAGES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Messages" element
     */
    public void setMessages(com.talbero.argo.MessagesDocument.Messages messages)
    {
        // Passes index 0 and the singleton kind, matching the single Messages root; this method
        // takes no lock itself.
        generatedSetterHelperImpl(messages, MESSAGES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Messages" element
     */
    public com.talbero.argo.MessagesDocument.Messages addNewMessages()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MessagesDocument.Messages target = null;
            // Adds without looking for an existing element first, unlike setMessages.
            target = (com.talbero.argo.MessagesDocument.Messages)get_store().add_element_user(MESSAGES$0);
            return target;
        }
    }
    /**
     * An XML Messages(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class MessagesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.MessagesDocument.Messages
    {
        private static final long serialVersionUID = 1L;
        
        public MessagesImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        
    }
}
