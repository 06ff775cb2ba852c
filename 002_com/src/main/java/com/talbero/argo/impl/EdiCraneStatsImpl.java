package com.talbero.argo.impl;
/**
 * An XML EdiCraneStats(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiCraneStatsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiCraneStats
{
    private static final long serialVersionUID = 1L;
    
    public EdiCraneStatsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
