// Stand-in for the thin-client UI toolkit: base of UI tests that start the application in this JVM and drive its windows.
package com.solvozo.testframework;

import com.solvozo.testframework.development.DevelopmentTestEnvironmentAdapter;
import com.solvozo.testframework.development.DevelopmentTestEnvironmentAdapterProvider;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public abstract class AbstractIntegratedTestCase extends TestCase {

    private DevelopmentTestEnvironmentAdapterProvider _testEnvironmentAdapterProvider;
    private DevelopmentTestEnvironmentAdapter _testEnvironmentAdapter;

    protected AbstractIntegratedTestCase(String inName) {
        super(inName);
    }

    public DevelopmentTestEnvironmentAdapterProvider getTestEnvironmentAdapterProvider() {
        return _testEnvironmentAdapterProvider;
    }

    public void setTestEnvironmentAdapterProvider(DevelopmentTestEnvironmentAdapterProvider inProvider) {
        _testEnvironmentAdapterProvider = inProvider;
    }

    /**
     * Starts the application under test.
     */
    protected void setUp() throws Exception {
        super.setUp();
        if (_testEnvironmentAdapterProvider == null) {
            throw new IllegalStateException("No test environment adapter provider set");
        }
        _testEnvironmentAdapter = _testEnvironmentAdapterProvider.createClientTestEnvironmentAdapter();
        _testEnvironmentAdapter.start();
    }

    /**
     * Stops the application under test.
     */
    protected void tearDown() throws Exception {
        if (_testEnvironmentAdapter != null) {
            _testEnvironmentAdapter.stop();
            _testEnvironmentAdapter = null;
        }
        super.tearDown();
    }

    /**
     * Runs the command in the test's own (client) thread, then lets the Swing event thread finish what
     * the command queued; failures of the command fail the test. Commands that touch the server half
     * run there themselves (ServerSideCommand).
     */
    protected void runVoidCommand(final TestCommand inCommand) {
        final Throwable[] failure = new Throwable[1];
        try {
            inCommand.proceed();
        } catch (Throwable e) {
            failure[0] = e;
        }
        if (!EventQueue.isDispatchThread()) {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                    }
                });
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException e) {
                // nothing ran
            }
        }
        if (failure[0] instanceof AssertionFailedError) {
            throw (AssertionFailedError) failure[0];
        }
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            AssertionFailedError error = new AssertionFailedError("Command failed: " + failure[0]);
            error.initCause(failure[0]);
            throw error;
        }
    }

    protected Object runObjectCommand(TestCommand inCommand) {
        runVoidCommand(inCommand);
        return inCommand.getResult();
    }

    protected boolean runBooleanCommand(TestCommand inCommand) {
        return Boolean.TRUE.equals(runObjectCommand(inCommand));
    }

    protected int runIntCommand(TestCommand inCommand) {
        Object result = runObjectCommand(inCommand);
        return result instanceof Number ? ((Number) result).intValue() : 0;
    }
}
