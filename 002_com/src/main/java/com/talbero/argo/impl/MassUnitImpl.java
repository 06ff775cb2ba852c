package com.talbero.argo.impl;

import com.talbero.argo.MassUnit;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML massUnit(@http://www.talbero.com/argo).
 * <p/>
 * This is a union type. Instances are of one of the following types:
 * com.talbero.argo.MassUnit$Member
 * com.talbero.argo.MassUnit$Member2
 */
public class MassUnitImpl extends XmlUnionImpl implements MassUnit, MassUnit.Member, MassUnit.Member2 {
	/**
	 * Kept fixed so that previously serialized instances remain readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Implements both member interfaces, so one instance can hold a value of either union member.
	 * The public constructor passes false; the protected one lets subclasses choose the flag.
	 */
	public MassUnitImpl(SchemaType sType) {
        super(sType, false);
    }

    protected MassUnitImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
    /**
     * An XML massUnit(@http://www.talbero.com/argo).
     * <p/>
     * This is an atomic type that is a restriction of com.talbero.argo.MassUnit$Member.
     */
    public static class MemberImpl extends JavaStringHolderEx implements MassUnit.Member {
        /**
         * Each member type keeps its own fixed serial identifier.
         */
        private static final long serialVersionUID = 1L;

        public MemberImpl(SchemaType sType) {
            super(sType, false);
        }

        protected MemberImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }

    /**
     * An XML massUnit(@http://www.talbero.com/argo).
     * <p/>
     * This is an atomic type that is a restriction of com.talbero.argo.MassUnit$Member2.
     */
    public static class MemberImpl2 extends JavaStringHolderEx implements MassUnit.Member2 {
        private static final long serialVersionUID = 1L;

        public MemberImpl2(SchemaType sType) {
            super(sType, false);
        }

        protected MemberImpl2(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
