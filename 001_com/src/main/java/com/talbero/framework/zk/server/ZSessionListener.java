/*
 * Tells the framework's session lifecycle listener, when ZFrameworkUtils returns one, that an HTTP
 * session has started or is about to stop, around ZK's own handling.
 */
package com.talbero.framework.zk.server;

import com.talbero.framework.ulc.server.application.controller.ISessionLifecycleListener;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import javax.servlet.http.HttpSessionEvent;

import org.zkoss.zk.ui.http.HttpSessionListener;

/**
 * Extend the ZK HTTPSessionListener to notify the session lifecycle listener when sessions start and stop.
 */
public class ZSessionListener extends HttpSessionListener {

	public void sessionCreated(HttpSessionEvent inEvent) {
		super.sessionCreated(inEvent);
		ISessionLifecycleListener sessionLifecycleListener = ZFrameworkUtils.getSessionLifecycleListener();
		if (sessionLifecycleListener != null) {
			sessionLifecycleListener.sessionWillStart();
		}
	}

	/**
	 * Notification happens before super.sessionDestroyed, the reverse of sessionCreated, where
	 * ZK's handling runs first; a null listener is simply skipped.
	 */
	public void sessionDestroyed(HttpSessionEvent inEvent) {
		ISessionLifecycleListener sessionLifecycleListener = ZFrameworkUtils.getSessionLifecycleListener();
		if (sessionLifecycleListener != null) {
			sessionLifecycleListener.sessionWillStop();
		}
		super.sessionDestroyed(inEvent);
	}
}
