/*
 * Backs the EdiBlItemPieceDetail complex type and declares no accessors, so the XMLBeans
 * complex-content base class holds all state and behaviour.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiBlItemPieceDetail(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiBlItemPieceDetailImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiBlItemPieceDetail
{
    private static final long serialVersionUID = 1L;
    
    public EdiBlItemPieceDetailImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
