/*
 * Contract for password authentication that either returns the raw authentication response or
 * builds and registers a user context, and for logging such a context out.
 */
package com.talbero.argo.web.security;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.authentication.IAuthenticationResponse;

import org.jetbrains.annotations.NotNull;

public interface IAuthService {

	IAuthenticationResponse authenticate(String inUsername, String inPassword, String inAddress);

	UserContext authenticate(String inUsername, String inPassword, String inOperatorId, String inComplexId, String inFacilityId, String inYardId, String inIpAddress) throws BizViolation;

	void logout(@NotNull UserContext inContext);

}
