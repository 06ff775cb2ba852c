/*
 * Hibernate-backed tests for the purge queries that FrameworkPurgeManager builds for application
 * logs and persistent logins. Each test gets the queries keyed by name for the current time. It
 * then checks their descriptions and config settings, compares their HQL text with hand-built
 * queries, or saves an expired row and checks that the purge query finds its key. Setup and
 * teardown delete every ApplicationLog and PersistentLogin row, so rows left by other runs cannot
 * change the results. Every database step runs inside a test-user transaction through
 * PersistenceTemplate.invoke.
 */
package com.talbero.framework.purge;

import com.talbero.framework.ApplicationLogField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.model.FrameworkPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.log.ApplicationLog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.SecurityField;
import com.talbero.security.business.authentication.PersistentLogin;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;

public class FrameworkPurgeManagerSaTestSuite extends ManualHibernateTestCase implements IPurgeManagerTestCase {

  public FrameworkPurgeManagerSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  @Before
  public void setUp() throws Exception {
    super.setUp();
    // Cleaning before each test, not only after, also clears rows left behind when an earlier run
    // stopped before its teardown.
    cleanUp();
  }

  @Override
  @After
  public void tearDown() throws Exception {
    super.tearDown();
    cleanUp();
  }

  private void cleanUp() {
    // Both deletes use a query with no predicate, so they remove every row of that entity, not
    // only the rows this suite created.
    MessageCollector mc = getSessionForTestUser().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("ApplicationLog");
        HibernateApi.getInstance().deleteByDomainQuery(dq);
      }
    });
    // The collector gathers the errors raised inside the transaction, so a failed delete shows up
    // here rather than as an exception.
    assertTrueResponseSuccess("Cannot delete test objects", mc);

    mc = getSessionForTestUser().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
        HibernateApi.getInstance().deleteByDomainQuery(dq);
      }
    });
    assertTrueResponseSuccess("Cannot delete test objects", mc);
  }

  /**
   * Verifies Purge DAO Queries.
   */
  @Override
  public void testPurgeQueriesConfigs() {
    UserContext uc = getTestUserContext();
    FrameworkPurgeManager manager = new FrameworkPurgeManager();
    // The map holds one entry per purge query, keyed by the names used below, and cutoffs are
    // computed from the time passed in.
    Map<String, PurgeQuery> queries = manager.getPurgeQueries(uc, System.currentTimeMillis());

    // Verify APPLOG PURGE QUERY
    PurgeQuery query = queries.get("FrameworkPurgeApplicationLog");
    String description = query.getDescription().getKey();
    assertEquals(FrameworkPropertyKeys.PURGE_DESCRIPTION_APPLICATION_LOG.getKey(), description);
    List<Config> settings = query.getConfigSettings();

    // The application log query must depend on exactly one setting, the days-to-retain value, and
    // on nothing else.
    List<Config> expectedSettings = Collections.singletonList(FrameworkConfig.PURGE_APPLICATION_LOG_DAYS_TO_RETAIN);
    assertEquals(expectedSettings, settings);

    // Verify PLOGIN PURGE QUERY
    query = queries.get("FrameworkPurgePersistentLogin");
    description = query.getDescription().getKey();
    assertEquals(FrameworkPropertyKeys.PURGE_DESCRIPTION_PERSISTENT_LOGIN.getKey(), description);
  }

  /**
   * Verifies Purge DAO Queries.
   */
  @Override
  public void testPurgeDomainQueriesText() {
    FrameworkPurgeManager manager = new FrameworkPurgeManager();
    UserContext userContext = getTestUserContext();
    Map<String, PurgeQuery> queries = manager.getPurgeQueries(userContext, System.currentTimeMillis());

    // Verify AplicationLog Purge Query
    PurgeQuery puALQuery = queries.get("FrameworkPurgeApplicationLog");
    DomainQuery actualpuALDq = puALQuery.getDomainQuery();
    // The expected query uses a fresh Date. Its time differs from the one passed to
    // getPurgeQueries, but verifyQueryText leaves date parameters out, so the texts can still
    // match.
    DomainQuery expectedpuALDq = QueryUtils.createDomainQuery("ApplicationLog").
      addDqPredicate(PredicateFactory.lt(ApplicationLogField.APPLOG_LOG_TIME, new Date()));

    verifyQueryText(actualpuALDq, expectedpuALDq);

    // Verify Persistent Login Purge Query
    PurgeQuery purgeQuery = queries.get("FrameworkPurgePersistentLogin");
    DomainQuery actualpuPLDq = purgeQuery.getDomainQuery();
    DomainQuery expectedpuPLDq = QueryUtils.createDomainQuery("PersistentLogin").
      addDqPredicate(PredicateFactory.lt(SecurityField.PLOGIN_EXPIRY_DATE_TIME, new Date()));

    verifyQueryText(actualpuPLDq, expectedpuPLDq);
  }

  @Override
  public void testDomainQueries() {
    UserContext userContext = getTestUserContext();
    FrameworkPurgeManager manager = new FrameworkPurgeManager();
    Map<String, PurgeQuery> queries = manager.getPurgeQueries(userContext, System.currentTimeMillis());
    // Only the persistent login query is run against the database in this test.
    verifyPurgePersistentLoginQuery(queries);
  }

