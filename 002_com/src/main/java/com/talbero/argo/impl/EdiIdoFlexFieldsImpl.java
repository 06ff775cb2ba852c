package com.talbero.argo.impl;
/**
 * An XML EdiIdoFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiIdoFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiIdoFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public EdiIdoFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
