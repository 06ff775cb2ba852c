package com.talbero.argo.impl;

import com.talbero.argo.LengthUnit;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML LengthUnit(@http://www.talbero.com/argo).
 * <p/>
 * This is a union type. Instances are of one of the following types:
 * com.talbero.argo.LengthUnit$Member
 * com.talbero.argo.LengthUnit$Member2
 */
public class LengthUnitImpl extends XmlUnionImpl implements LengthUnit, LengthUnit.Member, LengthUnit.Member2 {
	/**
	 * Kept fixed so that previously serialized instances remain readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Implements both member interfaces, so one instance can carry a value of either union member.
	 * The public constructor passes false; the protected one lets subclasses pass their own flag.
	 */
	public LengthUnitImpl(SchemaType sType) {
        super(sType, false);
    }

    protected LengthUnitImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
    /**
     * An XML LengthUnit(@http://www.talbero.com/argo).
     * <p/>
     * This is an atomic type that is a restriction of com.talbero.argo.LengthUnit$Member.
     */
    public static class MemberImpl extends JavaStringHolderEx implements LengthUnit.Member {
		/**
		 * Each member type has its own fixed serial identifier.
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
     * An XML LengthUnit(@http://www.talbero.com/argo).
     * <p/>
     * This is an atomic type that is a restriction of com.talbero.argo.LengthUnit$Member2.
     */
    public static class MemberImpl2 extends JavaStringHolderEx implements LengthUnit.Member2 {
        private static final long serialVersionUID = 1L;

        public MemberImpl2(SchemaType sType) {
            super(sType, false);
        }

        protected MemberImpl2(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
