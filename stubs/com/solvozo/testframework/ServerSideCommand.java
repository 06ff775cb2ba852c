// Stand-in for the thin-client UI toolkit: test code run in the server half, inside the session of the application under test.
package com.solvozo.testframework;

import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.base.server.ULCSession;

public abstract class ServerSideCommand extends TestCommand {

    protected abstract void proceedOnServer() throws Throwable;

    /**
     * Runs proceedOnServer with the session of the running application current.
     */
    protected final void proceed() throws Throwable {
        UISession clientSession = DevelopmentRunner.getClientSession();
        ULCSession session = clientSession != null ? clientSession.getServerSession() : ULCSession.currentSession();
        if (session == null) {
            throw new IllegalStateException("No application session to run the command in");
        }
        final Throwable[] failure = new Throwable[1];
        session.runInSession(new Runnable() {
            public void run() {
                try {
                    proceedOnServer();
                } catch (Throwable e) {
                    failure[0] = e;
                }
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
