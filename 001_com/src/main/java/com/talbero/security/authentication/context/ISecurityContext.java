/*
 * Extends Spring's SecurityContext with the secure session id, authentication details and user
 * details; each accessor may return null, as the system context does for its session id and
 * details.
 */
package com.talbero.security.authentication.context;

import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContext;

/**
 * @noinspection JavaDoc
 */
public interface ISecurityContext extends SecurityContext {

	@Nullable
	SecuritySessionID getSecuritySessionId();
	@Nullable
		IAuthenticationDetails getAuthenticationDetails();
	@Nullable
	ICarinaUserDetails getUserDetails();
}
