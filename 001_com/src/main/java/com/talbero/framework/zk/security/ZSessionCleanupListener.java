/*
 * Logs the user's security session out when a ZK session is cleaned up. With a current ZK session,
 * the security session id comes from the current request context's user context and is logged out
 * by id. Without one, the request context kept in the session attribute
 * SESSION_LOCAL_REQUEST_CONTEXT is used, wrapped in an expired security context that carries that
 * request context. Any exception is logged and not rethrown, so a failed logout does not abort
 * session cleanup.
 */
package com.talbero.framework.zk.security;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.AbstractRichUiRequestContext;
import com.talbero.framework.zk.server.context.DefaultZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.context.DefaultSecureContext;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.util.SessionCleanup;

public class ZSessionCleanupListener implements SessionCleanup {


	public void cleanup(Session inSess) throws Exception {
		try {
			AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");

			UserContext userContext;
			SecuritySessionID securitySessionId;
			if (Sessions.getCurrent() != null) {
				userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
				securitySessionId = userContext == null ? null : userContext.getSecuritySessionId();
				if (securitySessionId != null) {
					authPasswordManager.logout(securitySessionId);
				}
			} else {
				// Only a stored DefaultZkRequestContext is used; any other value, or no value,
				// means no logout is attempted.
				if (inSess.getAttribute("SESSION_LOCAL_REQUEST_CONTEXT") instanceof DefaultZkRequestContext) {
					AbstractRichUiRequestContext localRequestContext = (AbstractRichUiRequestContext) inSess.getAttribute("SESSION_LOCAL_REQUEST_CONTEXT");
					userContext = localRequestContext.getUserContext();
					//Make sure this is not a duplication effort
					if (userContext != null && userContext.getSecuritySessionId() != null) {
						// Logout happens only when the stored user context has a security session
						// id; the secure context built here hands that id, the request context and
						// the user context to logout.
						DefaultSecureContext secureContext = ExpiredSecurityContext.create(localRequestContext);
						authPasswordManager.logout(secureContext);
					}
				}
			}

		} catch (Exception inE) {
			LOGGER.error(inE);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ZSessionCleanupListener.class);

	/**
	 * A secure context rebuilt from a stored request context, so that getUserDetails answers from
	 * that stored request context.
	 */
	private static class ExpiredSecurityContext extends DefaultSecureContext {

		static DefaultSecureContext create(AbstractRichUiRequestContext inRequestContext) {
			ExpiredSecurityContext context = new ExpiredSecurityContext();
			context.setSecuritySessionId(inRequestContext.getUserContext().getSecuritySessionId());
			context.setRequestContext(inRequestContext);
			context.setUserContext(inRequestContext.getUserContext());
			return context;
		}

		public void setRequestContext(AbstractRichUiRequestContext inRequestContext) {
			_requestContext = inRequestContext;
		}

		@Override
		public ICarinaUserDetails getUserDetails() {
			return _requestContext.getUserDetails();
		}

		@Override
		public String toString() {
			// The dump holds a header line, the user context when present, and the user details,
			// each on its own line.
			StringBuilder userDumpText = new StringBuilder("\nNavis Expired Security Context\n");
			UserContext userContext = getUserContext();
			if (userContext != null) {
				userDumpText.append(userContext).append("\n");
			}
			userDumpText.append(getUserDetails()).append("\n");
			return userDumpText.toString();
		}

		AbstractRichUiRequestContext _requestContext;
	}
}
