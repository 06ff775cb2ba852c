// Stand-in for the thin-client UI toolkit: static access to the state of the running application session, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.server.ULCSession;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * Attributes live in the current session; without a running session (tests, tools) they live in
 * one map of this JVM.
 */
public final class ApplicationContext {
    private static final Map<String, Object> LOCAL_ATTRIBUTES = new ConcurrentHashMap<String, Object>();
    private static boolean sTerminating;
    private static final Set<String> SESSION_LOCAL_KEYS = java.util.Collections.synchronizedSet(new HashSet<String>());
    private static final Object NULL = new Object();
    private static final String ROUND_TRIP_LISTENERS_KEY = ApplicationContext.class.getName() + ".roundTripListeners";

    private ApplicationContext() {
    }

    public static Object getAttribute(String inKey) {
        ULCSession session = UlcUtilities.currentSession();
        if (session != null) {
            return session.getAttribute(inKey);
        }
        Object value = LOCAL_ATTRIBUTES.get(inKey);
        return value == NULL ? null : value;
    }

    public static void setAttribute(String inKey, Object inValue) {
        ULCSession session = UlcUtilities.currentSession();
        if (session != null) {
            session.setAttribute(inKey, inValue);
        } else {
            LOCAL_ATTRIBUTES.put(inKey, inValue == null ? NULL : inValue);
        }
    }

    /** The flag marks attributes that only this session uses (they are not shared or persisted). */
    public static void setAttribute(String inKey, Object inValue, boolean inSessionLocal) {
        setAttribute(inKey, inValue);
        if (inSessionLocal) {
            SESSION_LOCAL_KEYS.add(inKey);
        } else {
            SESSION_LOCAL_KEYS.remove(inKey);
        }
    }

    public static boolean isSessionLocal(String inKey) {
        return SESSION_LOCAL_KEYS.contains(inKey);
    }

    public static void removeAttribute(String inKey) {
        ULCSession session = UlcUtilities.currentSession();
        if (session != null) {
            session.removeAttribute(inKey);
        } else {
            LOCAL_ATTRIBUTES.remove(inKey);
        }
    }

    /** The listener hears of the start and end of each later request of the current session. */
    public static void addRoundTripListener(IRoundTripListener inListener) {
        List<IRoundTripListener> listeners = new ArrayList<IRoundTripListener>(getRoundTripListeners());
        listeners.add(inListener);
        setAttribute(ROUND_TRIP_LISTENERS_KEY, listeners, true);
    }

    /** The round-trip listeners added to the current session. */
    public static List<IRoundTripListener> getRoundTripListeners() {
        List<IRoundTripListener> listeners = (List<IRoundTripListener>) getAttribute(ROUND_TRIP_LISTENERS_KEY);
        return listeners == null ? Collections.<IRoundTripListener>emptyList() : listeners;
    }

    /** Ends the application: its windows close and the session stops. */
    public static void terminate() {
        // a window's closed listener that ends the application again while its window closes does nothing
        if (sTerminating) {
            return;
        }
        sTerminating = true;
        try {
            closeWindowsAndStop();
        } finally {
            sTerminating = false;
        }
    }

    private static void closeWindowsAndStop() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RootPaneContainer) {
                JComponent root = ((RootPaneContainer) w).getRootPane();
                if (root != null && root.getClientProperty(ULCComponent.class) instanceof ULCWindow) {
                    ((ULCWindow) root.getClientProperty(ULCComponent.class)).dispose();
                }
            }
        }
        ULCSession session = UlcUtilities.currentSession();
        if (session != null) {
            session.kill();
        }
    }

    /** Version of the toolkit as given in its jar manifest, else of the running Java. */
    public static String getSpecificationVersion() {
        Package p = ApplicationContext.class.getPackage();
        String version = p == null ? null : p.getSpecificationVersion();
        return version != null ? version : System.getProperty("java.specification.version");
    }

    public static String getImplementationVersion() {
        Package p = ApplicationContext.class.getPackage();
        String version = p == null ? null : p.getImplementationVersion();
        return version != null ? version : System.getProperty("java.version");
    }
}
