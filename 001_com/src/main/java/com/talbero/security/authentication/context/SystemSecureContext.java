/*
 * Represents the internal system user as one lazily created, shared security context whose
 * Authentication is the system user authentication. It has no session id or authentication
 * details, and asking it for user details throws, so callers such as ContextHolderManager's
 * session-id check treat it as a special case.
 */
package com.talbero.security.authentication.context;

import com.talbero.framework.util.BizFailure;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.authentication.system.SystemUserAuthentication;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContextImpl;

/**
 * @noinspection JavaDoc
 */
public class SystemSecureContext extends SecurityContextImpl implements ISecurityContext {

	private static SystemSecureContext _instance;

	/**
	 * Synchronized so that concurrent first calls create and initialise only one instance.
	 */
	public static synchronized SystemSecureContext getInstance() {
		if (_instance == null) {
			_instance = new SystemSecureContext();
			_instance.setAuthentication(SystemUserAuthentication.getInstance());
		}
		return _instance;
	}

	@Nullable
	public SecuritySessionID getSecuritySessionId() {
		return null;
	}

	public ICarinaUserDetails getUserDetails() {
		throw BizFailure.createProgrammingFailure(
				"getUserDetails: you cannot get userdetails of a system user");
	}

	/**
	 * @return a string representation of this object.
	 */
	public String toString() {
		return "internal system user " + this.getClass().getSimpleName() + ":" + super.toString();
	}

	/**
	 * Private so that getInstance is the only way to obtain this context.
	 */
	private SystemSecureContext() {
		// singleton
		super();
	}

	@Nullable
	public IAuthenticationDetails getAuthenticationDetails() {
		return null;
	}
}
