/*
 * Warns a logged-in user with a modal dialog shortly before the HTTP session would expire from
 * inactivity, and logs them out if they do not answer in time. afterPageAttached creates one timer
 * per desktop, stored as a desktop attribute. Its delay is the session timeout minus the dialog
 * lead time. init restarts that timer on every execution except those whose request targets the
 * timer itself, so only real user activity pushes the warning back. When the timer fires,
 * warnBeforeSessionExpired builds the dialog and arms a one-shot dialog timer. Continue restarts
 * the main timer, while Close or the dialog timer's expiry goes through cleanUpAndLogOff.
 */
package com.talbero.argo.zk.event.listener;

import com.google.common.base.Preconditions;
import com.talbero.argo.zk.util.ZLoginUtils;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.ShadowElement;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Configuration;
import org.zkoss.zk.ui.util.ExecutionInit;
import org.zkoss.zk.ui.util.UiLifeCycle;
import org.zkoss.zul.Button;
import org.zkoss.zul.Label;
import org.zkoss.zul.Timer;
import org.zkoss.zul.Window;

/**
 * ExecutionInit listener class used to display a dialog window which is rendered shortly before the session expires.
 * If the user fails to respond during this time, then the user will be logged out.
 */
public class ZSessionTimeOutExecutionListener implements ExecutionInit, UiLifeCycle {

  /**
   * Desktop attribute key under which the per-desktop warning timer is stored, shared by init and
   * afterPageAttached.
   */
  private String _timerId = "timeoutNotifyTimer";

  private static final String APEX_APP = "apex";
  private static final String CAP_APP = "cap";
  private static final String CRANE_APP = "crane";
  private static final String YARD_APP = "yard";
  private static final String TIMEOUT_WARNING_MESSAGE = "timeoutWarningMessage";
  private static final String NOTIFY_WINDOW_TITLE = "title";
  private static final String CONTINUE_BUTTON_LABEL = "continueButtonLabel";
  private static final String CLOSE_BUTTON_LABEL = "closeButtonLabel";

  private static final String TIME_FORMAT = "h:mm a";

  //Application names to pass to resource bundle for translating.
  private static final Map<String, PropertyKey> APP_NAMES;

  static {
    // Maps the session's "application" attribute value to the label key of that application's
    // display name, used inside the translated title and message.
    HashMap<String, PropertyKey> appNames = new HashMap<String, PropertyKey>();
    appNames.put(APEX_APP, FrameworkLabelPropertyKeys.N4_APP_NAME);
    appNames.put(CAP_APP, FrameworkLabelPropertyKeys.CAP_APP_NAME);
    appNames.put(CRANE_APP, FrameworkLabelPropertyKeys.CRANE_APP_NAME);
    appNames.put(YARD_APP, FrameworkLabelPropertyKeys.YARD_EDITOR_APP_NAME);
    APP_NAMES = appNames;
  }

  private static final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs

  //Dialog duration taken from the default value of the framework configuration.
  private static final long DIALOG_WINDOW_WAIT_TIME_IN_MILLISECONDS = ONE_MINUTE_IN_MILLIS * FrameworkConfig.ZK_DISPLAY_TIMEOUT_DIALOG_DURATION_IN_MINUTES.getDefaultValue();

  /**
   * Uses the same configured minutes as the wait time, so the dialog appears exactly as far ahead
   * of expiry as it waits. For example, 2 minutes gives a 120 s lead and a 120000 ms wait.
   */
  private static final long DIALOG_WINDOW_START_TIME_IN_SECONDS = 60 * FrameworkConfig.ZK_DISPLAY_TIMEOUT_DIALOG_DURATION_IN_MINUTES.getDefaultValue();//convert minutes to seconds

  private static final Logger LOGGER = Logger.getLogger(ZSessionTimeOutExecutionListener.class);

  @Override
  public void init(final Execution inExecution, final Execution inParent) throws Exception {
    // The timer exists only after afterPageAttached has run for a logged-in user. Until then,
    // executions leave nothing to reset.
    Timer timer = (Timer) inExecution.getDesktop().getAttribute(_timerId);
    if (timer != null) {
      if (isSendbyMsgBox(timer, inExecution)) {
        return;
      }
      // Stopping and starting restarts the countdown from its full delay, so any non-timer request
      // counts as activity.
      timer.stop();
      timer.start();
    }
  }

