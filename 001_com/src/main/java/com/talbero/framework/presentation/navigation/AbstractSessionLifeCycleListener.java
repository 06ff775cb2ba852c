package com.talbero.framework.presentation.navigation;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.ISessionLifecycleListener;

/**
 * Adapter for session life cycle listeners: every step does nothing, subclasses override the steps they take part in.
 */
public abstract class AbstractSessionLifeCycleListener implements ISessionLifecycleListener {

	/**
	 * Called when a session of the user interface starts, before anything is shown.
	 */
	public void sessionWillStart() {
	}

	/**
	 * Called once the navigation tree of the session has been read.
	 */
	public void navigationTreeParsed() {
	}

	/**
	 * Called just before the home view is shown.
	 */
	public void homeViewWillShow() {
	}

	/**
	 * Called when the session ends.
	 */
	public void sessionWillStop() {
	}

	/**
	 * Returns the request context of the session, the one put on the current thread.
	 */
	protected RequestContext getRequestContext() {
		return PresentationContextUtils.getRequestContext();
	}
}
