/*
 * Models a CargoFrieghtKind value as an XMLBeans union of two members, MemberImpl and MemberImpl2,
 * both string holders derived from JavaStringHolderEx. The union class implements both member
 * interfaces too, so code may treat one value as either member. All constructors forward the
 * schema type and flag unchanged to the library base class, with the public constructors supplying
 * false for the flag.
 */
package com.talbero.argo.impl;

import org.apache.xmlbeans.SchemaType;

public class CargoFrieghtKindImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.CargoFrieghtKind, com.talbero.argo.CargoFrieghtKind.Member, com.talbero.argo.CargoFrieghtKind.Member2
{
	private static final long serialVersionUID = 1L;
	
	public CargoFrieghtKindImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected CargoFrieghtKindImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }

    /**
     * Identical to MemberImpl apart from the member interface it implements.
     */
    public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.CargoFrieghtKind.Member2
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
   
    
    public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.CargoFrieghtKind.Member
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
