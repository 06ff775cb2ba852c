package com.talbero.argo.impl;
/**
 * An XML Shipper(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class ShipperImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.Shipper
{
    private static final long serialVersionUID = 1L;
    
    public ShipperImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
