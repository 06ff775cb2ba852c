package com.talbero.argo.impl;
/**
 * An XML EdiBlFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiBlFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiBlFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public EdiBlFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
