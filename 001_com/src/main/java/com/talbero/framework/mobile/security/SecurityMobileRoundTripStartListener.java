/*
 * Runs before the restore-view phase of each JSF request, and acts only when the mobile request
 * context has a user context. For a logged-in user it stashes the security state and installs the
 * mobile request context, which the end listener clears after rendering. For every session it
 * applies the configured inactivity timeout once.
 */
package com.talbero.framework.mobile.security;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.web.context.WebRequestContext;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpSession;

/**
 * SecurityMobileRoundTripStartListener provides both thread (N4Mobile) and server thread (RequestContext) access to
 * security context
 */
public class SecurityMobileRoundTripStartListener implements PhaseListener {

	/**
	 * Session attribute marking the timeout as applied; it is protected so the test suite in this
	 * package can read it.
	 */
	protected static final String MOBILE_SESSION_TIMEOUT_SET = "mobileSessionTimeoutSet";

	// -----------------------------------------------------
	// 		Implement PhaseListener
	// -----------------------------------------------------

	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}

	public void beforePhase(PhaseEvent inPhaseEvent) {
		WebRequestContext rc = N4Mobile.getInstance().getRequestContext();
		UserContext uc = rc.getUserContext();
		// Without a user context nothing happens, not even the timeout setup.
		if (uc != null) {

			if (N4Mobile.getInstance().isUserLoggedIn()) {
				N4Mobile.getInstance().stashSecurity();

				// Set the request context from N4Mobile
				IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
				requestContextManager.setContext(N4Mobile.getInstance().getRequestContext());
			}

			HttpSession session = rc.getRequest().getSession();
			if (session.getAttribute(MOBILE_SESSION_TIMEOUT_SET) == null) {
				int timeout = (int) FrameworkConfig.MOBILE_SESSION_TIMEOUT_IN_MINUTES.getValue(uc);
				// The setting is in minutes but the servlet API takes seconds, so 30 becomes 1800.
				session.setMaxInactiveInterval(timeout * 60);
				session.setAttribute(MOBILE_SESSION_TIMEOUT_SET, "true");
			}
		}
	}

	public void afterPhase(PhaseEvent inPhaseEvent) {
	}
}
