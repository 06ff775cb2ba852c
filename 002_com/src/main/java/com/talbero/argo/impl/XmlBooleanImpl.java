package com.talbero.argo.impl;

import com.talbero.argo.XmlBoolean;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML union(@http://www.talbero.com/argo).
 *
 * This is a union type. Instances are of one of the following types:
 *     com.talbero.argo.XmlBoolean$Member
 *     com.talbero.argo.XmlBoolean$Member2
 */
public class XmlBooleanImpl extends XmlUnionImpl implements XmlBoolean, XmlBoolean.Member, XmlBoolean.Member2
{
    /**
     * A union value: it is held either as a boolean or as a string, following XML Schema union
     * rules.
     */
    private static final long serialVersionUID = 1L;
    
    public XmlBooleanImpl(SchemaType sType)
    {
        // The public constructor always passes false. Only subclasses, through the protected
        // constructor, can choose this flag.
        super(sType, false);
    }
    
    protected XmlBooleanImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of com.talbero.argo.XmlBoolean$Member.
     */
    public static class MemberImpl extends JavaBooleanHolderEx implements XmlBoolean.Member
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The boolean member of the union.
         */
        public MemberImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        protected MemberImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of com.talbero.argo.XmlBoolean$Member2.
     */
    public static class MemberImpl2 extends JavaStringHolderEx implements XmlBoolean.Member2
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The string member, so text that is not a boolean can still be a valid union value.
         */
        public MemberImpl2(SchemaType sType)
        {
            super(sType, false);
        }
        
        protected MemberImpl2(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
