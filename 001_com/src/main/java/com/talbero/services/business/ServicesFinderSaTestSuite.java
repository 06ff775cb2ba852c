/*
 * Integration tests for the services finder against a database session at yard 1111, building
 * CHEs, vessel visits, exchange areas, events and EC alarms, then querying them back. setUp purges
 * every service event and alarm first, so each test counts only the rows it creates. Each test
 * opens a session, registers Che with XpsDbManagerId, finds or creates its entities, and creates
 * events through ServiceTestUtils. It then ends that session and queries in a fresh one, so the
 * finder reads the rows written before. The two private assert helpers each run a finder query in
 * their own session and check emptiness or size.
 */
package com.talbero.services.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.ExchangeArea;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventEcAlarm;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.business.rules.ServiceTestUtils;
import com.talbero.xpscache.XpsDbManagerId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ServicesFinderSaTestSuite extends BaseArgoTestCase {

  public ServicesFinderSaTestSuite(String inS) {
    super(inS);
    // Raises the ServicesFinder logger to DEBUG for the whole run, so the finder's own log output
    // appears alongside these tests.
    Logger.getLogger(ServicesFinder.class).setLevel(Level.DEBUG);

  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    startHibernateAtYard1111();
    // The purge runs in its own session that ends before the test body starts; the tests open
    // their sessions afresh.
    ServiceTestUtils.purgeAllServiceEventsAndAlarms();
    endHibernate();
  }

  /**
   * Two events on one CHE; ev1 gets two alarms and ev2 gets one, so a lookup by ev1's gkey must
   * return exactly 2 and not count ev2's alarm.
   */
  public void testFindEcAlarmsForServicEvent() throws BizViolation {
    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che cheW = Che.findOrCreateChe("QC000", ContextHelper.getThreadYard(), true);

    Event ev1 = (Event) ServiceTestUtils.createTestEvent(cheW, (Long) ContextHelper.getThreadYardKey(), null, "testUser",
                                                 "TestServiceEvent");
    Event ev2 = (Event) ServiceTestUtils.createTestEvent(cheW, (Long) ContextHelper.getThreadYardKey(), null, "testUser",
                                                 "TestServiceEvent");

    // The same local is reused for all three alarms; only the event passed to createTestAlarm
    // decides which event an alarm belongs to.
    EcAlarm testAlarm1 = createTestAlarm(ev1);
    testAlarm1.setEcalarmDescription("TestAlarm1");

    testAlarm1 = createTestAlarm(ev1);
    testAlarm1.setEcalarmDescription("TestAlarm2");
    
    testAlarm1 = createTestAlarm(ev2);
    testAlarm1.setEcalarmDescription("TestAlarm3");
    // The creating session ends here and a new session with a transaction is opened. The finder
    // therefore queries rows written in the earlier session.
    endHibernate();
    startHibernate();
    startTransaction();
    IServicesFinder servicesFinder = (IServicesFinder) Roastery.getBean("servicesFinder");

    List<EcAlarm> alarms = servicesFinder.findEcAlarmsForServicEvent(ev1.getEvntGkey());
    LOGGER.warn("Found alarms: " + alarms);
    assertEquals("Unexpected number of EcAlarms found.", 2, alarms.size());
    endHibernate();
  }

  /**
   * Four events: TestEvent and TestEvent2 on cheX with the vessel visit, TestEvent3 on cheX with
   * the exchange area, TestEvent4 on cheY with the exchange area. Only TestEvent2 is acknowledged.
   */
  public void testFindEventsWithRelatedEntities() throws BizViolation {

    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che cheX = Che.findOrCreateChe("QC111", ContextHelper.getThreadYard(), true);
    Che cheY = Che.findOrCreateChe("QC222", ContextHelper.getThreadYard(), true);
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(ContextHelper.getThreadFacility(), "Vsl01");
    ExchangeArea exA = ExchangeArea.findOrCreate("TestXA", ContextHelper.getThreadYard());

    Event event = (Event) ServiceTestUtils.createTestEvent(cheX, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "TestEvent");
    event = (Event) ServiceTestUtils.createTestEvent(cheX, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "TestEvent2");
    // The event variable now holds TestEvent2, so only that one of the four events gets an
    // acknowledged time.
    event.setFieldValue(ServicesField.EVNT_ACKNOWLEDGED, ArgoUtils.timeNow());
    event = (Event) ServiceTestUtils.createTestEvent(cheX, (Long) ContextHelper.getThreadYardKey(), exA, "testUser",
                                                   "TestEvent3");
    event = (Event) ServiceTestUtils.createTestEvent(cheY, (Long) ContextHelper.getThreadYardKey(), exA, "testUser",
                                                   "TestEvent4");

    // Keyed by class, so only one gkey per entity class fits; a second CarrierVisit put here would
    // replace the first.
    Map<Class, Long> relatedEntities = new HashMap<Class, Long>();
    relatedEntities.put(cv.getClass(), cv.getCvGkey());
    relatedEntities.put(exA.getClass(), exA.getXchareaGkey());

    List<EventType> interestingEventTypes = new ArrayList<EventType>();
    interestingEventTypes
        .add(EventType.resolveIEventType(EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE));

    endHibernate();
    startHibernateAtYard1111();

    List<Event> events = _servicesFinder.findEventsWithRelatedEntities(cheX, relatedEntities,
                                                                       interestingEventTypes,
                                                                       false);
    LOGGER.warn("Events found: " + events);
    // With false, the three cheX events match and cheY's TestEvent4 does not: 4 created, 1 on
    // another CHE, leaves 3.
    assertEquals("Unexpected number of events found.", 3, events.size());

    events = _servicesFinder.findEventsWithRelatedEntities(cheX, relatedEntities,
                                                           interestingEventTypes, true);
    LOGGER.warn("Events found: " + events);
    // With true, the test expects 2: the three cheX events minus the acknowledged TestEvent2.
    assertEquals("Unexpected number of events found.", 2, events.size());
    endHibernate();


  }

  /**
   * Both events on CR01 with the visit are acknowledged, so the finder for unacknowledged events
   * must return an empty list, which counts as cleared.
   */
  public void testFindEventsWithRelatedEntitiesAndEvntTypeBothAck() throws BizViolation {

    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che che1 = Che.findOrCreateChe("CR01", ContextHelper.getThreadYard(), true);
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(ContextHelper.getThreadFacility(), "VS_TEST");


    Event event = (Event) ServiceTestUtils.createTestEvent(che1, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event1");
    event.setFieldValue(ServicesField.EVNT_ACKNOWLEDGED, new Date());
    event = (Event) ServiceTestUtils.createTestEvent(che1, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event2");
    event.setFieldValue(ServicesField.EVNT_ACKNOWLEDGED, new Date());

    assertIsAlarmCleared(che1.getEntityName(), che1.getCheGkey(), cv, EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE, true);
  }


  /**
   * Three cheX events on the vessel visit; the middle one is acknowledged and also backdated by
   * its applied date.
   */
  public void testFindEventsWithRelatedEntitiesForLast7Days() throws BizViolation {

    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che cheX = Che.findOrCreateChe("QC111", ContextHelper.getThreadYard(), true);
    Che.findOrCreateChe("QC222", ContextHelper.getThreadYard(), true);
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(ContextHelper.getThreadFacility(), "Vsl01");
    ExchangeArea exA = ExchangeArea.findOrCreate("TestXA", ContextHelper.getThreadYard());


    Event event = (Event) ServiceTestUtils.createTestEvent(cheX, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event1");
    event = (Event) ServiceTestUtils.createTestEvent(cheX, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                             "TestEvent2");

    event.setFieldValue(ServicesField.EVNT_ACKNOWLEDGED, ArgoUtils.timeNow());
    // The value is 8 days before now: TimeUnit.DAYS.toMillis(8) is 691,200,000 ms subtracted from
    // the current time.
    Date sevenDayBefore = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
    event.setFieldValue(ServicesField.EVNT_APPLIED_DATE, sevenDayBefore);

    event = (Event) ServiceTestUtils.createTestEvent(cheX, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                             "TestEvent3");

    Map<Class, Long> relatedEntities = new HashMap<Class, Long>();
    relatedEntities.put(cv.getClass(), cv.getCvGkey());
    relatedEntities.put(exA.getClass(), exA.getXchareaGkey());

    List<EventType> interestingEventTypes = new ArrayList<EventType>();
    interestingEventTypes
        .add(EventType.resolveIEventType(EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE));

    endHibernate();
    startHibernateAtYard1111();

    List<Event> events = _servicesFinder.findEventsWithRelatedEntities(cheX, relatedEntities,
                                                                       interestingEventTypes,
                                                                       false);
    LOGGER.warn("Events found: " + events);
    // The test expects 2 even with false: TestEvent2, applied 8 days ago, is not among the
    // results, leaving Event1 and TestEvent3.
    assertEquals("Unexpected number of events found.", 2, events.size());

    events = _servicesFinder.findEventsWithRelatedEntities(cheX, relatedEntities,
                                                           interestingEventTypes, true);
    LOGGER.warn("Events found: " + events);
    // With true the same two unacknowledged recent events remain, so the count is unchanged at 2.
    assertEquals("Unexpected number of events found.", 2, events.size());
    endHibernate();
  }
  
  /**
   * Of two events on CR02, only Event4 is acknowledged. So the alarm is not cleared and exactly 1
   * unacknowledged event remains.
   */
  public void testFindEventsWithRelatedEntitiesAndEvntTypeOneAck() throws BizViolation {

    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che che1 = Che.findOrCreateChe("CR02", ContextHelper.getThreadYard(), true);
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(ContextHelper.getThreadFacility(), "VS_TEST");


    Event event = (Event) ServiceTestUtils.createTestEvent(che1, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event3");
    event = (Event) ServiceTestUtils.createTestEvent(che1, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event4");
    event.setFieldValue(ServicesField.EVNT_ACKNOWLEDGED, new Date());

    assertIsAlarmCleared(che1.getEntityName(), che1.getCheGkey(), cv, EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE, false);
    assertCountOfAlarmCleared(che1.getEntityName(), che1.getCheGkey(), cv, EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE, 1);
  }
  
  /**
   * Neither event is acknowledged, so both come back: not cleared, count 2.
   */
  public void testFindEventsWithRelatedEntitiesAndEvntTypeBothNotAck() throws BizViolation {

    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che che1 = Che.findOrCreateChe("CR03", ContextHelper.getThreadYard(), true);
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(ContextHelper.getThreadFacility(), "VS_TEST");


    Event event = (Event) ServiceTestUtils.createTestEvent(che1, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event5");
    event = (Event) ServiceTestUtils.createTestEvent(che1, (Long) ContextHelper.getThreadYardKey(), cv, "testUser",
                                                   "Event6");
    assertIsAlarmCleared(che1.getEntityName(), che1.getCheGkey(), cv, EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE, false);
    assertCountOfAlarmCleared(che1.getEntityName(), che1.getCheGkey(), cv, EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE, 2);
  }
  
  /**
   * No events are created for CR04, so the query returns an empty list and the state counts as
   * cleared.
   */
  public void testFindEventsWithRelatedEntitiesAndEvntTypeNoEvnts() throws BizViolation {

    startHibernateAtYard1111();
    XpsDbManagerId.registerEntity(Che.class, 11);
    Che che1 = Che.findOrCreateChe("CR04", ContextHelper.getThreadYard(), true);
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(ContextHelper.getThreadFacility(), "VS_TEST");

    assertIsAlarmCleared(che1.getEntityName(), che1.getCheGkey(), cv, EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE, true);
  }


  /**
   * The EventEcAlarm is returned as EcAlarm so the caller can set the shared alarm description.
   */
  private EcAlarm createTestAlarm(Event inEvent) {
    EventEcAlarm ecAlarm = EventEcAlarm.createEventEcAlarm(inEvent);
    return ecAlarm;
  }

  /**
   * Counts the state as cleared when the finder returns no unacknowledged events of the given type
   * for this primary entity and carrier visit. It opens and ends its own session at yard 1111 and
   * asserts after the session ends.
   */
  private boolean assertIsAlarmCleared(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey,
                               CarrierVisit inCv, EventEnum inEventType, Boolean inIsCleared) {
    startHibernateAtYard1111();
    IServicesFinder servicesFinder = (IServicesFinder) Roastery.getBean("servicesFinder");
    List<Event> events = servicesFinder.findUnacknowledgedEventByRelatedEntity(inPrimaryEntityCls, inPrimaryEntityGkey,
                                                                               inCv.getEntityName(), inCv.getPrimaryKey(),
                                                                               EventType.resolveIEventType(inEventType));
    endHibernate();
    assertEquals("Unexpected cleared state", inIsCleared.booleanValue(), events.isEmpty());
    return inIsCleared.equals(events.isEmpty());
  }

  /**
   * Same finder query as assertIsAlarmCleared, but asserts the exact number of unacknowledged
   * events, and does so before ending the session.
   */
  private void assertCountOfAlarmCleared(String inPrimaryEntityCls, Serializable inPrimaryEntityGkey,
                                         CarrierVisit inCv, EventEnum inEventType, int inCountExp) {
    startHibernateAtYard1111();
    IServicesFinder servicesFinder = (IServicesFinder) Roastery.getBean("servicesFinder");
    List<Event> events = servicesFinder.findUnacknowledgedEventByRelatedEntity(inPrimaryEntityCls, inPrimaryEntityGkey,
                                                                               inCv.getEntityName(), inCv.getPrimaryKey(),
                                                                               EventType.resolveIEventType(inEventType));

    assertEquals("Incorrect alarm count", inCountExp, events.size());
    endHibernate();
  }


  /**
   * Looked up once per test instance from the Roastery bean registry. The related-entity tests use
   * it, while the helpers and the EC alarm test fetch the bean again at call time.
   */
  private IServicesFinder _servicesFinder = (IServicesFinder) Roastery.getBean("servicesFinder");
  private static final Logger LOGGER
      = LogManager.getLogger(ServicesFinderSaTestSuite.class);
}
