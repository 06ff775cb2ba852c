// Stand-in for the thin-client UI toolkit: links a client session to the server half of its session.
package com.solvozo.base.client;

import com.solvozo.base.server.ULCSession;

import java.util.Properties;

public interface IConnector {

    /**
     * Creates the server half of the session for the given client parameters.
     */
    ULCSession connect(Properties inClientParameters);

    /**
     * Called before each call of the client half into the server half (e.g. to simulate the link).
     */
    void beforeRoundTrip();

    void disconnect();
}
