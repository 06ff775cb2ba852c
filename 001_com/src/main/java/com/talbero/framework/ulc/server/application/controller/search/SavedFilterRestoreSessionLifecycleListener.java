/*
 * When a session stops, persists the saved filters through the manager from ControllerHelper.
 * Testing mode skips this, and so does a request context with no stashed secure session id.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

public final class SavedFilterRestoreSessionLifecycleListener extends AbstractSessionLifeCycleListener {
  @Override
  public void sessionWillStop() {
    if (UlcEnvironment.isTestingMode()) {
      return;
    }

    RequestContext requestContext = getRequestContext();
    // Without a stashed secure session id, the session ends without persisting filters.
    if (SecurityRequestContextUtils.getStashedSecureSessionId(requestContext) == null) {
      return;
    }

    ISavedFiltersManager savedFiltersManager = ControllerHelper.getSavedFiltersManager();
    savedFiltersManager.persist();
  }
}
