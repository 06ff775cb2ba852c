package com.talbero.argo.impl;
/**
 * An XML EdiWeight(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiWeightImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiWeight
{
    private static final long serialVersionUID = 1L;
    
    public EdiWeightImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
