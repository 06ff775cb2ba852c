/*
 * JUnit 3 integration tests for the multithreaded batched query, run against BaseUser data in the
 * test database. Before each test, setUp builds two fresh BaseUser queries, one unordered and one
 * sorted ascending by BUSER_UID. The static fields hold these queries for the helpers. Most tests
 * go through CrudDelegate with different timeout, thread and batch settings and then check row
 * counts and the messages on the MessageCollector. testInconsistencyMessages calls the executor
 * directly with tampered key arrays. The timing tests compare a single-transaction query with the
 * parallel one.
 */
package com.talbero.framework.portal;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class MultiThreadBatchedDomainQuerySaTestSuite extends BaseTestCase{
    public MultiThreadBatchedDomainQuerySaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the suite by reflection, and only public methods whose names start with test are run,
     * so doNotTestCorrectOrder is skipped.
     */
    public static Test suite() {
        return new TestSuite(MultiThreadBatchedDomainQuerySaTestSuite.class);
    }


    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Recreated for every test because the timing tests add fields to these shared static
        // queries with addDqFields; otherwise those fields would carry over into later tests.
        _domainQuery = QueryUtils.createDomainQuery("BaseUser");
        _domainQueryWithOrderBy = QueryUtils.createDomainQuery("BaseUser");
        List orders = Arrays.asList(Ordering.asc(SecurityField.BUSER_UID));
        _domainQueryWithOrderBy.setOrderings(orders);

    }

    public void testBaseMultitread() {
        doTest(_domainQuery);
        //Let try on a large scale of data and large timeout.
        //The user should have sifnificant number of records to avoid the following situation: 4 batches across 4 threads finish within the same sec so none gets time out exception.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        UserContext uc = getTestUser();
        // As doTest's violation checks show, the three trailing arguments are timeout seconds,
        // thread count and batch size. A timeout of 0 makes the first future's get fail unless its
        // batch is already done, so no rows and MT_CALLBACK_TIMEOUT are expected.
        List<ValueHolder> result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQuery, 0, null, null);
        assertEquals(0, result.size());
        assertTrue(mc.hasError());
        assertTrue("the real message is: " + mc.getMessages(), mc.containsMessage(FrameworkUiPropertyKeys.MT_CALLBACK_TIMEOUT));
    }

    /**
     * Same as testBaseMultitread but for the ordered query; here only the timeout message is
     * checked, not the result size.
     */
    public void testBaseMultithreadWithOrder() {
        doTest(_domainQueryWithOrderBy);
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        UserContext uc = getTestUser();
        CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQueryWithOrderBy, 0, null, null);
        assertTrue(mc.hasError());
        assertTrue("the real message is: " + mc.getMessages(), mc.containsMessage(FrameworkUiPropertyKeys.MT_CALLBACK_TIMEOUT));
    }

    //This test is normally skipped, its main purypose is to make sure that the order in which data points are being returned from the multithread is the same as the rows were fetched directly from DB
    public void doNotTestCorrectOrder() {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        UserContext uc = getTestUser();
        Long time = System.currentTimeMillis();
        // The reference keys come from a direct query. Each of the ten parallel runs must return
        // rows whose BUSER_GKEY equals the reference key at the same index, which checks that
        // batches are merged in key order.
        Serializable[] gkeys = FrameworkTestUtils.findKeysByDomainQuery(getTestUser(), _domainQueryWithOrderBy);
        for (int i = 0; i < 10; i++) {
            List<ValueHolder> result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQueryWithOrderBy);
            TestUtils.assertTrueResponseSuccess(mc);
            assertEquals(gkeys.length, result.size());
            int index = 0;
            for (Serializable gkey : gkeys) {
                //find the gkey-corresponding value holder
                Serializable gkeyFromApi = ((Serializable) result.get(index).getFieldValue(SecurityField.BUSER_GKEY));
                assertEquals("error in loop #:" + i + " number in the array: " + (index + 1), gkey, gkeyFromApi);
                index++;
            }
        }
    }

    /**
     * Needs at least seven BaseUser rows, because indexes 5 and 6 are swapped.
     */
    public void testInconsistencyMessages() {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        UserContext uc = getTestUser();
        MultiThreadBatchedDomainQueryExecutor executor = new MultiThreadBatchedDomainQueryExecutor();
        Serializable[] gkeys = executor.getGkeys(uc, mc, _domainQueryWithOrderBy);
        TestUtils.assertTrueResponseSuccess(mc);
        // Swapping two adjacent keys keeps the length but breaks the order. For the ordered query
        // the fresh key read in validateConsistency therefore differs at index 5, and
        // ICONSISTENT_ORDER is registered.
        Serializable gkeyFive = gkeys[5];
        gkeys[5] = gkeys[6];
        gkeys[6] = gkeyFive;
        List<ValueHolder> result = executor.executeBatches(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQueryWithOrderBy, gkeys);
        assertTrue(mc.hasError());
        assertTrue(mc.containsMessage(FrameworkUiPropertyKeys.MT_CALLBACK_ICONSISTENT_ORDER));

        //let make sure that this exception did not occur in a dependent, non-order by domain query
        mc = MessageCollectorFactory.createMessageCollector();
        // With the unordered query the recheck is skipped entirely, so the same tampered keys must
        // produce no message.
        result = executor.executeBatches(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQuery, gkeys);
        TestUtils.assertTrueResponseSuccess(mc);

        // Dropping the last key makes the lengths differ: n fresh keys against n-1 passed. That
        // reports ICONSISTENT_SIZE before any order comparison. The mc in use here comes from the
        // previous successful call and holds no errors.
        Serializable[] truncatedArray = Arrays.copyOf(gkeys, gkeys.length-1);
        result = executor.executeBatches(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQueryWithOrderBy, truncatedArray);
        assertTrue(mc.hasError());
        assertTrue(mc.containsMessage(FrameworkUiPropertyKeys.MT_CALLBACK_ICONSISTENT_SIZE));

        //let make sure that this exception did not occur in a dependent, NON-order by domain query
        mc = MessageCollectorFactory.createMessageCollector();
        result = executor.executeBatches(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, _domainQuery, truncatedArray);
        TestUtils.assertTrueResponseSuccess(mc);
    }

    /**
     * Adds the _mfids fields and times one transaction that reads all rows of the ordered query.
     * That time and the total row count go to doTestTimeDiff, with 4 threads and batches of 1000.
     */
    public void testTimeDiffOrdered() {
        _domainQueryWithOrderBy.addDqFields(_mfids);
        PersistenceTemplate pt = new PersistenceTemplate(getTestUser());
        CarinaPersistenceCallback cb = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                QueryResult users = HibernateApi.getInstance().findValuesByDomainQuery(_domainQueryWithOrderBy);
                // Only the total count is kept, and it becomes the expected size of the parallel
                // result.
                setResult(users.getTotalResultCount());
            }
        };
        CodeTimer timer = new CodeTimer(LOGGER);
        Long time = System.currentTimeMillis();
        MessageCollector mc = pt.invoke(cb);
        // The elapsed time covers only pt.invoke and is the baseline the parallel run must beat.
        Long timeSpentOnSingleThread = System.currentTimeMillis() - time;
        assertTrueResponseSuccess("cannot read users", mc);
        timer.report(Level.INFO, "One thread for ordered query", true);
        doTestTimeDiff(_domainQueryWithOrderBy, 4, 1000, timeSpentOnSingleThread, (Integer) pt.getResult());
    }

    /**
     * Same as testTimeDiffOrdered but for the unordered query.
     */
    public void testTimeDiffNotOrdered() {
        _domainQuery.addDqFields(_mfids);
        PersistenceTemplate pt = new PersistenceTemplate(getTestUser());
        CarinaPersistenceCallback cb = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                QueryResult users = HibernateApi.getInstance().findValuesByDomainQuery(_domainQuery);
                setResult(users.getTotalResultCount());
            }
        };
        CodeTimer timer = new CodeTimer(LOGGER);
        Long time = System.currentTimeMillis();
        MessageCollector mc = pt.invoke(cb);
        Long timeSpentOnSingleThread = System.currentTimeMillis() - time;
        assertTrueResponseSuccess("cannot read users", mc);
        timer.report(Level.INFO, "One thread for query", true);
        doTestTimeDiff(_domainQuery, 4, 1000, timeSpentOnSingleThread, (Integer) pt.getResult());
    }

    //Runs the query with several parameter sets and checks the parameter and query error handling
    private void doTest(DomainQuery inDq) {
        // Expected row count for every successful variant below.
        Serializable[] gkeys = FrameworkTestUtils.findKeysByDomainQuery(getTestUser(), inDq);
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        UserContext uc = getTestUser();

        //use default parameters
        List<ValueHolder> result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq);
        // mc is reused across the successful variants, so an error from any one of them also fails
        // every later success check.
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());

        //another variation:
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, 8, 50);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());

        //let's test timeout too:
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, 30, null, 125);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());

        //now let's make it extreme:
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, 2, 200);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());

        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, null, null);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());

        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, 5, null);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());

        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, 100, 15, 100);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(gkeys.length, result.size());
        // No fields were added to the query in these tests, so each row is expected to hold a
        // single field.
        result.forEach(e -> assertEquals(1, e.getFieldCount()));

        // mc is not reset before this call, so the test relies on all earlier calls having left no
        // errors; the call must return no rows.
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, 17, null); //we setting up more threads than we can
        assertEquals(0,result.size());
        assertTrue(mc.hasError());
        assertTrue(mc.containsMessage(FrameworkUiPropertyKeys.MT_THREAD_SIZE_VIOLATION));

        //batch size cannot exeed 1000: forbidden
        mc = MessageCollectorFactory.createMessageCollector();
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, null, 1001);
        assertEquals(0,result.size());
        assertTrue(mc.hasError());
        assertTrue(mc.containsMessage(FrameworkUiPropertyKeys.MT_BATCH_SIZE_VIOLATION));

        //timeout cannot exeed 360sec
        mc = MessageCollectorFactory.createMessageCollector();
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, 361, null, null);
        assertEquals(0,result.size());
        assertTrue(mc.hasError());
        assertTrue(mc.containsMessage(FrameworkUiPropertyKeys.MT_TIMEOUT_VIOLATION));

        //check if the correct BS is being returned if the query is broken
        mc = MessageCollectorFactory.createMessageCollector();
        // A fresh query, so the predicates added below leave inDq untouched.
        DomainQuery badDq = QueryUtils.createDomainQuery("BaseUser");

        //this should work well
        badDq.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, CRAZY_NAME));
        // A UID that matches no user yields no keys, and the executor returns an empty list
        // without registering an error.
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, badDq);
        TestUtils.assertTrueResponseSuccess(mc);
        assertEquals(0,result.size());

        //this should NOT work well
        badDq.addDqPredicate(PredicateFactory.eq(AppCalendarField.APPCALEVT_NAME, CRAZY_NAME));
        // Predicates accumulate, so the UID predicate is still present. The new one is on an
        // AppCalendarField field, and the test expects the key query itself to fail, which
        // getGkeys reports as MT_CALLBACK_FOR_FAILED.
        result = CrudDelegate.doDomainQueryInMultipleThreads(uc, mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, badDq);
        assertEquals(0,result.size());
        assertTrue(mc.hasError());
        assertTrue(mc.containsMessage(FrameworkUiPropertyKeys.MT_CALLBACK_FOR_FAILED));
    }

    /**
     * Runs the parallel query with the default timeout and the given thread count and batch size.
     * It then requires the same row count as the single transaction, a shorter elapsed time and
     * twelve fields per row. The ordered flag only chooses the log message.
     */
    private void doTestTimeDiff(DomainQuery inDq, int inThreadNumber, int inBatchSize, Long inSingleThreadTiming, int inResultSize) {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        boolean ordered = false;
        if (inDq.getOrderings() != null && inDq.getOrderings().size() > 0) {
            ordered = true;
        }

        CodeTimer timer = new CodeTimer(LOGGER);
        Long time = System.currentTimeMillis();
        List<ValueHolder> results = CrudDelegate.doDomainQueryInMultipleThreads(getTestUser(), mc, THREAD_GROUP_NAME, SecurityField.BUSER_GKEY, inDq, null, inThreadNumber, inBatchSize);
        Long timeSpentOnMultipleThreads = System.currentTimeMillis() - time;
        assertTrueResponseSuccess("cannot read", mc);
        String message = ordered ? inThreadNumber + " threads for ordered query" :  inThreadNumber + " threads for query";
        timer.report(Level.INFO, message, true);
        assertEquals(inResultSize, results.size());
        // Compares raw elapsed milliseconds, so the outcome depends on data size and machine load.
        assertTrue("we expect multithread time = " + timeSpentOnMultipleThreads + " to be  faster then a single thread time = " + inSingleThreadTiming, timeSpentOnMultipleThreads < inSingleThreadTiming);
        results.forEach(e -> assertEquals(12, e.getFieldCount()));
    }

    /**
     * Static and shared by both timing tests; it is added to query objects that setUp recreates
     * for each test.
     */
    private static MetafieldIdList _mfids =  new MetafieldIdList(SecurityField.BUSER_CREATED, SecurityField.BUSER_CHANGED, SecurityField.BUSER_COMMENTS, SecurityField.BUSER_E_MAIL, SecurityField.BUSER_FIRST_NAME, SecurityField.BUSER_E_MAIL, SecurityField.BUSER_ACTIVE, SecurityField.BUSER_AUTH_METHOD, SecurityField.BUSER_AUTHENTICATION_PROFILE, SecurityField.BUSER_ROLE_LIST, SecurityField.BUSER_PASSWORD, SecurityField.BUSER_LAST_NAME);
    private static final String CRAZY_NAME = "qweqweqwe";
    private static final String THREAD_GROUP_NAME = "Multithread test";
    /**
     * Public static fields, reassigned by setUp before each test.
     */
    public static DomainQuery _domainQuery;
    public static DomainQuery _domainQueryWithOrderBy;
    private static final Logger LOGGER = Logger.getLogger(MultiThreadBatchedDomainQuerySaTestSuite.class);
}
