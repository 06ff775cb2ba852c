/*
 * Gives each new HTTP session a freshly generated CSRF token, stored under the session key from
 * the shared CSRF configuration, and traces session creation and destruction by id.
 */
package com.talbero.framework.mobile.security;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

public class CsrfSessionListener implements HttpSessionListener {
	private static final Logger LOGGER = Logger.getLogger(CsrfSessionListener.class);

	/**
	 * Populates the new session with the initial token value.
	 *
	 * @param inSessionEvent the session creation event
	 */
	@Override
	public void sessionCreated(final HttpSessionEvent inSessionEvent) {
		String csrfToken = CsrfConfig.getInstance().generateToken();

		// The protection listener rejects a postback only when this attribute is present and
		// differs from the posted token.
		inSessionEvent.getSession().setAttribute(CsrfConfig.getInstance().getSessionKey(), csrfToken);
		LOGGER.trace("Session created " + inSessionEvent.getSession().getId());
	}

	@Override
	public void sessionDestroyed(final HttpSessionEvent inSessionEvent) {
		LOGGER.trace("Session destroyed " + inSessionEvent.getSession().getId());
	}
}
