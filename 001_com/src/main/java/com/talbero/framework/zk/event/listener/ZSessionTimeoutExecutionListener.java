/*
 * Warns a logged-in user before their session ends from inactivity and logs them out if they do
 * not respond. When a page attaches to a desktop of a registered application, a repeating timer is
 * stored on the desktop, and the session records the last interaction time. The init method
 * restarts that timer on each execution. Once the remaining time drops below the configured dialog
 * duration, the desktop is flagged and a modal dialog opens; continuing resets the interaction
 * time and the timer, while closing or a one-shot dialog timer logs out. Session-scoped event
 * queues close the dialog on other desktops and react to log off.
 */
package com.talbero.framework.zk.event.listener;

import com.google.common.base.Preconditions;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZLoginUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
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
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;
import org.zkoss.zk.ui.util.Configuration;
import org.zkoss.zk.ui.util.ExecutionInit;
import org.zkoss.zk.ui.util.UiLifeCycle;
import org.zkoss.zul.Button;
import org.zkoss.zul.Label;
import org.zkoss.zul.Timer;
import org.zkoss.zul.Window;

/**
 * Zk session timeout execution listener
 *
 */
public class ZSessionTimeoutExecutionListener implements ExecutionInit, UiLifeCycle {

    /**
     * Application ids as stored in the session attribute "application"; they are the initial keys
     * of APP_NAMES.
     */
    private static final String APEX_APP = "apex";
    private static final String CAP_APP = "cap";
    private static final String CRANE_APP = "crane";
    private static final String YARD_APP = "yard";
    private static final String SANDBOX_APP = "sandbox";
    private static final String CRUI_APP = "crui";
    private static final String HATCH_APP = "hatch";

    /**
     * Keys of the map built by getDialogWindowLabels; a fifth key, "sessionExpiredMessage", is
     * used as a literal.
     */
    private static final String TIMEOUT_WARNING_MESSAGE = "timeoutWarningMessage";
    private static final String NOTIFY_WINDOW_TITLE = "title";
    private static final String CONTINUE_BUTTON_LABEL = "continueButtonLabel";
    private static final String CLOSE_BUTTON_LABEL = "closeButtonLabel";

    /**
     * Twelve-hour clock with an AM/PM marker, so a logout time is shown as, for example, 2:05 PM.
     */
    private static final String TIME_FORMAT = "h:mm a";

    /**
     * Maps an application id to the label key of its display name; afterPageAttached creates a
     * timer only for ids present here.
     */
    private static final Map<String, PropertyKey> APP_NAMES;
    private static final long ONE_MINUTE_IN_MILLIS = 60000;
    private static final Logger LOGGER = Logger.getLogger(ZSessionTimeoutExecutionListener.class);

    @NotNull
    private static Long getWindowWaitTimeInMilliseconds() {
        // Converts the configured minutes to milliseconds, so a setting of 2 gives 120000; the
        // config value is cast to Long.
        return ONE_MINUTE_IN_MILLIS * (Long) FrameworkConfig.ZK_DISPLAY_TIMEOUT_DIALOG_DURATION_IN_MINUTES.getValue(FrameworkPresentationUtils.getUserContext());
    }

    @NotNull
    private static Long getWindowWaitTimeInSeconds() {
        // The same setting in seconds, so 2 gives 120; the session timeout and inactivity checks
        // compare against this.
        return 60 * (Long) FrameworkConfig.ZK_DISPLAY_TIMEOUT_DIALOG_DURATION_IN_MINUTES.getValue(FrameworkPresentationUtils.getUserContext());
    }

    /**
     * Enables the warning for another application id and supplies its display name; an id already
     * present gets its name replaced.
     */
    public static void registerApplication(@NotNull String inApplicationId, @NotNull PropertyKey inApplicationName) {
        APP_NAMES.put(inApplicationId, inApplicationName);
    }

