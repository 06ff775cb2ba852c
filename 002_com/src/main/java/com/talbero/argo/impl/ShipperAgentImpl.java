package com.talbero.argo.impl;
/**
 * An XML ShipperAgent(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class ShipperAgentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.ShipperAgent
{
    private static final long serialVersionUID = 1L;
    
    public ShipperAgentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
