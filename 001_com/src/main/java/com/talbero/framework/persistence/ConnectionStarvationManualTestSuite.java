/*
 * Manual tests that run connection starvation scenarios through ConnectionStarvationTestUtils. One
 * test borrows from the live primary data source through Hibernate and expects zero failures. The
 * other uses a copy of the primary data source cut down to a two-connection pool and expects at
 * least one failure. Each test logs its failure count, and pool statistics are reported through an
 * IConnectionPoolStats monitor.
 */
package com.talbero.framework.persistence;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.health.monitoring.IConnectionPoolStats;
import com.talbero.framework.persistence.util.ReconfiguredTomcatDataSourceFactory;
import com.talbero.framework.persistence.util.ReconfiguredUcpDataSourceFactory;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.LogUtils;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This class provides manual test case(s) related to connection starvation
 */
public class ConnectionStarvationManualTestSuite extends ManualHibernateTestCase {

    public ConnectionStarvationManualTestSuite(@NotNull String inTestName) {
        super(inTestName);
    }

    /**
     * Runs the connection starvation test cases, borrowing connections through hibernate,
     * and expects no failures against the primary data source.
     */
    public final void testPrimaryDataSourceViaHibernate() {
        // Throws NullPointerException if the bean is absent. The next check throws
        // IllegalArgumentException, naming the object, when it does not implement
        // ICpStatsDataSource.
        final Object primaryDataSourceObject = Preconditions.checkNotNull(Roastery.getBean("primaryDataSource"));
        Preconditions.checkArgument(primaryDataSourceObject instanceof ICpStatsDataSource,
                "primary datasource(%s) is of wrong type", primaryDataSourceObject);
        assert(primaryDataSourceObject instanceof ICpStatsDataSource);

        // Both flags are passed positionally at the end of the call, continuous mode before
        // stop-on-success, so their order must be kept when editing the call.
        final boolean isStopOnSuccessMode = false;
        final boolean isContinuousMode = false;

        // Each test case gets its own HibernateConnectionUserSupplier that holds a connection for
        // that case's hold time. The title callback logs the primary pool's status, casting the
        // bean to IConnectionPoolStats only when the callback runs.
        final long nFailures = ConnectionStarvationTestUtils.runTestCasesUsingConnectionUserFn(
                new ConnectionStarvationTestUtils.ArrayBackedTestCaseParametersSupplier(
                        ConnectionStarvationTestUtils.getTestCaseParameters()),
                3000000L,
                testCaseParameters -> new ConnectionStarvationTestUtils.HibernateConnectionUserSupplier(
                        getTestUserContext(), testCaseParameters.getHoldConnectionMsec()),
                title -> ConnectionStarvationTestUtils.logConnectionPoolMonitorStatus(title,
                        (IConnectionPoolStats) primaryDataSourceObject),
                isContinuousMode, isStopOnSuccessMode
        );
        LogUtils.forceLogAtInfo(LOGGER, String.format("nFailures(%s); expecting zero for this test", nFailures));
        // Any failure count other than zero fails the test with this message.
        assertEquals("connection starvation encountered", 0L, nFailures);
    }


    /**
     * Runs the connection starvation test cases against a reconfigured copy of the primary data source
     * with a very small pool, and expects failures.
     */
    public final void testReconfiguredCopyOfPrimaryDataSource() throws Exception {
        final DatabaseHelper databaseHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        final DataSource rawPrimaryDataSource = databaseHelper.getDataSource();
        final DataSource reconfiguredPrimaryDataSource;
        // Oracle goes through the UCP factory and every other database type through the Tomcat
        // factory. Both settings cap the pool at two connections and bound a borrow's wait at five
        // seconds, given as 5 seconds for UCP and 5000 milliseconds for Tomcat.
        if (DatabaseType.ORACLE.equals(databaseHelper.databaseType())) {
            reconfiguredPrimaryDataSource = ReconfiguredUcpDataSourceFactory.getInstance().newDataSource(
                    rawPrimaryDataSource,
                    ImmutableMap.<String, Object>of(
                            "initialPoolSize", 1, // start with a single connection open
                            "minPoolSize", 1, // allow pool shrinking all the way down to one
                            "maxPoolSize", 2, // cap pool size at two total
                            "connectionWaitTimeout", 5 //seconds
                    )
            );
        } else {
            reconfiguredPrimaryDataSource = ReconfiguredTomcatDataSourceFactory.getInstance().newDataSource(
                    rawPrimaryDataSource,
                    ImmutableMap.<String, Object>of(
                            "maxActive", 2, // cap pool size at two total
                            "maxWait", 5000 // milliseconds
                    )
            );
        }

        // try our luck at flushing out pool exhaustion
        final ICpStatsDataSource testCpStatsDataSource;
        // Wrapping the shrunk source yields the ICpStatsDataSource that the monitor below and the
        // test run both use.
        testCpStatsDataSource = new CpStatsDataSourceFactory().createNewDataSource(reconfiguredPrimaryDataSource);

        // The label identifies this copy in the logged statistics, apart from the primary pool.
        final JdbcConnectionPoolStats jdbcConnectionPoolMonitor
                = new JdbcConnectionPoolStats(testCpStatsDataSource, "PrimaryDataSourceTestCopy");

        final boolean isStopOnSuccessMode = false;
        final boolean isContinuousMode = false;
        final long nFailures = ConnectionStarvationTestUtils.runTestCasesForRawDataSource(testCpStatsDataSource,
                jdbcConnectionPoolMonitor, isContinuousMode, isStopOnSuccessMode);

        LogUtils.forceLogAtInfo(LOGGER, String.format("nFailures(%s); expecting more than zero for this test", nFailures));
        // The expectation is inverted here: zero failures means the two-connection pool was never
        // starved, so the test fails.
        if (nFailures == 0L) {
            fail("connection starvation scenario was not demonstrated, as expected");
        }
    }


    private static final Logger LOGGER = Logger
            .getLogger(ConnectionStarvationManualTestSuite.class);

}
