/*
 * Adds setters for the status and the external-authentication flag to an authentication response.
 */
package com.talbero.security.authentication;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;

public interface IAuthenticationResponseMutator extends IAuthenticationResponse {

    void setStatus(AuthenticationStatusEnum inStatus);

    void setAuthExternal(boolean inAuthExternal);

}
