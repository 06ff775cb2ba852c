/*
 * Tests for work shift records. Some tests build WorkShift, PointOfWork and ChePool entities
 * directly and save them through HibernateApi. Others go through the argoBizFacade bean's create,
 * update, get and delete calls and read the outcome from a MessageCollector. Facade tests split
 * their steps into separate sessionForYard1111 blocks and pass keys, visits and points of work
 * between blocks through one-element arrays, because a lambda can only capture effectively final
 * locals. setUp clears rows left under the fixed shift name and primary keys, and shift and break
 * lengths reach the facade as times of day built by convertMillisecondsToHMmSs.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

public class WorkShiftSaTestSuite extends BaseArgoTestCase {

	public WorkShiftSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		// junit.framework.TestSuite collects by reflection only the public methods whose names
		// start with "test", so the doNotTest methods are compiled but never run through this
		// suite.
		TestSuite suite = new TestSuite(WorkShiftSaTestSuite.class);
		return suite;
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Cleanup runs in a Hibernate session of its own at yard 1111, ended before the test opens
		// its own session. The fixed SHIFT_NAME, POW_PKEY and POOL_PKEY would otherwise meet rows
		// saved by an earlier run.
		startHibernateAtYard1111();
		cleanUpData(SHIFT_NAME, POW_PKEY , POOL_PKEY);
		endHibernate();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Saves one point of work and two shifts under the same SHIFT_NAME: one for VESSEL_ID and one
	 * for DEFAULT_SHIFT_VESSEL, each with its own pkey. Everything happens in one session opened
	 * here and ended at the close. The shared name lets setUp's cleanup find both shifts on the
	 * next run.
	 */
	public void testCreateWorkShift() {
		startHibernateAtYard1111();
		PointOfWork pow = createPointOfWork(POW_NAME , POW_PKEY);
		WorkShift workShift = createWorkShift(VESSEL_ID, SHIFT_NAME, SHIFT_PKEY, pow);
		assertNotNull(workShift);
		createWorkShift(DEFAULT_SHIFT_VESSEL, SHIFT_NAME, DEFAULT_SHIFT_PKEY, pow);
		assertNotNull(workShift);
		endHibernate();
	}

	public void testIsTimeWithinShiftDuration(){
		sessionForYard1111().invokeRunnable(()->{
            // createWorkShift stamps the start with new Date() just before refTime is read, so
            // refTime lies at or slightly after the shift start.
            WorkShift workShift = createWorkShift(VESSEL_ID, SHIFT_NAME, SHIFT_PKEY, null);
            // Replaces the nine-hour default with 1,000,000 ms, which is 16 minutes 40 seconds.
            workShift.setWorkshiftDuration(1000*1000l);
            final Date refTime = ArgoUtils.timeNow();

            // refTime and refTime plus 5 minutes fall inside the 16:40 window. Plus 17 and plus 20
            // minutes fall past its end, and minus 1 minute falls before the start, so those three
            // must be rejected.
            assertTrue(workShift.isWithinShiftDuration(refTime));
            assertTrue(workShift.isWithinShiftDuration(DateUtils.addMinutes(refTime,5)));
            assertFalse(workShift.isWithinShiftDuration(DateUtils.addMinutes(refTime,17)));
            assertFalse(workShift.isWithinShiftDuration(DateUtils.addMinutes(refTime,-1)));
            assertFalse(workShift.isWithinShiftDuration(DateUtils.addMinutes(refTime,20)));
        }).throwIfError();
    }

	/**
	 * Turns a millisecond span into a Date whose clock time spells that span as hours and minutes.
	 * DURATION, 7,200,000 ms, gives hour 2 and minute 0, so "02:00" is parsed. Hours wrap modulo
	 * 24, so 25 hours gives "01:00", and the string holds no seconds. With no day in the pattern,
	 * SimpleDateFormat fills in its default epoch day in the JVM's default time zone. On a parse
	 * failure the error is logged and null is returned.
	 */
	private Date convertMillisecondsToHMmSs(long inMilliSeconds) {
		long second = (inMilliSeconds / 1000) % 60;
		long minute = (inMilliSeconds / (1000 * 60)) % 60;
		long hour = (inMilliSeconds / (1000 * 60 * 60)) % 24;

		String time = String.format("%02d:%02d", hour, minute);
		DateFormat dateFormat = new SimpleDateFormat("hh:mm");
		Date durationInHM = null;
		try {
			durationInHM = dateFormat.parse(time);
		} catch (ParseException inE) {
			LOGGER.error("Unable to parse date");
		}
		return durationInHM;

	}

	/**
	 * Creates a shift through the facade using the gkeys of a fresh visit and point of work, with
	 * production 20, two RTGs and two forks. assertWorkShift then checks the stored row after the
	 * creating session has ended.
	 */
	public void doNotTestCreateWorkShiftForXps() {

		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()->{
			// The facade is fetched from the portal context by bean name inside each session
			// block, not held in a field.
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
			FieldChanges fcs = new FieldChanges();
			// DURATION is 7,200,000 ms, so the duration field receives a Date reading 02:00, not a
			// number of milliseconds.
			final Date duration = convertMillisecondsToHMmSs(DURATION);
			final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
			assertNotNull(cv);
			fcs.setFieldChange(ArgoField.WORKSHIFT_VISIT, cv.getCvGkey());
			fcs.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, pow.getPointofworkGkey());
			fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "TEST");
			fcs.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, 20L);
			fcs.setFieldChange(ArgoField.WORKSHIFT_START_TIME, TODAY);
			fcs.setFieldChange(ArgoField.WORKSHIFT_DURATION, duration);
			fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_R_T_GS, 2L);
			fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_FORKS, 2L);
			// The returned gkey is the only handle assertWorkShift gets on the new row.
			workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs);
			assertNotNull(workshiftGkey[0]);
		}).throwIfError();

		assertWorkShift(workshiftGkey[0]);
	}

	/**
	 * Sends a primary break start and length but no WORKSHIFT_PRIMARY_BREAK_TYPE. The facade must
	 * report WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE in the collector; the returned gkey is not
	 * checked.
	 */
	public void testDelayTypeSpecifiedForCreateWorkShift() {
		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
            FieldChanges fcs = new FieldChanges();
            final Date duration = convertMillisecondsToHMmSs(DURATION);
            final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv);
            fcs.setFieldChange(ArgoField.WORKSHIFT_VISIT, cv.getCvGkey());
            fcs.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, pow.getPointofworkGkey());
            fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "TEST");
            fcs.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, 20L);
            fcs.setFieldChange(ArgoField.WORKSHIFT_START_TIME, TODAY);
            fcs.setFieldChange(ArgoField.WORKSHIFT_DURATION, duration);
            // The break starts at TODAY plus 600,000 ms, ten minutes in, passed as a long of epoch
            // milliseconds. The break length on the next line is the Date built from the same
            // 600,000 ms, the string "00:10".
            fcs.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME, TODAY.getTime() + 10 * 60 * 1000);
            fcs.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION, convertMillisecondsToHMmSs(10 * 60 * 1000));
            fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_R_T_GS, 2L);
            fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_FORKS, 2L);
            workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs);
            assertTrue(msgCollector.hasError());
            assertTrue(msgCollector.containsMessage(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE));
        }).throwIfError();
	}

	/**
	 * Names a real crane delay type, made with code BR, as the break type, so the missing-type
	 * check cannot be what fails; the break's span is what is under test.
	 */
	public void doNotTestCraneActivitiesContainedWithinShiftForCreateWorkShift() {
		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
            FieldChanges fcs = new FieldChanges();
            final Date duration = convertMillisecondsToHMmSs(DURATION);
            // The break starts ten minutes after TODAY and is given the full two-hour DURATION as
            // its length. It would end at TODAY plus 2 h 10 min, ten minutes past a shift that
            // runs two hours from TODAY, and the test expects
            // WORK_SHIFT_ACTIVITY_OUTSIDE_SHIFT_TIME for that.
            final Date primaryBreakStartTime = new Date(TODAY.getTime() + 10 * 60 * 1000);
            final CraneDelayType craneDelayType = CraneDelayType.createCraneDelay("TEST01", SparcsCraneDelayCodeEnum.BR);
            assertNotNull(craneDelayType);
            final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv);
            fcs.setFieldChange(ArgoField.WORKSHIFT_VISIT, cv.getCvGkey());
            fcs.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, pow.getPointofworkGkey());
            fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "TEST");
            fcs.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, 20L);
            fcs.setFieldChange(ArgoField.WORKSHIFT_START_TIME, TODAY);
            fcs.setFieldChange(ArgoField.WORKSHIFT_DURATION, duration);
            fcs.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE, craneDelayType.getCrndlyGkey());
            fcs.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME, primaryBreakStartTime);
            fcs.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION, duration);
            fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_R_T_GS, 2L);
            fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_FORKS, 2L);
            workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs);
            assertTrue(msgCollector.hasError());
            assertTrue(msgCollector.containsMessage(ArgoPropertyKeys.WORK_SHIFT_ACTIVITY_OUTSIDE_SHIFT_TIME));
        }).throwIfError();
	}

	/**
	 * Reloads the shift by gkey in a fresh transaction and checks the values the create test sent:
	 * production 20, two RTGs and two forks, and no dual, twin, tandem or quad production. The
	 * duration must come back as the Long 7,200,000, although the create call passed it as a Date
	 * reading 02:00.
	 */
	public void assertWorkShift(final Serializable inWsGkey){
		this.sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				WorkShift ws = WorkShift.hydrate(inWsGkey);
				assertEquals(new Long(20), ws.getWorkshiftProduction());
				assertEquals(new Long(2), ws.getWorkshiftShiftRTGs());
				assertEquals(new Long(2),ws.getWorkshiftShiftForks());
				assertNull(ws.getWorkshiftDualProduction());
				assertNull(ws.getWorkshiftTwinProduction());
				assertNull(ws.getWorkshiftTandemProduction());
				assertNull(ws.getWorkshiftQuadProduction());
				assertEquals(CV_ID,ws.getWorkshiftVisit());
				assertEquals(new Long(2*60*60*1000),ws.getWorkshiftDuration());
			}
		});
	}

	/**
	 * Creates one shift, then asks for a second named VALIDATE with the same visit, owner point of
	 * work, start time and two-hour duration. The facade must refuse it with
	 * WORK_SHIFTS_OVERLAPS_WITH_OTHER_SHIFTS. Both create calls share one collector, so the checks
	 * cover messages from either call.
	 */
	public void doNotTestValidateForCreateWorkShift(){

		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()->{
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
			final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
			assertNotNull(cv);

			FieldChanges fcs1 = getFieldChangesForUpdateWorkShift(cv.getCvGkey(), TODAY, DURATION, pow);
			Serializable wsGkey = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs1);

			final Date duration = convertMillisecondsToHMmSs(DURATION);
			// The owner point of work and start time are read back from the stored first shift, so
			// the second request matches exactly what was saved.
			WorkShift ws = WorkShift.hydrate(wsGkey);
			FieldChanges fcs2 = new FieldChanges();
			fcs2.setFieldChange(ArgoField.WORKSHIFT_VISIT, cv.getCvGkey());
			fcs2.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, ws.getWorkshiftOwnerPow().getPointofworkGkey());
			fcs2.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "VALIDATE");
			fcs2.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, new Long(20));
			fcs2.setFieldChange(ArgoField.WORKSHIFT_DURATION, duration);
			fcs2.setFieldChange(ArgoField.WORKSHIFT_START_TIME, ws.getWorkshiftStartTime());

			workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs2);

			assertTrue(msgCollector.hasError());
			assertTrue(msgCollector.containsMessage(ArgoPropertyKeys.WORK_SHIFTS_OVERLAPS_WITH_OTHER_SHIFTS));

		}).throwIfError();

	}

	/**
	 * Creation and update run in two sessions. The update call finds the shift only through the
	 * WORKSHIFT_GKEY carried over in the one-element array.
	 */
	public void doNotTestUpdateWorkShift() {
		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()->{
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
            final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv);
            FieldChanges fcs1 = getFieldChangesForUpdateWorkShift(cv.getCvGkey(), TODAY, DURATION, pow);
            workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs1);
        }).throwIfError();
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            FieldChanges fcs2 = new FieldChanges();
            fcs2.setFieldChange(ArgoField.WORKSHIFT_GKEY, workshiftGkey[0]);
            // Only break fields are sent: a start ten minutes after TODAY as epoch milliseconds
            // and a length reading 00:10. No break type is given, and the test checks nothing but
            // the gkey.
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME, TODAY.getTime() + 10 * 60 * 1000);
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION, convertMillisecondsToHMmSs(10 * 60 * 1000));
            argoBizFacade.updateWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs2);
            assertNotNull(workshiftGkey[0]);
        }).throwIfError();

	}

	/**
	 * Update version of the break span check. The shift runs two hours from TODAY, and the break
	 * added later starts ten minutes in with a two-hour length. It would end past the shift, so
	 * WORK_SHIFT_ACTIVITY_OUTSIDE_SHIFT_TIME is expected.
	 */
	public void doNotTestCraneActivitiesContainedWithinShiftForUpdateWorkShift() {
		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
            final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv);
            FieldChanges fcs1 = getFieldChangesForUpdateWorkShift(cv.getCvGkey(), TODAY, DURATION, pow);
            workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs1);
        }).throwIfError();
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final Date primaryBreakStartTime = new Date(TODAY.getTime() + 10 * 60 * 1000);
            // Uses code TEST02, distinct from the TEST01 used by the create variant of this check.
            final CraneDelayType craneDelayType = CraneDelayType.createCraneDelay("TEST02", SparcsCraneDelayCodeEnum.BR);
            assertNotNull(craneDelayType);
            FieldChanges fcs2 = new FieldChanges();
            fcs2.setFieldChange(ArgoField.WORKSHIFT_GKEY, workshiftGkey[0]);
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE, craneDelayType.getCrndlyGkey());
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME, primaryBreakStartTime);
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION, convertMillisecondsToHMmSs(DURATION));
            argoBizFacade.updateWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs2);
            assertTrue(msgCollector.hasError());
            assertTrue(msgCollector.containsMessage(ArgoPropertyKeys.WORK_SHIFT_ACTIVITY_OUTSIDE_SHIFT_TIME));
        }).throwIfError();

	}

	/**
	 * Sends the same break fields as doNotTestUpdateWorkShift, again without a break type. Here
	 * the collector must carry WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE.
	 */
	public void doNotTestDelayTypeSpecifiedForUpdateWorkShift(){
		final Serializable[] workshiftGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
            final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv);
            FieldChanges fcs1 = getFieldChangesForUpdateWorkShift(cv.getCvGkey(), TODAY, DURATION, pow);
            workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs1);
        }).throwIfError();
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            final Date primaryBreakStartTime = new Date(TODAY.getTime() + 10 * 60 * 1000);
            FieldChanges fcs2 = new FieldChanges();
            fcs2.setFieldChange(ArgoField.WORKSHIFT_GKEY, workshiftGkey[0]);
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME, TODAY.getTime() + 10 * 60 * 1000);
            fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION, convertMillisecondsToHMmSs(10 * 60 * 1000));

            argoBizFacade.updateWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs2);
            assertTrue(msgCollector.hasError());
            assertTrue(msgCollector.containsMessage(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE));
        }).throwIfError();

	}

	/**
	 * Creates two back-to-back shifts on one visit and point of work, TODAY to TODAY plus 2 h and
	 * TODAY plus 2 h to TODAY plus 4 h, and both must pass. The second is then moved to start at
	 * TODAY with production 26, which overlaps the first. The overlap message is expected, and
	 * assertWorkShiftNotPersistedOnFail checks that the refused change left the row untouched.
	 */
	public void doNotTestValidateUpdateWorkShift(){
		final Serializable[] workshiftGkey = new Serializable[1];
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		sessionForYard1111().invokeRunnable(()->{
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			final PointOfWork pow = PointOfWork.createPointOfWork(getYrd1111(), "11", null);
			final CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");
			assertNotNull(cv);

			FieldChanges fcs1 = getFieldChangesForUpdateWorkShift(cv.getCvGkey(), TODAY, DURATION, pow);

			// 2 × 60 × 60 × 1000 is 7,200,000 ms, equal to DURATION, so the second shift begins
			// exactly when the first ends.
			final Date newStartTime = new Date(TODAY.getTime() + 2 * 60 * 60 * 1000);
			FieldChanges fcs2 = getFieldChangesForUpdateWorkShift(cv.getCvGkey(), newStartTime, DURATION, pow);

			argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs1);
			workshiftGkey[0] = argoBizFacade.createWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs2);

			// Both creates wrote to this one collector, so this check covers both of them.
			assertTrueResponseSuccess(msgCollector);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(()->{
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

			final Date duration = convertMillisecondsToHMmSs(DURATION * 2);

			WorkShift ws = WorkShift.hydrate(workshiftGkey[0]);
			FieldChanges fcs2 = new FieldChanges();
			// Sends only the gkey, production and start time. The new start of TODAY puts this
			// shift's two hours right on top of the first shift.
			fcs2.setFieldChange(ArgoField.WORKSHIFT_GKEY, workshiftGkey[0]);
			fcs2.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, new Long(26));
			fcs2.setFieldChange(ArgoField.WORKSHIFT_START_TIME, TODAY);
			argoBizFacade.updateWorkShift(getTestUserContextAtYrd1111(), msgCollector, fcs2);
			assertTrue(msgCollector.containsMessage(ArgoPropertyKeys.WORK_SHIFTS_OVERLAPS_WITH_OTHER_SHIFTS));
		}).throwIfError();

		// Runs after the update session has ended, so it reads what was left stored.
		assertWorkShiftNotPersistedOnFail(workshiftGkey[0]);
	}

	/**
	 * Expects the second shift exactly as first created: start at TODAY plus 2 h and production
	 * 20, not the refused TODAY and 26.
	 */
	public void assertWorkShiftNotPersistedOnFail(final Serializable inWsGkey){
		this.sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				WorkShift ws = WorkShift.hydrate(inWsGkey);
				final Date newStartTime = new Date(TODAY.getTime() + 2 * 60 * 60 * 1000);
				assertEquals(newStartTime, ws.getWorkshiftStartTime());
				long production = ws.getWorkshiftProduction();
				assertEquals(20L, production);
			}
		});

	}


	/**
	 * Builds create-style field changes that point to the visit and owner point of work by gkey.
	 * They carry shift name UPDATE, production 20, and the duration as the hours-and-minutes Date
	 * from convertMillisecondsToHMmSs. Callers pass them to createWorkShift, not to an update
	 * call.
	 */
	private FieldChanges getFieldChangesForUpdateWorkShift(Long inCvGkey, Date inStartTime,
			Long inDuration, PointOfWork inPointOfWork) {
		FieldChanges fcs = new FieldChanges();
		final Date duration = convertMillisecondsToHMmSs(inDuration);
		fcs.setFieldChange(ArgoField.WORKSHIFT_VISIT, inCvGkey);
		fcs.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, inPointOfWork.getPointofworkGkey());
		fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "UPDATE");
		fcs.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, new Long(20));
		fcs.setFieldChange(ArgoField.WORKSHIFT_START_TIME, inStartTime);
		fcs.setFieldChange(ArgoField.WORKSHIFT_DURATION, duration);

		return fcs;
	}

	/**
	 * Saves a point of work with the given name and pkey in the thread's yard. Before that, a pool
	 * is saved under POOL_NAME and POOL_PKEY in the same session, and setUp's cleanup later
	 * removes it by that pkey.
	 */
	private PointOfWork createPointOfWork(String inPowName, long inPowPkey) {

		ChePool chePool = createChePool(POOL_NAME, POOL_PKEY);
		PointOfWork pow = new PointOfWork();
		pow.setFieldValue(ArgoField.POINTOFWORK_NAME, inPowName);
		pow.setFieldValue(ArgoField.POINTOFWORK_YARD, ContextHelper.getThreadYard());
		pow.setFieldValue(ArgoField.POINTOFWORK_PKEY, inPowPkey);

		HibernateApi.getInstance().save(pow);
		return pow;
	}

	/**
	 * Saves a shift that starts at the current time and lasts 32,400,000 ms, nine hours. The visit
	 * is stored as the given string. inPow may be null, as testIsTimeWithinShiftDuration passes.
	 */
	private WorkShift createWorkShift(String inVesselVisit, String inShiftName, long inShiftPKey,
			PointOfWork inPow) {
		WorkShift workShift;
		workShift = new WorkShift();
		workShift.setWorkshiftShiftName(inShiftName);
		workShift.setWorkshiftPkey(inShiftPKey);
		workShift.setWorkshiftYard(ContextHelper.getThreadYard());
		workShift.setWorkshiftStartTime(new Date());
		workShift.setWorkshiftVisit(inVesselVisit);
		workShift.setWorkshiftOwnerPow(inPow);
		workShift.setWorkshiftDuration(32400000L);
		HibernateApi.getInstance().save(workShift);
		return workShift;
	}



	/**
	 * Exercises the id-based create. The first session makes a point of work with a unique name, a
	 * vessel visit and crane delay type D13 with code BW. The second session names them by visit
	 * id, point of work name and delay type id instead of gkeys.
	 */
	public void testCreateWorkShiftApi(){

		final Serializable[] workshiftGkey = new Serializable[1];
		final CarrierVisit[] cv = new CarrierVisit[1];
		final PointOfWork[] pow = new PointOfWork[1];

		// Cuts the start to a whole minute, with seconds and milliseconds at zero; for example,
		// 10:15:42.317 becomes 10:15:00.000.
		Date date = new Date();
		date.setSeconds(0);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.MILLISECOND, 0);
		date = cal.getTime();

		final Date startTime = date;
		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollectorFactory.createMessageCollector();

            pow[0] = PointOfWork.createPointOfWork(getYrd1111(), ArgoTestUtil.getUniqueId("P", 3), null);
            cv[0] = createTestVesselVisit(CV_ID, "POPEYE");
            // D13 has to exist before the second session names it as the primary break type.
            CraneDelayType craneDelayType = CraneDelayType.findOrCreateCraneDelayType("D13", SparcsCraneDelayCodeEnum.BW);

            assertNotNull(cv[0]);

        }).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			FieldChanges fcs1 = getFieldChangesForCreateWorkShift(cv[0].getCvId(), startTime, DURATION, pow[0].getPointofworkName());
			// Each id-based test uses its own shift name (LOAD-CREATE, LOAD-UPDATE, LOAD-DELETE or
			// LOAD-GET), while CV_ID is shared by the whole run.
			fcs1.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "LOAD-CREATE");
			fcs1.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE, "D13");
			workshiftGkey[0] = argoBizFacade.createWorkShiftApi(getTestUserContextAtYrd1111(), msgCollector, fcs1);
		}).throwIfError();

		assertNotNull(workshiftGkey[0]);
	}

	/**
	 * A visit id that names no visit fails the create with a message in the caller's collector.
	 */
	public void testCreateWorkShiftApiForUnknownVisit() {
		final Serializable[] workshiftGkey = new Serializable[1];
		// The collector is made outside the session so its messages can still be read after
		// throwIfError returns.
		final MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			// The visit id comes from getUniqueId, and no visit is created for it in this test.
			FieldChanges fcs = getFieldChangesForCreateWorkShift(ArgoTestUtil.getUniqueId("NOCV", 5), new Date(), DURATION, POW_NAME);
			workshiftGkey[0] = argoBizFacade.createWorkShiftApi(getTestUserContextAtYrd1111(), msgCollector, fcs);
		}).throwIfError();

		assertNull(workshiftGkey[0]);
		assertTrue(msgCollector.hasError());
	}

	/**
	 * Creates a LOAD-UPDATE shift through createWorkShiftApi, then changes it through the
	 * updateWorkShift overload. That overload takes a visit id, a null argument, a point of work
	 * name, a shift name and a start time to locate the shift, and the test expects no error.
	 */
	public void testUpdateWorkShiftApi(){

		final Serializable[] workshiftGkey = new Serializable[1];
		final CarrierVisit[] cv = new CarrierVisit[1];
		final PointOfWork[] pow = new PointOfWork[1];

		Date date = new Date();
		date.setSeconds(0);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.MILLISECOND, 0);
		date = cal.getTime();
		final Date startTime = date;

		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollectorFactory.createMessageCollector();
            pow[0] = PointOfWork.createPointOfWork(getYrd1111(), ArgoTestUtil.getUniqueId("P", 3), null);
            cv[0] = createTestVesselVisit(CV_ID, "POPEYE");
            CraneDelayType craneDelayType = CraneDelayType.findOrCreateCraneDelayType("D13", SparcsCraneDelayCodeEnum.BW);
            assertNotNull(cv[0]);

        }).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			FieldChanges fcs1 = getFieldChangesForCreateWorkShift(cv[0].getCvId(), startTime, DURATION, pow[0].getPointofworkName());
			fcs1.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "LOAD-UPDATE");
			workshiftGkey[0] = argoBizFacade.createWorkShiftApi(getTestUserContextAtYrd1111(), msgCollector, fcs1);
			assertNotNull(workshiftGkey[0]);
		}).throwIfError();


		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			FieldChanges fcs2 = new FieldChanges();
			fcs2 = getFieldChangesForCreateWorkShift(cv[0].getCvId(),startTime, DURATION, pow[0].getPointofworkName());
			fcs2.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "LOAD-UPDATE");
			fcs2.setFieldChange(ArgoField.WORKSHIFT_START_TIME, startTime);
			// The changed fields include berthings 2, production 24, crane operator and first
			// clerk names, and break type D13, which the first session set up.
			fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_BERTHINGS, 2L);
			fcs2.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, new Long(24));
			fcs2.setFieldChange(ArgoField.WORKSHIFT_CRANE_OPERATOR, "Robin");
			fcs2.setFieldChange(ArgoField.WORKSHIFT_CLERK1, "RobinClerk");
			fcs2.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE, "D13");

			// The lookup values repeat those of the create call: the same minute-truncated start
			// Date, point of work name and shift name.
			argoBizFacade.updateWorkShift(getTestUserContextAtYrd1111(), msgCollector, CV_ID, null, pow[0].getPointofworkName(),"LOAD-UPDATE", startTime, fcs2);
			assertFalse(msgCollector.hasError());
		}).throwIfError();
	}

	/**
	 * Creates a LOAD-DELETE shift by ids, then deletes it by visit id, point of work name, shift
	 * name and start time, expecting no error. No crane delay type is set up, since neither call
	 * names a break type.
	 */
	public void testDeleteWorkShiftApi(){

		final Serializable[] workshiftGkey = new Serializable[1];
		final CarrierVisit[] cv = new CarrierVisit[1];
		final PointOfWork[] pow = new PointOfWork[1];
		Date date = new Date();
		date.setSeconds(0);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.MILLISECOND, 0);
		date = cal.getTime();
		final Date startTime = date;

		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollectorFactory.createMessageCollector();
            pow[0] = PointOfWork.createPointOfWork(getYrd1111(), ArgoTestUtil.getUniqueId("P", 3), null);
            cv[0] = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv[0]);

        }).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			FieldChanges fcs1 = getFieldChangesForCreateWorkShift(cv[0].getCvId(), startTime, DURATION, pow[0].getPointofworkName());
			fcs1.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "LOAD-DELETE");
			workshiftGkey[0] = argoBizFacade.createWorkShiftApi(getTestUserContextAtYrd1111(), msgCollector, fcs1);
			assertNotNull(workshiftGkey[0]);
		}).throwIfError();


		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			argoBizFacade.deleteWorkShift(getTestUserContextAtYrd1111(), msgCollector, CV_ID, null, pow[0].getPointofworkName(),"LOAD-DELETE", startTime);
			assertFalse(msgCollector.hasError());
		}).throwIfError();
	}

	/**
	 * Creates a LOAD-GET shift by ids and reads it back with getWorkShift using the same visit id,
	 * point of work name, shift name and start time. A null result fails the test.
	 */
	public void testGetWorkShiftApi(){

		final Serializable[] workshiftGkey = new Serializable[1];
		final CarrierVisit[] cv = new CarrierVisit[1];
		final PointOfWork[] pow = new PointOfWork[1];
		Date date = new Date();
		date.setSeconds(0);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.MILLISECOND, 0);
		date = cal.getTime();
		final Date startTime = date;

		sessionForYard1111().invokeRunnable(()-> {
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            MessageCollectorFactory.createMessageCollector();
            pow[0] = PointOfWork.createPointOfWork(getYrd1111(), ArgoTestUtil.getUniqueId("P", 3), null);
            cv[0] = createTestVesselVisit(CV_ID, "POPEYE");
            assertNotNull(cv[0]);

        }).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			FieldChanges fcs1 = getFieldChangesForCreateWorkShift(cv[0].getCvId(), startTime, DURATION, pow[0].getPointofworkName());
			fcs1.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "LOAD-GET");
			workshiftGkey[0] = argoBizFacade.createWorkShiftApi(getTestUserContextAtYrd1111(), msgCollector, fcs1);
			assertNotNull(workshiftGkey[0]);
		}).throwIfError();


		sessionForYard1111().invokeRunnable(() -> {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
			WorkShift ws = argoBizFacade.getWorkShift(getTestUserContextAtYrd1111(), msgCollector,cv[0].getCvId(), null, pow[0].getPointofworkName(),"LOAD-GET", startTime);
			assertNotNull(ws);
		}).throwIfError();
	}

	/**
	 * Counterpart of getFieldChangesForUpdateWorkShift for the id-based API. The visit and owner
	 * point of work go in as strings, a visit id and a point of work name, instead of gkeys. The
	 * shift name defaults to UPDATE, and every caller overwrites it.
	 */
	private FieldChanges getFieldChangesForCreateWorkShift(String inCV_ID, Date inStartTime,
			Long inDuration, String inPowId) {
		FieldChanges fcs = new FieldChanges();
		final Date duration = convertMillisecondsToHMmSs(inDuration);
		fcs.setFieldChange(ArgoField.WORKSHIFT_VISIT, inCV_ID);
		fcs.setFieldChange(ArgoField.WORKSHIFT_OWNER_POW, inPowId);
		fcs.setFieldChange(ArgoField.WORKSHIFT_SHIFT_NAME, "UPDATE");
		fcs.setFieldChange(ArgoField.WORKSHIFT_PRODUCTION, new Long(20));
		fcs.setFieldChange(ArgoField.WORKSHIFT_START_TIME, inStartTime);
		fcs.setFieldChange(ArgoField.WORKSHIFT_DURATION, duration);

		return fcs;
	}



	/**
	 * Saves a pool in the thread's yard with the given pkey and name.
	 */
	private static ChePool createChePool(String inPoolName, long inChePoolPKey) {
		Yard yard = ContextHelper.getThreadYard();
		ChePool pool = new ChePool();
		pool.setPoolYard(yard);
		pool.setPoolPkey(inChePoolPKey);
		pool.setPoolName(inPoolName);
		HibernateApi.getInstance().save(pool);
		return pool;

	}

	/**
	 * Deletes through ArgoUtils.carefulDelete, in this order: every shift with the given name,
	 * every point of work with the given pkey, then every pool with the given pool pkey. Shifts go
	 * first because they hold a reference to their owner point of work. An empty query result just
	 * skips its loop.
	 */
	private void cleanUpData(String inShiftName, long inPowPKey , long inPoolPkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("WorkShift")
				.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_SHIFT_NAME, inShiftName));
		List<WorkShift> xpeCraneShiftList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		for (WorkShift xpeCraneShift : xpeCraneShiftList) {
			ArgoUtils.carefulDelete(xpeCraneShift);
		}
		dq = QueryUtils.createDomainQuery("PointOfWork")
				.addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_PKEY, inPowPKey));
		List<PointOfWork> pointOfWorkList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		for(PointOfWork pow : pointOfWorkList){
			ArgoUtils.carefulDelete(pow);
		}
		dq = QueryUtils.createDomainQuery("ChePool")
				.addDqPredicate(PredicateFactory.eq(ArgoField.POOL_PKEY, inPoolPkey));
		List<ChePool> chePoolList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		for(ChePool chePool : chePoolList){
			ArgoUtils.carefulDelete(chePool);
		}

	}

	/**
	 * Set once when the class loads and shared by every test, so tests that run later see a TODAY
	 * further in the past.
	 */
	private static final Date TODAY = ArgoUtils.timeNow();
	/**
	 * 7,200,000 ms, two hours; convertMillisecondsToHMmSs turns it into "02:00".
	 */
	private static final Long DURATION = 2*60*60*1000L;

	/**
	 * Fixed names and keys let setUp find and remove what earlier runs left. The shift and default
	 * shift pkeys differ, so the two shifts of testCreateWorkShift keep separate keys.
	 */
	private static final String VESSEL_ID = "VSL130307";
	private static final String POW_NAME = "POW130307";
	private static final long POW_PKEY = 20130307;
	private static final String SHIFT_NAME = "WS130307";
	private static final long SHIFT_PKEY = 20130307L;
	private static final String DEFAULT_SHIFT_VESSEL = "DEFAULT";
	private static final long DEFAULT_SHIFT_PKEY = 20130308L;
	private static final String POOL_NAME = "POOL130307";
	private static final long POOL_PKEY = 20130307;

	/**
	 * Generated once per class load and shared by every test in the run, so several tests create
	 * or look up a vessel visit under this same id.
	 */
	private static final String CV_ID = ArgoTestUtil.getUniqueId("WSVV",5);

	/**
	 * Used only by convertMillisecondsToHMmSs, to log a parse failure.
	 */
	private static final Logger LOGGER = Logger.getLogger(WorkShiftSaTestSuite.class);
}
