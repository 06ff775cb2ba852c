/*
 * Marker interface tying this package's voters to Spring's AccessDecisionVoter.
 */
package com.talbero.security.authorization;

import org.springframework.security.vote.AccessDecisionVoter;

public interface IAccessVoter extends AccessDecisionVoter
{
}
