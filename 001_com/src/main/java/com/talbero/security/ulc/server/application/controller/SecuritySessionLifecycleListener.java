/*
 * Session lifecycle listener that logs out the stashed security session when the session is about
 * to stop. It reads the stashed secure context from the request context and checks whether the
 * security context manager can still serve that session ID. If it cannot, the listener sets the
 * stashed context on the manager for the length of the logout and clears it afterwards.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

public final class SecuritySessionLifecycleListener extends AbstractSessionLifeCycleListener {
  @Override
  public void sessionWillStop() {
    // Logout completely. If the secure context cannot be obtained, the stashed one is set temporarily for the logout.
    RequestContext requestContext = getRequestContext();
    ISecurityContext secureContext = SecurityRequestContextUtils.getStashedSecureContext(requestContext);
    // Without a stashed context there is no session ID to log out, so the session stops with
    // nothing done here.
    if (secureContext == null) {
      return;
    }
    SecuritySessionID stashedSecureSessionId = secureContext.getSecuritySessionId();
    ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
    boolean willTakeOff = false;
    try {
      // Used only as a probe: the returned context is discarded, and any exception is taken to
      // mean the manager cannot provide the context for this ID.
      securityContextManager.getSecureContext(stashedSecureSessionId);
    } catch (Exception e) {
      secureContext = SecurityRequestContextUtils.getStashedSecureContext(requestContext);
      securityContextManager.setSecureContext(secureContext);
      willTakeOff = true;
    }
    AuthPasswordManager authenticationManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
    authenticationManager.logout(stashedSecureSessionId);
    // Only a context this method set is removed; if the probe succeeded, the manager's context is
    // left as it was.
    if (willTakeOff) {
      // Remove the temporarily set secure context again.
      securityContextManager.setSecureContext(null);
    }
  }
}
