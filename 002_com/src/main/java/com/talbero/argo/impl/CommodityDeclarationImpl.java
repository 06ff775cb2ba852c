/*
 * Binds an XmlBeans complex type to a Java class and adds no accessors; the constructor only
 * passes its schema type to the XmlComplexContentImpl base.
 */
package com.talbero.argo.impl;
/**
 * An XML CommodityDeclaration(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class CommodityDeclarationImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.CommodityDeclaration
{
    private static final long serialVersionUID = 1L;
    
    public CommodityDeclarationImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
