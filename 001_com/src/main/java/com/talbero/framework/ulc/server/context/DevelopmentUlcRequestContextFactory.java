package com.talbero.framework.ulc.server.context;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.AbstractCarinaApplication;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.talbero.security.test.AuthenticationUtils;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.server.ULCSession;

import java.io.Serializable;

/**
 * Request context factory of the desktop sessions. A session that a development launcher starts for
 * a plain application (one with no login screen, such as the diagnostics application) runs as the
 * quick view user: its first request context is made for that user, as a quick view application
 * makes its own, and the session's round-trip listener hears of each of its later requests.
 */
public class DevelopmentUlcRequestContextFactory extends DefaultUlcRequestContextFactory {

  @Override
  public UlcRequestContext getUlcRequestContext() {
    if (getRequestContextInitParameters() == null && isPlainApplicationInDevelopment()) {
      UserContext userContext = AuthenticationUtils.getAuthenticatedUserContext("admin", "admin",
        new ScopeCoordinates(new Serializable[0]));
      setRequestContextInitParameters(userContext);
      UlcRequestContext ulcRequestContext = super.getUlcRequestContext();
      SecurityRequestContextUtils.stashSecureContext(ulcRequestContext, userContext.getSecuritySessionId());
      ApplicationContext.addRoundTripListener(ControllerHelper.getRoundTripListener());
      return ulcRequestContext;
    }
    return super.getUlcRequestContext();
  }

  private static boolean isPlainApplicationInDevelopment() {
    ULCSession session = ULCSession.currentSession();
    return UlcEnvironment.isDevelopmentMode() && session != null && session.getApplication() != null
      && !(session.getApplication() instanceof AbstractCarinaApplication);
  }
}
