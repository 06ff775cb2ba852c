/*
 * Cleans up when a servlet session ends: it finds the session store tied to that HTTP session and,
 * for every session id in it, drops that id's response container and kills the matching session.
 * Session creation does nothing.
 */
package com.solvozo.container.servlet.server;

import com.solvozo.base.server.ISession;

import javax.servlet.http.HttpSessionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpSessionListener implements javax.servlet.http.HttpSessionListener {

    private static final Logger LOG = LoggerFactory.getLogger(HttpSessionListener.class);

    @Override
    public void sessionCreated(HttpSessionEvent httpSessionEvent) {
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
        try {
            // A null store means there is nothing to clean up. A NullPointerException anywhere in
            // the loop is logged at info level and stops the remaining cleanup without
            // propagating.
            ISessionStore sessionStore = ServletContainerAdapterHelper.getSessionStore(httpSessionEvent.getSession());
            if (sessionStore != null) {
                for (String sessionId : sessionStore.getSessionIds()) {
                    ISession session = sessionStore.get(sessionId);
                    // The response container is removed even when the store holds no session for
                    // the id.
                    SendRequestsCommand.removeResponseContainerForSession(sessionId);
                    if (session != null) {
                        session.kill();
                    }
                }
            }
        } catch (final NullPointerException e) {
            LOG.info(e.getMessage(), e);
        }
    }
}
