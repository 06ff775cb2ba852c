package com.talbero.framework.zk.util;

import com.talbero.framework.ulc.server.application.controller.ISessionLifecycleListener;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;
import org.zkoss.zk.ui.util.Clients;

/**
 * Logout helper for ZK sessions that also closes undocked windows.
 */
public class ZLoginUtils {

  private ZLoginUtils() {
    // Utility classes don't have default constructors
  }

  /**
   * Common logout method which supports opened undocked dialogs and required session listener
   *
   * @param inRedirect logout redirect.
   */
  public static void logout(String inRedirect) {

    Session sess = Sessions.getCurrent();


    // Close all undocked windows before logout
    EventQueue que = EventQueues.lookup("closeUndockedWindows", "session", false);
    if (que != null) {
      que.publish(new Event("closeUndockedWindows", null, "CloseWindows"));
    }

    ISessionLifecycleListener sessionLifecycleListener = ZFrameworkUtils.getSessionLifecycleListener();
    // Listeners are told before invalidation so they can still use the live session.
    if(sessionLifecycleListener != null) {
      sessionLifecycleListener.sessionWillStop();
    }

    // Cleared so the browser shows no leave-page prompt on the redirect or close that follows.
    String unbindBeforeUnload = "window.onbeforeunload = function () {};";
    // ensures client side unbinds any listeners before the session is invalidated
    Clients.evalJavaScript(unbindBeforeUnload);

    // invalidate the session
    sess.invalidate();

    // An undocked window closes itself instead of loading the logout page inside it.
    if (Executions.getCurrent().getDesktop().getRequestPath().contains("undockedWindow.zul")) {
      Clients.evalJavaScript("self.close()");
    } else {
      Executions.getCurrent().sendRedirect(inRedirect);
    }
  }
}
