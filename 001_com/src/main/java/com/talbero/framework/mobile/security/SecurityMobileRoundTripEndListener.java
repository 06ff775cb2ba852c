/*
 * Undoes the per-request security setup once the response has been rendered. It clears the secure
 * context held by the "securityContextManager" bean, then clears the request context manager's
 * context, which the round-trip start listener filled during restore view.
 */
package com.talbero.framework.mobile.security;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.security.authentication.context.ISecurityContextManager;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class SecurityMobileRoundTripEndListener implements PhaseListener {

	// -----------------------------------------------------
	//		Implement PhaseListener
	// -----------------------------------------------------

	public PhaseId getPhaseId()
	{
		return PhaseId.RENDER_RESPONSE;
	}

	public void beforePhase(PhaseEvent inPhaseEvent){}

	/**
	 * Runs after rendering, so the whole view is written while both contexts are still in place.
	 */
	public void afterPhase(PhaseEvent inPhaseEvent)
	{
		ISecurityContextManager securityContextManager = (ISecurityContextManager)PortalApplicationContext.getBean("securityContextManager");
		securityContextManager.setSecureContext(null);

		IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
		requestContextManager.clearContext();
	}
}
