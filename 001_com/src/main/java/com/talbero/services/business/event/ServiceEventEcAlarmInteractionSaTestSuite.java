/*
 * Checks how an EC alarm attached to a service event is stored and removed. createTestData opens
 * its own Hibernate session at yard 1111 and records a CHE_ERROR_UNIT_HEAVY_FOR_CHE event against
 * a che. It then attaches an EventEcAlarm with the given description and keeps the event gkey and
 * alarm pkey in instance fields. Each test calls createTestData first, because later lookups use
 * those fields. One test checks that an overlong description reads back shortened. The other
 * checks that the event holds exactly one alarm and can be deleted along with it.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.business.rules.ServiceTestUtils;
import com.talbero.xpscache.XpsDbManagerId;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ServiceEventEcAlarmInteractionSaTestSuite extends BaseArgoTestCase {
	private static final Logger LOGGER = LogManager.getLogger(ServiceEventEcAlarmInteractionSaTestSuite.class);
	/**
	 * Set by createTestData and null until it has run; later sessions use these keys to find the
	 * same rows again.
	 */
	private Long _eventGkey;
	private Long _ecAlarmPkey;

	private final static String CHE_NAME = "QCX";
	private final static String EXCEPTION_MESSAGE = "Dummy Exception for UnitTest...";
	private final static String ECALARM_TOO_LONG_DESCRIPTION = "DISPATCH VALIDATION: Reason - Cannot dispatch WorkInstruction WorkInstructionFact[35611:PRAU6894260:Y-RWG-W008A01>V-APLCHO001-771782] to Che Che[30:AGV503], Weight 90,000 exceeds Che Max Weight 60,000; Container: PRAU6894260; WQ: APLC-load-77A; WA:1342; Move Purpose: ITV_RECEIVE";

	public ServiceEventEcAlarmInteractionSaTestSuite(String inS) {
		super(inS);
		// Debug logging is turned on for this suite and for EcAlarmJob each time an instance is
		// built.
		LOGGER.setLevel(Level.DEBUG);
		Logger.getLogger(EcAlarmJob.class).setLevel(Level.DEBUG);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testTooLongStringForDescription() throws BizViolation {

		// createTestData starts and ends its own session, so the lookup below runs in a session
		// opened afterwards.
		createTestData(ECALARM_TOO_LONG_DESCRIPTION);
		startHibernateAtYard1111();

		EcAlarm ecAlarm = EcAlarm.findByPkey(ContextHelper.getThreadYard().getYrdGkey(), _ecAlarmPkey);
		assertNotNull("ecAlarm is null", ecAlarm);
		// The expected value is the first 252 characters plus "...", which is 255 characters in
		// all, whatever the input length beyond that.
		assertEquals(ECALARM_TOO_LONG_DESCRIPTION.substring(0, 252) + "...", ecAlarm.getEcalarmDescription());

		endHibernate();
	}

	public void testEventPurgeWithEventEcAlarm() throws BizViolation {

		startHibernateAtYard1111();
		// Purging first means the lookup by alarm pkey below works against data from this run
		// only.
		ServiceTestUtils.purgeAllNoticesServiceEventsAndAlarms();
		createTestData(EXCEPTION_MESSAGE);
		endHibernate();

		startHibernateAtYard1111();

		Event event = ServiceTestUtils.findTestServiceEventFromAlarm(_ecAlarmPkey);
		// Exactly one alarm is expected, the EventEcAlarm that createTestData attached to this
		// event.
		assertEquals(1, event.getEvntEventEcAlarmSet().size());
		HibernateApi.getInstance().delete(event, true);

		// The flush sends the pending delete to the database before the session ends.
		flushHibernate();
		endHibernate();
	}

	private void setupData() throws BizViolation {

		startHibernateAtYard1111();
		ServiceTestUtils.purgeAllNoticesServiceEventsAndAlarms();
		createTestData(EXCEPTION_MESSAGE);
		endHibernate();

	}



	private void createTestData(String inDescription) throws BizViolation {
		startHibernateAtYard1111();
		XpsDbManagerId.registerEntity( Che.class, 11 );
		// The che named QCX is found in the thread's yard or created there, so repeated runs reuse
		// the same che.
		Che che = Che.findOrCreateChe(CHE_NAME, ContextHelper.getThreadYard(), true);
		FieldChanges extraFieldChanges = new FieldChanges();
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_CHE, che.getCheGkey()));
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_CHE_ID, che.getCheShortName()));
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_YARD, ContextHelper.getThreadYardKey()));
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_USER_NAME, ContextHelper.getThreadUserId()));
		// The event's field changes always carry EXCEPTION_MESSAGE; inDescription is applied only
		// to the EventEcAlarm further down.
		extraFieldChanges.setFieldChange(new FieldChange(ArgoField.ECALARM_DESCRIPTION, EXCEPTION_MESSAGE));

		// The che is the only entity argument passed; the extra field changes add che key, che id,
		// yard, user and description to the recorded event.
		Event event = (Event) getServicesManager().recordEvent(EventType.resolveIEventType(EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE),
				null,
				null,
				null,
				null,
				che,
				null,
				extraFieldChanges,
				null,
				null,
				null);
		_eventGkey = event.getEvntGkey();
		// The alarm's pkey is read after it is created from the event, and the tests later pass it
		// to EcAlarm.findByPkey.
		EventEcAlarm ecAlarm = EventEcAlarm.createEventEcAlarm(event);
		ecAlarm.setEcalarmUserName("JunitTest");
		ecAlarm.setEcalarmDescription(inDescription);
		_ecAlarmPkey = ecAlarm.getEcalarmPkey();
		endHibernate();
	}

	@NotNull
	private static ServicesManager getServicesManager() {
		return (ServicesManager) Roastery.getBean("servicesManager");
	}


}
