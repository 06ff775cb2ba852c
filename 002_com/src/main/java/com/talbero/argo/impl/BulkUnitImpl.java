/*
 * Represents the BulkUnit simple value as an XMLBeans union whose two member types, MemberImpl and
 * MemberImpl2, are string holders built on the library's JavaStringHolderEx. The union class also
 * implements both member interfaces, so one value can be handled as either member. Each
 * constructor hands its schema type and flag unchanged to the library base class, and the public
 * ones fix the flag to false.
 */
package com.talbero.argo.impl;

import org.apache.xmlbeans.SchemaType;

public class BulkUnitImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.BulkUnit, com.talbero.argo.BulkUnit.Member, com.talbero.argo.BulkUnit.Member2
{
    private static final long serialVersionUID = 1L;
    
    public BulkUnitImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected BulkUnitImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }

    /**
     * Differs from MemberImpl only in the member interface it implements.
     */
    public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.BulkUnit.Member2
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
    
    public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.BulkUnit.Member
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
