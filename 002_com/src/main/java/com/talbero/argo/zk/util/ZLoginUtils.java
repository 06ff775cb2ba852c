/*
 * Ends the current ZK user session: it notifies any registered session lifecycle listener, removes
 * the browser's leave-page handler, invalidates the session and redirects the client.
 */
package com.talbero.argo.zk.util;

import com.talbero.framework.ulc.server.application.controller.ISessionLifecycleListener;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.util.Clients;

public class ZLoginUtils {

  private ZLoginUtils() {
  }


  public static void logout(String inRedirect) {
    Session sess = Sessions.getCurrent();

    ISessionLifecycleListener sessionLifecycleListener = ZFrameworkUtils.getSessionLifecycleListener();

    if (sessionLifecycleListener != null) {
      sessionLifecycleListener.sessionWillStop();
    }

    // Replacing the unload handler with an empty function stops an earlier handler from prompting
    // the user when the redirect navigates away.
    String unbindBeforeUnload = "window.onbeforeunload = function () {};";
    Clients.evalJavaScript(unbindBeforeUnload);
    sess.invalidate();
    Executions.getCurrent().sendRedirect(inRedirect);
  }
}
