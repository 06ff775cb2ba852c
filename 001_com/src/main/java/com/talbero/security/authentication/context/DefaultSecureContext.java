/*
 * Holds the security context of a logged-in user: a Spring security context that also carries a
 * secure session id and a UserContext. create sets only the session id, so the Authentication must
 * be set afterwards through the inherited setter, because getUserDetails, getAuthenticationDetails
 * and toString all call getAuthentication() and dereference it. The principal and details are
 * narrowed to the application's own types on every call rather than being stored.
 */
package com.talbero.security.authentication.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContextImpl;

@SuppressWarnings({"JavaDoc"})
public class DefaultSecureContext extends SecurityContextImpl implements ISecurityContextAware {

	private SecuritySessionID _sessionID;
	private UserContext _userContext;

	// The returned context has no Authentication and no UserContext yet; the user-detail getters
	// only work once an Authentication is set.
	public static DefaultSecureContext create(SecuritySessionID inSessionId) {

		DefaultSecureContext context = new DefaultSecureContext();
		context.setSecuritySessionId(inSessionId);
		return context;
	}

	// Throws a programming failure rather than returning null when the principal is of another
	// type, for example a plain user name string.
	public ICarinaUserDetails getUserDetails() {

		Object principal = getAuthentication().getPrincipal();

		if (principal instanceof ICarinaUserDetails) {
			return (ICarinaUserDetails)principal;
		} else {
			throw BizFailure.createProgrammingFailure(
					"getUserDetails: principal not of type ICarinaUserDetails");
		}
	}

	public SecuritySessionID getSecuritySessionId() {
		return _sessionID;
	}

	protected void setSecuritySessionId(SecuritySessionID inSecuritySessionId) {
		_sessionID = inSecuritySessionId;
	}

	// Unlike getUserDetails, a missing or foreign details object does not throw: a null details
	// object logs a warning, a wrong type logs an error, and both return null.
	@Nullable
	public IAuthenticationDetails getAuthenticationDetails() {

		Object details = getAuthentication().getDetails();

		if (details instanceof IAuthenticationDetails) {
			return (IAuthenticationDetails)details;
		} else if (details == null) {
			LOGGER.warn("You must associate an IAuthenticationDetails if you want the history" +
					" to be registered or filtered properly.");
		} else {
			LOGGER.error("Authentication.getDetails returned of not of type IAuthenticationDetails");
		}

		return null;
	}

	public UserContext getUserContext() {
		return _userContext;
    }

	public void setUserContext(UserContext inUserContext) {
		_userContext = inUserContext;
    }

	public String toString() {
		StringBuilder userDumpText = new StringBuilder("\nNavis Security Context\n");
		UserContext userContext = getUserContext();
		if (userContext != null) {
			userDumpText.append(userContext).append("\n");
		}
		// Checked first so that building the dump never triggers the programming failure thrown by
		// getUserDetails.
		if (getAuthentication().getPrincipal() instanceof ICarinaUserDetails) {
			userDumpText.append(getUserDetails()).append("\n");
		}
		IAuthenticationDetails details = getAuthenticationDetails();
		if (details != null) {
			userDumpText.append(details).append("\n");
		}
		return userDumpText.toString();
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultSecureContext.class);
}
