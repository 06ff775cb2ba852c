// Stand-in for the thin-client UI toolkit: one running session of an application, as seen by its container.
package com.solvozo.base.server;

public interface ISession {

    String getId();

    boolean isAlive();

    /**
     * Ends the session: the application is stopped and the client half is told the session ended.
     */
    void kill();
}
