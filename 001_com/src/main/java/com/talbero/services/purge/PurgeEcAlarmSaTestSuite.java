/*
 * Tests that the EC alarm purge removes old alarms together with their events only when they meet
 * the purge conditions. Each test first creates, in one transaction, three AGV equipment records,
 * each with an event and a linked alarm. It then marks some of them as purgeable, runs the purge
 * bean and checks which records are gone. Keys travel between these steps as an array of tuples,
 * so the create step must run before any step that indexes into that array.
 */
package com.talbero.services.purge;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventEcAlarm;
import com.talbero.services.business.rules.ServiceTestUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * This class contains unit tests specifically for purging process
 *
 */
public class  PurgeEcAlarmSaTestSuite extends BaseArgoTestCase {


  public PurgeEcAlarmSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * Verify that if the cutoff time is in the past,
   * Old Ec Alarm entity & its corresponding event is getting deleted.
   *
   * @throws BizViolation
   */

  public void testPurgeEcAlarms() throws BizViolation {
    // Alarm 1 gets the old alarm time plus resolution and acknowledgement, alarm 2 gets only the
    // old alarm time, and alarm 3 is left as created; only alarm 1 and its event are expected to
    // be purged.
    Tuple<Serializable, Serializable> alarmAndEventKeys[] = createEcAlarmsAndEvents();
    //set alarm 1 and its event so that they satisfy the purge criteria
    setCutoffTimeSatisfyingPurgeCriteria(alarmAndEventKeys[0].getFirst(), true);

    //set cutoff time for alarm 2 that doesn't satisfy purge criteria
    setCutoffTimeSatisfyingPurgeCriteria(alarmAndEventKeys[1].getFirst(), false);

    invokePurgeBean();

    verifyPurge(alarmAndEventKeys);
  }