  /**
   * Returns true when the request carries an event aimed at the timer component, which is its own
   * firing. Restarting on that request would keep the session alive forever.
   */
  private static boolean isSendbyMsgBox(final Timer inTimer, final Execution inExecution) {
    HttpServletRequest hreq = (HttpServletRequest) inExecution.getNativeRequest();

    // Scans the indexed uuid_0, uuid_1, … request parameters until the first missing index.
    for (int index = 0; ; ++index) {
      final String uuid = hreq.getParameter("uuid_" + index);
      if (uuid == null) {
        break;
      }
      if (uuid.equals(inTimer.getUuid())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only page attachment matters to this listener. The other UiLifeCycle callbacks are
   * intentionally empty.
   */
  @Override
  public void afterShadowAttached(final ShadowElement inShadowElement, final Component inHost) {
  }

  @Override
  public void afterShadowDetached(final ShadowElement inShadowElement, final Component inPrevHost) {
  }

  @Override
  public void afterComponentAttached(final Component inComponent, final Page inPage) {
  }

  @Override
  public void afterComponentDetached(final Component inComponent, final Page inPrevPage) {
  }

  @Override
  public void afterComponentMoved(final Component inParent, final Component inChild, final Component inPrevParent) {
  }

  @Override
  public void afterPageDetached(final Page inPage, final Desktop inPreviousDesktop) {
  }

  @Override
  public void afterPageAttached(final Page inPage, final Desktop inDesktop) {
    // Anonymous pages, such as a login page, get no timer.
    if (!ZFrameworkUtils.isUserLoggedIn()) {
      return;
    }
    Object obj = inDesktop.getAttribute(_timerId);
    // The timer is created only once per desktop. Later pages on the same desktop reuse the stored
    // one.
    if (obj == null) {

      // See if we can get the timeout value from the web app configuration, else from the HTTP session.
      int sessionTimeout = inDesktop.getWebApp().getConfiguration().getSessionMaxInactiveInterval();
      // A zero from the ZK configuration means the value was not set there, so the servlet
      // session's own max inactive interval is tried next.
      if (sessionTimeout == 0) {
        Session sess     = Sessions.getCurrent();
        if (sess != null) {
          Object session = sess.getNativeSession();
          if (session instanceof HttpSession) {
            HttpSession standardSession = (HttpSession) session;
            sessionTimeout = standardSession.getMaxInactiveInterval();
          }
        }
      }

      if (sessionTimeout == 0) {
        LOGGER.error("Session timeout setting is not properly configured in zk and web.xml");
        return;
      }
      // The lead time must be strictly less than the timeout, or the timer delay would be zero or
      // negative. For example, a 1800 s timeout with a 120 s lead gives a 1,680,000 ms delay.
      if (sessionTimeout <= DIALOG_WINDOW_START_TIME_IN_SECONDS) {
        LOGGER.error(String.format("Unable to attach session timeout listener.Session timeout %s setting is less than the configured dialog window start time %s in minutes",
                sessionTimeout, DIALOG_WINDOW_START_TIME_IN_SECONDS));
        return;
      }

      // Start timer based on the session timeout value minus the dialog window start time, so the
      // warning dialog appears that long before the session expires.
      final Timer timer = new Timer((sessionTimeout - (int) DIALOG_WINDOW_START_TIME_IN_SECONDS) * 1000);
      // If the user logged out in the meantime, the timer is simply stopped instead of showing a
      // warning.
      timer.addEventListener("onTimer", new EventListener<Event>() {
        public void onEvent(Event inEvent) throws Exception {
          if (!ZFrameworkUtils.isUserLoggedIn()) {
            timer.stop();
          } else {
            warnBeforeSessionExpired(timer);
          }
        }
      });
      // The timer must belong to a page to run. Storing it on the desktop is what lets init find
      // it later.
      timer.setPage(inPage);
      inDesktop.setAttribute(_timerId, timer);
      timer.start();
    }
  }


  /**
   * Builds and shows the warning dialog. The main timer is passed in so the dialog's handlers can
   * restart or stop it.
   */
  private static void warnBeforeSessionExpired(final Timer inTimer) {
    final Session currentSession = Sessions.getCurrent();
    if (currentSession == null) {
      LOGGER.error("There is no active session");
      inTimer.stop();
      return;
    }
    String appName = (String) currentSession.getAttribute("application");
    // "apex" redirects to n4.zul, and any other name redirects to name + ".zul", for example "cap"
    // becomes "cap.zul".
    String redirectUrl = (APEX_APP.equalsIgnoreCase(appName) ? "n4" : appName) + ".zul";
    final Window dialogWindow = (Window) Executions.createComponents("/notifySessionTimeout.zul", null, null);
    Component msgComp = dialogWindow.query("#warningMessage");
    // Each queried element is kept only if it has the expected type, otherwise it becomes null.
    // The dialog is shown only when the message label and both buttons were found.
    final Label warningMessageLbl = msgComp instanceof Label ? (Label) msgComp : null;
    Component buttonComp = dialogWindow.query("#continueButton");
    final Button continueButton = buttonComp instanceof Button ? (Button) buttonComp : null;
    Component closeComp = dialogWindow.query("#closeButton");
    final Button closeButton = closeComp instanceof Button ? (Button) closeComp : null;
    final Configuration config = currentSession.getWebApp().getConfiguration();
    // Computed now, so the message names the clock time at which the dialog timer will force
    // logout.
    final String logoutTime = getLogoutTime();

    // Retrieve labels to display in dialog window.
    final Map<String, String> messages = getDialogWindowLabels(logoutTime, appName);
    // getDialogWindowLabels always returns five entries, with empty strings for missing
    // translations, so this check passes.
    Preconditions.checkArgument(!messages.isEmpty(), "Can't have window with empty warning message and title");
    // Set the title for warning window
    Component titleComp = dialogWindow.query("#timeoutWindowTitle");
    Label warningTitleLbl = titleComp instanceof Label ? (Label) titleComp : null;
    if (warningTitleLbl != null) {
      warningTitleLbl.setValue(messages.get(NOTIFY_WINDOW_TITLE));
    }
    // Captured once and compared in the Continue handler to reject clicks after the wait time.
    long startTime = System.currentTimeMillis();
    if (warningMessageLbl != null && continueButton != null && closeButton != null) {
      // Set the message in the dialog window
      warningMessageLbl.setValue(messages.get(TIMEOUT_WARNING_MESSAGE));
      // Timer that logs the user out if the dialog window is not answered within the wait time.
      final Timer dialogTimer = new Timer();
      dialogTimer.setPage(dialogWindow.getPage());
      // Fires once after the wait time unless Continue or Close stops it first.
      dialogTimer.setRepeats(false);
      dialogTimer.setDelay((int) DIALOG_WINDOW_WAIT_TIME_IN_MILLISECONDS);
      dialogTimer.addEventListener(Events.ON_TIMER, new EventListener<Event>() {
                @Override
                public void onEvent(final Event inEvt) throws Exception {
                  // The main timer is stopped first so it cannot raise another warning during
                  // logout.
                  inTimer.stop();
                  //Store timer expired message in session configuration object so it can be displayed on the Login page after forced logout
                  config.setAttribute("sessionExpiredMessage", messages.get("sessionExpiredMessage"));
                  cleanUpAndLogOff(dialogTimer, dialogWindow, redirectUrl);
                }
              }
      );
      dialogTimer.setRunning(true);
      continueButton.setLabel(messages.get(CONTINUE_BUTTON_LABEL));
      continueButton.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
        @Override
        public void onEvent(final Event inEvt) throws Exception {
          // A click counts only within the wait time measured from when the dialog was built. A
          // later click leaves the dialog and the timers untouched.
          long diff = System.currentTimeMillis() - startTime;
          if (diff <= DIALOG_WINDOW_WAIT_TIME_IN_MILLISECONDS) {
            dialogTimer.stop();
            // Restarting the main timer schedules the next warning a full delay from now.
            inTimer.stop();
            inTimer.start();
            dialogWindow.detach();
          }
        }
      });

      closeButton.setLabel(messages.get(CLOSE_BUTTON_LABEL));

      closeButton.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
        @Override
        public void onEvent(Event inEvent) throws Exception {
          // Voluntary logout clears any stored expiry message so the login page does not report an
          // inactivity timeout.
          config.removeAttribute("sessionExpiredMessage");
          dialogTimer.stop();
          // The dialog timer is stopped here and the main timer is stopped inside
          // cleanUpAndLogOff, so no timer is left running on this path.
          cleanUpAndLogOff(inTimer, dialogWindow, redirectUrl);
        }
      });

      // Modal, so the user must pick a button or wait for the dialog timer.
      dialogWindow.doModal();
    } else {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace("Dialog window components not found");
      }
    }

  }


  /**
   * Stops the given timer and detaches the dialog before logging out to the redirect page. Each
   * caller stops the other timer itself.
   */
  private static void cleanUpAndLogOff(@NotNull final Timer inTimer, @NotNull final Window inDialogWindow, @NotNull String inRedirectUrl) {
    inTimer.stop();
    inDialogWindow.detach();
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("Session expired after user inactivity");
    }
    ZLoginUtils.logout(inRedirectUrl);
  }

  /**
   * Adds the wait time to the current time and formats it as hour and minute with AM/PM in the
   * default locale. For example, 2:58 PM plus 2 minutes gives "3:00 PM".
   */
  private static String getLogoutTime() {
    Calendar date = Calendar.getInstance();
    long currentTime = date.getTimeInMillis();
    Date logOutTime = new Date(currentTime + DIALOG_WINDOW_WAIT_TIME_IN_MILLISECONDS);
    SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
    return sdf.format(logOutTime);
  }


  /**
   * Without a translator, every entry is an empty string. The keys match the constants read by
   * warnBeforeSessionExpired, plus "sessionExpiredMessage".
   */
  private static Map<String, String> getDialogWindowLabels(@NotNull final String inLogoutTime, final String inAppName) {
    final MessageTranslator messageTranslator = getMessageTranslator();
    Map<String, String> messages = new HashMap<String, String>();
    String timeoutMessage = null;
    String timeoutTitle = null;
    String continueButtonLabel = null;
    String closeButtonLabel = null;
    String sessionExpiredMessage = null;
    if (messageTranslator != null) {
      // Translated application name, inserted as an argument into both the title and the warning
      // message.
      final String appName = messageTranslator.getMessage(APP_NAMES.get(inAppName));
      timeoutMessage = messageTranslator.getMessage(FrameworkUiPropertyKeys.USER_INACTIVITY_APPLICATION_MESSAGE, appName, inLogoutTime);
      timeoutTitle = messageTranslator.getMessage(FrameworkLabelPropertyKeys.USER_INACTIVITY_WINDOW_TITLE, appName);
      continueButtonLabel = messageTranslator.getMessage(FrameworkLabelPropertyKeys.USER_INACTIVITY_WINDOW_CONTINUE_BUTTON);
      closeButtonLabel = messageTranslator.getMessage(FrameworkLabelPropertyKeys.USER_INACTIVITY_WINDOW_CLOSE_BUTTON);
      sessionExpiredMessage = messageTranslator.getMessage(FrameworkLabelPropertyKeys.LABEL__SESSION_CLOSED_AFTER_INACTIVITY_MESSAGE);
    }
    messages.put(NOTIFY_WINDOW_TITLE, timeoutTitle != null ? timeoutTitle : "");
    messages.put(TIMEOUT_WARNING_MESSAGE, timeoutMessage != null ? timeoutMessage : "");
    messages.put(CONTINUE_BUTTON_LABEL, continueButtonLabel != null ? continueButtonLabel : "");
    messages.put(CLOSE_BUTTON_LABEL, closeButtonLabel != null ? closeButtonLabel : "");
    messages.put("sessionExpiredMessage", sessionExpiredMessage != null ? sessionExpiredMessage : "");
    return messages;
  }

  @Nullable
  private static MessageTranslator getMessageTranslator() {
    MessageTranslator messageTranslator = null;
    // Returns null when there is no current request context, which makes getDialogWindowLabels
    // fall back to empty labels.
    final IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
    if (requestContext != null) {
      messageTranslator = requestContext.getMessageTranslator();
    }
    return messageTranslator;
  }

}
