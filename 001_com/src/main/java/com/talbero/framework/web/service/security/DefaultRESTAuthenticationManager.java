/*
 * Checks HTTP Basic credentials from the Authorization header against the password manager bean.
 * On success it builds a UserContext for the resolved scope and registers the security context
 * with the security context manager. logout removes that security context by its session id, so
 * each successful authenticate should be paired with one logout, as the filter does. Scope
 * resolution is a public, overridable step that falls back to global scope when no resolver bean
 * is configured.
 */
package com.talbero.framework.web.service.security;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.integration.IIntegrationServiceParameterResolver;
import com.talbero.framework.portal.integration.IStringParameterHolder;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.service.util.ServletRequestParameters;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class DefaultRESTAuthenticationManager implements IRESTAuthenticationHandler {

	private static final char DELIMITER = ':';

	@Override
	public UserContext authenticate(@NotNull HttpServletRequest inRequest) throws BizViolation {

		String header = inRequest.getHeader("Authorization");
		// The scheme match ignores case. A missing header or any other scheme fails before
		// decoding is attempted.
		if (StringUtils.isEmpty(header) || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
			throw BizViolation.create(FrameworkPropertyKeys.FAILURE__QUERY_SERVICE_REQUEST, null,
					"You must configure basic authorization in the request for this service.");
		}
		// length of "Basic " is 6
		String base64Token = header.substring(6);
		String token = new String(Base64.decodeBase64(base64Token.getBytes()), StandardCharsets.UTF_8);

		String username = "";
		String password = "";
		// The token is split at the first colon only, so the password may contain colons: a:b:c
		// gives username a and password b:c. With no colon, both stay empty strings and the
		// password manager is still called with them.
		int delim = token.indexOf(DELIMITER);

		if (delim != -1) {
			username = token.substring(0, delim);
			password = token.substring(delim + 1);
		}

		AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
		// The remote address and the REST session type are passed along with the credentials as
		// authentication details.
		IAuthenticationResponse response = authPasswordManager.authenticate(
				username,
				password,
				AuthenticationDetailFactory.createAuthenticationDetails(
						inRequest.getRemoteAddr(),
						SessionTypeEnum.REST));

		if (response.isAuthenticated()) {
			// Scope is resolved through the overridable getScopeCoordinates, so subclasses can
			// change where scope values come from.
			ScopeCoordinates coords = getScopeCoordinates(inRequest, response.getUserGkey());
			UserContext userContext = UserContextUtils.createUserContext(response.getUserGkey(), username, coords);
			ISecurityContext securityContext = response.getSecurityContext();
			// The session id is copied onto the UserContext because logout uses it to find and
			// remove this security context.
			userContext.setSecuritySessionId(securityContext.getSecuritySessionId());
			// A security context that can hold a user context is linked back to the one just
			// built.
			if (securityContext instanceof ISecurityContextAware) {
				((ISecurityContextAware) securityContext).setUserContext(userContext);
			}
			ISecurityContextManager securityContextManager = SecurityBeanUtils.getSecurityContextManager();
			securityContextManager.setSecureContext(securityContext);

			return userContext;
		}

		// A failed login turns the response's collected messages into the BizViolation that the
		// filter reports as a 401.
		throw CarinaUtils.convertToBizViolation(response.getMessageCollector());
	}

	public ScopeCoordinates getScopeCoordinates(HttpServletRequest inRequest, Serializable inUserGkey) throws BizViolation {

		// Without a resolver bean, every request gets global scope. With one, all request
		// parameters are wrapped and handed over together with the user key.
		if (PortalApplicationContext.containsBean("integrationServiceParameterResolver")) {
			IIntegrationServiceParameterResolver resolver = (IIntegrationServiceParameterResolver) PortalApplicationContext.getBean("integrationServiceParameterResolver");
			IStringParameterHolder parms = ServletRequestParameters.valueof(inRequest);
			return resolver.getScopeCoordinates(parms, inUserGkey);
		}
		return ScopeCoordinates.GLOBAL_SCOPE;

	}

	@Override
	public void logout(@NotNull UserContext inContext) {
		ISecurityContextManager securityContextManager = SecurityBeanUtils.getSecurityContextManager();
		securityContextManager.removeSecureContext(inContext.getSecuritySessionId());
	}
}
