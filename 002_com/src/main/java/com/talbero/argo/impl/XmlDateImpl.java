package com.talbero.argo.impl;

import com.talbero.argo.XmlDate;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML union(@http://www.talbero.com/argo).
 *
 * This is a union type. Instances are of one of the following types:
 *     com.talbero.argo.XmlDate$Member
 *     com.talbero.argo.XmlDate$Member2
 */
public class XmlDateImpl extends XmlUnionImpl implements XmlDate, XmlDate.Member, XmlDate.Member2
{
    /**
     * A union value: it is held either as a date or as a string, following XML Schema union rules.
     */
    private static final long serialVersionUID = 1L;
    
    public XmlDateImpl(SchemaType sType)
    {
        // The public constructor always passes false. Subclasses can choose the flag through the
        // protected constructor.
        super(sType, false);
    }
    
    protected XmlDateImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of com.talbero.argo.XmlDate$Member.
     */
    public static class MemberImpl extends JavaGDateHolderEx implements XmlDate.Member
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The date member, held as an XML Schema date value.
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
     * This is an atomic type that is a restriction of com.talbero.argo.XmlDate$Member2.
     */
    public static class MemberImpl2 extends JavaStringHolderEx implements XmlDate.Member2
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The string member, so text that is not a valid date can still be a union value.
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
