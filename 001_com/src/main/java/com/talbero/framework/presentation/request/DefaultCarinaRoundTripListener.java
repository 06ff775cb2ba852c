/*
 * Sets up and tears down the thread-bound contexts for one UI round trip. Start installs the
 * request context and the security context stashed in it. It also installs a fresh calling context
 * for the session type, then records a diagnostic event. End closes the last diagnostic event if
 * needed and clears the security, calling and request contexts. An update between them replaces
 * only the request context.
 */
package com.talbero.framework.presentation.request;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.DefaultCallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

/**
 * Default implementation of a {@link AbstractUIRoundTripListener} to be used in a Carina UI session.
 */
public class DefaultCarinaRoundTripListener extends AbstractUIRoundTripListener {

  /**
   * Both managers are fetched once, when the listener is built, and are reused for every round
   * trip.
   */
  private final ISecurityContextManager _securityContextManager = SecurityBeanUtils.getSecurityContextManager();
  private final ICallingContextManager _callingContextManager = PortalBeanUtils.getCallingContextManager();

  @Override
  public void roundTripDidStart(SessionTypeEnum inSessionType, RequestContext inContext) {
    IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
    requestContextManager.setContext(inContext);

    // The secure context is taken from the one stashed on the incoming request context rather than
    // built here.
    ISecurityContext secureContext = SecurityRequestContextUtils.getStashedSecureContext(inContext);
    _securityContextManager.setSecureContext(secureContext);

    // A new calling context is made for each round trip and tagged with the session type; it is
    // installed before the diagnostic manager is set on it.
    DefaultCallingContext context = new DefaultCallingContext(inSessionType);
    _callingContextManager.setContext(context);
    //Set the diagnostic request manager for the ui request into the calling context. This will be used by all server
    // requests from handlers when recording events.
    context.setDiagnosticRequestManager(inContext.getDiagnosticRequestManager());

    // The event name is the UI_REQUEST type name, a space and the session type's name;
    // roundTripWillEnd calls closeLastEventIfNeeded after this.
    DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.UI_REQUEST.name() + " "
            + inSessionType.getName());
  }

  @Override
  public void roundTripDidUpdateContext(SessionTypeEnum inSessionType, RequestContext inContext) {
    // Only the request context is replaced; the security and calling contexts set at start stay as
    // they are.
    IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
    requestContextManager.setContext(inContext);
  }

  @Override
  public void roundTripWillEnd(SessionTypeEnum inSessionType, RequestContext inContext) {
    DiagnosticUtils.closeLastEventIfNeeded();
    _securityContextManager.setSecureContext(null);
    _callingContextManager.clearContext();

    IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
    requestContextManager.clearContext();
  }
}