// --------------------------------------------------------------------------
// Private Methods
// --------------------------------------------------------------------------

  /**
   * Runs the application log purge query and verifies that it finds
   * a newly created purgeable application log.
   *
   * @param inQueries Map of purge queries
   */
  private void verifyPurgeApplicationLogQuery(Map<String, PurgeQuery> inQueries) {
    Long applicationLogGkey = createPurgeApplicationLog();
    assertNotNull(applicationLogGkey);

    PurgeQuery query = inQueries.get("FrameworkPurgeApplicationLog");
    final DomainQuery purgeQuery = query.getDomainQuery();

    MessageCollector mc = getSessionForTestUser().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The query runs inside the transaction, after the save committed by
        // createPurgeApplicationLog, so the new row is visible to it.
        Serializable[] pkeys = _hibernateApi.findPrimaryKeysByDomainQuery(purgeQuery);
        TestCase.assertTrue(pkeys != null && pkeys.length > 0);
        List<Serializable> pkeyList = Arrays.asList(pkeys);
        // Other rows may match as well; the test only needs the created key to be among them.
        TestCase.assertTrue("unexpected purge query gkey", pkeyList.contains(applicationLogGkey));
      }
    });
    assertTrueResponseSuccess(mc);
  }

  /**
   * Runs the persistent login purge query and verifies that it finds
   * a newly created purgeable persistent login.
   *
   * @param inQueries Map of purge queries
   */

  private void verifyPurgePersistentLoginQuery(Map<String, PurgeQuery> inQueries) {
    Long persistentLoginGkey = createPurgePersistentLogin();
    assertNotNull(persistentLoginGkey);
    PurgeQuery query = inQueries.get("FrameworkPurgePersistentLogin");
    final DomainQuery purgeQuery = query.getDomainQuery();
    MessageCollector mc = getSessionForTestUser().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The lookup must return at least one key, and that set must include the login created
        // just before.
        Serializable[] pkeys = _hibernateApi.findPrimaryKeysByDomainQuery(purgeQuery);
        TestCase.assertTrue(pkeys != null && pkeys.length > 0);
        List<Serializable> pkeyList = Arrays.asList(pkeys);
        TestCase.assertTrue("unexpected purge query gkey", pkeyList.contains(persistentLoginGkey));
      }
    });
    assertTrueResponseSuccess(mc);
  }

  private Long createPurgeApplicationLog() {
    final Date newDate = getValidDateForPurging(FrameworkConfig.PURGE_APPLICATION_LOG_DAYS_TO_RETAIN);

    PersistenceTemplate<Long> pt = getSessionForTestUser();
    // A one-element array lets the anonymous callback hand the saved object back, because a
    // captured local variable must be final.
    final ApplicationLog[] pal = new ApplicationLog[1];
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Long>() {
      @Override
      protected void doInTransaction() {
        pal[0] = new ApplicationLog();
        pal[0].setFieldValue(ApplicationLogField.APPLOG_LOG_TIME, newDate);
        _hibernateApi.save(pal[0]);
      }
    });
    assertTrueResponseSuccess("Failure in AL creation..", mc);

    // The gkey is read after invoke returns, from the object saved in the transaction.
    return pal[0].getApplogGkey();
  }

  private Long createPurgePersistentLogin() {
    // The expiry is set four days before now, so it falls before the cutoff of the login query,
    // which tests expiry against the current time. For example, a run at day 10 sets the expiry to
    // day 6.
    final Date newDate = new Date(new Date().getTime() - (4 * MILLIS_PER_DAY));
    PersistenceTemplate<Long> pt = getSessionForTestUser();

    final PersistentLogin[] ppl = new PersistentLogin[1];
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Long>() {
      @Override
      protected void doInTransaction() {
        BaseUser user = getBaseUser(getTestUserContext().getUserGkey());
        // The login is tied to the test user. Its first constructor argument comes from a security
        // session opened by authenticating as admin/admin.
        ppl[0] = new PersistentLogin((Long) getAuthenticatedUserContext("admin", "admin").getSecuritySessionId().toGkey(), user);
        ppl[0].setFieldValue(SecurityField.PLOGIN_EXPIRY_DATE_TIME, newDate);
        ppl[0].setFieldValue(SecurityField.PLOGIN_NODE_NAME, "test");
        ppl[0].setFieldValue(SecurityField.PLOGIN_TOKEN, "test");
        ppl[0].setFieldValue(SecurityField.PLOGIN_EXPIRY_DATE_TIME, newDate);
        _hibernateApi.save(ppl[0]);
      }
    });
    assertTrueResponseSuccess("Failure in PL creation..", mc);
    return ppl[0].getPloginGkey();
  }

