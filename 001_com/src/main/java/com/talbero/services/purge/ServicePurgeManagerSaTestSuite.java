/*
 * Tests the purge queries that ServicesPurgeManager builds, checking their descriptions and config
 * settings, their query text against hand-built domain queries, and the rows they actually select
 * from the database. The database-backed checks share one pattern: a first transaction saves rows
 * dated on either side of the purge cutoff and stores the key expected to match as the template
 * result, then a second transaction runs the purge query and compares what it finds with that key.
 * cleanUp deletes every row these checks create, and it runs before and after each test and
 * between the database checks so that counts stay exact.
 */
package com.talbero.services.purge;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.purge.IPurgeManagerTestCase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.ServicesPurgeManager;
import com.talbero.services.business.event.ApplicationHealthEvent;
import com.talbero.services.business.event.ApplicationHealthInstrument;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventEcAlarm;
import com.talbero.services.business.event.EventFieldChange;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.business.rules.ServiceTestUtils;
import com.talbero.xpscache.XpsDbManagerId;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Performs tests for the purge queries of ServicesPurgeManager.
 */
public class ServicePurgeManagerSaTestSuite extends BaseArgoTestCase implements IPurgeManagerTestCase {
  private static final String TEST_PURGE_USER = "testPurgeUser";


  private static final String PURGE_CHE_NAME = "PRGQC";
  private static final String ALARM_DESC = "TestPurgeEvent";
  private static final String INSRT_VALUE = "test purge query";
  private static final String PURGE_TEST = "PURGE_TEST";

  /**
   * Moment at which testDomainQueries built the purge queries; verifyHealthEventsQuery derives its
   * cutoff from it so that its purge date lines up with the queries under test.
   */
  private long _queriesBuiltMillis;


