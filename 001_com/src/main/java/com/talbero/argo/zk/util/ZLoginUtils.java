package com.talbero.argo.zk.util;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

/**
 * Utilities for logging a user out of the application.
 */
public class ZLoginUtils {

    private ZLoginUtils() {}

    /**
     * Invalidates the current session and redirects to the given location.
     *
     * @param inRedirect String
     */
    public static void logout(String inRedirect) {

        // The session is invalidated before the redirect is sent. The redirect goes through the
        // current execution, not the invalidated session.
        Session sess = Sessions.getCurrent();
        sess.invalidate();


        Executions.getCurrent().sendRedirect(inRedirect);
    }
}
