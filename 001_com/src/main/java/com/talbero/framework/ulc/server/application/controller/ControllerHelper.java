/*
 * Gives static access to the per-session controllers and managers of the current user interface
 * request. Most getters take the current ULC request context from UlcRequestContextFactory, look
 * up a session-local bean by a fixed name and cast it to the expected interface.
 * getMenuBarController and getSessionLifecycleListener go through PresentationContextUtils
 * instead. The main frame is kept as an application context attribute, so setMainFrame has to run
 * before any getMainFrame call that expects a frame. Status bar messages are translated through
 * ViewHelper and handed to the status bar controller, and isGrantedBySecurity asks a decision
 * manager bean whether a user action is allowed.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.chart.IChartsManager;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.search.ISavedFiltersManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.event.IRoundTripListener;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * Helper class for convenience access to various controllers typically used by the View layer.
 * The controllers are looked up as session local beans of the current request context.
 * </p>
 */
public final class ControllerHelper {
  /**
   * Attribute key under which setMainFrame stores the frame and getMainFrame reads it back; both
   * go through this one constant, so changing it affects both sides at once.
   */
  private static final String MAIN_FRAME_KEY = "SESION_LOCAL_MAIN_FRAME";
  /**
   * Bean name of the session-local round trip listener returned by getRoundTripListener.
   */
  private static final String ROOT_ROUND_TRIP_LISTENER_BEAN_ID = "rootRoundTripListener";

  /**
   * Private constructor, since only static members are used.
   */
  private ControllerHelper() {}

  public static void setMainFrame(ULCCarinaFrame inMainFrame) {
    // Until this has run, getMainFrame finds no frame, logs an error and returns null.
    ApplicationContext.setAttribute(MAIN_FRAME_KEY, inMainFrame, true);
  }
  /**
   * When no frame is stored this returns null instead of throwing, so callers must handle null.
   */
  @Nullable
  public static ULCCarinaFrame getMainFrame() {
    ULCCarinaFrame mainFrame = (ULCCarinaFrame) ApplicationContext.getAttribute(MAIN_FRAME_KEY);
    if (mainFrame == null) {
      // Logged to the dev category only, so it shows up when that category is enabled in the log
      // configuration.
      String message = "The main frame has not been set, yet. Probably, you are trying to instantiate a window eagerly "
                       + "instead of lazily.";
      DEV_LOGGER.error(message);
    }
    return mainFrame;
  }

  /**
   * Convenience method to set the status bar message.
   *
   * @param inMessage the message key to retrieve the localized message for.
   * @param inParms   the parameters to use as arguments for the localized message.
   */
  @Deprecated
  public static void setStatusBarMessage(PropertyKey inMessage, Object[] inParms) {
    // Translates the key with the parameters filled in, then hands the resulting text to the
    // String overload.
    String message = ViewHelper.getTranslation(inMessage, inParms);
    setStatusBarMessage(message);
  }

  /**
   * Convenience method to set the status bar message.
   *
   * @param inMessage the message key to retrieve the localized message for.
   */
  @Deprecated
  public static void setStatusBarMessage(PropertyKey inMessage) {
    String message = ViewHelper.getTranslation(inMessage);
    setStatusBarMessage(message);
  }

  /**
   * Convenience method to set the status bar message.
   *
   * @param inMessage the already localized String of the message to display on the status bar.
   */
  @Deprecated
  public static void setStatusBarMessage(String inMessage) {
    // The controller is looked up again on every call, and the message is shown as given, with no
    // further translation.
    IStatusBarController statusBarController = getStatusBarController();
    statusBarController.setMessage(inMessage);
  }

