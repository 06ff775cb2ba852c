/*
 * Spring Security provider for SystemUserAuthentication tokens. It hands back the given token
 * unchanged and does not check any credentials.
 */
package com.talbero.security.authentication.system;

import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.providers.AuthenticationProvider;

public class SystemAuthenticationProvider implements AuthenticationProvider
{

	public Authentication authenticate( Authentication inAuthentication ) throws AuthenticationException
	{
		// Returns the same instance with no checks. The token already reports itself as
		// authenticated.
		return inAuthentication;
	}

	public boolean supports( Class inAuthentication )
	{
		// isAssignableFrom matches SystemUserAuthentication itself; any other token class gets
		// false.
		if ( SystemUserAuthentication.class.isAssignableFrom( inAuthentication ) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
