package com.talbero.argo.impl;
/**
 * An XML EdiCommodity(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiCommodityImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiCommodity
{
    private static final long serialVersionUID = 1L;
    
    public EdiCommodityImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
