package com.talbero.argo.impl;
/**
 * An XML EdiLineStatsCnt(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiLineStatsCntImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiLineStatsCnt
{
    private static final long serialVersionUID = 1L;
    
    public EdiLineStatsCntImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
