/*
 * Unit tests for InterceptionDepthLimiter that drive its depth counter with interceptionStarted
 * and interceptionCompleted and check the Java assert failures it raises on bad sequences. The
 * limiter accepts depths from 0 to MAXIMUM_INTERCEPTION_DEPTH + 1, which with the current maximum
 * of 1 means 0 to 2. The failure tests catch AssertionError, so they rely on assertions being
 * enabled when the tests run. Each test uses the limiter created by the field initializer and
 * assumes it starts at depth 0.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.test.BaseTestCase;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Interceptor;

/**
 * Basic test suite for the InterceptionDepthListener
 */
public class InterceptionDepthListenerSaTestSuite extends BaseTestCase {

    public InterceptionDepthListenerSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Completing at depth 0 would take the counter to -1, which trips the negative-depth assert.
     */
    public void testInterceptionNotStartedButCompleted() {
        try {
            _interceptionDepthLimiter.interceptionCompleted();
            fail("Exception expected due to missed call to transaction started.");
        } catch (AssertionError e) {
            assertTrue(e.getMessage().contains(InterceptionDepthLimiter.NEGATIVE_INTERCEPTION_DEPTH_ERROR_MESSAGE));
        }
    }

    public void testDepthForNestedInterception() {
        final InterceptionDepthLimiter limiter = _interceptionDepthLimiter;

        // Currently 1, so each loop below runs once: depth goes from 0 to 1 and back to 0.
        final int maximumInterceptionDepth = limiter.MAXIMUM_INTERCEPTION_DEPTH;

        assertEquals(0, _interceptionDepthLimiter.getInterceptionDepth());

        for (int i = 0; i < maximumInterceptionDepth; i++) {
            assertEquals(i, _interceptionDepthLimiter.getInterceptionDepth());
            _interceptionDepthLimiter.interceptionStarted();
        }
        assertEquals(maximumInterceptionDepth, _interceptionDepthLimiter.getInterceptionDepth());

        for (int i = maximumInterceptionDepth; i > 0; i--) {
            assertEquals(i, _interceptionDepthLimiter.getInterceptionDepth());
            _interceptionDepthLimiter.interceptionCompleted();
        }

        assertEquals(0, _interceptionDepthLimiter.getInterceptionDepth());
    }

    /**
     * This test checks the behavior if interception start is not called and interception end is called one too much.
     */
    public void testInterceptionStartEndNotSymmetric() {
        // The start/complete pair returns the depth to 0; the extra complete would make it -1 and
        // trips the negative-depth assert.
        try {
            _interceptionDepthLimiter.interceptionStarted();
            _interceptionDepthLimiter.interceptionCompleted();

            _interceptionDepthLimiter.interceptionCompleted();

            fail("Exception expected due to missing call to interception started.");
        } catch (AssertionError e) {
            String message = e.getMessage();
            assertNotNull(message);

            assertTrue(message.contains(InterceptionDepthLimiter.NEGATIVE_INTERCEPTION_DEPTH_ERROR_MESSAGE));
        }
    }

    public void testMaximumInterceptionDepth() {

        for (int i = 0; i < InterceptionDepthLimiter.MAXIMUM_INTERCEPTION_DEPTH; i++) {
            _interceptionDepthLimiter.interceptionStarted();
        }

        // allowed after max depth calculation
        _interceptionDepthLimiter.interceptionStarted();

        // Depth is 2 here; one more start would make it 3, above MAXIMUM_INTERCEPTION_DEPTH + 1,
        // so the assert fails with MAX_DEPTH_ERROR_MESSAGE, which embeds the maximum's value.
        try {
            _interceptionDepthLimiter.interceptionStarted();
            fail("Exception expected due to maximum interception depth.");
        } catch (AssertionError e) {
            assertTrue(e.getMessage().contains(InterceptionDepthLimiter.MAX_DEPTH_ERROR_MESSAGE));
            assertTrue(e.getMessage().contains(String.valueOf(InterceptionDepthLimiter.MAXIMUM_INTERCEPTION_DEPTH)));
        }
    }

    public void testFullInterception() {
        _interceptionDepthLimiter.interceptionStarted();
        _interceptionDepthLimiter.interceptionCompleted();
    }

    public void testGetSessionInterceptor() {

        final Interceptor testInterceptor = new EmptyInterceptor() {
        };

        boolean sessionInterceptorSet = false;

        // With a maximum of 1 this loop runs zero times, so no interceptor is set and only the
        // final check applies: after one start the depth is 1, isMaximumInterceptionDepthHit is
        // true, and getNextSessionInterceptor returns a new SqlPerformanceInterceptor.
        for (int i = 0; i < InterceptionDepthLimiter.MAXIMUM_INTERCEPTION_DEPTH - 1; i++) {
            _interceptionDepthLimiter.interceptionStarted();

            // Note that there is only one possibility to set the interceptor: If the current interceptor is still null
            // . This should only be done once in the root onInterceptionStart call is allowed to set the interceptor
            if (!sessionInterceptorSet) {
                sessionInterceptorSet = _interceptionDepthLimiter.setCurrentSessionInterceptor(testInterceptor);
            }

            // Below the maximum the limiter hands back the stored interceptor rather than a new
            // one.
            assertSame(testInterceptor, _interceptionDepthLimiter.getNextSessionInterceptor());
        }

        _interceptionDepthLimiter.interceptionStarted();

        Interceptor sessionInterceptor = _interceptionDepthLimiter.getNextSessionInterceptor();
        assertNotNull(sessionInterceptor);
        assertEquals(SqlPerformanceInterceptor.class, sessionInterceptor.getClass());
    }

    // ----------------------------------------------------------------------
    //    Private members
    // ----------------------------------------------------------------------

    private final InterceptionDepthLimiter _interceptionDepthLimiter = new InterceptionDepthLimiter();
}
