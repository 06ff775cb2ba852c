package com.talbero.security.authentication.event;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.security.event.authentication.LoggerListener;

@SuppressWarnings({"JavaDoc"})
public class LoggerAuthEventListener extends LoggerListener {
	// Logout events are logged here. All other events go to Spring's logger listener.
	// getUserDetails throws for a system context, so its logout is logged without a user name.
	public void onApplicationEvent(ApplicationEvent inEvent) {
		if (inEvent instanceof LogoutEvent) {
			LogoutEvent logEvent = (LogoutEvent) inEvent;
			if (LOGGER.isInfoEnabled()) {
				String username;
				try {
					username = logEvent.getSecurityContext().getUserDetails().getUsername();
				} catch (RuntimeException e) {
					username = null;
				}
				if (username != null) {
					LOGGER.info("User logout for " + username + ".");
				} else {
					LOGGER.info("User logout.");
				}
			}
		} else {
			super.onApplicationEvent(inEvent);
		}
	}
	private final static Log LOGGER = LogFactory.getLog(LoggerAuthEventListener.class);
}
