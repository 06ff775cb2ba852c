package com.talbero.argo.impl;
/**
 * An XML EdiTvFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiTvFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiTvFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public EdiTvFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
