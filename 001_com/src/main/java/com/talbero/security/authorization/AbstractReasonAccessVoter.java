/*
 * Bridges reason-based voting to the plain Spring vote. Subclasses implement voteWithReason, and
 * vote simply reports the numeric result of that call. Helper factories build allow, deny and
 * abstain responses that name this voter as their source.
 */
package com.talbero.security.authorization;

import com.talbero.security.authorization.response.AccessGrantedReason;
import com.talbero.security.authorization.response.DenyReason;
import com.talbero.security.authorization.response.IVoteResponse;
import com.talbero.security.authorization.response.SecurityVoteResponse;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttributeDefinition;

public abstract class AbstractReasonAccessVoter extends AbstractCarinaAccessVoter implements IReasonAccessVoter
{

	/**
	 * Predefined implementation that supports the reason voters.
	 *
	 * @see AccessDecisionVoter#vote(Authentication, Object, ConfigAttributeDefinition)
	 */
	public final int vote( Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig )
	{
		// vote is final, so voting logic belongs in voteWithReason and both paths always agree.
		IVoteResponse response = voteWithReason( inAuthentication, inObject, inConfig );
		return response.getVote();
	}

	protected IVoteResponse allowWithReason( AccessGrantedReason inReason, @Nullable Object inMoreInformation )
	{
		// Passes this voter so that diagnostics can tell which voter produced the response.
		return SecurityVoteResponse.createAllowReason( this, inReason, inMoreInformation );
	}

	protected IVoteResponse denyWithReason( DenyReason inReason, Object inMoreInformation )
	{
		if (inMoreInformation instanceof ConfigAttributeDefinition )
		{
		}
		return SecurityVoteResponse.createDenyWithReason( this, inReason, inMoreInformation );
	}

	protected IVoteResponse abstain()
	{
		// Abstaining carries no extra information.
		return SecurityVoteResponse.createAbstain( this, null );
	}
}
