package com.talbero.security.authentication;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authentication.context.ISecurityContext;

import java.io.Serializable;

/**
 * Result of an authentication attempt: the user gkey, the security context, the collected messages
 * and the status.
 */
public interface IAuthenticationResponse {

    /**
     * @return The user gkey of the authenticated user (may be null).
     */
    Serializable getUserGkey();

    /**
     * @return the ScopedSecurityContext that can be used for subsequent authorization for successful authentications, else null.
     */
    ISecurityContext getSecurityContext();

    /**
     * Messages collected during the authentication attempt.
     */
    MessageCollector getMessageCollector();

    /**
     * @return true if the user was successfully authenticated.
     */
    boolean isAuthenticated();

    /**
     * @return true if the user was authenticated using an external authentication service.
     */
    boolean isAuthExternal();

    /**
     * Overall outcome of the attempt.
     */
    AuthenticationStatusEnum getStatus();
}
