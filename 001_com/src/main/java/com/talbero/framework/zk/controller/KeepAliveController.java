package com.talbero.framework.zk.controller;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.Composer;
import org.zkoss.zul.Timer;

/**
 * Registers new Timer to send a client-side keep-alive call to the server.
 *
 * In this class, we create and event listener for the Timer,
 * when the time fires, simply heartbeats come back from the client to the server.
 *
 * Event documentation:
 * Input event(s):
 * (None)
 *
 * Output event(s):
 * (None)
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class KeepAliveController implements Composer {

    /**
     * The redirect page is skipped because that execution is voided and its desktop discarded.
     */
    @SuppressWarnings("unchecked")
    public void doAfterCompose(@NotNull Component inRootComp) throws Exception {
        //we don't fire from the redirect page
        if (inRootComp.getDesktop() == null || REDIRECT_PAGE.equals(inRootComp.getDesktop().getRequestPath())) {
            return;
        }
        //attempt to create SSO Timer if claim is initiated from ULC
        if (Boolean.TRUE.equals(
                AttributeUtils.getAttributeAsBoolean(
                        PresentationContextUtils.getRequestContext().getAttribute("INITIATED_FROM_ULC")))) {
            //there is a timer for each desktop, need to prevent create new Timer on each Refresh
            if (!Boolean.TRUE.equals(AttributeUtils.getAttributeAsBoolean(inRootComp.getDesktop().getAttribute(SSO_KEEP_ALIVE_TIMER_ID)))) {
                if(createSSOTimer(inRootComp)) {
                    // The flag is set only on success, so a failed timer is tried again on the
                    // next compose.
                    inRootComp.getDesktop().setAttribute(SSO_KEEP_ALIVE_TIMER_ID, Boolean.TRUE);
                }
            }
        }
    }

    //======================================================================================
    // Private
    //======================================================================================

    private static boolean createSSOTimer(@NotNull Component inRootComp) {
        boolean success = false;
        if (inRootComp != null) {
            Timer timer = new Timer();
            //fire 2 minutes before the session timeout, but no more often than every 2 minutes
            timer.setDelay(Math.max(Sessions.getCurrent().getMaxInactiveInterval() - 120, 120) * 1000);
            timer.setRepeats(true);
            timer.setId(SSO_KEEP_ALIVE_TIMER_ID);
            timer.setRunning(true);
            // The empty handler is enough because the timer round-trip itself resets the session's
            // idle time.
            timer.addEventListener("onTimer", new EventListener() {
                @Override
                public void onEvent(Event inEvent) throws Exception {
                    // empty implementation to reset ZK sessionTimeout
                }
            });
            try {
                // Attaching the timer to the page is what starts it; if this throws, success stays
                // false.
                timer.setPage(inRootComp.getPage());
                success = true;
            } catch (Throwable ignore) {
                LOGGER.error("Could not create " + SSO_KEEP_ALIVE_TIMER_ID + " for component " + inRootComp.getDesktop().getRequestPath());
            }
        }
        return success;
    }

    private static final Logger LOGGER = Logger.getLogger(KeepAliveController.class);
    private static final String REDIRECT_PAGE = "/redirect.zul";
    private static final String SSO_KEEP_ALIVE_TIMER_ID = "ssoTimerKeepAliveSession";
}
