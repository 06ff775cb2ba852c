// Stand-in for the thin-client UI toolkit: tells whether user input of a session is blocked while it waits for the server half.
package com.solvozo.base.client;

public final class InputBlocker {

    private InputBlocker() {
    }

    public static boolean isBlockedSession(UISession inSession) {
        return inSession != null && inSession.isServerCallInProgress();
    }
}
