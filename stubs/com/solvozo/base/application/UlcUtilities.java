// Stand-in for the thin-client UI toolkit: helpers for the widget tree and for running code later in the session, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.server.ULCSession;

import javax.swing.SwingUtilities;

public final class UlcUtilities {
    private UlcUtilities() {
    }

    /** Runs the code after the current request, in the same session, as a request of its own. */
    public static void invokeLater(final Runnable inRunnable) {
        final ULCSession session = currentSession();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (session != null && session.isAlive()) {
                    session.runInSession(new Runnable() {
                        public void run() {
                            ULCProxy.runAsRoundTrip(inRunnable);
                        }
                    });
                } else if (session == null) {
                    ULCProxy.runAsRoundTrip(inRunnable);
                }
            }
        });
    }

    /** Server code runs on the Swing event thread. */
    public static boolean isUlcThread() {
        return SwingUtilities.isEventDispatchThread();
    }

    public static ULCWindow getWindowAncestor(ULCComponent inComponent) {
        for (ULCComponent c = inComponent == null ? null : inComponent.getParent(); c != null; c = c.getParent()) {
            if (c instanceof ULCWindow) {
                return (ULCWindow) c;
            }
        }
        return null;
    }

    public static boolean isDescendingFrom(ULCComponent inComponent, ULCContainer inAncestor) {
        for (ULCComponent c = inComponent; c != null; c = c.getParent()) {
            if (c == inAncestor) {
                return true;
            }
        }
        return false;
    }

    public static ULCRootPane getRootPane(ULCComponent inComponent) {
        return inComponent == null ? null : inComponent.getRootPane();
    }

    static ULCSession currentSession() {
        try {
            return ULCSession.currentSession();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
