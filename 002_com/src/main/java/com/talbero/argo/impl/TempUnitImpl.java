package com.talbero.argo.impl;
/**
 * An XML TempUnit(@http://www.talbero.com/argo).
 *
 * This is a union type. Instances are of one of the following types:
 *     com.talbero.argo.TempUnit$Member
 *     com.talbero.argo.TempUnit$Member2
 */
public class TempUnitImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.TempUnit, com.talbero.argo.TempUnit.Member, com.talbero.argo.TempUnit.Member2
{
    private static final long serialVersionUID = 1L;
    
    public TempUnitImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected TempUnitImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of com.talbero.argo.TempUnit$Member.
     */
    public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.TempUnit.Member
    {
        private static final long serialVersionUID = 1L;
        
        public MemberImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of com.talbero.argo.TempUnit$Member2.
     */
    public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.TempUnit.Member2
    {
        private static final long serialVersionUID = 1L;
        
        public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
