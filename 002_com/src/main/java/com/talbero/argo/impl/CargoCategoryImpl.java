/*
 * Holds a CargoCategory value as an XMLBeans union of two string-based members, MemberImpl and
 * MemberImpl2, each extending JavaStringHolderEx. Because the union class implements both member
 * interfaces as well, a single value can be treated as either member. The constructors pass their
 * schema type and boolean flag straight to the library base class, the public ones always passing
 * false.
 */
package com.talbero.argo.impl;

import org.apache.xmlbeans.SchemaType;

public class CargoCategoryImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.CargoCategory, com.talbero.argo.CargoCategory.Member, com.talbero.argo.CargoCategory.Member2
{
	private static final long serialVersionUID = 1L;
	
	public CargoCategoryImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected CargoCategoryImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }

    public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.CargoCategory.Member2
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
    
    /**
     * Same shape as MemberImpl2; only the member interface it implements differs.
     */
    public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.CargoCategory.Member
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
