package com.talbero.framework.ulc.server.application.help;

import com.talbero.framework.presentation.help.IHelpLocator;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCDummyHelp;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.security.apiobj.SecuritySessionID;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCAndEnabler;
import com.solvozo.base.application.enabler.ULCNotEnabler;

import java.net.URL;

import org.apache.log4j.Logger;

/**
 * This class holds the session-local instance of ULCHelp class; all requests to provide/display help are
 * eventually handled by this instance.
 */
public final class HelpManager {

  private HelpManager() {
  }

  /**
   * Returns the help object cached for this session, creating it on the first call. Needs a
   * current ULC request context.
   */
  public static ULCHelp getHelp() {
    ULCHelp help = (ULCHelp) ApplicationContext.getAttribute(SESSION_LOCAL_ULC_HELP);
    if (help == null) {
      final UlcRequestContext requestContext = getUlcRequestContext();
      final SecuritySessionID id = requestContext.getUserContext().getSecuritySessionId();
      // The dummy is not cached, so a later call that has a security session builds the real help
      // object.
      if (id == null) {  // no security session: return a dummy help without caching it
        return new ULCDummyHelp();
      }
      // Users without the HELP permission get a dummy that is cached for the whole session, so the
      // permission is not checked again.
      if (!ControllerHelper.isGrantedBySecurity(FrameworkUserActions.HELP, null)) {
        help = new ULCDummyHelp();
        ApplicationContext.setAttribute(SESSION_LOCAL_ULC_HELP, help, true);
        return help;
      }
      // Requires a session-local bean named "helpLocator". The base URL it returns may be null.
      final IHelpLocator helpLocator = (IHelpLocator) requestContext.getSessionLocalBean("helpLocator");
      URL helpBaseUrl = helpLocator.getHelpBaseUrl();
      final String helpSetId = helpLocator.getHelpSetLocation();

      help = new ULCHelp(helpSetId, helpBaseUrl);

      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("Created ULCHelp instance with Help Set ID '" + helpSetId + "' and Base URL '" + helpBaseUrl + "'");
      }

      help.setHelpHandler(new AbstractHelpErrorHandler() {
        @Override
        protected void safeOnSuccess() {
          // optional implementation
        }

        @Override
        protected void safeOnError(int inReason, final String inDescription, final ULCComponent inComponent) {
          // first invoke the super-class method
          super.safeOnError(inReason, inDescription, inComponent);
          // in addition, a failing Help button is disabled for the rest of the session

          if (inComponent instanceof ULCButton) {
            inComponent.setEnabled(false); // disable the component
            // Replacing the enabler also detaches whatever enabler was set before, so it cannot
            // turn the button back on.
            ULCAndEnabler neverTrueEnabler = new ULCAndEnabler();
            ULCNotEnabler disabler = new ULCNotEnabler(neverTrueEnabler);
            inComponent.setEnabler(disabler); // never enabled by anything - effectively gone for the duration of current session
          }
        }
      });

      // The object is cached only after the handler is attached, so every caller gets it with the
      // handler in place.
      ApplicationContext.setAttribute(SESSION_LOCAL_ULC_HELP, help, true);
    }

    return help;
  }

  private static UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  private static final String SESSION_LOCAL_ULC_HELP = "SESSION_LOCAL_ULC_HELP";
  private static final Logger LOGGER = Logger.getLogger(HelpManager.class);
}
