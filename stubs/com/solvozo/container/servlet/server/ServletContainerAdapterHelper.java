// Stand-in for the thin-client UI toolkit: finds and creates the session store kept in an HTTP session.
package com.solvozo.container.servlet.server;

import com.solvozo.base.server.ISession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public final class ServletContainerAdapterHelper {

    public static final String SESSION_STORE_KEY = ServletContainerAdapterHelper.class.getName() + ".sessionStore";

    private ServletContainerAdapterHelper() {
    }

    /**
     * The store of the HTTP session, or null when it has none (or the session is already invalid).
     */
    public static ISessionStore getSessionStore(HttpSession inHttpSession) {
        try {
            return (ISessionStore) inHttpSession.getAttribute(SESSION_STORE_KEY);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public static synchronized ISessionStore getOrCreateSessionStore(HttpSession inHttpSession) {
        ISessionStore store = getSessionStore(inHttpSession);
        if (store == null) {
            store = new HttpSessionStore();
            inHttpSession.setAttribute(SESSION_STORE_KEY, store);
        }
        return store;
    }

    private static final class HttpSessionStore implements ISessionStore, Serializable {

        private final transient Map<String, ISession> _sessions = new LinkedHashMap<String, ISession>();

        public synchronized Collection<String> getSessionIds() {
            return new ArrayList<String>(_sessions.keySet());
        }

        public synchronized ISession get(String inSessionId) {
            return _sessions.get(inSessionId);
        }

        public synchronized void put(String inSessionId, ISession inSession) {
            _sessions.put(inSessionId, inSession);
        }

        public synchronized void remove(String inSessionId) {
            _sessions.remove(inSessionId);
        }
    }
}
