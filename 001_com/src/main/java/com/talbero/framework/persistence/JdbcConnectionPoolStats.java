/*
 * JMX bean that reports the statistics of one JDBC connection pool by delegating each attribute
 * getter to an IConnectionPoolStats supplied at construction. Every getter reads the source
 * afresh, logs the value at debug level and returns it; getStatsMap calls all ten getters and
 * gathers the results under their attribute names. The pool identifier appears in the description
 * and is appended to the MBean name so that beans for different pools get distinct names.
 */
package com.talbero.framework.persistence;

import com.google.common.collect.ImmutableMap;
import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.health.monitoring.IConnectionPoolStats;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * MBean exposing JDBC connection pool statistics. In order to allow for extensibility the MBean itself must not
 * be final. Instead the {@link AbstractCarinaMbean} contains the majority of
 * MXBean interface implementations
 */
public class JdbcConnectionPoolStats extends AbstractCarinaMbean implements JdbcConnectionPoolStatsMBean {

    @Override
    public String getDescription() {
        // For example, an identifier of "main" gives "JDBC Connection Pool Statistics for main".
        return String.format("JDBC Connection Pool Statistics for %s", _connectionPoolIdentifier);
    }

    @NotNull
    public Map<String, Serializable> getStatsMap() {

        // Guava's ImmutableMap keeps the insertion order shown here and build() rejects a repeated
        // key, so each constant must stay unique; int and long results are boxed to Integer or
        // Long, both Serializable. Because each value comes from the public getters, building the
        // map also logs every value at debug level.
        return ImmutableMap.<String, Serializable> builder().put(CUMULATIVE_BORROW_WAIT_MSEC, getCumulativeBorrowWaitMsec())
                .put(CUMULATIVE_BORROW_COUNT, getCumulativeBorrowCount()).put(CUMULATIVE_BORROW_FAILURE_COUNT, getCumulativeBorrowFailureCount())
                .put(CURRENT_LOANED_COUNT, getCurrentLoanedCount()).put(ALLOWED_LOANED_COUNT, getAllowedLoanedCount())
                .put(CUMULATIVE_LOANED_WAIT_TIME_MSEC, getCumulativeLoanedWaitTimeMsec())
                .put(CUMULATIVE_LOANED_DURATION_TIME_MSEC, getCumulativeLoanedDurationTimeMsec()).put(CUMULATIVE_LOANED_COUNT, getCumulativeLoanedCount())
                .put(ALLOWED_WAIT_MSEC, getAllowedWaitMsec()).put(CUMULATIVE_DENIED_COUNT, getCumulativeDeniedCount()).build();
    }

    @Override
    public int getCurrentLoanedCount() {

        // Read from the source on every call; nothing is cached between calls.
        final int ret = _connectionPoolStats.getCurrentLoanedCount();
        logAttributeValue(CURRENT_LOANED_COUNT, ret);
        return ret;
    }

    @Override
    public int getAllowedLoanedCount() {

        final int ret = _connectionPoolStats.getAllowedLoanedCount();
        logAttributeValue(ALLOWED_LOANED_COUNT, ret);
        return ret;
    }

    @Override
    public long getCumulativeLoanedWaitTimeMsec() {

        final long ret = _connectionPoolStats.getCumulativeLoanedWaitTimeMsec();
        logAttributeValue(CUMULATIVE_LOANED_WAIT_TIME_MSEC, ret);
        return ret;
    }

    @Override
    public long getCumulativeLoanedDurationTimeMsec() {

        final long ret = _connectionPoolStats.getCumulativeLoanedDurationTimeMsec();
        logAttributeValue(CUMULATIVE_LOANED_DURATION_TIME_MSEC, ret);
        return ret;
    }

    @Override
    public long getCumulativeLoanedCount() {

        final long ret = _connectionPoolStats.getCumulativeLoanedCount();
        logAttributeValue(CUMULATIVE_LOANED_COUNT, ret);
        return ret;
    }

    @Override
    public long getAllowedWaitMsec() {

        final long ret = _connectionPoolStats.getAllowedWaitMsec();
        logAttributeValue(ALLOWED_WAIT_MSEC, ret);
        return ret;
    }

