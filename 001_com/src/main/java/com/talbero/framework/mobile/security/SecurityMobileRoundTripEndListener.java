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
		return PhaseId.ANY_PHASE;
	}

	public void beforePhase(PhaseEvent inPhaseEvent){}

	/**
	 * After the last phase of the round trip, clears the security and request contexts set at its
	 * start: after rendering, or after the phase that completed the response itself (a redirect, a
	 * refused token), as no rendering follows then. This stops them from carrying over to the next
	 * request served on this thread.
	 */
	public void afterPhase(PhaseEvent inPhaseEvent)
	{
		if (inPhaseEvent.getPhaseId() != PhaseId.RENDER_RESPONSE && !inPhaseEvent.getFacesContext().getResponseComplete()) {
			return;
		}
		ISecurityContextManager securityContextManager = (ISecurityContextManager)PortalApplicationContext.getBean("securityContextManager");
		securityContextManager.setSecureContext(null);

		IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
		requestContextManager.clearContext();
	}
}
