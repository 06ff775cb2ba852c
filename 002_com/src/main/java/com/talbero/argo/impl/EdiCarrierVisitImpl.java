package com.talbero.argo.impl;
/**
 * An XML EdiCarrierVisit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiCarrierVisitImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiCarrierVisit
{
    private static final long serialVersionUID = 1L;
    
    public EdiCarrierVisitImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
