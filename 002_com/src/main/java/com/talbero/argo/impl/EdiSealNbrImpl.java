package com.talbero.argo.impl;
/**
 * An XML EdiSealNbr(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiSealNbrImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiSealNbr
{
    private static final long serialVersionUID = 1L;
    
    public EdiSealNbrImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
