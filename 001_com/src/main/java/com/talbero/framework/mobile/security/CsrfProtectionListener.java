package com.talbero.framework.mobile.security;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Checks the CSRF token at the start of APPLY_REQUEST_VALUES, before submitted values reach the
 * components.
 */
public class CsrfProtectionListener implements PhaseListener {
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(CsrfProtectionListener.class);

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.APPLY_REQUEST_VALUES;
	}

	@Override
	public void beforePhase(PhaseEvent inEvent) {
		// Only a posted form carries the token: the first request of a page posts none, and JSF 2 runs
		// this phase for it too (a JSP view has no view metadata that would skip it).
		if (CsrfConfig.getInstance().isEnabled() && inEvent.getFacesContext().isPostback()) {
			validateCsrfToken(inEvent.getFacesContext());
		}
	}

	@Override
	public void afterPhase(PhaseEvent inEvent) {

	}

	/* Compares the token stored in the session with the one sent in the request. If the session token is not null
	 * then the request token must match it, otherwise the request is rejected with an error.
	 */
	private void validateCsrfToken(final FacesContext inFacesContext) {
		// getSession(false) never creates a session, so requests without a session skip the check.
		HttpSession session = (HttpSession) inFacesContext.getExternalContext().getSession(false);

		if (session != null) {
			String sessionToken = (String) session.getAttribute(CsrfConfig.getInstance().getSessionKey());
			String requestToken = inFacesContext.getExternalContext().getRequestParameterMap().get(CsrfConfig.getInstance().getTokenName());

			// Discard (Prevent processing, send error to the client) the request if the sessionToken is present and the request token does not match it.
			if (sessionToken != null && !sessionToken.equals(requestToken)) {
				LOGGER.warn("CSRF Attack detected rejecting the request");
				sendError(inFacesContext);
				// Stops the JSF lifecycle so the request is not processed further. This still runs
				// when sendError has only logged an IOException.
				inFacesContext.responseComplete();
			}
		}
	}

	private void sendError(FacesContext inContext) {
		try {
			HttpServletRequest request = (HttpServletRequest) inContext.getExternalContext().getRequest();
			HttpServletResponse response = (HttpServletResponse) inContext.getExternalContext().getResponse();

			String contextPath = request.getContextPath();
			// A root context path is passed to getErrorPage as an empty string, the same as a
			// missing one.
			if (contextPath == null || "/".equals(contextPath)) {
				contextPath = "";
			}
			String errorPage = CsrfConfig.getInstance().getErrorPage(contextPath);

			// With no error page configured, the client gets a 400 instead of a redirect.
			if (!StringUtils.isBlank(errorPage)) {
				response.sendRedirect(errorPage);
			} else {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid token");
			}
		} catch (IOException e) {
			LOGGER.error("Exception while sending the error", e);
		}
	}
}
