/*
 * Checks both outcomes of ConnectionPoolStatsDefaultFactory.getConnectionPoolStats. An object that
 * already implements IConnectionPoolStats comes back as the very same instance. Any other object
 * is replaced by a NoOpConnectionPoolStats.
 */
package com.talbero.framework.health.monitoring;

import junit.framework.TestCase;

public class ConnectionPoolStatsDefaultFactorySaTestSuite extends TestCase {

    /**
     * Stub whose getters all return zero; only its identity matters, because the positive case
     * compares references with assertSame rather than comparing values.
     */
    private static final IConnectionPoolStats EXAMPLE_CONNECTION_POOL_STATS = new IConnectionPoolStats() {
        @Override
        public int getCurrentLoanedCount() {
            return 0;
        }

        @Override
        public int getAllowedLoanedCount() {
            return 0;
        }

        @Override
        public long getCumulativeLoanedWaitTimeMsec() {
            return 0;
        }

        @Override
        public long getCumulativeLoanedDurationTimeMsec() {
            return 0;
        }

        @Override
        public long getCumulativeLoanedCount() {
            return 0;
        }

        @Override
        public long getAllowedWaitMsec() {
            return 0;
        }

        @Override
        public long getCumulativeDeniedCount() {
            return 0;
        }

        @Override
        public long getCumulativeBorrowWaitMsec() {
            return 0;
        }

        @Override
        public long getCumulativeBorrowCount() {
            return 0;
        }

        @Override
        public long getCumulativeBorrowFailureCount() {
            return 0;
        }
    };

    /**
     * Passes an object that implements the interface, so the factory must hand it back unchanged
     * instead of wrapping it.
     */
    public void testPositiveCase() {
        final IConnectionPoolStats connectionPoolStats = ConnectionPoolStatsDefaultFactory.getConnectionPoolStats(
                EXAMPLE_CONNECTION_POOL_STATS);
        assertSame(
                EXAMPLE_CONNECTION_POOL_STATS,
                connectionPoolStats);
    }

    public void testNegativeCase() {
        final Object unrecognizedObject = new Object();
        final IConnectionPoolStats connectionPoolStats = ConnectionPoolStatsDefaultFactory.getConnectionPoolStats(
                unrecognizedObject);
        // assertNotSame together with the instanceof check shows that a plain Object is not passed
        // through but replaced by a new no-op stats object.
        assertNotSame(
                unrecognizedObject,
                connectionPoolStats);
        assertTrue(
                connectionPoolStats instanceof NoOpConnectionPoolStats);
    }
}
