/*
 * Base for the voters of this package. It gives them privilege checks over the authorities of an
 * Authentication, a way to reach the UserContext bound to the current thread, and an injected
 * secured-object manager. Each authority is cast to ICarinaGrantedAuthority, so an authority of
 * any other type makes these checks throw ClassCastException.
 */
package com.talbero.security.authorization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.authentication.ICarinaGrantedAuthority;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authorization.securable.ISecuredObjectManager;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

public abstract class AbstractCarinaAccessVoter implements IAccessVoter
{

	/**
	 * Walks the authorities and returns ACCESS_GRANTED at the first one that holds the privilege.
	 * If none does, it returns ACCESS_DENIED and never ACCESS_ABSTAIN.
	 */
	protected int hasPrivilege( Authentication inAuthentication, ConfigAttribute inPrivilege )
	{

		for ( int i = 0; i < inAuthentication.getAuthorities().length; i++ )
		{
			ICarinaGrantedAuthority grantedAuthority = ( ICarinaGrantedAuthority ) inAuthentication.getAuthorities()[ i ];
			boolean granted = grantedAuthority.hasPrivilege( inPrivilege );
			if ( granted )
			{
				LOGGER.debug( "vote: success with role <" + grantedAuthority.getAuthority() + ">" );
				return ACCESS_GRANTED;
			}
		}
		return ACCESS_DENIED;
	}

	/**
	 * Is true when any authority grants any one of the attributes, so one match among several
	 * attributes is enough. An empty definition gives false.
	 */
	protected boolean hasPrivilege( Authentication inAuthentication, ConfigAttributeDefinition inConfigDef )
	{
		for (ConfigAttribute config : (java.util.Collection<ConfigAttribute>) inConfigDef.getConfigAttributes())
		{
			for ( int i = 0; i < inAuthentication.getAuthorities().length; i++ )
			{
				ICarinaGrantedAuthority grantedAuthority = ( ICarinaGrantedAuthority ) inAuthentication.getAuthorities()[ i ];
				boolean granted = grantedAuthority.hasPrivilege( config );
				if ( granted )
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The argument is not read. The result comes from the thread-bound Spring SecurityContext, and
	 * a BizFailure is thrown unless that context implements ISecurityContextAware.
	 */
	@NotNull
	protected UserContext getUserContext( @NotNull Authentication inAuthentication )
	{
		SecurityContext context = SecurityContextHolder.getContext();
		if( context instanceof ISecurityContextAware )
		{
			return ( ( ISecurityContextAware ) context ).getUserContext();
		}

		throw BizFailure.create( "Programming ERROR! No user context on security context." );
	}

	public void setSecuredObjectManager(ISecuredObjectManager inSecuredObjectManager)
	{
		_securedObjectManager = inSecuredObjectManager;
	}

	private static final Logger LOGGER = Logger.getLogger( AbstractCarinaAccessVoter.class );

	/**
	 * Set through the setter and left for subclasses to use.
	 */
	protected ISecuredObjectManager _securedObjectManager;
}
