/*
 * Maps a union simple type whose two member types are both string-valued onto XMLBeans value
 * classes: the outer class holds the union value and each nested class holds a value of one member
 * type, none with fields of its own.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Agency;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

public class AgencyImpl extends XmlUnionImpl
    implements Agency, Agency.Member, Agency.Member2
{
    private static final long serialVersionUID = 1L;
    
    public AgencyImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    
    /**
     * Lets a subclass pass its own flag to the base class, while the public constructor always
     * passes false.
     */
    protected AgencyImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    
    
    public static class MemberImpl2 extends JavaStringHolderEx
        implements Agency.Member2
    {
        private static final long serialVersionUID = 1L;
        
        public MemberImpl2(SchemaType sType)
        {
            super(sType, false);
        }
        
        
        protected MemberImpl2(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
    
    public static class MemberImpl extends JavaStringHolderEx
        implements Agency.Member
    {
        private static final long serialVersionUID = 1L;
        
        public MemberImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        
        protected MemberImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
