/*
 * Authenticates a user name and password through a password-manager bean taken from the portal
 * application context, in two forms. The three-argument authenticate only logs the outcome and
 * returns the raw response. The seven-argument one also resolves scope coordinates, builds a
 * UserContext, links it to the response's security context and registers that context with the
 * security context manager, or throws BizViolation when authentication fails. logout removes the
 * registered context by the session id the user context carries, so it pairs with an earlier
 * successful seven-argument call.
 */
package com.talbero.argo.web.security;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.integration.IIntegrationServiceParameterResolver;
import com.talbero.framework.portal.integration.IStringParameterHolder;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.service.util.StringParameterHolder;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class AuthService implements IAuthService {

	private static final Logger LOGGER = Logger.getLogger(AuthService.class);

	/**
	 * Bean name looked up on every seven-argument authenticate call; the no-argument constructor
	 * sets it to AuthPasswordManager.BEAN_ID, and other callers can pass a different manager's
	 * bean name.
	 */
	private final String _passwordManagerId;

	public AuthService() {
		this(AuthPasswordManager.BEAN_ID);
	}

	/**
	 * @param inPasswordManagerId the bean of the password manager that checks the password when a user context is asked for
	 */
	AuthService(String inPasswordManagerId) {
		_passwordManagerId = inPasswordManagerId;
	}

	@Override
	public IAuthenticationResponse authenticate(String inUsername, String inPassword, String inAddress) {
		// This overload looks up the bean by the fixed name "authPasswordManager" whatever
		// _passwordManagerId holds, and registers no security context, so the caller only gets the
		// response to inspect.
		final AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
		// The details record the caller's address together with session type REST for the
		// manager's check.
		final IAuthenticationResponse response = authPasswordManager.authenticate(inUsername, inPassword, AuthenticationDetailFactory.createAuthenticationDetails(inAddress, SessionTypeEnum.REST));
		if (response.isAuthenticated()) {
			LOGGER.info("User successfully authenticated. " + response.getUserGkey());
		} else {
			LOGGER.warn("User authentication failed." + response.getMessageCollector().toLoggableString(UserContextUtils.getSystemUserContext()));
		}
		return response;
	}

	@Override
	public UserContext authenticate(String inUsername, String inPassword, String inOperatorId, String inComplexId, String inFacilityId, String inYardId, String inIpAddress)
			throws BizViolation {
		final AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean(_passwordManagerId);
		final IAuthenticationResponse response = authPasswordManager.authenticate(inUsername, inPassword, AuthenticationDetailFactory.createAuthenticationDetails(inIpAddress, SessionTypeEnum.REST));
		// On failure the response's messages are converted into a BizViolation; requireNonNull
		// turns a null conversion result into a NullPointerException rather than a throw of null.
		if (response.isAuthenticated()) {
			ScopeCoordinates scopeCoordinates;
			// Without a resolver bean the operator, complex, facility and yard ids are ignored and
			// the context gets GLOBAL_SCOPE; with one, the four ids and the user's gkey decide the
			// scope.
			if (PortalApplicationContext.containsBean("integrationServiceParameterResolver")) {
				final IIntegrationServiceParameterResolver resolver = (IIntegrationServiceParameterResolver) PortalApplicationContext.getBean("integrationServiceParameterResolver");
				final IStringParameterHolder params = StringParameterHolder.valueOf(inOperatorId, inComplexId, inFacilityId, inYardId);
				scopeCoordinates = resolver.getScopeCoordinates(params, response.getUserGkey());
			} else {
				scopeCoordinates = ScopeCoordinates.GLOBAL_SCOPE;
			}
			final UserContext userContext = UserContextUtils.createUserContext(response.getUserGkey(), inUsername, scopeCoordinates);
			final ISecurityContext securityContext = response.getSecurityContext();
			// Copying the session id into the user context is what lets logout later find and
			// remove the context registered below.
			userContext.setSecuritySessionId(securityContext.getSecuritySessionId());
			// Only contexts that implement ISecurityContextAware get a back reference to the new
			// user context; others are registered as they are.
			if (securityContext instanceof ISecurityContextAware) {
				((ISecurityContextAware) securityContext).setUserContext(userContext);
			}
			final ISecurityContextManager manager = SecurityBeanUtils.getSecurityContextManager();
			// Registering makes the context retrievable by session id, which RestAuthServlet
			// relies on right after this call to read the user details.
			manager.setSecureContext(securityContext);
			return userContext;
		} else {
			// Create an exception with the IAuthenticationResponse messages...
			throw Objects.requireNonNull(CarinaUtils.convertToBizViolation(response.getMessageCollector()));
		}
	}

	@Override
	public void logout(@NotNull UserContext inContext) {
		final ISecurityContextManager manager = SecurityBeanUtils.getSecurityContextManager();
		// Uses only the session id that the seven-argument authenticate copied into the context,
		// so any instance can log out a context created through another password manager.
		manager.removeSecureContext(inContext.getSecuritySessionId());
	}

}
