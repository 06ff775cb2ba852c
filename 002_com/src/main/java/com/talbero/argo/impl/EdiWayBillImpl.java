package com.talbero.argo.impl;
/**
 * An XML EdiWayBill(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiWayBillImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiWayBill
{
    private static final long serialVersionUID = 1L;
    
    public EdiWayBillImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