  public ServicePurgeManagerSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // Runs after the base setup so that leftovers from an earlier failed run cannot inflate the
    // exact result counts asserted below.
    cleanUp();
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
    cleanUp();
  }

  /**
   * Deletes the test rows in one transaction, matching on the marker values the helpers write, and
   * fails the test if the transaction reports errors. Alarms are deleted before events, so no
   * alarm is left pointing at a deleted event, and the Event predicate uses the same
   * PURGE_CHE_NAME + "00" value that createEvent uses for the CHE.
   */
  private void cleanUp() {
    PersistenceTemplate pt = new PersistenceTemplate<Serializable>(getTestUserContextAtYrd1111());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("EventEcAlarm").addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_DESCRIPTION, ALARM_DESC));
        HibernateApi.getInstance().deleteByDomainQuery(dq);

        dq = QueryUtils.createDomainQuery("Event").addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_NATURAL_KEY, PURGE_CHE_NAME + "00"));
        HibernateApi.getInstance().deleteByDomainQuery(dq);

        dq = QueryUtils.createDomainQuery("ApplicationHealthEvent").addDqPredicate(PredicateFactory.eq(ServicesField.AHE_INSTRUMENT_VALUE, INSRT_VALUE));
        HibernateApi.getInstance().deleteByDomainQuery(dq);
      }
    });
    assertTrueResponseSuccess("Cannot delete test objects", mc);
  }

  @Override
  public void testPurgeQueriesConfigs() {
    UserContext uc = getTestUserContextAtYrd1111();
    ServicesPurgeManager manager = new ServicesPurgeManager();
    // Each query is looked up by name; a missing name gives null and the following getDescription
    // call throws.
    Map<String, PurgeQuery> queries = manager.getPurgeQueries(uc, System.currentTimeMillis());
    PurgeQuery query = queries.get("ServicesPurgeEventEcAlarm");
    String description = query.getDescription().getKey();
    assertEquals(ServicesPropertyKeys.PURGE_DESCRIPTION_EVENT_EC_ALARM.getKey(), description);
    List<Config> settings = query.getConfigSettings();
    // The EC alarm, CHE event and field change queries all share the PURGE_EC_ALARMS setting, and
    // only the health event query uses PURGE_HEALTH_EVENTS.
    List<Config> expectedSettings = Collections.singletonList(ArgoConfig.PURGE_EC_ALARMS);
    assertEquals(expectedSettings, settings);

    query = queries.get("ServicesPurgeApplicationHealthEvent");
    description = query.getDescription().getKey();
    assertEquals(ServicesPropertyKeys.PURGE_DESCRIPTION_APPLICATION_HEALTH_EVENT.getKey(), description);
    settings = query.getConfigSettings();
    expectedSettings = Collections.singletonList(ArgoConfig.PURGE_HEALTH_EVENTS);
    assertEquals(expectedSettings, settings);

    query = queries.get("ServicesPurgeEventChe");
    description = query.getDescription().getKey();
    assertEquals(ServicesPropertyKeys.PURGE_DESCRIPTION_EVENT_CHE.getKey(), description);
    settings = query.getConfigSettings();
    expectedSettings = Collections.singletonList(ArgoConfig.PURGE_EC_ALARMS);
    assertEquals(expectedSettings, settings);

    query = queries.get("ServicesPurgeEventFieldChange");
    description = query.getDescription().getKey();
    assertEquals(ServicesPropertyKeys.PURGE_DESCRIPTION_EVENT_FIELD_CHANGE.getKey(), description);
    settings = query.getConfigSettings();
    expectedSettings = Collections.singletonList(ArgoConfig.PURGE_EC_ALARMS);
    assertEquals(expectedSettings, settings);
  }

  @Override
  public void testPurgeDomainQueriesText() {
    ServicesPurgeManager manager = new ServicesPurgeManager();
    UserContext userContext = getTestUserContextAtYrd1111();
    Map<String, PurgeQuery> queries = manager.getPurgeQueries(userContext, ArgoUtils.timeNowMillis());

    // Expected shape of the CHE event query: events applied to the CHE class and dated before a
    // cutoff. The field change query reuses it as its subquery.
    DomainQuery cheEventdq = QueryUtils.createDomainQuery("Event").
            addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.CHE.getKey())).
            addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_APPLIED_DATE, new Date()));

    // The EC alarm query selects events on either CHE or UNIT, a wider class set than the CHE-only
    // event query.
    DomainQuery cheAndUnitEventDq = QueryUtils.createDomainQuery("Event").
            addDqPredicate(PredicateFactory.in(ServicesField.EVNT_APPLIED_TO_CLASS, new Serializable[]{LogicalEntityEnum.CHE, LogicalEntityEnum.UNIT})).
            addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_APPLIED_DATE, new Date()));

    PurgeQuery ecAlarmQuery = queries.get("ServicesPurgeEventEcAlarm");
    DomainQuery actualEcAlarmDq = ecAlarmQuery.getDomainQuery();
    // Expected EC alarm query: alarms of sub type EVENT whose event falls in the CHE-or-UNIT
    // subquery above.
    DomainQuery expectedEcAlarmDq = QueryUtils.createDomainQuery("EventEcAlarm").
            addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_SUB_TYPE, EcAlarmTypeEnum.EVENT)).
            addDqPredicate(PredicateFactoryBase.subQueryIn(cheAndUnitEventDq, ServicesField.EVENTECALARM_EVENT));
    verifyQueryText(actualEcAlarmDq, expectedEcAlarmDq);

    PurgeQuery fieldChangesQuery = queries.get("ServicesPurgeEventFieldChange");
    DomainQuery actualFieldChangesDq = fieldChangesQuery.getDomainQuery();
    DomainQuery expectedFieldChangesDq = QueryUtils.createDomainQuery("EventFieldChange").
            addDqPredicate(PredicateFactoryBase.subQueryIn(cheEventdq, ServicesField.EVNTFC_EVENT));
    verifyQueryText(actualFieldChangesDq, expectedFieldChangesDq);

    PurgeQuery cheQuery = queries.get("ServicesPurgeEventChe");
    DomainQuery actualCheDq = cheQuery.getDomainQuery();
    // The CHE event purge query is compared directly with cheEventdq, with no wrapping subquery.
    verifyQueryText(actualCheDq, cheEventdq);

    PurgeQuery healthQuery = queries.get("ServicesPurgeApplicationHealthEvent");
    DomainQuery actualHealthDq = healthQuery.getDomainQuery();
    DomainQuery expectedHealthDq = QueryUtils.createDomainQuery("ApplicationHealthEvent").
            addDqPredicate(PredicateFactory.lt(ServicesField.AHE_CHECK_TIME, new Date()));
    verifyQueryText(actualHealthDq, expectedHealthDq);
  }

  @Override
  public void testDomainQueries() {
    final UserContext userContext = getTestUserContextAtYrd1111();
    final ServicesPurgeManager manager = new ServicesPurgeManager();

    // Recorded before the queries are built, so any cutoff derived from this value or a later one
    // is tied to the same build moment.
    _queriesBuiltMillis = System.currentTimeMillis();
    Map<String, PurgeQuery> queries = manager.getPurgeQueries(userContext, _queriesBuiltMillis);

    // toPurge comes from the same cutoff computation the manager uses, but from a base 5000 ms
    // earlier than the build moment. For example, with queries built at T, the base is about T -
    // 5000, so toPurge should fall before the query's cutoff, while toStay is the current time and
    // lies after it.
    final Date toPurge = manager.getCutoffDate(userContext, System.currentTimeMillis() - 5000, ArgoConfig.PURGE_EC_ALARMS);
    final Date toStay = new Date();

    verifyEcAlarmQuery(queries, toPurge, toStay);
    // Each check saves events on the same CHE, so cleanup between checks keeps one check's events
    // out of another's exact counts.
    cleanUp();

    verifyFieldChangesQuery(queries, toPurge, toStay);
    cleanUp();

    verifyCheEventsQuery(queries, toPurge, toStay);
    cleanUp();

    verifyHealthEventsQuery(userContext, manager, queries);

    cleanUp();
  }

  /**
   * Saves two health events on one existing system instrument, one at a date that should be purged
   * and one at the current time, then asserts that the health purge query returns exactly the
   * first. The cutoff is computed inside the transaction from _queriesBuiltMillis minus 5000 ms
   * with the health-event setting, so testDomainQueries must run first to set that field.
   */
  private void verifyHealthEventsQuery(final UserContext inUserContext, final ServicesPurgeManager inManager, final Map<String, PurgeQuery> inQueries) {
    PersistenceTemplate pt = new PersistenceTemplate<Serializable>(getTestUserContextAtYrd1111());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        final Date toPurge = inManager.getCutoffDate(inUserContext, _queriesBuiltMillis - 5000, ArgoConfig.PURGE_HEALTH_EVENTS);
        final Date toStay = new Date();

        DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthInstrument");
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.AHI_CREATOR, "-system-"));
        // Takes the first instrument created by "-system-"; if none exists, get(0) throws and the
        // transaction fails.
        List<ApplicationHealthInstrument> instruments = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        ApplicationHealthInstrument anInstrument = instruments.get(0);
        UserContext uc = getTestUserContextAtFcy11No();
        EventType eventTypeChe = EventType.findOrCreateEventType(PURGE_TEST, PURGE_TEST, LogicalEntityEnum.CHE, null);
        ApplicationHealthEvent eventToPurge =
                ApplicationHealthEvent.createHealthEvent(anInstrument, INSRT_VALUE, toPurge, uc.getUserId(), eventTypeChe);
        Serializable gkey1 = HibernateApi.getInstance().save(eventToPurge);

        ApplicationHealthEvent eventToStay =
                ApplicationHealthEvent.createHealthEvent(anInstrument, INSRT_VALUE, toStay, uc.getUserId(), eventTypeChe);
        HibernateApi.getInstance().save(eventToStay);
        // The key of the event that should be purged becomes the template result, which the second
        // transaction reads back through pt.getResult().
        setResult(gkey1);
      }
    });
    assertTrueResponseSuccess("Cannot create test event", mc);
    PurgeQuery query = inQueries.get("ServicesPurgeApplicationHealthEvent");
    final DomainQuery ahPurgeQuery = query.getDomainQuery();
    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<Event> ahToPurge = HibernateApi.getInstance().findEntitiesByDomainQuery(ahPurgeQuery);
        // Exactly one match is required: the event at toStay must be excluded by the check-time
        // predicate.
        assertEquals(1, ahToPurge.size());
        assertEquals(pt.getResult(), ahToPurge.get(0).getPrimaryKey());
      }
    });
    assertTrueResponseSuccess("Cannot find health event", mc);
  }

  /**
   * Saves two CHE events, one dated toPurge and one dated toStay, and asserts that the CHE purge
   * query finds only the first, by primary key.
   */
  private void verifyCheEventsQuery(Map<String, PurgeQuery> inQueries, final Date inToPurge, final Date inToStay) {
    PersistenceTemplate pt = new PersistenceTemplate<Serializable>(getTestUserContextAtYrd1111());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        EventType eventTypeChe = EventType.findOrCreateEventType(PURGE_TEST, PURGE_TEST, LogicalEntityEnum.CHE, null);

        Event event1 = createEvent(eventTypeChe, 2L, inToPurge, LogicalEntityEnum.CHE);
        Serializable gkey1 = HibernateApi.getInstance().save(event1);

        Event event2 = createEvent(eventTypeChe, 3L, inToStay, LogicalEntityEnum.CHE);

        HibernateApi.getInstance().save(event2);

        setResult(gkey1);
      }
    });
    assertTrueResponseSuccess("Cannot create test event", mc);
    PurgeQuery query = inQueries.get("ServicesPurgeEventChe");
    final DomainQuery chePurgeQuery = query.getDomainQuery();

    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<Event> cheToPurge = HibernateApi.getInstance().findEntitiesByDomainQuery(chePurgeQuery);
        // With cleanup run beforehand, the only other event on this CHE is the one dated toStay,
        // so a count of 1 shows that the date predicate excludes it.
        assertEquals(1, cheToPurge.size());
        assertEquals(pt.getResult(), cheToPurge.get(0).getPrimaryKey());
      }
    });
    assertTrueResponseSuccess("Cannot find che event", mc);
  }

  /**
   * Saves two field changes on the CHE short-name field with swapped previous and new values, one
   * tied to an event dated toPurge and one to an event dated toStay. It then checks that the first
   * row the purge query returns belongs to the purge-dated event.
   */
  private void verifyFieldChangesQuery(Map<String, PurgeQuery> inQueries, final Date inToPurge, final Date inToStay) {
    PersistenceTemplate pt = new PersistenceTemplate<Serializable>(getTestUserContextAtYrd1111());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        EventFieldChange fieldChange1 = new EventFieldChange();
        EventType eventTypeChe = EventType.findOrCreateEventType(PURGE_TEST, PURGE_TEST, LogicalEntityEnum.CHE, null);
        fieldChange1.setFieldValue(ServicesField.EVNTFC_METAFIELD_ID, ArgoField.CHE_SHORT_NAME.getFieldId());
        fieldChange1.setFieldValue(ServicesField.EVNTFC_PREV_VAL, PURGE_CHE_NAME + "00");
        fieldChange1.setFieldValue(ServicesField.EVNTFC_NEW_VAL, PURGE_CHE_NAME + "01");

        Event event1 = createEvent(eventTypeChe, 2L, inToPurge, LogicalEntityEnum.CHE);

        fieldChange1.setFieldValue(ServicesField.EVNTFC_EVENT, event1);
        HibernateApi.getInstance().save(fieldChange1);

        EventFieldChange fieldChange2 = new EventFieldChange();
        fieldChange2.setFieldValue(ServicesField.EVNTFC_METAFIELD_ID, ArgoField.CHE_SHORT_NAME.getFieldId());
        fieldChange2.setFieldValue(ServicesField.EVNTFC_PREV_VAL, PURGE_CHE_NAME + "01");
        fieldChange2.setFieldValue(ServicesField.EVNTFC_NEW_VAL, PURGE_CHE_NAME + "00");

        Event event2 = createEvent(eventTypeChe, 3L, inToStay, LogicalEntityEnum.CHE);

        fieldChange2.setFieldValue(ServicesField.EVNTFC_EVENT, event2);
        HibernateApi.getInstance().save(fieldChange2);
        assertNotNull(event1);
        // The result holds the key of the parent event, not of the field change, because the
        // assertion below compares against getEvntfcEvent().
        setResult(event1.getPrimaryKey());
      }
    });
    assertTrueResponseSuccess("Cannot create test field change", mc);
    PurgeQuery query = inQueries.get("ServicesPurgeEventFieldChange");
    final DomainQuery fieldChangePurgeQuery = query.getDomainQuery();

    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<EventFieldChange> fieldChangesToPurge = HibernateApi.getInstance().findEntitiesByDomainQuery(fieldChangePurgeQuery);
        // Only the first returned row is compared; the number of rows is not asserted here.
        assertEquals(pt.getResult(), fieldChangesToPurge.get(0).getEvntfcEvent().getPrimaryKey());
      }
    });
    assertTrueResponseSuccess("Cannot find field changes", mc);
  }

  /**
   * Saves three EC alarms: a VES alarm and a CHE alarm both dated toPurge, and a CHE alarm dated
   * toStay. The alarm query should select only the CHE alarm at toPurge: the VES one fails the
   * CHE-or-UNIT class test and the toStay one fails the date test.
   */
  private void verifyEcAlarmQuery(Map<String, PurgeQuery> inQueries, final Date inToPurge, final Date inToStay) {
    PersistenceTemplate pt = new PersistenceTemplate<Serializable>(getTestUserContextAtYrd1111());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        EventType eventTypeVes = EventType.findOrCreateEventType(PURGE_TEST, PURGE_TEST, LogicalEntityEnum.VES, null);
        EventType eventTypeChe = EventType.findOrCreateEventType(PURGE_TEST, PURGE_TEST, LogicalEntityEnum.CHE, null);
        createEciAlarm(eventTypeVes, 1L, inToPurge, LogicalEntityEnum.VES);

        Serializable gkey2 = createEciAlarm(eventTypeChe, 2L, inToPurge, LogicalEntityEnum.CHE);

        createEciAlarm(eventTypeChe, 3L, inToStay, LogicalEntityEnum.CHE);

        // Only the key of the second alarm is kept, since it is the single row expected from the
        // purge query.
        setResult(gkey2);
      }
    });
    assertTrueResponseSuccess("Cannot create test EC alarm", mc);

    PurgeQuery query = inQueries.get("ServicesPurgeEventEcAlarm");
    final DomainQuery purgeQuery = query.getDomainQuery();
    mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<EventEcAlarm> alarmsToPurge = HibernateApi.getInstance().findEntitiesByDomainQuery(purgeQuery);
        // Exactly one row must match, which confirms that both the class filter and the date
        // filter apply.
        assertEquals(1, alarmsToPurge.size());
        assertEquals(pt.getResult(), alarmsToPurge.get(0).getPrimaryKey());
      }
    });
    assertTrueResponseSuccess("Cannot find EC alarms", mc);
  }


  /**
   * Builds an event through createEvent, then sets its applied-to class and applied date
   * explicitly before saving. The class override is what lets the VES alarm fail the query's class
   * filter. Returns the key of the EventEcAlarm created for that event.
   */
  private Serializable createEciAlarm(EventType inEventType, Long inApplyToPk, Date inAppliedDate, LogicalEntityEnum inApplyToClass) {
    Event event = createEvent(inEventType, inApplyToPk, inAppliedDate, inApplyToClass);
    assertNotNull(event);
    event.setFieldValue(ServicesField.EVNT_APPLIED_TO_CLASS, inApplyToClass);
    event.setFieldValue(ServicesField.EVNT_APPLIED_DATE, inAppliedDate);
    HibernateApi.getInstance().save(event);
    return EventEcAlarm.createEventEcAlarm(event).getPrimaryKey();
  }

  /**
   * Creates, without saving, a test event on the shared CHE PURGE_CHE_NAME + "00" in the thread's
   * yard, marked with TEST_PURGE_USER and ALARM_DESC and dated inAppliedDate. Callers save it
   * themselves or attach it to a saved field change.
   */
  private Event createEvent(EventType inEventType, Long inApplyToPk, Date inAppliedDate, LogicalEntityEnum inApplyToClass) {
    // Registers the Che entity with XpsDbManagerId before the CHE lookup below; the argument 11 is
    // passed as given.
    XpsDbManagerId.registerEntity(Che.class, 11);
    // The final true argument goes to findOrCreateChe, and repeated calls return the CHE the
    // cleanUp predicate targets.
    Che cheW = Che.findOrCreateChe(PURGE_CHE_NAME + "00", ContextHelper.getThreadYard(), true);
    try {
      Event event = (Event) ServiceTestUtils.createTestEvent(cheW, (Long) ContextHelper.getThreadYardKey(), null, TEST_PURGE_USER, ALARM_DESC);
      event.setFieldValue(ServicesField.EVNT_APPLIED_DATE, inAppliedDate);
      return event;
    }
    catch (BizViolation inBizViolation) {
      // JUnit's fail throws an assertion error, so a BizViolation ends the test instead of handing
      // null to the callers.
      fail("cannot create event");
    }
    return null;
  }
}
