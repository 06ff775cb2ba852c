package com.talbero.argo.impl;
/**
 * An XML Consignee(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class ConsigneeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.Consignee
{
    private static final long serialVersionUID = 1L;
    
    public ConsigneeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