    static {
        APP_NAMES = new HashMap<>();
        APP_NAMES.put(ZSessionTimeoutExecutionListener.APEX_APP, FrameworkLabelPropertyKeys.N4_APP_NAME);
        APP_NAMES.put(ZSessionTimeoutExecutionListener.CAP_APP, FrameworkLabelPropertyKeys.CAP_APP_NAME);
        APP_NAMES.put(ZSessionTimeoutExecutionListener.CRANE_APP, FrameworkLabelPropertyKeys.CRANE_APP_NAME);
        APP_NAMES.put(ZSessionTimeoutExecutionListener.YARD_APP,  FrameworkLabelPropertyKeys.YARD_EDITOR_APP_NAME);
        APP_NAMES.put(ZSessionTimeoutExecutionListener.SANDBOX_APP,  FrameworkLabelPropertyKeys.SANDBOX_APP_NAME);
        APP_NAMES.put(ZSessionTimeoutExecutionListener.CRUI_APP,  FrameworkLabelPropertyKeys.CRUI_APP_NAME);
        APP_NAMES.put(ZSessionTimeoutExecutionListener.HATCH_APP,  FrameworkLabelPropertyKeys.HATCH_APP_NAME);

    }

    // Returns true if the Timer exeuction is initiated from a MsgBox.
    // Should not reset the Timer in that case.
    private static boolean isSendbyMsgBox(Timer inTimer, Execution inExecution) {
        HttpServletRequest httpRequest = (HttpServletRequest) inExecution.getNativeRequest();
        // Scans the request parameters uuid_0, uuid_1 and so on until the first missing index, and
        // returns true as soon as one equals the timer's uuid. For example, with uuid_0=a and
        // uuid_1 set to the timer's uuid, it returns true on the second pass; a gap in the
        // numbering ends the scan.
        int i = 0;
        while (true) {
            String uuid = httpRequest.getParameter("uuid_" + i);
            if (uuid == null) {
                break;
            }
            if (uuid.equals(inTimer.getUuid())) {
                return true;  // is sendby msg box
            }
            i++;
        }
        return false;
    }

