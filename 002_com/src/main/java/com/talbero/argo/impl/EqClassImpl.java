package com.talbero.argo.impl;
/**
 * An XML EqClass(@http://www.talbero.com/argo).
 *
 * This is a union type. Instances are of one of the following types:
 *     com.talbero.argo.EqClass$Member
 *     com.talbero.argo.EqClass$Member2
 */
public class EqClassImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EqClass, com.talbero.argo.EqClass.Member, com.talbero.argo.EqClass.Member2
{
    private static final long serialVersionUID = 1L;
    
    public EqClassImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected EqClassImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of com.talbero.argo.EqClass$Member.
     */
    public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EqClass.Member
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
     * This is an atomic type that is a restriction of com.talbero.argo.EqClass$Member2.
     */
    public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EqClass.Member2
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
