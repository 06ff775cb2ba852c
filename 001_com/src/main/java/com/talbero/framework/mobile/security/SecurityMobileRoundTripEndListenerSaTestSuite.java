package com.talbero.framework.mobile.security;

import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.test.BaseTestCase;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.faces.lifecycle.Lifecycle;

import org.easymock.EasyMock;

/**
 * The end of a handheld round trip, after rendering, takes the request context off the pool thread.
 */
public class SecurityMobileRoundTripEndListenerSaTestSuite extends BaseTestCase {

	public void testTheEndOfRenderingTakesTheContextOffTheThread() {
		IRequestContextManager manager = PresentationContextUtils.getRequestContextManager();
		manager.setContext(createRequestContext());
		endPhase(PhaseId.RENDER_RESPONSE, false);
		assertNull(manager.getContext());
	}

	@Override
	protected void tearDown() throws Exception {
		PresentationContextUtils.getRequestContextManager().clearContext();
		super.tearDown();
	}

	/**
	 * Ends the phase as the lifecycle does: the listener hears it when it listens to that phase or to
	 * any phase.
	 */
	private static void endPhase(PhaseId inPhaseId, boolean inResponseComplete) {
		PhaseListener listener = new SecurityMobileRoundTripEndListener();
		if (listener.getPhaseId() != PhaseId.ANY_PHASE && listener.getPhaseId() != inPhaseId) {
			return;
		}
		FacesContext facesContext = EasyMock.createMock(FacesContext.class);
		EasyMock.expect(facesContext.getResponseComplete()).andReturn(inResponseComplete).anyTimes();
		EasyMock.replay(facesContext);
		listener.afterPhase(new PhaseEvent(facesContext, inPhaseId, EasyMock.createMock(Lifecycle.class)));
	}
}
