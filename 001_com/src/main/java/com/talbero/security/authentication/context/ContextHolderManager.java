package com.talbero.security.authentication.context;

import com.talbero.framework.util.BizFailure;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.context.SecurityContextImpl;

/**
 * Keeps the security context in Spring's SecurityContextHolder for the current thread. The session
 * id passed in is only checked against the bound context, never used to look one up.
 */
@SuppressWarnings({"JavaDoc"})
public class ContextHolderManager implements ISecurityContextManager, Serializable {

	/**
	 * Retrieves the Secure Context for the specified Secure Session.
	 *
	 * @param inSessionId The secure session id
	 * @return ISecurityContext The secure context associated with the inSecuritySessionId parameter.
	 */
	public ISecurityContext getSecureContext(SecuritySessionID inSessionId) {
		ISecurityContext secureContext = validateSecureSessionId(inSessionId);
		return secureContext;
	}

	/**
	 * Sets the current secure context to the context specified by the inSecureContext parameter.
	 * A null context binds an empty security context to the thread.
	 *
	 * @param inSecureContext the secure context to set the thread's current security context to
	 */
	public void setSecureContext(ISecurityContext inSecureContext) {
		if(inSecureContext == null) {
			// An empty ISecurityContext has a null session id, so a later getSecureContext on this
			// thread fails the session match.
			SecurityContextHolder.setContext(getNullSecureContext());
		} else {
			SecurityContextHolder.setContext(inSecureContext);
		}
	}

	// The session id is ignored: whatever context is bound to the thread is replaced by an empty
	// one.
	public void removeSecureContext(SecuritySessionID inSessionId) {
		SecurityContextHolder.setContext(getNullSecureContext());
	}

	/**
	 * Validates and returns the current security context of the thread.
	 * A null session id is rejected with a programming failure.
	 * <p/>
	 * If the current session id is different than the specified one and the bound
	 * context is not the system context, a programming failure is thrown.
	 *
	 * @param inSessionId the session id we expect to be on our thread.
	 * @return the secure context we expect to be on our thread.
	 */
	private ISecurityContext validateSecureSessionId(SecuritySessionID inSessionId) {

		if (inSessionId == null) {
			throw BizFailure.createProgrammingFailure(
					"getSecureContext: user must be authenticated and have a non-null session id");
		}

		SecurityContext secureContext = SecurityContextHolder.getContext();
		if (secureContext instanceof ISecurityContext) {
			ISecurityContext securityContext = (ISecurityContext) secureContext;
			// The system context has no session id, so it skips the match and is returned for any
			// non-null id.
			if ((!inSessionId.equals(securityContext.getSecuritySessionId()))
					&& !(secureContext instanceof SystemSecureContext)) {
				throw BizFailure.createProgrammingFailure(
						"getSecureContext: inSessionId(" + inSessionId + ") does not match "
								+ "SecureSession(" + securityContext.getSecuritySessionId() + ") bound to thread!");
			}
			return securityContext;
		}
		// Reached when the bound context is a plain SecurityContext that does not implement
		// ISecurityContext.
		throw BizFailure.createProgrammingFailure(
				"getSecureContext: SecureContext must implement ISecurityContext");

	}

	private SecurityContext getNullSecureContext() {
		return new NullSecurityContext();
	}

	// Empty context whose accessors all return null.
	private static class NullSecurityContext extends SecurityContextImpl implements ISecurityContext {

		@Nullable
		public IAuthenticationDetails getAuthenticationDetails() {
			return null;
		}

		@Nullable
		public SecuritySessionID getSecuritySessionId() {
			return null;
		}

		@Nullable
		public ICarinaUserDetails getUserDetails() {
			return null;
		}
	}
}
