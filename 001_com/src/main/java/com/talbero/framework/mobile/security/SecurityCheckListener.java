/*
 * Runs after the restore-view phase of each JSF request to guard navigation. A view whose id
 * contains "mobile.jsp" counts as the login page, and reaching it clears the user's program data.
 * Any other view requested by a user who is not logged in is redirected through the "logout"
 * navigation outcome.
 */
package com.talbero.framework.mobile.security;

import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;

import javax.faces.application.NavigationHandler;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class SecurityCheckListener implements PhaseListener {

	// -----------------------------------------------------
	// 		Implement PhaseListener
	// -----------------------------------------------------

	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}

	public void afterPhase(PhaseEvent inPhaseEvent) {
		FacesContext fc = inPhaseEvent.getFacesContext();

		// Tests for containment anywhere in the view id, so "/pages/mobile.jsp" and any longer id
		// containing that text both count.
		boolean loginPage = (fc.getViewRoot().getViewId().lastIndexOf("mobile.jsp") > -1);
		if (loginPage) {
			UserEntryModel model = N4MobileUtil.getUserModel();
			if (model != null) {
				model.clearUserEntryProgramData();
				model.setProgram(null);
			}
		}

		if (!loginPage && (!N4Mobile.getInstance().isUserLoggedIn())) {
			NavigationHandler nh = fc.getApplication().getNavigationHandler();
			nh.handleNavigation(fc, null, "logout");
		}
	}

	public void beforePhase(PhaseEvent inPhaseEvent) {
	}
}
