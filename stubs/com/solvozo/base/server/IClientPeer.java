// Stand-in for the thin-client UI toolkit: the client half attached to a server session, which requests are handed to.
package com.solvozo.base.server;

import com.solvozo.base.shared.internal.Anything;

public interface IClientPeer {

    /**
     * Hands a request for the client object of the given id; id 1 addresses the client session itself.
     */
    void handleRequest(int inOid, String inRequest, Anything inArguments);

    /**
     * Called once the server half of the session has ended.
     */
    void sessionEnded(ULCSession inSession);
}
