package com.talbero.argo.impl;
/**
 * An XML EdiCode(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiCodeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiCode
{
    private static final long serialVersionUID = 1L;
    
    public EdiCodeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
