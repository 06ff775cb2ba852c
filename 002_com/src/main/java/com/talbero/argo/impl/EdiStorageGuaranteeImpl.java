/*
 * Binds a storage guarantee XML complex type through XMLBeans; it declares no accessors of its
 * own, so its behaviour comes from the inherited base class.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiStorageGuarantee(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiStorageGuaranteeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiStorageGuarantee
{
    private static final long serialVersionUID = 1L;
    
    public EdiStorageGuaranteeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
