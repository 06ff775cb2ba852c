/*
 * Exercises the log registry bean from Roastery by registering and unregistering a queue-backed
 * listener and checking how many appenders it holds. Each test expects the shared registry to
 * start with zero appenders and calls clearAllAppenders at its end, so that the next test's zero
 * check holds. Registrations under the same first argument share one appender, while different
 * first arguments create separate ones.
 */
package com.talbero.framework.health.logs;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

public class LogRegistrySaTestSuite extends BaseTestCase {
    public LogRegistrySaTestSuite(String inTestName) {
        super(inTestName);
    }

    public static Test suite() {
        return new TestSuite(LogRegistrySaTestSuite.class);
    }

    private static final class TestILogListener implements ILogListener {
        /**
         * Holds up to 1024 received messages; once full, put blocks until space frees.
         */
        private final BlockingQueue<LogMsg> _logMsgQueue = new ArrayBlockingQueue<>(1024);

        @Override
        public void postLogMsg(final LogMsg inLogMsg) {
            synchronized (this) {
                try {
                    _logMsgQueue.put(inLogMsg);
                } catch (InterruptedException e) {
                    // An interrupt while waiting to enqueue fails the running test rather than
                    // dropping the message silently.
                    TestCase.fail();
                }
            }
        }
    }

    public void testRegisterLogListener() {
        ILogListener logListener = new TestILogListener();
        LogRegistry logRegistry = (LogRegistry) Roastery.getBean("logRegistry");

        // Relies on the previous test having cleared the shared registry.
        assertTrue(logRegistry.getNumAppenders() == 0);

        try {
            logRegistry.registerLogListener("a", Level.DEBUG, "test", logListener, true);

        } catch (Exception e) {
            fail();
        }

        assertTrue(logRegistry.getNumAppenders() == 1);
        // Cleanup keeps the next test's zero-appender precondition true.
        logRegistry.clearAllAppenders();
    }

    public void testUnregisterLogListener() {
        ILogListener logListener = new TestILogListener();
        LogRegistry logRegistry = (LogRegistry) Roastery.getBean("logRegistry");

        assertTrue(logRegistry.getNumAppenders() == 0);

        try {
            logRegistry.registerLogListener("a", Level.DEBUG, "test", logListener, true);

            assertTrue(logRegistry.getNumAppenders() == 1);

            // Same name, level, pattern and listener as the registration, which brings the count
            // back to zero.
            logRegistry.unregisterLogListener("a", Level.DEBUG, "test", true, logListener);
        } catch (Exception e) {
            fail();
        }

        assertTrue(logRegistry.getNumAppenders() == 0);
        logRegistry.clearAllAppenders();
    }

    public void testMultipleRegex() {
        ILogListener logListener = new TestILogListener();
        LogRegistry logRegistry = (LogRegistry) Roastery.getBean("logRegistry");

        assertTrue(logRegistry.getNumAppenders() == 0);

        try {
            // Both calls use name "a" with different patterns, and the expected count stays at 1,
            // so appenders are keyed by name.
            logRegistry.registerLogListener("a", Level.DEBUG, "test1", logListener, true);
            logRegistry.registerLogListener("a", Level.DEBUG, "test2", logListener, true);
        } catch (Exception e) {
            fail();
        }

        assertTrue(logRegistry.getNumAppenders() == 1);
        logRegistry.clearAllAppenders();
    }

    public void testMultipleAppenders() {
        ILogListener logListener = new TestILogListener();
        LogRegistry logRegistry = (LogRegistry) Roastery.getBean("logRegistry");

        assertTrue(logRegistry.getNumAppenders() == 0);

        try {
            // Names "a" and "b" differ, so each gets its own appender, giving the count of 2.
            logRegistry.registerLogListener("a", Level.DEBUG, "test1", logListener, true);
            logRegistry.registerLogListener("b", Level.DEBUG, "test2", logListener, true);
        } catch (Exception e) {
            fail();
        }

        assertTrue(logRegistry.getNumAppenders() == 2);
        logRegistry.clearAllAppenders();
    }
}
