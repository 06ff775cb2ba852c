/*
 * Authenticates HTTP Basic requests before they reach the rest of the filter chain. Requests the
 * base class already marks as authenticated pass through untouched. For the others, a fresh
 * handler checks the credentials; on success the user context is installed for the downstream call
 * and torn down afterwards, and on failure the client gets a 401 challenge.
 */
package com.talbero.framework.web.service.security;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class BasicAuthenticationFilter extends HttpServletFilterBase {

	private static final Logger LOGGER = Logger.getLogger(BasicAuthenticationFilter.class);

	private static final String REALM = "realm";

	private String _realm;


	@Override
	public void init(FilterConfig inFilterConfig) {
		super.init(inFilterConfig);
		// Only an absent realm init parameter falls back to the default; an empty value is kept.
		_realm = getInitParameter(REALM, "n4-db");
	}

	@Override
	public void doFilter(HttpServletRequest inRequest,
						 HttpServletResponse inResponse,
						 FilterChain inChain) throws IOException, ServletException {

		// A request already marked by storeUserContext goes straight on, with no second login and
		// no logout here.
		if(isUserAuthenticated(inRequest)) {
			inChain.doFilter(inRequest, inResponse);
		} else {
			IRESTAuthenticationHandler authenticationHandler = getRESTAuthenticationManager();
			UserContext userContext = null;
			try {
				userContext = authenticationHandler.authenticate(inRequest);
			} catch (BizViolation inViolation) {
				LOGGER.error("BasicAuthentication failed.", inViolation);
				// On failure the chain is never called, and the challenge header tells the client
				// to resend with Basic credentials.
				inResponse.setHeader("WWW-Authenticate", String.format("Basic realm=\"%s\"", _realm));
				inResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED, inViolation.getMessage());
				return;
			}

			try {
				storeUserContext(inRequest, userContext);
				inChain.doFilter(inRequest, inResponse);
			} finally {
				authenticationHandler.logout(userContext);
				clearUserContext();
			}
		}
	}

	/**
	 * Returns a new handler for each request; subclasses can override this to change how
	 * credentials and scope are resolved.
	 */
	protected IRESTAuthenticationHandler getRESTAuthenticationManager() {
			return new EnhancedRESTAuthenticationManager();
	}
}
