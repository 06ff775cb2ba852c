// Stand-in for the thin-client UI toolkit: creates the server half of a new session for a connecting client.
package com.solvozo.base.server;

public interface ISessionProvider {

    ULCSession createSession(IContainerServices inContainerServices);
}
