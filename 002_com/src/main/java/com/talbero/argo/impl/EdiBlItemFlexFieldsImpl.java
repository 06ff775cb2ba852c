/*
 * Backs the EdiBlItemFlexFields complex type and declares no accessors, so all state and behaviour
 * come from the XMLBeans complex-content base class.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiBlItemFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiBlItemFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiBlItemFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public EdiBlItemFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
