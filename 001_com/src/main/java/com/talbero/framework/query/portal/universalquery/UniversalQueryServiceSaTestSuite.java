/*
 * Integration tests against the database and the Spring context, run as the admin test user. setUp
 * saves a BaseUser query showing buserUid, owned by that user, only when none of that name exists
 * yet. The tests then drive it through the universalQueryServiceBizFacade bean: default mode rows,
 * recap totals, refusal of an unknown mode, lookup by name, and field placement when the primary
 * key is shown.
 */
package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.query.portal.DefaultSavedQueryBizFacade;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.user.BaseUser;

import java.util.List;

import org.jdom.Element;

/**
 * A query saved by a user runs through the universal query service in the mode asked for: the rows
 * of the default mode, the counts of the recap mode; a mode that no handler serves is refused.
 */
public class UniversalQueryServiceSaTestSuite extends BaseTestCase {

  /**
   * Base name of the saved query; the primary-key test appends _KEYS to get its own query.
   */
  private static final String QUERY_NAME = "UQ_SERVICE_TEST_USERS";

  public UniversalQueryServiceSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // The lookup and the save share one transaction, and the query is saved only when absent, so
    // repeated runs reuse the row stored earlier.
    new PersistenceTemplate(getTestUser()).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        SimpleSavedQuery query = (SimpleSavedQuery) new DefaultQueryHandler().getSavedQuery(getTestUser(), QUERY_NAME);
        if (query == null) {
          query = new SimpleSavedQuery();
          query.setName(QUERY_NAME);
          query.setQueryEntityName("BaseUser");
          query.setDefaultDisplayFields(new String[]{"buserUid"});
          // The owner is the test user's BaseUser row, which makes this the caller's own query in
          // the lookups below.
          query.setQueryBuserGkey(BaseUser.findBaseUser(TEST_USER_ID));
          HibernateApi.getInstance().save(query);
        }
      }
    });
  }

  public void testSavedQueryRunsInEachMode() {
    IQueryServiceBizFacade service = (IQueryServiceBizFacade) PortalApplicationContext.getBean("universalQueryServiceBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    // A null mode picks the default handler, whose XML holds a data-table with a count attribute
    // and row children.
    Element table = service.executeQuery(getTestUser(), mc, null, QUERY_NAME, null).getChild("data-table");
    assertFalse(String.valueOf(mc), mc.hasError());
    List<Element> rows = table.getChild("rows").getChildren("row");
    assertEquals(table.getAttributeValue("count"), String.valueOf(rows.size()));
    boolean adminFound = false;
    for (Element row : rows) {
      // getChildText reads each row's first field child, which is buserUid, the only display
      // field, so the admin id must appear in some row.
      adminFound |= TEST_USER_ID.equals(row.getChildText("field"));
    }
    assertTrue("the rows hold the users", adminFound);

    // For the same query, the recap total must equal the number of rows the default mode returned.
    Element recap = service.executeQuery(getTestUser(), mc, RecapQueryHandler.MODE, QUERY_NAME, null).getChild(RecapQueryHandler.RECAP_TABLE);
    assertEquals(String.valueOf(rows.size()), recap.getAttributeValue(RecapQueryHandler.TAG_TOTAL));

    // A fresh collector keeps the refusal message apart from the earlier calls.
    MessageCollector refusal = MessageCollectorFactory.createMessageCollector();
    // An unknown mode yields null instead of an exception, and the collector's text must name the
    // mode.
    assertNull(service.executeQuery(getTestUser(), refusal, "NO_SUCH_MODE", QUERY_NAME, null));
    assertTrue("a mode without handler is refused", String.valueOf(refusal).contains("NO_SUCH_MODE"));
  }

  public void testSavedQueryByNameIsTheCallersOwn() {
    // A second user, testuser1, gets a query of the same name, so the lookup by name has two
    // candidates.
    final UserContext other = UserContextUtils.createUserContext(null, "testuser1", ScopeCoordinates.GLOBAL_SCOPE);
    // A one-element array lets the anonymous callback pass its result out to the assertion after
    // the transaction.
    final String[] owner = new String[1];
    new PersistenceTemplate(getTestUser()).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        if (new DefaultQueryHandler().getSavedQuery(other, QUERY_NAME) == null) {
          SimpleSavedQuery query = new SimpleSavedQuery();
          query.setName(QUERY_NAME);
          query.setQueryEntityName("BaseUser");
          query.setDefaultDisplayFields(new String[]{"buserUid"});
          query.setQueryBuserGkey(BaseUser.findBaseUser("testuser1"));
          HibernateApi.getInstance().save(query);
        }
        // This lookup runs as the test user with a null collector, and the owner's uid is read
        // inside the same transaction.
        SimpleSavedQuery found = (SimpleSavedQuery) new DefaultSavedQueryBizFacade().getSavedQueryByName(getTestUser(), null, QUERY_NAME);
        owner[0] = found.getQueryBuserGkey().getBuserUid();
      }
    });
    assertEquals("another user's query of the same name is not returned", TEST_USER_ID, owner[0]);
  }

  public void testPrimaryKeyFieldKeepsLaterFieldsUnderTheirColumns() {
    final String keysQueryName = QUERY_NAME + "_KEYS";
    new PersistenceTemplate(getTestUser()).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        if (new DefaultQueryHandler().getSavedQuery(getTestUser(), keysQueryName) == null) {
          SimpleSavedQuery query = new SimpleSavedQuery();
          query.setName(keysQueryName);
          query.setQueryEntityName("BaseUser");
          // primaryKey is listed first, so buserUid is expected at index 1 of every row.
          query.setDefaultDisplayFields(new String[]{"primaryKey", "buserUid"});
          query.setQueryBuserGkey(BaseUser.findBaseUser(TEST_USER_ID));
          HibernateApi.getInstance().save(query);
        }
      }
    });
    IQueryServiceBizFacade service = (IQueryServiceBizFacade) PortalApplicationContext.getBean("universalQueryServiceBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    Element table = service.executeQuery(getTestUser(), mc, null, keysQueryName, null).getChild("data-table");
    assertFalse(String.valueOf(mc), mc.hasError());
    // The column count from the header is checked against each row: every row must carry exactly
    // one field per column.
    int columnCount = table.getChild("columns").getChildren("column").size();
    boolean adminFound = false;
    for (Element row : (List<Element>) table.getChild("rows").getChildren("row")) {
      List<Element> fields = row.getChildren("field");
      assertEquals("one field per column", columnCount, fields.size());
      // Index 1 is buserUid, the second display field after the key, so the admin id must sit
      // there in some row.
      adminFound |= TEST_USER_ID.equals(fields.get(1).getText());
    }
    assertTrue("the user id sits under its own column", adminFound);
  }
}
