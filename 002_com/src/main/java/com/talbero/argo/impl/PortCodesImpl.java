package com.talbero.argo.impl;
/**
 * An XML PortCodes(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class PortCodesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.PortCodes
{
    private static final long serialVersionUID = 1L;
    
    public PortCodesImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
