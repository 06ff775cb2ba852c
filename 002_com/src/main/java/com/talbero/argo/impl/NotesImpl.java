package com.talbero.argo.impl;
/**
 * An XML Notes(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class NotesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.Notes
{
    private static final long serialVersionUID = 1L;
    
    public NotesImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
