/*
 * Contract for password logins, pre-authenticated logins that take no password, logout by session
 * id or by security context, and system-user sign-in. Both authenticate variants take a user id
 * plus authentication details and return an IAuthenticationResponse. BEAN_ID names the
 * implementing bean.
 */
package com.talbero.security.api;

import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.details.IAuthenticationDetails;

/**
 * Handles password based authentication, pre-authenticated logins and logout.
 */
public interface AuthPasswordManager {

    String BEAN_ID = "authPasswordManager";

    IAuthenticationResponse authenticate(String inUserId, String inPassword, IAuthenticationDetails inAuthenticationDetails);

    IAuthenticationResponse preauthAuthenticate(String inUserId, IAuthenticationDetails inAuthenticationDetails);

    void logout(SecuritySessionID inSessionId);

    void logout(ISecurityContext inSecurityContext);

    void authenticateSystemUser();
}
