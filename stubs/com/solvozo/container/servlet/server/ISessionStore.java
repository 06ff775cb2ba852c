// Stand-in for the thin-client UI toolkit: the sessions of the application kept in one HTTP session, by session id.
package com.solvozo.container.servlet.server;

import com.solvozo.base.server.ISession;

import java.util.Collection;

public interface ISessionStore {

    Collection<String> getSessionIds();

    ISession get(String inSessionId);

    void put(String inSessionId, ISession inSession);

    void remove(String inSessionId);
}
