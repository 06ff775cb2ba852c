/*
 * Backs the EdiCrgLotFlexFields complex type and declares no accessors, leaving all state and
 * behaviour to the XMLBeans complex-content base class.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiCrgLotFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiCrgLotFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiCrgLotFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public EdiCrgLotFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
