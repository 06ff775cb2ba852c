// Stand-in for the thin-client UI toolkit: attributes of the current application session (application framework view).
package com.solvozo.applicationframework.application;

import com.solvozo.base.server.ULCSession;

public final class ApplicationContext {

    private ApplicationContext() {
    }

    public static Object getAttribute(String inKey) {
        return currentSession().getAttribute(inKey);
    }

    public static void setAttribute(String inKey, Object inValue) {
        currentSession().setAttribute(inKey, inValue);
    }

    public static void removeAttribute(String inKey) {
        currentSession().removeAttribute(inKey);
    }

    private static ULCSession currentSession() {
        ULCSession session = ULCSession.currentSession();
        if (session == null) {
            throw new IllegalStateException("No current session");
        }
        return session;
    }
}
