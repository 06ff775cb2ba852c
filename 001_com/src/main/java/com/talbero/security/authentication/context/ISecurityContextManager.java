/*
 * Contract for getting, setting and removing the security context of a secure session; BEAN_ID
 * holds the bean name string for it.
 */
package com.talbero.security.authentication.context;

import com.talbero.security.apiobj.SecuritySessionID;

/**
 * @noinspection JavaDoc
 */
public interface ISecurityContextManager {

	String BEAN_ID = "securityContextManager";

	ISecurityContext getSecureContext(SecuritySessionID inSessionId);

	void setSecureContext(ISecurityContext inSecureContext);

	void removeSecureContext(SecuritySessionID inSessionId);
}
