// Stand-in for the thin-client UI toolkit: runs an application with client and server halves in this JVM (desktop deployment).
package com.solvozo.container.local.server;

import com.solvozo.base.client.UISession;
import com.solvozo.base.development.ConnectionType;
import com.solvozo.base.development.DevelopmentConnector;
import com.solvozo.base.development.DevelopmentRunnerSessionProvider;

import java.util.Properties;

public abstract class LocalContainerAdapter {

    private UISession _session;

    /**
     * The application class (an IApplication) to run.
     */
    protected abstract Class getApplicationClass();

    /**
     * The user parameters handed to the session; none by default.
     */
    protected Properties getUserParameters() {
        return new Properties();
    }

    protected Properties getInitParameters() {
        return new Properties();
    }

    /**
     * Starts a session of the application; returns once its start is queued on the Swing event thread.
     */
    public void start() {
        DevelopmentConnector connector = new DevelopmentConnector(
            new DevelopmentRunnerSessionProvider(getApplicationClass()), getInitParameters(), null, null, null,
            ConnectionType.UNLIMITED);
        _session = new UISession(connector, getUserParameters());
        _session.start();
    }

    public UISession getSession() {
        return _session;
    }
}
