/*
 * Binds the EdiVerifiedGrossMass complex type to an XMLBeans object that declares no accessors,
 * leaving all content handling to XmlComplexContentImpl.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiVerifiedGrossMass(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiVerifiedGrossMassImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiVerifiedGrossMass
{
    private static final long serialVersionUID = 1L;
    
    public EdiVerifiedGrossMassImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
