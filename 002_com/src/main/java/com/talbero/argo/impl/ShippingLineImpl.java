package com.talbero.argo.impl;
/**
 * An XML ShippingLine(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class ShippingLineImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.ShippingLine
{
    private static final long serialVersionUID = 1L;
    
    public ShippingLineImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
