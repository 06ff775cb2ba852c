package com.talbero.framework.persistence;

import com.talbero.framework.health.monitoring.IBorrowStats;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.atomic.LongAdder;

import javax.sql.DataSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.datasource.DelegatingDataSource;

/*
* This data source adds connection borrow statistics: the time waiting
* to get a connection (msec), the number of successful {@link #getConnection()} calls, and the
* number of failures.
 */
public class ConnectionBorrowerStatsDataSource extends DelegatingDataSource implements IBorrowStats {

    /**
     * Takes the time before and after borrowing a connection and records the cumulative time
     * spent waiting for successful borrowings and the number of successful borrowings;
     * failed borrowings are counted separately
     */
    @Nullable
    @Override
    public Connection getConnection() throws SQLException {
        // Times come from the wall clock, so a clock adjustment during a borrow can skew a sample
        // or even make it negative.
        final long startWaitTimeMsec;
        final Connection connection;
        final long endWaitTimeMsec;

        try {
            startWaitTimeMsec = System.currentTimeMillis();
            connection = super.getConnection();
            endWaitTimeMsec = System.currentTimeMillis();
        } catch (SQLException sqlException) {
            incrementCumulativeBorrowFailureCount();
            throw sqlException;
        }

        // A null connection from the delegate counts as a failure, but null is returned to the
        // caller rather than thrown.
        if (connection == null) {
            incrementCumulativeBorrowFailureCount();
            return null;
        } else {
            incrementCumulativeBorrowWaitMsec(endWaitTimeMsec - startWaitTimeMsec);
        }
        return connection;
    }

    @Override
    public long getCumulativeBorrowWaitMsec() {
        return _cumulativeBorrowWaitMsec.longValue();
    }

    @Override
    public long getCumulativeBorrowCount() {
        return _cumulativeBorrowCount.longValue();
    }

    @Override
    public long getCumulativeBorrowFailureCount() {
        return _cumulativeBorrowFailuresCount.longValue();
    }

    protected ConnectionBorrowerStatsDataSource(@NotNull DataSource inDataSource) {
        super(inDataSource);

    }

    private void incrementCumulativeBorrowFailureCount() {
        _cumulativeBorrowFailuresCount.increment();
    }

    /**
     * The success count and the wait total are updated separately, so a concurrent reader may see
     * one without the other.
     */
    private void incrementCumulativeBorrowWaitMsec(long inBorrowMsec) {
        _cumulativeBorrowCount.increment();
        _cumulativeBorrowWaitMsec.add(inBorrowMsec);
    }

    /**
     * LongAdder lets threads that borrow at the same time update counters without locking. Reads
     * sum at call time and are not atomic snapshots.
     */
    private final LongAdder _cumulativeBorrowFailuresCount = new LongAdder();
    private final LongAdder _cumulativeBorrowCount = new LongAdder();
    private final LongAdder _cumulativeBorrowWaitMsec = new LongAdder();
}
