package com.talbero.argo.impl;

import com.talbero.argo.FlexDateField;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML flexDateField(@http://www.talbero.com/argo).
 *
 * This is a union type. Instances are of one of the following types:
 * FlexDateField.Member
 * FlexDateField.Member2
 */
public class FlexDateFieldImpl extends XmlUnionImpl implements FlexDateField, FlexDateField.Member,
        FlexDateField.Member2 {
    private static final long serialVersionUID = 1L;

    /**
     * One instance stands for either union member; which one applies follows from the text it
     * holds, so its value may be a date or a String.
     */
    public FlexDateFieldImpl(SchemaType sType) {
        super(sType, false);
    }

    protected FlexDateFieldImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }

    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of FlexDateField$Member2.
     */
    public static class MemberImpl2 extends JavaStringHolderEx implements FlexDateField.Member2 {
        private static final long serialVersionUID = 1L;

        /**
         * String-holding member; the restrictions of sType are applied when text is assigned.
         */
        public MemberImpl2(SchemaType sType) {
            super(sType, false);
        }

        protected MemberImpl2(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }

    /**
     * An anonymous inner XML type.
     *
     * This is an atomic type that is a restriction of FlexDateField$Member.
     */
    public static class MemberImpl extends JavaGDateHolderEx implements FlexDateField.Member {
        private static final long serialVersionUID = 1L;

        /**
         * Date-holding member whose value is parsed from XML Schema date text.
         */
        public MemberImpl(SchemaType sType) {
            super(sType, false);
        }

        protected MemberImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
