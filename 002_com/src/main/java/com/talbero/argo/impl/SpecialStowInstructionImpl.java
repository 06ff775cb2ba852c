/*
 * Binds the SpecialStowInstruction complex type to XMLBeans; it declares no accessors, so all its
 * content is reached only through the inherited superclass methods.
 */
package com.talbero.argo.impl;
/**
 * An XML SpecialStowInstruction(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class SpecialStowInstructionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.SpecialStowInstruction
{
    private static final long serialVersionUID = 1L;
    
    public SpecialStowInstructionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
