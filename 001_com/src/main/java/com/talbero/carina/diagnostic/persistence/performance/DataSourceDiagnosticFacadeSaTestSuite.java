/*
 * Tests the data-source diagnostic facades through the persistence template. They check that the
 * factory bean picks the facade type for the configured database. They check that a factory with
 * an empty map still returns a facade that reports -1. They check that the active-connection count
 * follows load: ten worker threads each keep a transaction open until the main thread has read the
 * count. Every count is compared with a tolerance of one either way.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class DataSourceDiagnosticFacadeSaTestSuite extends ManualHibernateTestCase {

  /**
   * Tolerance, in connections, on each side of an expected count: an expected 11 accepts anything
   * from 10 to 12.
   */
  private static final int EPSILON = 1;
  private DataSourceDiagnosticFacadeFactory _dataSourceDiagnosticFacadeFactory;

  public DataSourceDiagnosticFacadeSaTestSuite(String inS) {
    super(inS);
  }

  public void setUp() throws Exception {
    super.setUp();
    _dataSourceDiagnosticFacadeFactory = (DataSourceDiagnosticFacadeFactory) Roastery.getBean("datasourceDiagnosticFacadeFactory");
    assertNotNull(_dataSourceDiagnosticFacadeFactory);
  }

  public void testGetDataSource() {
    DatabaseType databaseType = _dataSourceDiagnosticFacadeFactory.getDatabaseType();
    IDataSourceDiagnosticFacade dataSourceDiagnosticFacade = _dataSourceDiagnosticFacadeFactory.getDataSourceDiagnosticFacade();
    assertNotNull(dataSourceDiagnosticFacade);
    // Oracle maps to the Oracle facade, SQL Server, MySQL and PostgreSQL all map to the Tomcat
    // pool facade, and any other type fails the test.
    if (DatabaseType.ORACLE.equals(databaseType)) {
      assertEquals(OracleDataSourceDiagnosticFacade.class, dataSourceDiagnosticFacade.getClass());
    } else if (DatabaseType.SQLSERVER.equals(databaseType) || DatabaseType.MYSQL.equals(databaseType) || DatabaseType.POSTGRES.equals(databaseType)) {
      assertEquals(TomcatDataSourceDiagnosticFacade.class, dataSourceDiagnosticFacade.getClass());
    } else {
      fail("Unsupported database type: " + databaseType);
    }
  }

  public void testGetDefaultDataSourceDiagnosticFacade() {
    // A new factory with an empty type-to-facade map must still hand out a non-null facade, and
    // that facade must answer -1.
    DataSourceDiagnosticFacadeFactory dataSourceDiagnosticFacadeFactory = new DataSourceDiagnosticFacadeFactory();
    dataSourceDiagnosticFacadeFactory.setDatabaseTypeDataSourceDiagnosticFacadeMap(Collections.<DatabaseType, IDataSourceDiagnosticFacade>emptyMap());
    IDataSourceDiagnosticFacade dataSourceDiagnosticFacade = dataSourceDiagnosticFacadeFactory.getDataSourceDiagnosticFacade();
    assertNotNull(dataSourceDiagnosticFacade);
    assertEquals(-1, dataSourceDiagnosticFacade.getNumberOfActiveConnections());
  }

  public void testGetNumberOfActiveConnections() throws Exception {
    final int minimalNumberOfActiveConnectionsInIdleState = 1;
    IDataSourceDiagnosticFacade dataSourceDiagnosticFacade = _dataSourceDiagnosticFacadeFactory.getDataSourceDiagnosticFacade();
    int initiallyActiveConnections = dataSourceDiagnosticFacade.getNumberOfActiveConnections();
    // Before any worker runs, about one active connection is expected, so a reading from 0 to 2
    // passes.
    assertConnectionCountIsInPrecisionRange(1/*idle connection*/, initiallyActiveConnections);

    final int numberOfThreads = 10;
    List<Future<MessageCollector>> resultsOfAllConnectionHolderThreads = new ArrayList<Future<MessageCollector>>();
    // Each worker counts this down once its transaction is open, and the main thread waits until
    // all ten are inside.
    CountDownLatch allConnectionsActive = new CountDownLatch(numberOfThreads);
    // Workers block on this single-count gate, so their transactions, and the connections they
    // hold, stay open until the main thread has read the count.
    CountDownLatch connectionCountCompleted = new CountDownLatch(1);
    ExecutorService executor = Executors.newFixedThreadPool(numberOfThreads);
    for (int i = 0; i < numberOfThreads; i++) {
      class DatabaseConnectionHolder implements Callable<MessageCollector> {
        private final CountDownLatch _transactionActive;
        private final CountDownLatch _connectionCountCompleted;

        DatabaseConnectionHolder(CountDownLatch inTransactionActive, CountDownLatch inConnectionCountCompleted) {
          _transactionActive = inTransactionActive;
          _connectionCountCompleted = inConnectionCountCompleted;
        }

        @Override
        public MessageCollector call() throws Exception {
          CarinaPersistenceCallback<Void> persistenceCallback = new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
              try {
                _transactionActive.countDown();
                _connectionCountCompleted.await();
              } catch (InterruptedException e) {
                // doInTransaction declares no checked exceptions, so an interruption is rethrown
                // unchecked.
                throw new IllegalStateException(e);
              }
           }
          };
          return new PersistenceTemplate<Void>(getTestUser()).invoke(persistenceCallback);
        }
      }
      resultsOfAllConnectionHolderThreads.add(executor.submit(new DatabaseConnectionHolder(allConnectionsActive, connectionCountCompleted)));
    }
    executor.shutdown();
    allConnectionsActive.await();
    try {
      // Ten held transactions should add ten to the initial reading: an initial 1 expects 11, and
      // 10 to 12 pass.
      assertConnectionCountIsInPrecisionRange(initiallyActiveConnections + numberOfThreads, dataSourceDiagnosticFacade.getNumberOfActiveConnections());
    } finally {
      // Releasing the gate in finally lets the workers finish even if the assertion fails, instead
      // of leaving them blocked on the latch.
      connectionCountCompleted.countDown();
    }
    // Future.get waits for each worker and rethrows its failure, and each returned result must
    // report success.
    for (Future<MessageCollector> connectionHolderResult : resultsOfAllConnectionHolderThreads) {
      assertTrueResponseSuccess(connectionHolderResult.get());
    }
    // Once every transaction has ended, the count is compared with the idle minimum of one, not
    // with the initial reading.
    assertConnectionCountIsInPrecisionRange(minimalNumberOfActiveConnectionsInIdleState, dataSourceDiagnosticFacade.getNumberOfActiveConnections());
  }

  /**
   * Passes when the actual count lies within EPSILON of the expected count, with both bounds
   * included, and logs both numbers first.
   */
  private static void assertConnectionCountIsInPrecisionRange(int inPreciseExpectedNumberOfActiveConnections, int inRealNumberOfActiveConnections) {
    LogUtils.forceLogAtInfo(LOGGER, "expected connections: " + inPreciseExpectedNumberOfActiveConnections + "; actual connections: " + inRealNumberOfActiveConnections);
    assertTrue(inRealNumberOfActiveConnections >= inPreciseExpectedNumberOfActiveConnections - EPSILON && inRealNumberOfActiveConnections <= inPreciseExpectedNumberOfActiveConnections + EPSILON);
  }

  private static final Logger LOGGER = Logger.getLogger(DataSourceDiagnosticFacadeSaTestSuite.class);
}
