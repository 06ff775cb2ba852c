// Stand-in for the thin-client UI toolkit: session provider of the development runner; sessions run the runner's application class.
package com.solvozo.base.development;

import com.solvozo.base.server.IContainerServices;
import com.solvozo.base.server.ISessionProvider;
import com.solvozo.base.server.ULCSession;

public class DevelopmentRunnerSessionProvider implements ISessionProvider {

    private final Class _applicationClass;

    /**
     * Sessions run the application class set on the DevelopmentRunner.
     */
    public DevelopmentRunnerSessionProvider() {
        this(null);
    }

    public DevelopmentRunnerSessionProvider(Class inApplicationClass) {
        _applicationClass = inApplicationClass;
    }

    public ULCSession createSession(IContainerServices inContainerServices) {
        Class applicationClass = _applicationClass != null ? _applicationClass : DevelopmentRunner.getApplicationClass();
        if (applicationClass == null) {
            throw new IllegalStateException("No application class specified.");
        }
        ULCSession session = new ULCSession("development session", inContainerServices);
        session.setApplicationClass(applicationClass);
        return session;
    }
}
