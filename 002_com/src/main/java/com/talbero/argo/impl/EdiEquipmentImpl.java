package com.talbero.argo.impl;
/**
 * An XML EdiEquipment(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiEquipmentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiEquipment
{
    private static final long serialVersionUID = 1L;
    
    public EdiEquipmentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
