/*
 * Spring access decision manager that turns voter results into allow or deny. The system user
 * bypasses all checks. For any other user, the config attributes are first narrowed by the license
 * manager, and the voters are then asked in order until one grants or denies. Grant and deny
 * outcomes are logged and, when a diagnostic request is active, recorded as events. isAllowed
 * wraps decide as a boolean for a UserContext, looking up its Authentication through the security
 * context manager.
 */
package com.talbero.security.authorization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authorization.diagnostic.SecurityAuthorizationEvent;
import com.talbero.security.authorization.response.IVoteResponse;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.system.ISystemUserManager;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.AccessDeniedException;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.vote.AbstractAccessDecisionManager;
import org.springframework.security.vote.AccessDecisionVoter;

public final class DefaultDecisionManager extends AbstractAccessDecisionManager implements IDecisionManager
{

	//----------------------------------------------------------
	//	Accessible methods
	//----------------------------------------------------------

	public boolean isAllowed( UserContext inContext, ISecurableObject inObject )
	{
		// Passes a null config, so voters see no attributes; DefaultRoleVoter, for example, then
		// abstains.
		return isAllowed( inContext, inObject, null );
	}

	public boolean isAllowed( UserContext inContext, Object inObject, ConfigAttributeDefinition inConfig )
	{
		// System users are allowed before any security context lookup, so they need no
		// authenticated session.
		if ( _systemUserManager.isSystemUser( inContext.getUserId() ) )
		{
			return true;
		}
		// Without a stored context for the session id, access is denied without consulting any
		// voter.
		ISecurityContext sc = _securityContextManager.getSecureContext( inContext.getSecuritySessionId() );
		if ( sc == null )
		{
			LOGGER.error( "UserContext " + inContext.getUserId() + " has not been authenticated. Denying access." );
			return false;
		}
		Authentication auth = sc.getAuthentication();
		try
		{
			// decide signals refusal only by throwing, so a normal return means allowed.
			// Exceptions other than AccessDeniedException propagate to the caller.
			decide( auth, inObject, inConfig );
			return true;
		}
		catch ( AccessDeniedException e )
		{
			return false;
		}
	}

	public void decide( Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig )
		throws AccessDeniedException
	{
		if ( LOGGER.isDebugEnabled() )
		{
			LOGGER.debug( "decide: inAuthentication = " + inAuthentication + " inObject = "
					+ inObject + " inConfig = " + inConfig );
		}

		// The principal must be a UserDetails, or this cast throws. SystemUserAuthentication meets
		// this by returning one.
		UserDetails userDetails = ( UserDetails ) inAuthentication.getPrincipal();

		String username = userDetails.getUsername();
		// Repeated here because decide can also be called directly, for example by Spring
		// interceptors, without going through isAllowed.
		if ( _systemUserManager.isSystemUser( username ) )
		{
			LOGGER.info( "decide: system user. Not deciding." );
			return;			// License does not deter the system user from working.
		}

		ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();

		// Now check the licensing
		ConfigAttributeDefinition licensedConfigDef = inConfig;
		if ( inConfig != null )
		{
			licensedConfigDef = licenseManager.filterByFeature( inAuthentication, inConfig );

			// If the config has 2 attributes and filtering leaves 0, the call fails as "Not
			// licensed". A null filter result skips this check and is passed to the voters as
			// their config.
			if ( ( licensedConfigDef != null && !inConfig.getConfigAttributes().isEmpty()
					&& licensedConfigDef.getConfigAttributes().isEmpty() ) )
			{
				// This user is NOT LICENSED to do this operation ...
				throw new AccessDeniedException( "Not licensed" );
			}
		}
		// The order of the configured voters matters, because the first decisive vote ends the
		// loop.
		for ( AccessDecisionVoter voter : ( java.util.List<AccessDecisionVoter> ) getDecisionVoters() )
		{
			IVoteResponse response = null;
			int result;
			// Reason voters return an IVoteResponse that is kept for diagnostics; plain voters
			// leave the response null.
			if ( voter instanceof IReasonAccessVoter )
			{
				if ( LOGGER.isDebugEnabled() )
				{
					LOGGER.debug( "Reason voting starting for: " + voter );
				}
				response = ( ( IReasonAccessVoter ) voter ).voteWithReason( inAuthentication, inObject, licensedConfigDef );
				result = response.getVote();
			}
			else
			{
				result = voter.vote( inAuthentication, inObject, licensedConfigDef );
			}

			// ACCESS_ABSTAIN matches no case, so the loop moves on to the next voter.
			switch( result )
			{
				case AccessDecisionVoter.ACCESS_GRANTED:
					recordVoteDiagnostics( result, response, inObject, voter );
					return;

				case AccessDecisionVoter.ACCESS_DENIED:
					recordVoteDiagnostics( result, response, inObject, voter );
					throw new AccessDeniedException( "Access is denied." );
			}
		}

		// To get this far, every AccessDecisionVoter abstained
		if ( isAllowIfAllAbstainDecisions() )
		{
			// The flag comes from AbstractAccessDecisionManager and settles the case where every
			// voter abstained.
			return;
		}
		else
		{
			throw new AccessDeniedException( "Access is denied." );
		}
	}

	/**
	 * Called only for grant and deny votes, never for abstentions. The info log is written
	 * whenever info logging is enabled, while the diagnostic event is recorded only if
	 * DiagnosticUtils returns a request manager.
	 */
	protected void recordVoteDiagnostics( int inVote, @Nullable IVoteResponse inResponse, Object inSecuredObject,
										  AccessDecisionVoter inVoter )
	{
		if ( LOGGER.isInfoEnabled() )
		{
			LOGGER.info( inVoter.getClass().getSimpleName() + " authorization result for vote=" + inVote + inResponse
					+ inSecuredObject );
		}

		IDiagnosticRequestManager requestManager = DiagnosticUtils.shouldRecordDiagnostic();
		if ( requestManager != null )
		{
			// A reason response carries its own voter and reason; otherwise the event is built
			// from the voter and the raw vote.
			if ( inResponse != null )
			{
				IDiagnosticEvent event = SecurityAuthorizationEvent.valueOf( inResponse, inSecuredObject );
				requestManager.recordEvent( event );
			}
			else
			{
				IDiagnosticEvent event = SecurityAuthorizationEvent.valueOf( inVoter, inVote, inSecuredObject );
				requestManager.recordEvent( event );
			}
		}
	}


	//----------------------------------------------------------
	//	Spring Methods
	//----------------------------------------------------------

	public boolean supports( final Class inClazz )
	{
		for ( Iterator iter = getDecisionVoters().iterator(); iter.hasNext(); )
		{
			final AccessDecisionVoter voter = ( AccessDecisionVoter ) iter.next();
			if ( voter.supports( inClazz ) )
			{
				return true;
			}
		}
		return true;
	}

	public void setSecurityContextManager( ISecurityContextManager inSecurityContextManager )
	{
		_securityContextManager = inSecurityContextManager;
	}

	public void setSystemUserManager( ISystemUserManager inSystemUserManager )
	{
		_systemUserManager = inSystemUserManager;
	}

	//----------------------------------------------------------
	//	Members
	//----------------------------------------------------------

	private ISystemUserManager _systemUserManager;
	/**
	 * Looks up the ISecurityContext for a session id in isAllowed.
	 */
	private ISecurityContextManager _securityContextManager;

	private static final Logger LOGGER = Logger.getLogger( DefaultDecisionManager.class );
}
