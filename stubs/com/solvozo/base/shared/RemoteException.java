// Stand-in for the thin-client UI toolkit: failure raised on the client for an error of the server half, carrying the server's stack trace.
package com.solvozo.base.shared;

import com.valnevo.common.ThrowableUtilities;

public class RemoteException extends RuntimeException {

    private final String _remoteStackTrace;

    public RemoteException(String inMessage, String inRemoteStackTrace) {
        super(inMessage);
        _remoteStackTrace = inRemoteStackTrace;
    }

    public RemoteException(String inMessage, Throwable inRemoteCause) {
        super(inMessage, inRemoteCause);
        _remoteStackTrace = ThrowableUtilities.toString(inRemoteCause);
    }

    public String getRemoteStackTrace() {
        return _remoteStackTrace;
    }
}
