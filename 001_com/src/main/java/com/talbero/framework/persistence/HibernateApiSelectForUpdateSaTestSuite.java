/*
 * Runs two concurrent readers against one freshly created BaseUser row to check how
 * select-for-update queries and their timeouts behave on a real database. setUp saves a user and
 * keeps its key, both readers filter on that key so they contend for the same row, and tearDown
 * deletes it. doTestQueryTimeout submits a first reader that runs its query, releases a latch and
 * then sleeps inside its transaction, holding any row lock. A second reader waits on that latch
 * before querying. The first reader must always succeed, while the second must either succeed or
 * fail with the database's timeout message, and can also be required to finish quickly.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * Query timeout tests for select for update operations.
 *
 */
public class HibernateApiSelectForUpdateSaTestSuite extends ManualHibernateTestCase {

    public static Test suite() {
        return new TestSuite(HibernateApiSelectForUpdateSaTestSuite.class);
    }

    public HibernateApiSelectForUpdateSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        // The user row must exist before any test builds its queries from _userGkey.
        super.setUp();
        createUsers();
    }

    @Override
    public void tearDown() throws Exception {
        // Removes the row created in setUp so each test works on its own user.
        super.tearDown();
        deleteUsers();
    }

    /**
     * Lets check domain query needed methods.
     */
    public void testDomainQuerySetAndGetSelectTimeOutSecs() {
        final DomainQuery dq = new DomainQueryImpl(BASE_USER_CLASS_NAME);

        //Initial values of domain query.
        assertFalse(dq.isSelectForUpdate());
        assertEquals(0, dq.getSelectTimeOutSecs());

        // The sequence pins the setter rules: a select-for-update timeout is kept as given, the
        // one-argument form resets it to 0, and switching select-for-update off sets it back to 0.
        dq.setSelectForUpdate(true, 1);
        assertTrue(dq.isSelectForUpdate());
        assertEquals(1, dq.getSelectTimeOutSecs());

        //0 timeout value
        dq.setSelectForUpdate(true, 0);
        assertTrue(dq.isSelectForUpdate());
        assertEquals(0, dq.getSelectTimeOutSecs());

        //select for update false: timeout 0
        dq.setSelectForUpdate(false, 0);
        assertFalse(dq.isSelectForUpdate());
        assertEquals(0, dq.getSelectTimeOutSecs());

        dq.setSelectForUpdate(true, 2);
        assertTrue(dq.isSelectForUpdate());
        assertEquals(2, dq.getSelectTimeOutSecs());

        //0 is assumed as default value.
        dq.setSelectForUpdate(true);
        assertTrue(dq.isSelectForUpdate());
        assertEquals(0, dq.getSelectTimeOutSecs());

        dq.setSelectForUpdate(true, 2);
        assertTrue(dq.isSelectForUpdate());
        assertEquals(2, dq.getSelectTimeOutSecs());

        dq.setSelectForUpdate(false);
        assertFalse(dq.isSelectForUpdate());
        assertEquals(0, dq.getSelectTimeOutSecs());
    }

    public void testSelectForUpdateTrueAndNegativeTimeOutSecs() {
        // A negative timeout is rejected whether select-for-update is on or off.
        assertIncompatibleValues(true, -1);
    }

    public void testSelectForUpdateFalseAndNegativeTimeOut() {
        assertIncompatibleValues(false, -1);
    }

    /**
     * The timeout is 2 * 10 = 20 s, twice the 10 s the first reader holds the row, so the second
     * reader gets the lock before its timeout fires.
     */
    public void testSelectForUpdateTimeoutSufficient() throws Exception {
        //Given a select for update query with timeout.
        final int queryTimeOutInSecs = 2 * ((int) (SLEEP_TIME_AFTER_QUERY_SECS));

        //Second reader has to succeed because the timeout wont occur before the first reader releases lock.
        doTestQueryTimeout(SLEEP_TIME_AFTER_QUERY_MILLIS, true, true, queryTimeOutInSecs, true, false);
    }
    
    /**
   	 * Check that the 2nd reader succeeds when no timeout is set.
   	 */
    public void testSelectForUpdateNoTimeout() throws Exception {
        //Second reader waits without timeout until the first reader releases lock.
        doTestQueryTimeout(SLEEP_TIME_AFTER_QUERY_MILLIS, true, true, 0, true, false);
    }
    
    

    /**
     * The timeout is 10 / 2 = 5 s, so the second reader gives up while the first still holds the
     * row, and it must report the database's timeout error.
     */
    public void testSelectForUpdateTimeoutExceeded() throws Exception {
        //Given a select for update query with timeout.
        final int queryTimeOutInSecs = ((int) (SLEEP_TIME_AFTER_QUERY_SECS / 2));

        //Second reader has to fail because the timeout occurs before the first reader releases lock.
        doTestQueryTimeout(SLEEP_TIME_AFTER_QUERY_MILLIS, true, true, queryTimeOutInSecs, false, false);
    }

    /**
     * The first reader takes no lock, so the second reader's select-for-update with a 5 s timeout
     * is expected to succeed even while the first transaction is still sleeping.
     */
    public void testFirstSimpleSelectSecondForUpdateTimeoutExceeded() throws Exception {
        //Given a select for update query with timeout.
        final int queryTimeOutInSecs = ((int) (SLEEP_TIME_AFTER_QUERY_SECS / 2));

        //Second reader is expected to succeed after a simple select of the first reader.
        doTestQueryTimeout(SLEEP_TIME_AFTER_QUERY_MILLIS, false, true, queryTimeOutInSecs, true, false);
    }

    /**
     * The second reader takes no lock, and its query must finish in less than the first reader's
     * 10000 ms sleep, showing that a plain select is not blocked by the held row lock.
     */
    public void testFirstSelectForUpdateSecondSimpleSelectDidNotWait() throws Exception {
        //We expect that second simple select dont wait for first select for update.
        //3rd parameter means that timeout does not apply.
        doTestQueryTimeout(SLEEP_TIME_AFTER_QUERY_MILLIS, true, false, 0, true, true);
    }

    private void doTestQueryTimeout(final long inSleepTimeAfterQueryInMillis, final boolean inSelectForUpdateFirstReader,
                                    final boolean inSelectForUpdateSecondReader, final int inQueryTimeOutInSecs,
                                    final boolean inReader2ShouldSucceed, boolean inCheckReader2QueryDuration)
            throws InterruptedException, ExecutionException {

        final int numberOfThreads = 2;
        final UserContext testUser = getTestUser();
        // Count of one: the first reader counts it down right after its query returns, and only
        // then does the second reader query.
        final CountDownLatch latch = new CountDownLatch(1);

        final ExecutorService executor = Executors.newFixedThreadPool(numberOfThreads);
        // The first reader never has a timeout (0) and sleeps after its query, keeping its
        // transaction and any row lock open for the given time.
        final Reader firstReader = new Reader(createSelectForUpdateDomainQuery(_userGkey, inSelectForUpdateFirstReader, 0),
                inSleepTimeAfterQueryInMillis, testUser, true, latch);
        final Future<MessageCollector> resultOfSelectForUpdateReader1 = executor.submit(firstReader);

        // The second reader carries the timeout under test and does not sleep.
        final Reader secondReader = new Reader(createSelectForUpdateDomainQuery(_userGkey, inSelectForUpdateSecondReader, inQueryTimeOutInSecs),
                0, testUser, false, latch);
        final Future<MessageCollector> resultOfSelectForUpdateReader2 = executor.submit(secondReader);
        // shutdown only stops new submissions; both readers keep running, and the get calls below
        // block until each has finished.
        executor.shutdown();

        // An exception escaping a reader surfaces from get as an ExecutionException and fails the
        // test.
        checkOperationResults(resultOfSelectForUpdateReader1.get(), resultOfSelectForUpdateReader2.get(), inReader2ShouldSucceed);

        if (inCheckReader2QueryDuration) {
            // Read after both get calls have returned, so the worker has already stored the
            // duration.
            long queryDurationMillis = secondReader.getQueryDurationMillis();
            String message = "Query execution of 2nd reader: " + queryDurationMillis + " should be less than sleep time of 1st reader: " + inSleepTimeAfterQueryInMillis + ".";
            LOGGER.warn(message);
            assertTrue(message, queryDurationMillis < inSleepTimeAfterQueryInMillis);
        }
    }

    private void checkOperationResults(final MessageCollector inResultOfReader1,
                                       final MessageCollector inResultOfReader2,
                                       final boolean inReader2Success) {
        //Reader 1 has to have success.
        assertTrueResponseSuccess(inResultOfReader1);

        if (inReader2Success) {
            //Reader 2 has to have success.
            assertTrueResponseSuccess(inResultOfReader2);
        } else {
            //Reader 2 has to have error.
            assertTrue(inResultOfReader2.hasError());
            // A failed second reader must leave exactly one message, and its text must contain the
            // database-specific error fragment.
            assertEquals(1, inResultOfReader2.getMessageCount());
            final UserMessage message = inResultOfReader2.getMessages().get(0);
            assertTrue(message.toString().contains(getExpectedErrorDetails()));
        }
    }

    private static DomainQuery createSelectForUpdateDomainQuery(final Serializable inUserPrimaryKey,
                                                                final boolean inSelecForUpdate,
                                                                final int inSelectForUpdateTimeoutSecs) {
        final DomainQuery dq = new DomainQueryImpl(BASE_USER_CLASS_NAME);
        // Filtering on the primary key makes both readers target the single row created in setUp.
        dq.addDqPredicate(PredicateFactory.eq(MetafieldIdFactory.valueOf("buserGkey"), inUserPrimaryKey));
        dq.setSelectForUpdate(inSelecForUpdate, inSelectForUpdateTimeoutSecs);
        return dq;
    }

    /**
     * Expects setSelectForUpdate to throw IllegalArgumentException with a message containing "are
     * not compatible"; returning normally fails the test.
     */
    private static void assertIncompatibleValues(final boolean inSelectForUpdate, final Integer inSelectTimeoutSecs) {
        try {
            final DomainQuery dq = new DomainQueryImpl(BASE_USER_CLASS_NAME);
            dq.setSelectForUpdate(inSelectForUpdate, inSelectTimeoutSecs);
            fail("IllegalArgumentException expected due to incompatible values.");
        } catch (IllegalArgumentException iae) {
            assertTrue(iae.getMessage().contains("are not compatible"));
        }
    }

    /**
     * Returns a fragment of the timeout or cancel message each supported database reports when the
     * second reader's query times out; any other database makes the test fail with
     * IllegalStateException.
     */
    private static String getExpectedErrorDetails() {
        final DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        if (dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
            return "com.mysql.jdbc.exceptions.MySQLTimeoutException: " +
                   "Statement cancelled due to timeout or client request";
        } else if (dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
            return "java.sql.SQLTimeoutException: ORA-01013: user requested cancel of current operation";
        } else if (dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) {
            return "Exception: The query has timed out";
        } else if (dbHelper.isDatabaseType(DatabaseType.POSTGRES)) {
            return "ERROR: canceling statement due to user request";
        } else {
            throw new IllegalStateException("Could not get expected SQL state and error code: Unsupported database: "
                                            + dbHelper.databaseType());
        }
    }

    /**
     * Builds the user fields from the prefix, e.g. prefix "1" gives "1FirstName" and "1Uid". It
     * saves the user inside a persistence transaction, asserts that the transaction reported
     * success and returns the key assigned by the save.
     */
    private Serializable createUserInDb(final String inPrefix) {
        final BaseUser user = new BaseUser();
        user.setBuserFirstName(inPrefix + "FirstName");
        user.setBuserLastName(inPrefix + "LastName");
        user.setBuserPassword(inPrefix + "Password");
        user.setBuserUid(inPrefix + "Uid");
        final MessageCollector messageCollector = new PersistenceTemplate<>(getTestUser()).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                getHibernateApi().save(user);
            }
        });
        assertTrueResponseSuccess(messageCollector);
        return user.getPrimaryKey();
    }

    private void createUsers() {
        _userGkey = createUserInDb("1");
    }

    private void deleteUsers() {
        new PersistenceTemplate<>(getTestUser()).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Deletes by the key saved in setUp.
                HibernateApi.getInstance().batchDelete(BASE_USER_CLASS_NAME, new Object[]{_userGkey});
            }
        });
    }

    private static final String BASE_USER_CLASS_NAME = "BaseUser";

    /**
     * How long the first reader holds its transaction after querying; the 10 s derived below is
     * the base for the timeouts the tests compute.
     */
    private static final long SLEEP_TIME_AFTER_QUERY_MILLIS = 10000;
    private static final long SLEEP_TIME_AFTER_QUERY_SECS = SLEEP_TIME_AFTER_QUERY_MILLIS / 1000;

    private Serializable _userGkey;

    private static class Reader implements Callable<MessageCollector> {

        private final DomainQuery _domainQuery;
        private final long _sleepTimeAfterQuery;
        private final UserContext _userContext;
        private final boolean _first;
        private final CountDownLatch _latch;
        /**
         * Written in the worker thread and read by the test thread, hence volatile. It covers only
         * the query call, not the latch wait or the sleep.
         */
        private volatile long _queryDurationMillis;

        public long getQueryDurationMillis() {
            return _queryDurationMillis;
        }

        private Reader(final DomainQuery inDomainQuery, final long inSleepTimeAfterQuery,
                       final UserContext inUserContext, final boolean inFirst,
                       CountDownLatch inLatch) {

            _domainQuery = inDomainQuery;
            _sleepTimeAfterQuery = inSleepTimeAfterQuery;
            _userContext = inUserContext;
            _first = inFirst;
            _latch = inLatch;
        }

        @Override
        public MessageCollector call() throws Exception {
            final CarinaPersistenceCallback persistenceCallback = new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    try {
                        // The second reader waits at most one minute for the first reader's query.
                        // The await result is not checked, so after that limit it queries anyway.
                        if(!_first) {
                            _latch.await(1, TimeUnit.MINUTES);
                        }
                        long startTime = System.currentTimeMillis();
                        HibernateApi.getInstance().findEntitiesByDomainQuery(_domainQuery);
                        _queryDurationMillis = System.currentTimeMillis() - startTime;
                        if (_first) {
                            // Counting down only after the query returns means any
                            // select-for-update lock is already taken when the second reader
                            // starts.
                            _latch.countDown();
                        }
                        // The sleep runs inside the transaction, so a lock taken by the first
                        // reader stays held this long; for the second reader the time is 0.
                        Thread.sleep(_sleepTimeAfterQuery);
                    } catch (InterruptedException ie) {
                        // The override declares no checked exceptions, so the interruption is
                        // wrapped in an unchecked one.
                        throw new RuntimeException(ie);
                    }
                }
            };

            // Runs the callback in a transaction for the given user and returns the collected
            // messages, which the test inspects for success or the timeout error.
            return new PersistenceTemplate<>(_userContext).invoke(persistenceCallback);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(HibernateApiSelectForUpdateSaTestSuite.class);
}
