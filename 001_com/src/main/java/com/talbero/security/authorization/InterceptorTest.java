/*
 * Declares three no-argument String methods and one that takes an Integer.
 */
package com.talbero.security.authorization;

public interface InterceptorTest
{
	public String forAll();
	public String forSecurity();
	public String forSuper();

    public String withParameter( Integer inParameter );
}
