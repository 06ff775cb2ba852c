package com.talbero.framework.health.monitoring;

/**
 * Statistics of a pool that keeps none: every count is zero. Used for data sources that do not
 * report pool statistics, so monitoring code need not check for them.
 */
public final class NoOpConnectionPoolStats implements IConnectionPoolStats {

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
        return 0L;
    }

    @Override
    public long getCumulativeLoanedDurationTimeMsec() {
        return 0L;
    }

    @Override
    public long getCumulativeLoanedCount() {
        return 0L;
    }

    @Override
    public long getAllowedWaitMsec() {
        return 0L;
    }

    @Override
    public long getCumulativeDeniedCount() {
        return 0L;
    }

    @Override
    public long getCumulativeBorrowWaitMsec() {
        return 0L;
    }

    @Override
    public long getCumulativeBorrowCount() {
        return 0L;
    }

    @Override
    public long getCumulativeBorrowFailureCount() {
        return 0L;
    }

    @Override
    public String toString() {
        return "NoOpConnectionPoolStats[no statistics kept]";
    }
}
