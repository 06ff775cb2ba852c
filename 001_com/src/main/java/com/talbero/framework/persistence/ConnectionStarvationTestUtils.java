/*
 * Runs connection starvation tests: each test case starts a fixed number of threads that
 * repeatedly take a connection, hold it for a set time and release it, and the first failure seen
 * by any thread is recorded. Test cases come from a Supplier that returns null at the end of its
 * sequence. runTestCasesUsingConnectionUserFn draws cases until a shared stop time, turns each
 * into a nested supplier of connection-using functions and hands it to runSurvivalTest.
 * runSurvivalTest submits one shared ConnectionUser to a thread pool and waits for it. All threads
 * of a case share that ConnectionUser's failure slot, and once it is set every other thread stops
 * at its next loop check.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.health.monitoring.IConnectionPoolStats;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConnectionStarvationTestUtils {

  /**
   * Immutable description of one test case; toString leaves out the maximum run time, so new
   * TestCaseParameters("Light Load", 60, 10, 10) prints as "Light Load(10,10)".
   */
  public static final class TestCaseParameters {

    public TestCaseParameters(@NotNull String inTestCase, int inMaxTestRunTimeSec, int inConsumerCount, long inHoldConnectionMsec) {
      _testCase = inTestCase;
      _maxTestRunTimeSec = inMaxTestRunTimeSec;
      _consumerCount = inConsumerCount;
      _holdConnectionMsec = inHoldConnectionMsec;
    }

    @Override
    public String toString() {
      return String.format("%s(%s,%s)", _testCase, _consumerCount, _holdConnectionMsec);
    }

    public String getTestCase() {
      return _testCase;
    }

    public int getMaxTestRunTimeSec() {
      return _maxTestRunTimeSec;
    }

    public int getConsumerCount() {
      return _consumerCount;
    }

    public long getHoldConnectionMsec() {
      return _holdConnectionMsec;
    }

    private final String _testCase;
    private final int _maxTestRunTimeSec;
    private final int _consumerCount;
    private final long _holdConnectionMsec;
  }

  /**
   * Cycles through its array and returns null once between passes; for three cases the calls give
   * case 0, case 1, case 2, null, then case 0 again.
   */
  public static final class ArrayBackedTestCaseParametersSupplier implements Supplier<TestCaseParameters> {

    public ArrayBackedTestCaseParametersSupplier(@NotNull TestCaseParameters... inTestCaseParameters) {
      // Copying the array means later changes to the caller's array slots do not alter the
      // sequence; the parameter objects themselves are shared.
      _testCaseParametersArray = inTestCaseParameters.clone();
    }

    @Nullable
    @Override
    public TestCaseParameters get() {
      // Only true on the call after the null was returned, and it restarts the cycle at the first
      // case.
      if (_testCaseIndex > _testCaseParametersArray.length) {
        _testCaseIndex = 0;
      }
      // Returns null once to mark the end of a pass and moves the index past the length, so the
      // next call wraps to zero.
      if (_testCaseIndex == _testCaseParametersArray.length) {
        ++_testCaseIndex;
        return null;
      }
      return _testCaseParametersArray[_testCaseIndex++];
    }

    /**
     * Ranges from 0 to length + 1; length + 1 is the state just after the end-of-pass null.
     */
    private int _testCaseIndex;
    private final TestCaseParameters[] _testCaseParametersArray;
  }

  /**
   * The outer get produces a function that takes a connection, holds it and releases it, returning
   * null on success or a failure message.
   */
  public interface IConnectionUserSupplier extends Supplier<Supplier<String>> {

    /**
     * An interrupt ends the pause early, is logged and the interrupt status is kept; the call then
     * returns normally.
     */
    default void pause(long inPauseMillis) {
      try {
        Thread.sleep(inPauseMillis);
      }
      catch (InterruptedException e) {
        LOGGER.error(String.format("sleep interrupted(%s)", e.getMessage()));
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Takes connections through a PersistenceTemplate transaction; the connection is held for as
   * long as the callback pauses inside the transaction.
   */
  public static final class HibernateConnectionUserSupplier implements IConnectionUserSupplier {

    /**
     * Use a template with
     * @param inUserContext to populate needed context.
     */
    public HibernateConnectionUserSupplier(@NotNull UserContext inUserContext, long inHoldConnectionMsec) {
      _userContext = inUserContext;
      // One callback instance is built here and reused by every function that get returns; it
      // captures the hold time, so the pause happens while the transaction is still open.
      _persistencecallback =
        new CarinaPersistenceCallback<Object>() {
          @Override
          protected void doInTransaction() {
            LOGGER.trace("connection obtained");
            HibernateConnectionUserSupplier.this.pause(inHoldConnectionMsec);
            LOGGER.trace("releasing connection");
          }
        };
    }

    @NotNull
    @Override
    public Supplier<String> get() {
      // A new template is created on each get call, so each ConnectionUser thread gets its own
      // template.
      PersistenceTemplate<Object> persistenceTemplate = new PersistenceTemplate<>(_userContext);
      return () -> {
        MessageCollector messageCollector = persistenceTemplate.invoke(_persistencecallback);
        // Any message collected by the template counts as a failure, and its text becomes the
        // failure message.
        if (messageCollector.containsMessage()) {
          return messageCollector.getMessages().toString();
        }
        else {
          return null;
        }
      };
    }

    private final UserContext _userContext;
    private final CarinaPersistenceCallback<Object> _persistencecallback;
  }

  /**
   * Takes connections straight from a DataSource and returns each one by closing it after the hold
   * time.
   */
  public static final class DataSourceConnectionUserSupplier implements IConnectionUserSupplier {

    public DataSourceConnectionUserSupplier(@NotNull DataSource inDataSource, long inHoldConnectionMsec) {
      _dataSource = inDataSource;
      _holdConnectionMsec = inHoldConnectionMsec;
    }

    @NotNull
    @Override
    public Supplier<String> get() {
      return () -> {
        // Try-with-resources closes the connection after the pause; an SQLException from getting
        // or closing the connection is turned into the returned failure message.
        try (Connection connection = _dataSource.getConnection()) {
          pause(_holdConnectionMsec);
        }
        catch (SQLException sqlException) {
          String message = sqlException.getMessage();
          LOGGER.error(String.format("caught(%s)", message), sqlException);
          return message;
        }
        return null;
      };
    }

    private final DataSource _dataSource;
    private final long _holdConnectionMsec;
  }

  /**
   * One instance is shared by all threads of a survival test, so _firstFailureOffsetMillis is the
   * failure state they all see.
   */
  public static final class ConnectionUser implements Runnable {

    private ConnectionUser(@NotNull Supplier<Supplier<String>> inConnectionUserFnSupplier,
                           long inMaxStopTimeMillis,
                           @NotNull TestCaseParameters inTestCaseParameters) {
      _connectionUserFnSupplier = inConnectionUserFnSupplier;
      _maxStopTimeMillis = inMaxStopTimeMillis;
      _testCaseParameters = inTestCaseParameters;
    }

    @Nullable
    public Long getFirstFailureOffsetMillis() {
      return _firstFailureOffsetMillis.get();
    }

    @Override
    public void run() {
      // Each thread calls the outer supplier once, so it gets its own connection-using function
      // for the whole loop.
      Supplier<String> connectionUserFn = _connectionUserFnSupplier.get();
      long startRunTimeMillis = System.currentTimeMillis();
      // Ends at whichever is earlier, the case's own limit or the overall stop time; with 60 s and
      // a start at T, the stop is T + 60000 unless the overall stop comes first.
      long stopTimeMillis = Math.min(startRunTimeMillis + _testCaseParameters.getMaxTestRunTimeSec() * 1000L, _maxStopTimeMillis);
      LOGGER.debug("starting");
      String exitEarlyReason = null;
      // The interrupt check lets shutdownNow end the loop; pause restores the interrupt flag after
      // a cut-short sleep, so the flag is still set here.
      while (System.currentTimeMillis() < stopTimeMillis && !Thread.currentThread().isInterrupted()) {
        // exit ASAP if another thread encounters a connection starvation event
        if (_firstFailureOffsetMillis.get() != null) {
          exitEarlyReason = "another thread failed";
          break;
        }
        LOGGER.trace("requesting connection");
        String failureMessage = connectionUserFn.get();
        long runTimeMillis = System.currentTimeMillis() - startRunTimeMillis;
        LOGGER.trace("connection released");
        if (failureMessage != null) {
          // compareAndSet keeps only the first recorded offset, measured from this thread's own
          // start: a thread started at T that fails at T + 2500 records 2500.
          _firstFailureOffsetMillis.compareAndSet(null, runTimeMillis);
          exitEarlyReason = String.format("failureMessage(%s)", failureMessage);
          LOGGER.error(exitEarlyReason);
          break;
        }
      }
      if (LOGGER.isDebugEnabled()) {
        String exitDetail = exitEarlyReason == null ? "" : String.format("; exitEarlyReason(%s)", exitEarlyReason);
        LOGGER.debug("done" + exitDetail);
      }
    }

    private final Supplier<Supplier<String>> _connectionUserFnSupplier;
    private final long _maxStopTimeMillis;
    private final TestCaseParameters _testCaseParameters;
    /**
     * Stays null while no thread has failed; getFirstFailureOffsetMillis returns that null as the
     * success result.
     */
    private final AtomicReference<Long> _firstFailureOffsetMillis =
      new AtomicReference<>();
  }

  /**
   * Log a string containing one or more JMX attribute values.
   *
   * @param inTitle Title to associate with values.
   * @param inConnectionPoolMonitor Connection pool monitor instance to log from.
   */
  public static void logConnectionPoolMonitorStatus(@NotNull String inTitle,
                                                    @NotNull IConnectionPoolStats inConnectionPoolMonitor) {
    String values;
    // JdbcConnectionPoolStats gives its stats map; any other monitor is logged through its
    // toString.
    if (inConnectionPoolMonitor instanceof JdbcConnectionPoolStats) {
      values = ((JdbcConnectionPoolStats) inConnectionPoolMonitor).getStatsMap().toString();
    }
    else {
      values = inConnectionPoolMonitor.toString();
    }
    LogUtils.forceLogAtInfo(LOGGER, String.format("%s mbean values(%s)", inTitle, values));
  }

  /**
   * Run a connection starvation test. This method calls into test case parameters to decide on the number of connection
   * consumers (threads) and the interval each thread holds a connection for.
   *
   * @param inTestCaseParameters Test case parameters.
   * @param inStopTime Stop time in epoch millis.
   * @param inConnectionUserFnSupplier Function which consumes connections from the source they need to be obtained from.
   * @return null if the test completed successfully, or the first failure offset (in millis) to be seen among any
   * of the threads.
   */
  @Nullable
  public static Long runSurvivalTest(@NotNull TestCaseParameters inTestCaseParameters, long inStopTime,
                                    @NotNull Supplier<Supplier<String>> inConnectionUserFnSupplier) {
    int consumerCount = inTestCaseParameters.getConsumerCount();
    // The pool is as large as the consumer count, so all consumers run at once; "Many Consumers"
    // starts 1000 threads.
    ExecutorService executorService = Executors.newFixedThreadPool(consumerCount);
    ConnectionUser connectionUser = new ConnectionUser(inConnectionUserFnSupplier, inStopTime, inTestCaseParameters);
    for (int i = 0; i < consumerCount; ++i) {
      // The same ConnectionUser is submitted consumerCount times, which is what lets the threads
      // share its failure state.
      executorService.execute(connectionUser::run);
    }
    // shutdown accepts no new tasks but lets the submitted ones run on, so awaitTermination can
    // wait for them.
    executorService.shutdown();
    try {
      // force shutdown after additional overtime secs if the threads are not yet finished (but in practice, they should finish on time)
      long maxThreadWaitTimeMillis = MAX_THREAD_WAIT_OVERTIME_SECS * 1000 + (inStopTime - System.currentTimeMillis());
      if (!executorService.awaitTermination(maxThreadWaitTimeMillis, TimeUnit.MILLISECONDS)) {
        LOGGER.error("thread pool did not finish within a reasonable timeframe");
      }
    }
    catch (InterruptedException ie) {
      LOGGER.error(String.format("caught(%s)", ie.getMessage()), ie);
      Thread.currentThread().interrupt();
    }
    finally {
      // Reached after a timeout or an interrupt; shutdownNow interrupts the remaining threads,
      // which their loop condition checks.
      if (!executorService.isTerminated()) {
        LogUtils.forceLogAtInfo(LOGGER, "forcing thread pool shutdown");
        executorService.shutdownNow();
      }
    }
    // Read after the pool is done or forced down, so a failure recorded by any thread is included.
    return connectionUser.getFirstFailureOffsetMillis();
  }

  /**
   * @return cloned array of statically defined test case parameters.
   */
  @NotNull
  public static TestCaseParameters[] getTestCaseParameters() {
    // Returns a copy so callers cannot replace the slots of the static array.
    return TEST_CASE_PARAMETERS_ARRAY.clone();
  }

  /**
   * This is the main test entry point. The logic is effectively getting the test parameters from the hard-coded ones and then calling {@link
   * ConnectionStarvationTestUtils#runSurvivalTest}.
   *
   * @param inMonitoredDataSource Monitored data source to acquire connections from.
   * @param inConnectionPoolStats Cp stats MBean.
   * @param inIsStopOnSuccessMode Stop the test when the first success occurs.
   * @param inIsContinuousMode Continue to run test cases until the timeout (requires {@code inIsStopOnSuccessMode} to be false).
   * @return Number of failures encountered.
   */
  public static long runTestCasesForRawDataSource(@NotNull ICpStatsDataSource inMonitoredDataSource,
                                                  @NotNull IConnectionPoolStats inConnectionPoolStats,
                                                  boolean inIsStopOnSuccessMode, boolean inIsContinuousMode) {
    // The overall timeout is N_RUN_SECS * 1000 = 3000000 ms, and each case gets a
    // DataSourceConnectionUserSupplier with that case's hold time.
    return runTestCasesUsingConnectionUserFn(new ArrayBackedTestCaseParametersSupplier(getTestCaseParameters()),
                                             N_RUN_SECS * 1000,
                                             testCaseParameters -> new DataSourceConnectionUserSupplier(inMonitoredDataSource,
                                                                                                        testCaseParameters.getHoldConnectionMsec()),
                                             inTitle -> logConnectionPoolMonitorStatus(inTitle, inConnectionPoolStats),
                                             inIsStopOnSuccessMode, inIsContinuousMode);
  }

  /**
   * Runs cases from the supplier until the stop time, an interrupt, the end of the sequence in
   * non-continuous mode, or the first clean case in stop-on-success mode, and returns the number
   * of cases that failed.
   */
  public static long runTestCasesUsingConnectionUserFn(@NotNull Supplier<TestCaseParameters> inTestCaseParametersSupplier,
                                                       long inTimeoutDelayMillis,
                                                       @NotNull Function<TestCaseParameters, Supplier<Supplier<String>>>
                                                       inConnectionUserFnSupplierFactory,
                                                       @NotNull Consumer<String> inBeforeAfterIterationReporter,
                                                       boolean inIsStopOnSuccessMode, boolean inIsContinuousMode) {
    // One stop time covers all cases and is passed to each survival test, so no case runs past it.
    long stopTime = System.currentTimeMillis() + inTimeoutDelayMillis;
    long nFailures = 0;
    while (System.currentTimeMillis() < stopTime && !Thread.currentThread().isInterrupted()) {
      TestCaseParameters testCaseParameters;
      TestCaseParameters nextTestCaseParameters = inTestCaseParametersSupplier.get();
      if (nextTestCaseParameters != null) {
        testCaseParameters = nextTestCaseParameters;
      }
      else {
        // A null ends the sequence; continuous mode asks again, and for the array supplier that
        // call restarts at the first case.
        if (!inIsContinuousMode) {
          break;
        }
        testCaseParameters = inTestCaseParametersSupplier.get();
      }
      inBeforeAfterIterationReporter.accept(String.format("running(%s)", testCaseParameters));
      Long firstFailureTimeMillis = runSurvivalTest(testCaseParameters, stopTime,
                                                    inConnectionUserFnSupplierFactory.apply(testCaseParameters));
      if (firstFailureTimeMillis != null) {
        ++nFailures;
      }
      // Breaking here skips the "finished" report for the case that succeeded.
      if (inIsStopOnSuccessMode && firstFailureTimeMillis == null) {
        // stop at the first test case that completes without failure
        break;
      }
      inBeforeAfterIterationReporter.accept(String.format("finished(%s); firstFailureTimeMillis(%s)", testCaseParameters, firstFailureTimeMillis));
    }
    // Counts failed test cases, not failed threads; a case where several threads fail counts once.
    return nFailures;
  }

  /**
   * Each entry gives name, maximum run seconds, consumer count and hold milliseconds.
   */
  private static final TestCaseParameters[] TEST_CASE_PARAMETERS_ARRAY = {new TestCaseParameters("Slow Consumers", 60, 100, 1000),
                                                                          new TestCaseParameters("Light Load", 60, 10, 10),
                                                                          new TestCaseParameters("Many Consumers", 60, 1000, 10)};

  /** Maximum run time for the test in seconds. */
  public static final int N_RUN_SECS = 3000;

  public static final String PRIMARY_DATA_SOURCE_TESTCOPY_NAME = "PrimaryDataSourceTestCopy";
  private static final Logger LOGGER = Logger.getLogger(ConnectionStarvationTestUtils.class);

  /**
   * Extra seconds runSurvivalTest waits beyond the stop time before forcing the pool down.
   */
  public static final int MAX_THREAD_WAIT_OVERTIME_SECS = 15;

  private ConnectionStarvationTestUtils() {
  }
}