    @Override
    public long getCumulativeDeniedCount() {

        final long ret = _connectionPoolStats.getCumulativeDeniedCount();
        logAttributeValue(CUMULATIVE_DENIED_COUNT, ret);
        return ret;
    }

    @Override
    public long getCumulativeBorrowWaitMsec() {

        final long ret = _connectionPoolStats.getCumulativeBorrowWaitMsec();
        logAttributeValue(CUMULATIVE_BORROW_WAIT_MSEC, ret);
        return ret;
    }

    @Override
    public long getCumulativeBorrowCount() {

        final long ret = _connectionPoolStats.getCumulativeBorrowCount();
        logAttributeValue(CUMULATIVE_BORROW_COUNT, ret);
        return ret;
    }

    @Override
    public long getCumulativeBorrowFailureCount() {

        final long ret = _connectionPoolStats.getCumulativeBorrowFailureCount();
        logAttributeValue(CUMULATIVE_BORROW_FAILURE_COUNT, ret);
        return ret;
    }

    // ----------------------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------------------
    public JdbcConnectionPoolStats(@NotNull final IConnectionPoolStats inConnectionPoolStats, @NotNull final String inConnectionPoolIdentifier) {

        // Both references are stored as given and used by every later getter.
        _connectionPoolStats = inConnectionPoolStats;
        _connectionPoolIdentifier = inConnectionPoolIdentifier;
        // Creation is logged through LogUtils.forceLogAtInfo with the bean's toString, the pool
        // identifier and the stats object.
        LogUtils.forceLogAtInfo(LOGGER, String.format("created(%s) for(%s) with(%s)", getInstanceIdentifier(), inConnectionPoolIdentifier,
                inConnectionPoolStats));
    }

    /**
     * @return the identifier of the connection pool this bean reports on
     */
    @NotNull
    public String getConnectionPoolIdentifier() {
        return _connectionPoolIdentifier;
    }

    /**
     * @return Since a separate bean is instantiated for each pool, the MBean name has to differ for each
     *         instance else they will overwrite each other in the MBean registry. Therefore the
     *         connection pool identifier is added to the mbean name
     */
    @Override
    @NotNull
    public String getMBeanName() {
        // For example, if the base name is N and the pool identifier is "main", the result is
        // "N,pool=main".
        return super.getMBeanName() + ",pool=" + getConnectionPoolIdentifier();
    }

    private static void logAttributeValue(@NotNull String inJmxAttributeName, Object inJmxAttributeValue) {
        // Returning before String.format avoids building the message when debug logging is off,
        // since every attribute read passes through here.
        if (!LOGGER.isDebugEnabled()) {
            return;
        }

        LOGGER.debug(String.format("returned(%s) for(%s)", inJmxAttributeValue, inJmxAttributeName));
    }

    @NotNull
    private String getInstanceIdentifier() {
        // Used only in the creation log line of the constructor.
        return toString();
    }

    private static final Logger LOGGER = Logger.getLogger(JdbcConnectionPoolStats.class);

    /**
     * Attribute names used both as keys in getStatsMap and in the debug log lines; each matches
     * its getter's name without the get prefix.
     */
    private static final String CUMULATIVE_BORROW_WAIT_MSEC = "CumulativeBorrowWaitMsec";

    private static final String CUMULATIVE_BORROW_COUNT = "CumulativeBorrowCount";

    private static final String CUMULATIVE_BORROW_FAILURE_COUNT = "CumulativeBorrowFailureCount";

    private static final String CURRENT_LOANED_COUNT = "CurrentLoanedCount";

    private static final String ALLOWED_LOANED_COUNT = "AllowedLoanedCount";

    private static final String CUMULATIVE_LOANED_WAIT_TIME_MSEC = "CumulativeLoanedWaitTimeMsec";

    private static final String CUMULATIVE_LOANED_DURATION_TIME_MSEC = "CumulativeLoanedDurationTimeMsec";

    private static final String CUMULATIVE_LOANED_COUNT = "CumulativeLoanedCount";

    private static final String ALLOWED_WAIT_MSEC = "AllowedWaitMsec";

    private static final String CUMULATIVE_DENIED_COUNT = "CumulativeDeniedCount";

    /**
     * Source of every reported value; final and set only in the constructor.
     */
    private final IConnectionPoolStats _connectionPoolStats;

    private final String _connectionPoolIdentifier;
}
