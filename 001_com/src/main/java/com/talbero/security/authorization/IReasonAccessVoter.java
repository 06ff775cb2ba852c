/*
 * Voter that returns an IVoteResponse carrying a reason, not just a numeric vote.
 */
package com.talbero.security.authorization;

import com.talbero.security.authorization.response.IVoteResponse;

import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.vote.AccessDecisionVoter;

public interface IReasonAccessVoter extends AccessDecisionVoter
{

	/**
	 * DefaultDecisionManager prefers this method over vote and keeps its response for diagnostics.
	 */
	IVoteResponse voteWithReason( Authentication inAuthentication,
								  Object inObject, ConfigAttributeDefinition inConfig );
}