// --------------------------------------------------------------------------
// Utility With getSessionForTestUser().invoke
// --------------------------------------------------------------------------

  private PersistenceTemplate getSessionForTestUser() {
    // A new template is built on every call, each bound to the test user context.
    return new PersistenceTemplate(getTestUserContext());
  }

// --------------------------------------------------------------------------
// Static date/time constants
// --------------------------------------------------------------------------

  private static final long MILLIS_PER_MINUTE = 1000L * 60L;
  private static final long MILLIS_PER_HOUR = 1000L * 60L * 60L;
  /**
   * Equals 86,400,000, the number of milliseconds in one day.
   */
  private static final long MILLIS_PER_DAY = 1000L * 60L * 60L * 24L;

// --------------------------------------------------------------------------
// Protected methods
// --------------------------------------------------------------------------

  /**
   * Checks that the HQL text generated from the actual query (without date parameter values)
   * is equal to the HQL text generated from the expected query.
   *
   * @param inActualEcAlarmDq   actual domain query
   * @param inExpectedEcAlarmDq expected domain query
   */
  protected void verifyQueryText(DomainQuery inActualEcAlarmDq, DomainQuery inExpectedEcAlarmDq) {
    // Both queries go through the same reduction, so only their structure and non-date values are
    // compared.
    String actualQueryText = getQueryTextWithoutDatePars(inActualEcAlarmDq);
    String expectedQueryText = getQueryTextWithoutDatePars(inExpectedEcAlarmDq);
    assertEquals(expectedQueryText, actualQueryText);
  }

  /**
   * Gets the HQL text for the specified DomainQuery.
   * Date parameter values are left out.
   * Other parameter values are put into the HQL text.
   *
   * @param inQuery domain query
   * @return HQL text for the specified domain query
   */
  String getQueryTextWithoutDatePars(@NotNull DomainQuery inQuery) {
    // The alias "e" must match the one used for the expected query, since the two texts are
    // compared as plain strings.
    String hqlText = inQuery.toHqlObjectQueryString("e");
    KeyValuePair[] parValues = inQuery.getFieldValues();
    int from = 0;
    // Parameter values are matched to "?" marks strictly in order. If there are more values than
    // marks, the extra values are ignored once no mark is left.
    for (KeyValuePair par : parValues) {
      Object parValueObject = par.getValue();
      int at = hqlText.indexOf('?', from);
      if (at < 0) {
        break;
      }
      // Each non-date value replaces its own "?", and date values keep theirs. For example, "e.t <
      // ? and e.x = ?" with values (a date, "A") becomes "e.t < ? and e.x =  A ". A null value
      // becomes an empty string.
      if (parValueObject == null || !(parValueObject instanceof Date)) {
        String parValue = " " + ((par.getValue() == null) ? "" : par.getValue().toString()) + " ";
        // replace a one parameter value
        hqlText = hqlText.substring(0, at) + parValue + hqlText.substring(at + 1);
        // After this step, at points to the last character inserted, so from = at + 1 resumes the
        // search after the inserted text. For example, in "e.x = ? and e.y = ?" with "A", the "?"
        // at index 6 becomes " A " and the search resumes at index 9. A "?" inside a value is
        // therefore never replaced.
        at += parValue.length() - 1;
      }
      // For a date value, at still points to its own "?", so this line skips past it and keeps it.
      from = at + 1;
    }
    // truncate texts longer than 4000 characters
    if (hqlText.length() > 4000) {
      // Texts over 4000 characters are cut to their first 3999. Both sides go through the same
      // step, so they are cut alike.
      hqlText = hqlText.substring(0, 3999);
    }
    return hqlText;
  }

  private Date getValidDateForPurging(LongConfig inExpireParm) {
    UserContext uc = getTestUserContext();
    // Goes two days past the retention period so that the log falls before the purge cutoff. For
    // example, with 30 days to retain, the date is 32 days before now.
    return new Date(new Date().getTime() - (MILLIS_PER_DAY * (inExpireParm.getValue(uc) + 2)));
  }

  /**
   * Retrieve and return a BaseUser object given its user gkey.
   *
   * @param inUserGkey A BaseUser gkey.
   * @return The BaseUser object identified by specified gkey.
   */
  private static BaseUser getBaseUser(Serializable inUserGkey) {
    BaseUser user = HibernateApi.getInstance().load(BaseUser.class, inUserGkey);
    if (user == null) {
      // load returning null is treated as a programming failure, so a bad gkey stops the test
      // instead of saving a login with no user.
      throw BizFailure.createProgrammingFailure("getBaseUser() cannot be called with an invalid user gkey");
    }
    return user;
  }

}
