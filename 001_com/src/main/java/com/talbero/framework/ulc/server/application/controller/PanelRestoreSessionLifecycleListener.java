package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.presentation.navigation.PanelsPersistenceHandler;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

/**
 * Listener to save the list of open nodes when the session stops and to restore them when the home view shows.
 *
 */
public final class PanelRestoreSessionLifecycleListener extends AbstractSessionLifeCycleListener {

	/**
	 * Skipped in testing mode; otherwise panels are restored only when the user's config enables
	 * it.
	 */
	public void homeViewWillShow() {
		if (UlcEnvironment.isTestingMode()) {
			return;
		}
		final UserContext userContext = getRequestContext().getUserContext();
		final String userId = userContext.getUserId();
		// outside development mode the "admin" user gets no restored panels
		if (!UlcEnvironment.isDevelopmentMode() && ("admin").equals(userId)) {
			return;
		}

		if (FrameworkConfig.RESTORE_PREVIOUS_USER_SESSION_TABS.isOn(userContext)) {
			_panelsPersistenceHandler.restoreOpenNodes();
		}
	}

	public void sessionWillStop() {
		if (UlcEnvironment.isTestingMode()) {
			return;
		}
		RequestContext requestContext = getRequestContext();
		// Without a stashed secure session id, the open nodes are not stored.
		if (null == SecurityRequestContextUtils.getStashedSecureSessionId(requestContext)) {
			return;
		}
		_panelsPersistenceHandler.storeOpenNodes();
	}


	private final PanelsPersistenceHandler _panelsPersistenceHandler = new PanelsPersistenceHandler();
}
