/*
 * Facts about a login request, namely client IP address, session type and whether authentication
 * happened externally; the history listener copies IP and session type into history rows.
 */
package com.talbero.security.authentication.details;

import com.talbero.framework.business.atoms.SessionTypeEnum;

public interface IAuthenticationDetails {
	public String getIpAddress();
	public SessionTypeEnum getSessionType();

	public boolean isAuthExternal();
	public void setAuthExternal(boolean inAuthExternal);

}