  public void testPurgeUnacknowledgedCheEvents() throws BizViolation {
    Tuple<Serializable, Serializable> alarmAndEventKeys[] = createEcAlarmsAndEvents();
    // Unlike the first test, alarm 2 gets no call here; its event is instead made old and left
    // unacknowledged, and the checks cover only pairs 2 and 3.
    setCutoffTimeSatisfyingPurgeCriteria(alarmAndEventKeys[0].getFirst(), true);
    startHibernateAtYard1111();
    //Set an old applied date on the unacknowledged event of alarm 2 so that it gets purged
    Date sevenDayBefore = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7));
    Event event1 = (Event) HibernateApi.getInstance().get(Event.class, alarmAndEventKeys[1].getSecond());
    event1.setFieldValue(ServicesField.EVNT_APPLIED_DATE, sevenDayBefore);
    // Flushing writes the changed applied date to the database before the purge runs.
    _hibernateApi.flush();
    invokePurgeBean();
    // The session is ended and a new one started before the checks, so the lookups below read the
    // state left by the purge rather than objects held by the earlier session.
    endHibernate();
    startHibernateAtYard1111();
    EcAlarm ecAlarmDb2 = (EcAlarm) HibernateApi.getInstance().get(EcAlarm.class, alarmAndEventKeys[1].getFirst());
    assertNull("EcAlarm 2 should be purged...", ecAlarmDb2);
    Event eventDb2 = (Event) HibernateApi.getInstance().get(Event.class, alarmAndEventKeys[1].getSecond());
    assertNull("Event 2 should be purged...", eventDb2);

    EcAlarm ecAlarmDb3 = (EcAlarm) HibernateApi.getInstance().get(EcAlarm.class, alarmAndEventKeys[2].getFirst());
    assertNotNull("EcAlarm 3 should not have been purged...",
                  ecAlarmDb3);
    Event eventDb3 = (Event) HibernateApi.getInstance().get(Event.class, alarmAndEventKeys[2].getSecond());
    assertNotNull("Event 3 should not have been purged...",
                  eventDb3);
    endHibernate();

  }

  /**
   * Always sets the alarm time to the purge date. When the flag is true, it also resolves the
   * alarm and acknowledges its event with the current time, and sets the event's applied date to
   * the same purge date. With the flag false only the alarm time changes, which the first test
   * expects to leave the alarm in place.
   */
  private void setCutoffTimeSatisfyingPurgeCriteria(final Serializable inAlarmGkey,
                                                    final boolean inSetOtherValuesForPurgeAlongWithDate) {
    // The date is computed once, outside the callback, so the alarm and the event get the same
    // value.
    final Date alarmTime = getValidDateForPurging(ArgoConfig.PURGE_EC_ALARMS);
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
         //For ecalarm.
          //Set ecalarm time so that it qualifies purge criteria
          EcAlarm alarm = EcAlarm.hydrate(inAlarmGkey);

          alarm.setFieldValue(ArgoField.ECALARM_ALARM_TIME,alarmTime);

        if (inSetOtherValuesForPurgeAlongWithDate) {
           //For event
           // Resolution time and the other values are set so that the alarm qualifies for purging
          alarm.setFieldValue(ArgoField.ECALARM_RESOLUTION_TIME, ArgoUtils.timeNow());
          alarm.setFieldValue(ArgoField.ECALARM_RESOLVED_BY, "-system-");
          // The event is reached through the alarm's EventEcAlarm link and then hydrated by its
          // gkey.
          EventEcAlarm eventEcAlarm = EventEcAlarm.resolveEventEcAlarm(alarm);
          //Event would qualify purge criteria if acknowledged column is not null and otherwise
          //if the applied date is less than cutoff date
          Event event = Event.hydrate(eventEcAlarm.getEventecalarmEvent().getEventGKey());
          event.setFieldValue(ServicesField.EVNT_ACKNOWLEDGED,ArgoUtils.timeNow());
          event.setFieldValue(ServicesField.EVNT_APPLIED_DATE,alarmTime);

        }
      }
    });
    assertTrueResponseSuccess(mc);
  }

  private Tuple<Serializable, Serializable>[] createEcAlarmsAndEvents() {
    // The array is filled inside the callback and read after it returns, because the anonymous
    // class can only capture final locals.
    final Tuple<Serializable, Serializable> alarmAndEventKeys[] = new Tuple[3];
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

        ChePool chePool = ArgoTestUtil.findOrCreateChePool("AGV");
        assertNotNull(chePool);

        Che che = ArgoTestUtil.findOrCreateChe("AGV1", CheKindEnum.AGV, chePool, null);
        assertNotNull(che);
        Che che2 = ArgoTestUtil.findOrCreateChe("AGV2", CheKindEnum.AGV, chePool, null);
        assertNotNull(che2);
        Che che3 = ArgoTestUtil.findOrCreateChe("AGV3", CheKindEnum.AGV, chePool, null);
        assertNotNull(che3);

        Long yrdGkey = getYrd1111().getYrdGkey();

        Event event1 = null;
        try {
          // doInTransaction declares no checked exceptions, so a BizViolation from event creation
          // is wrapped in an unchecked BizFailure.
          event1 = (Event) ServiceTestUtils.createTestEvent(che, yrdGkey, null, "AGV1", "AGV1");
        } catch (BizViolation inBizViolation) {
          throw BizFailure.wrap(inBizViolation);
        }
        assertNotNull(event1);
        EventEcAlarm ecAlarm1 = EventEcAlarm.createEventEcAlarm(event1);


        Event event2 = null;
        try {
          event2 = (Event) ServiceTestUtils.createTestEvent(che2, yrdGkey, null, "AGV2", "AGV2");
        } catch (BizViolation inBizViolation) {
          throw BizFailure.wrap(inBizViolation);
        }
        assertNotNull(event2);
        EventEcAlarm ecAlarm2 = EventEcAlarm.createEventEcAlarm(event2);


        Event event3 = null;
        try {
          event3 = (Event) ServiceTestUtils.createTestEvent(che3, yrdGkey, null, "AGV3", "AGV3");
        } catch (BizViolation inBizViolation) {
          throw BizFailure.wrap(inBizViolation);
        }
        assertNotNull(event3);
        EventEcAlarm ecAlarm3 = EventEcAlarm.createEventEcAlarm(event3);


        assertNotNull(ecAlarm1);
        assertNotNull(ecAlarm2);
        assertNotNull(ecAlarm3);
        // Each tuple holds the key of the created EventEcAlarm first and the event key second; the
        // other methods load the first key as an EcAlarm.
        alarmAndEventKeys[0] = Tuple.create(ecAlarm1.getPrimaryKey(), event1.getPrimaryKey());
        alarmAndEventKeys[1] = Tuple.create(ecAlarm2.getPrimaryKey(), event2.getPrimaryKey());
        alarmAndEventKeys[2] = Tuple.create(ecAlarm3.getPrimaryKey(), event3.getPrimaryKey());
      }
    });

    assertTrueResponseSuccess(mc);
    return alarmAndEventKeys;
  }

  /**
   * Runs in its own transaction after the purge and expects exactly the first alarm and its event
   * to be gone, while pairs 2 and 3 remain.
   */
  private void verifyPurge(final Tuple<Serializable, Serializable>[] inAlarmAndEventKeys) {
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {

      @Override
      protected void doInTransaction() {
        EcAlarm ecAlarmDb1 = (EcAlarm) HibernateApi.getInstance().get(EcAlarm.class, inAlarmAndEventKeys[0].getFirst());
        assertNull("EcAlarm 1 is not purged...", ecAlarmDb1);
        Event eventDb1 = (Event) HibernateApi.getInstance().get(Event.class, inAlarmAndEventKeys[0].getSecond());
        assertNull("Event 1 is not purged...", eventDb1);
        EcAlarm ecAlarmDb2 = (EcAlarm) HibernateApi.getInstance().get(EcAlarm.class, inAlarmAndEventKeys[1].getFirst());
        assertNotNull("EcAlarm 2 should not have been purged...", ecAlarmDb2);
        Event eventDb2 = (Event) HibernateApi.getInstance().get(Event.class, inAlarmAndEventKeys[1].getSecond());
        assertNotNull("Event 2 should not have been purged...", eventDb2);
        EcAlarm ecAlarmDb3 = (EcAlarm) HibernateApi.getInstance().get(EcAlarm.class, inAlarmAndEventKeys[2].getFirst());
        assertNotNull("EcAlarm 3 should not have been purged...", ecAlarmDb3);
        Event eventDb3 = (Event) HibernateApi.getInstance().get(Event.class, inAlarmAndEventKeys[2].getSecond());
        assertNotNull("Event 3 should not have been purged...", eventDb3);
      }
    });
    assertTrueResponseSuccess(mc);
  }
}
