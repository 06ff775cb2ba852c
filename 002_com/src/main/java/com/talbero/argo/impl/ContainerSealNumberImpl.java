/*
 * Holds XML complex content for one schema type and has no properties of its own; its single
 * constructor hands the SchemaType to XmlComplexContentImpl unchanged.
 */
package com.talbero.argo.impl;
/**
 * An XML ContainerSealNumber(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class ContainerSealNumberImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.ContainerSealNumber
{
    private static final long serialVersionUID = 1L;
    
    public ContainerSealNumberImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