    private static void warnBeforeSessionExpired(Timer inTimer) {
        Session currentSession = Sessions.getCurrent();

        // With no session there is nothing to warn about, and stopping the timer prevents further
        // ticks.
        if (currentSession == null) {
            LOGGER.error("There is no active session");
            inTimer.stop();
            return;
        }

       String appName = (String) currentSession.getAttribute("application");
       // Builds the page to redirect to after logout: the id apex maps to n4.zul, and any other id
       // is used as is, so yard gives yard.zul.
       String redirectUrl = (APEX_APP.equalsIgnoreCase(appName) ? "n4" : appName) + ".zul";

        // Creates the dialog from the zul page with no parent, so it belongs to the current page.
        final Window dialogWindow = (Window) Executions.createComponents("/notifySessionTimeout.zul", null, null);

        // Passing true creates the session-scoped queue if it does not exist yet, so both queues
        // can be subscribed to below.
        EventQueue<Event> logOffEventQue = EventQueues.lookup("closeUndockedWindows", "session", true);
        // Logs out this desktop when another part of the session publishes on the
        // closeUndockedWindows queue.
        EventListener<Event> logOffListener = (inEvent) -> cleanUpAndLogOff(inTimer, dialogWindow, redirectUrl);

        EventQueue<Event> que = EventQueues.lookup("closeLogoutWarning", "session", true);
        // The listener detaches this desktop's dialog, clears its shown flag, stops listening for
        // log off and removes the queue. Another warning can open only after the flag is cleared.
        EventListener<Event> eventListener = (inEvent) -> {
            dialogWindow.detach();
            Executions.getCurrent().getDesktop().removeAttribute("isLogoutWarningShown");
            if (logOffEventQue != null) {
                logOffEventQue.unsubscribe(logOffListener);
            }
            EventQueues.remove("closeLogoutWarning", "session");
        };

        // Each call creates new listener instances, so the subscription check only prevents
        // subscribing the same instance twice.
        if (que != null && !que.isSubscribed(eventListener)) {
            que.subscribe(eventListener);
        }

        if (logOffEventQue != null && !logOffEventQue.isSubscribed(logOffListener)) {
            logOffEventQue.subscribe(logOffListener);
        }

        // Components that are missing or of the wrong type become null, in which case the dialog
        // is not set up or shown modally.
        Component msgComp = dialogWindow.query("#warningMessage");
        final Label warningMessageLbl = msgComp instanceof Label ? (Label) msgComp : null;
        Component buttonComp = dialogWindow.query("#continueButton");
        final Button continueButton = buttonComp instanceof Button ? (Button) buttonComp : null;
        Component closeComp = dialogWindow.query("#closeButton");
        final Button closeButton = closeComp instanceof Button ? (Button) closeComp : null;
        Configuration config = currentSession.getWebApp().getConfiguration();

        // Computed when the dialog opens: at 2:00 PM with a two-minute duration, the message shows
        // 2:02 PM.
        String logoutTime = getLogoutTime();
        final Map<String, String> messages = getDialogWindowLabels(logoutTime, appName);

        // The map always holds five entries, with empty strings for missing translations, so this
        // check holds whenever the labels are built.
        Preconditions.checkArgument(!messages.isEmpty(), "Can't have window with empty warning message and title");

        dialogWindow.setTitle(messages.get(NOTIFY_WINDOW_TITLE));
        // continueSessionHandler compares against this to decide whether a continue came within
        // the wait window.
        final long startTime = System.currentTimeMillis();

        if (warningMessageLbl != null && continueButton != null && closeButton != null) {
            warningMessageLbl.setValue(messages.get(TIMEOUT_WARNING_MESSAGE));
            // A one-shot timer that fires once after the full wait. It logs off only if no
            // interaction was recorded during that time. For example, with the last interaction at
            // 10:00:00 and a wait of 120 s, a firing at 10:02:01 logs out.
            Timer dialogTimer = new Timer();
            dialogTimer.setPage(dialogWindow.getPage());
            dialogTimer.setRepeats(false);
            dialogTimer.setDelay(Math.toIntExact(getWindowWaitTimeInMilliseconds()));
            dialogTimer.addEventListener("onTimer", new EventListener<Event>() {
                @Override
                public void onEvent(Event inEvt) throws Exception {
                    Session sess = Sessions.getCurrent();
                    if (sess != null) {
                        long lastAccessTime = (Long) sess.getAttribute("lastUserInteractionTime");
                        if (lastAccessTime + getWindowWaitTimeInSeconds() * 1000 < new Date().getTime()) {
                            inTimer.stop();
                            // Leaves the expiry message on the web app configuration before
                            // logging out; logoutHandler removes it instead, so a voluntary logout
                            // carries no such message.
                            config.setAttribute("sessionExpiredMessage", messages.get("sessionExpiredMessage"));
                            cleanUpAndLogOff(dialogTimer, dialogWindow, redirectUrl);
                        }
                    }
                }

            });

            dialogTimer.setRunning(true);
            continueButton.setLabel(messages.get(CONTINUE_BUTTON_LABEL));
            // Clicking continue, closing the window and cancelling it all count as continuing the
            // session.
            continueButton.addEventListener("onClick", (inEvent) -> continueSessionHandler(startTime, dialogTimer, inTimer, dialogWindow));
            dialogWindow.addEventListener("onClose", (inEvent) -> continueSessionHandler(startTime, dialogTimer, inTimer, dialogWindow));
            dialogWindow.addEventListener("onCancel", (inEvent) -> continueSessionHandler(startTime, dialogTimer, inTimer, dialogWindow));
            closeButton.setLabel(messages.get(CLOSE_BUTTON_LABEL));
            // The close button is a deliberate logout rather than an expiry.
            closeButton.addEventListener("onClick", (inEvent) -> logoutHandler(config, dialogTimer, inTimer, dialogWindow, redirectUrl));
            dialogWindow.doModal();
        } else {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Dialog window components not found");
            }
        }
    }

    /**
     * Clears any expiry message, stops the dialog timer so it cannot fire later, then logs out
     * through the shared cleanup.
     */
    private static void logoutHandler(Configuration inConfig, Timer inDialogTimer, Timer inTimer, Window inDialogWindow, String inRedirectUrl) {
        inConfig.removeAttribute("sessionExpiredMessage");
        inDialogTimer.stop();
        cleanUpAndLogOff(inTimer, inDialogWindow, inRedirectUrl);
    }

    private static void continueSessionHandler(long inStartTime, Timer inDialogTimer, Timer inTimer, Window inDialogWindow) {
        // Only within the wait window does it stop the dialog timer, restart the main timer's
        // countdown and remove the dialog. After that window, it still clears the flag and records
        // the interaction.
        if (System.currentTimeMillis() - inStartTime <= getWindowWaitTimeInMilliseconds()) {
            inDialogTimer.stop();
            inTimer.stop();
            inTimer.start();
            inDialogWindow.detach();
        }
        // Clearing the flag lets the main timer warn again. Publishing on the closeLogoutWarning
        // queue makes every subscribed desktop in the session remove its dialog and the queue
        // itself.
        Executions.getCurrent().getDesktop().removeAttribute("isLogoutWarningShown");
        Session sess = Sessions.getCurrent();
        sess.setAttribute("lastUserInteractionTime", new Date().getTime());
        // Passing false does not create the queue, so it is null once a listener has already
        // removed it.
        EventQueue que = EventQueues.lookup("closeLogoutWarning", "session", false);
        if (que != null) {
            que.publish(new Event("closeLogoutWarning",null, null));
        }
    }

    /**
     * Stops the timer, removes this dialog, closes warnings on the session's other desktops, then
     * logs out to the given page; the logout comes last so the cleanup still runs in the current
     * execution.
     */
    private static void cleanUpAndLogOff(@NotNull Timer inTimer, @NotNull Window inDialogWindow, @NotNull String inRedirectUrl) {
        inTimer.stop();
        inDialogWindow.detach();

        EventQueue que = EventQueues.lookup("closeLogoutWarning", "session", false);
        if (que != null) {
            que.publish(new Event("closeLogoutWarning",null, null));
        }
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Session expired after user inactivity");
        }

        ZLoginUtils.logout(inRedirectUrl);
    }

    private static String getLogoutTime() {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();

        // Add the dialog wait time
        Date logOutTime = new Date((currentTime + getWindowWaitTimeInMilliseconds()));

        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);

        return sdf.format(logOutTime);
    }

    /**
     * Translates the labels for the current request. The application name comes from APP_NAMES,
     * and defaultString turns any null translation into an empty string.
     */
    private static Map<String, String> getDialogWindowLabels(@NotNull String inLogoutTime, String inAppName) {
        IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
        MessageTranslator messageTranslator = requestContext.getMessageTranslator();
        Map<String, String> messages = new HashMap<>();

        String appName = messageTranslator.getMessage(APP_NAMES.get(inAppName));
        String timeoutMessage = messageTranslator.getMessage(FrameworkUiPropertyKeys.USER_INACTIVITY_APPLICATION_MESSAGE, new Object[] {appName, inLogoutTime});
        String timeoutTitle = messageTranslator.getMessage(FrameworkLabelPropertyKeys.USER_INACTIVITY_WINDOW_TITLE, new Object[]{appName});
        String continueButtonLabel = messageTranslator.getMessage(FrameworkLabelPropertyKeys.USER_INACTIVITY_WINDOW_CONTINUE_BUTTON);
        String closeButtonLabel = messageTranslator.getMessage(FrameworkLabelPropertyKeys.USER_INACTIVITY_WINDOW_CLOSE_BUTTON);
        String sessionExpiredMessage = messageTranslator.getMessage(FrameworkLabelPropertyKeys.LABEL__SESSION_CLOSED_AFTER_INACTIVITY_MESSAGE);

        messages.put(NOTIFY_WINDOW_TITLE, StringUtils.defaultString(timeoutTitle));
        messages.put(TIMEOUT_WARNING_MESSAGE, StringUtils.defaultString(timeoutMessage));
        messages.put(CONTINUE_BUTTON_LABEL, StringUtils.defaultString(continueButtonLabel));
        messages.put(CLOSE_BUTTON_LABEL, StringUtils.defaultString(closeButtonLabel));
        messages.put("sessionExpiredMessage", StringUtils.defaultString(sessionExpiredMessage));

        return messages;
    }

    /**
     * Desktop attribute under which the main timer is stored; init and afterPageAttached both read
     * it.
     */
    protected String _timerId = "timeoutNotifyTimer";

    /**
     * The shadow, component and page-detach callbacks need no action.
     */
    public void afterShadowAttached(ShadowElement inShadowElement, Component inHost) {}
    public void afterShadowDetached(ShadowElement inShadowElement, Component inPrevHost) {}
    public void afterComponentAttached(Component inComponent, Page inPage) {}
    public void afterComponentDetached(Component inComponent, Page inPrevPage) {}
    public void afterComponentMoved(Component inParent, Component inChild, Component inPrevParent) {}
    public void afterPageDetached(Page inPage, Desktop inPreviousDesktop) {}

    /**
     * Runs at the start of each execution on a desktop. Stopping and starting the timer postpones
     * its next tick by a full interval; it does not update the recorded interaction time.
     */
    public void init(Execution exe, Execution parent) throws Exception {
        // we need stop the timer before process then start it again.
        Timer timer = (Timer)exe.getDesktop().getAttribute(this._timerId);
        // Desktops without a stored timer, such as those of unregistered applications, are left
        // alone.
        if (timer != null) {
            // Requests whose uuid_N parameters name the timer itself are not restarted.
            if (isSendbyMsgBox(timer, exe)) {
                return; // is sendby msg box(), skip.
            }
            timer.stop();
            timer.start();
        }
    }

    public void afterPageAttached(Page page, Desktop desktop) {
        //If user is not log in and we are coming from some of the logout flows then
        //Detect timer and desktop is not null and avoid running the flow further.
        if (!ZFrameworkUtils.isUserLoggedIn()) {
            return;
        }

        // One timer per desktop: once stored, later page attaches on the same desktop create none.
        Object existingTimer = desktop.getAttribute(_timerId);
        Session sess = Sessions.getCurrent();
        String appName = (String) sess.getAttribute("application");
        boolean isRegistered = appName != null && APP_NAMES.get(appName) != null;

        if (existingTimer == null && isRegistered) {
            // A ZK setting of 0 means no interval is configured there, so the servlet session's
            // own interval is used instead.
            int sessionTimeout = desktop.getWebApp().getConfiguration().getSessionMaxInactiveInterval();

            if (sessionTimeout == 0 && sess != null && sess.getNativeSession() instanceof HttpSession){
                HttpSession standardSession = (HttpSession) sess.getNativeSession();
                sessionTimeout = standardSession.getMaxInactiveInterval();
            }

            if (sessionTimeout == 0) {
                LOGGER.error("Session timeout setting is not properly configured in zk and web.xml");
                return;
            }

            // The session must outlast the dialog: 1800 s against 120 s passes, but 120 against
            // 120 is rejected, because the warning would be due at once.
            if (sessionTimeout <= getWindowWaitTimeInSeconds()) {
                LOGGER.error(String.format("Unable to attach session timeout listener." +
                        "Session timeout %s setting is less than the configured dialog window start time %s in minutes", sessionTimeout, getWindowWaitTimeInSeconds()));
                return;
            }

            // Checks inactivity every 5000 ms, so a warning can open up to five seconds after its
            // threshold.
            final Timer timer = new Timer(5000);
            timer.setRepeats(true);
            // Sets the baseline from which inactivity is measured; both timers read this
            // attribute.
            sess.setAttribute("lastUserInteractionTime", new Date().getTime());

            timer.addEventListener("onTimer", new EventListener<Event>() {
                @Override
                public void onEvent(org.zkoss.zk.ui.event.Event inEvent) throws Exception {
                    if (!ZFrameworkUtils.isUserLoggedIn()) {
                        timer.stop();
                        return;
                    }

                    Desktop desktop = Executions.getCurrent().getDesktop();
                    // An absent flag counts as no warning shown.
                    Boolean isLogoutWarningShown = false;

                    if (desktop.hasAttribute("isLogoutWarningShown")) {
                        isLogoutWarningShown = (Boolean) desktop.getAttribute("isLogoutWarningShown");
                    }

                    Session sess = Sessions.getCurrent();
                    if (sess != null && !isLogoutWarningShown) {
                        long lastAccessTime = (Long) sess.getAttribute("lastUserInteractionTime");
                        // Warns once the last interaction is older than the session interval minus
                        // the dialog wait. For example, 1800 s minus 120 s gives a warning after
                        // 1680 s, or 28 minutes, with no recorded interaction. The check uses the
                        // session's current interval, not the value computed at setup.
                        if (lastAccessTime + (sess.getMaxInactiveInterval() - getWindowWaitTimeInSeconds()) * 1000 < new Date().getTime()) {
                            // Stops ticking and sets the flag before opening the dialog so that
                            // later ticks cannot open a second one.
                            timer.stop();
                            timer.setRunning(false);
                            desktop.setAttribute("isLogoutWarningShown", true);
                            warnBeforeSessionExpired(timer);
                        }
                    }
                }

            });

            // The timer must belong to a page before it runs; storing it on the desktop lets init
            // find it.
            timer.setPage(page);
            desktop.setAttribute(_timerId, timer);
            timer.start();
        }
    }

}
