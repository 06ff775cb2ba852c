/*
 * Fixed Authentication for the internal system identity, named "-system-". It carries no
 * authorities, credentials or details, and it always reports that it is authenticated.
 */
package com.talbero.security.authentication.system;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.Authentication;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;

public final class SystemUserAuthentication implements Authentication
{
	/**
	 * The private constructor allows only this one shared instance.
	 */
	public static SystemUserAuthentication getInstance()
	{
		return OUR_INSTANCE;
	}

	public String getName()
	{
		return "-system-";
	}

	@Nullable
	public GrantedAuthority[] getAuthorities()
	{
		return null;
	}

	@Nullable
	public Object getCredentials()
	{
		return null;
	}

	@Nullable
	public Object getDetails()
	{
		return null;
	}

	/**
	 * Builds a new anonymous UserDetails on every call. Its username matches getName, and
	 * DefaultDecisionManager reads that username to spot the system user. Here isEnabled is true
	 * while the expiry and lock flags return false.
	 */
	public Object getPrincipal()
	{
		return new UserDetails()
		{
			public GrantedAuthority[] getAuthorities()
			{
				return new GrantedAuthority[0];
			}

			@Nullable
			public String getPassword()
			{
				return null;
			}

			public String getUsername()
			{
				return "-system-";
			}

			public boolean isAccountNonExpired()
			{
				return false;
			}

			public boolean isCredentialsNonExpired()
			{
				return false;
			}

			public boolean isEnabled()
			{
				return true;
			}

			public boolean isAccountNonLocked()
			{
				return false;
			}
		};
	}

	public boolean isAuthenticated()
	{
		return true;
	}

	/**
	 * Ignores its argument, so isAuthenticated keeps returning true.
	 */
	public void setAuthenticated( boolean inIsAuthenticated )
	{

	}

	private SystemUserAuthentication()
	{

	}

	private static final SystemUserAuthentication OUR_INSTANCE = new SystemUserAuthentication();
}
