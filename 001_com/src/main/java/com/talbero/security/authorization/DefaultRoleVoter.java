/*
 * Role voter that grants only when every config attribute is held by some authority of the caller.
 * It abstains when the config is null or has no attributes, and otherwise denies.
 */
package com.talbero.security.authorization;

import com.talbero.security.authentication.ICarinaGrantedAuthority;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

public final class DefaultRoleVoter extends AbstractCarinaAccessVoter
{
	/**
	 * Accepting every attribute means each one in the definition is counted as a required
	 * privilege.
	 */
	public boolean supports( ConfigAttribute inAttribute )
	{
		return true;
	}

	public boolean supports( Class inClass )
	{
		return true;
	}

	public int vote( Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig )
	{
		LOGGER.debug( "vote: <" + inAuthentication + "," + inObject + "," + inConfig + ">" );
		if ( inConfig == null )
		{
			return ACCESS_ABSTAIN;
		}
		Collection<ConfigAttribute> configAttrs = inConfig.getConfigAttributes();

		int privileges = 0;
		int grantedPrivileges = 0;
		for (ConfigAttribute config : configAttrs)
		{
			if ( this.supports( config ) )
			{
				privileges++;
				// The break stops at the first authority that grants the attribute, so each
				// attribute raises grantedPrivileges at most once.
				for ( int i = 0; i < inAuthentication.getAuthorities().length; i++ )
				{
					ICarinaGrantedAuthority grantedAuthority = ( ICarinaGrantedAuthority ) inAuthentication.getAuthorities()[ i ];
					boolean granted = grantedAuthority.hasPrivilege( config );
					if ( granted )
					{
						grantedPrivileges++;
						LOGGER.info( "vote: success with role <" + grantedAuthority.getAuthority() + ">" );
						break;
					}
				}
			}
		}
		// An empty attribute collection leaves privileges at 0, so the voter abstains rather than
		// grants.
		if ( privileges == 0 )
		{
			return ACCESS_ABSTAIN;
		}
		// With 3 required attributes and 2 granted, the counts differ and the vote is
		// ACCESS_DENIED.
		if ( privileges == grantedPrivileges )
		{
			return ACCESS_GRANTED;
		}
		return ACCESS_DENIED;
	}
	//----------------------------------------------------------
	//	Members
	//----------------------------------------------------------

	private static final Logger LOGGER = Logger.getLogger( DefaultRoleVoter.class );
}
