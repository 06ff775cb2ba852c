// Stand-in for the thin-client UI toolkit: hears of the start, end and failure of a client session.
package com.solvozo.base.client;

public interface ISessionStateListener {

    void sessionStarted(UISession inSession);

    void sessionEnded(UISession inSession);

    void sessionError(UISession inSession, Throwable inReason);
}
