// Stand-in for the thin-client UI toolkit: starts and stops the application under test in this JVM through the development runner.
package com.solvozo.testframework.development;

import com.solvozo.base.client.ISessionStateListener;
import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DevelopmentTestEnvironmentAdapter {

    private static final long START_TIMEOUT_SECONDS = 120L;

    private final Class _applicationClass;
    private String[] _arguments = new String[0];
    private UISession _session;

    public DevelopmentTestEnvironmentAdapter(Class inApplicationClass) {
        _applicationClass = inApplicationClass;
    }

    public Class getApplicationClass() {
        return _applicationClass;
    }

    public void setArguments(String[] inArguments) {
        _arguments = inArguments != null ? inArguments.clone() : new String[0];
    }

    public UISession getSession() {
        return _session;
    }

    /**
     * Starts the application and waits until its start() has run.
     */
    public void start() throws Exception {
        UISession.setExitOnLastSessionStop(false);
        DevelopmentRunner.setApplicationClass(_applicationClass);
        DevelopmentRunner.main(_arguments);
        _session = DevelopmentRunner.getClientSession();
        final CountDownLatch started = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        _session.addSessionStateListener(new ISessionStateListener() {
            public void sessionStarted(UISession inSession) {
                started.countDown();
            }

            public void sessionEnded(UISession inSession) {
                started.countDown();
            }

            public void sessionError(UISession inSession, Throwable inReason) {
                failure[0] = inReason;
                started.countDown();
            }
        });
        if (!_session.isRunning() && !started.await(START_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Application " + _applicationClass.getName() + " did not start");
        }
        if (failure[0] != null) {
            throw new IllegalStateException("Application " + _applicationClass.getName() + " failed to start", failure[0]);
        }
    }

    public void stop() {
        if (_session != null) {
            _session.stop();
            _session = null;
        }
    }
}
