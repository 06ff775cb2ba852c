/*
 * Typed object for the OrganizationCodes complex type; it declares no accessors, so its content is
 * reached only through the base class.
 */
package com.talbero.argo.impl;
/**
 * An XML OrganizationCodes(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class OrganizationCodesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.OrganizationCodes
{
    private static final long serialVersionUID = 1L;
    
    public OrganizationCodesImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