  /**
   * Like the getters below, this resolves the bean from the current request context on every call
   * and keeps no cache, so the result belongs to the session of the request being handled.
   */
  public static IHomeViewController getHomeViewController() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    // The cast expects the bean registered as "homeViewController" to implement
    // IHomeViewController; a bean of another type fails here with ClassCastException.
    IHomeViewController homeViewController = (IHomeViewController) ulcRequestContext.getSessionLocalBean("homeViewController");
    return homeViewController;
  }

  public static INavigator getNavigator() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    INavigator navigator = (INavigator) ulcRequestContext.getSessionLocalBean("navigator");
    return navigator;
  }

  public static IMenuBarController getMenuBarController() {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    // Only a rich UI request context offers session-local beans here; for any other kind of
    // context this returns null instead of failing.
    if (requestContext instanceof IRichUiRequestContext) {
      IMenuBarController menuBarController = (IMenuBarController) ((IRichUiRequestContext) requestContext).getSessionLocalBean(
              "menuBarController");
      return menuBarController;
    } else {
      return null;
    }
  }

  public static IStatusBarController getStatusBarController() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    IStatusBarController statusBarController = (IStatusBarController) ulcRequestContext.getSessionLocalBean("statusBarController");
    return statusBarController;
  }

  public static ISavedFiltersManager getSavedFiltersManager() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    ISavedFiltersManager savedFiltersManager = (ISavedFiltersManager) ulcRequestContext.getSessionLocalBean("savedFiltersManager");
    return savedFiltersManager;
  }

  public static IChartsManager getChartsManager() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    IChartsManager chartsManager = (IChartsManager) ulcRequestContext.getSessionLocalBean("chartsManager");
    return chartsManager;
  }

  public static ILookAndFeelManager getLookAndFeelManager() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    ILookAndFeelManager lookAndFeelManager = (ILookAndFeelManager) ulcRequestContext.getSessionLocalBean("lookAndFeelManager");
    return lookAndFeelManager;
  }

  public static INavigationListenerManager getNavigationListenerManager() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    INavigationListenerManager navigationListenerManager = (INavigationListenerManager) ulcRequestContext.getSessionLocalBean(
            "navigationListenerManager");
    return navigationListenerManager;
  }

  public static IRoundTripListener getRoundTripListener() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    IRoundTripListener roundTripListener = (IRoundTripListener) ulcRequestContext.getSessionLocalBean(ROOT_ROUND_TRIP_LISTENER_BEAN_ID);
    return roundTripListener;
  }

  public static ISessionLifecycleListener getSessionLifecycleListener() {
    // The request context is cast without a type check, so a context that is not an
    // IRichUiRequestContext makes this throw ClassCastException, unlike getMenuBarController.
    IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
    ISessionLifecycleListener lifecycleListener = (ISessionLifecycleListener) requestContext.getSessionLocalBean("sessionLifecycleListener");
    return lifecycleListener;
  }

  /**
   * Returns the registry that EntityCommandLoaderSessionLifecycleListener has every command
   * provider register into.
   */
  public static IUiEntityCommandRegistry getUiEntityCommandRegistry() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    IUiEntityCommandRegistry commandRegistry = (IUiEntityCommandRegistry) ulcRequestContext.getSessionLocalBean("entityCommandRegistry");
    return commandRegistry;
  }

  /**
   * Checks security restrictions.
   *
   * @param inAction the UserAction to check the decision for.
   * @param inVariformId the variformId to use for the decision.
   * @return true if permission is granted, false otherwise.
   */
  public static boolean isGrantedBySecurity(UserAction inAction, String inVariformId) {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    // The decision manager is an application-wide bean looked up by name, while the user comes
    // from the current request context.
    IDecisionManager accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
    // Combines the action and the variform id into one securable object, so the decision is made
    // per pair of action and variform id.
    ISecurableObject securableAction = SecurableActionElement.valueOf(inAction, inVariformId);
    // The answer of the decision manager is returned as is; no exception handling or default value
    // is added here.
    boolean isAllowed = accessDecisionManager.isAllowed(ulcRequestContext.getUserContext(), securableAction);
    return isAllowed;
  }

  private static final Logger LOGGER = Logger.getLogger(ControllerHelper.class);
  /**
   * The category is "dev." followed by the fully qualified name; log configuration must match
   * that string.
   */
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + ControllerHelper.class.getName());
}
