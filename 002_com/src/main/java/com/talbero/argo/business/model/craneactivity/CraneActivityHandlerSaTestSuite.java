/*
 * Runs CraneActivityHandler start and stop end to end against persisted data, with each step in
 * its own openAndRun session. The test first purges crane activities, then creates a work shift
 * and two shift-linked delay types. It then checks four behaviours: starting an id with no delay
 * type fails, starting ACTIVITY_1 creates a clerk-started row, starting ACTIVITY_2 stops
 * ACTIVITY_1, and only the one still-started activity can be stopped. _shiftGkey is set by
 * prepareShiftAndCraneDelays and must exist before performActivityAction reloads the shift from
 * it.
 */
package com.talbero.argo.business.model.craneactivity;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.PurgeGroup;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.junit.Assert;
import org.junit.Test;

public class CraneActivityHandlerSaTestSuite extends BaseN4Test {

	/**
	 *  Execute multiple START operation for a single clerk and check that two activities are not started at same time
	 */
	@Test
	public void testHatchClerkCraneActivityActions() {

		session().openAndRun(() -> purgeAllCraneActivities());
		
		session().openAndRun(() -> prepareShiftAndCraneDelays());
		
		session().openAndRun(() -> {
			// No delay type exists for ACTIVITY_OTHER, so validateYardAndDelay reports an error.
			// ACTIVITY_1 has neither a pre-planned nor a started row, so the handler creates a new
			// clerk-started one.
			performActivityAction(ACTIVITY_OTHER, REMARKS_1,CraneActivity.CaOperationKind.START, false);
			performActivityAction(ACTIVITY_1, REMARKS_1,CraneActivity.CaOperationKind.START, true);
		});
		session().openAndRun(() -> validateActivityPlanStatus(ACTIVITY_1, REMARKS_1, CaPlanStatusEnum.CLERK_STARTED));
		
		session().openAndRun(() -> performActivityAction(ACTIVITY_2, REMARKS_2, CraneActivity.CaOperationKind.START, true));
		session().openAndRun(() -> {
			// Starting ACTIVITY_2 made stopExistingStartedActivitiesForShift stop ACTIVITY_1 with
			// its elapsed time. Remarks are checked only for started rows, so the empty string is
			// never compared here.
			validateActivityPlanStatus(ACTIVITY_1, "", CaPlanStatusEnum.CLERK_STOPPED);
			validateActivityPlanStatus(ACTIVITY_2, REMARKS_2, CaPlanStatusEnum.CLERK_STARTED);
		});
		
		session().openAndRun(() -> {
			// The first stop fails at the delay type lookup and the second finds no clerk-started
			// row for ACTIVITY_1. Only ACTIVITY_2 is still started, and stopping it overwrites its
			// remarks with "".
			performActivityAction(ACTIVITY_OTHER, REMARKS_1,CraneActivity.CaOperationKind.STOP, false);
			performActivityAction(ACTIVITY_1, "",CraneActivity.CaOperationKind.STOP, false);
			performActivityAction(ACTIVITY_2, "",CraneActivity.CaOperationKind.STOP, true);
		});
		session().openAndRun(() -> validateActivityPlanStatus(ACTIVITY_2, "", CaPlanStatusEnum.CLERK_STOPPED));
	}
		

	private static void purgeAllCraneActivities() {
		PurgeGroup.purgeAll(Collections.singleton(PurgeGroup.CRANE_ACTIVITY));
	}

	private void performActivityAction(@NotNull final String inActivityId, @NotNull final String inRemark, @NotNull final CraneActivity.CaOperationKind inActivityKind,
									   final boolean inExpectSuccess) {
		// The shift is reloaded by gkey in every session so the handler always works with an
		// entity from the current session.
		WorkShift shift = (WorkShift) HibernateApi.getInstance().get(WorkShift.class, _shiftGkey);
//		Remark and duration are only provided for START
		String remark = "";
		// For STOP the handler gets an empty remark, which stopCraneActivity writes to the row,
		// and a zero duration, which the stop path never reads.
		Long duration = 0l;
		if (CraneActivity.CaOperationKind.START.equals(inActivityKind)) {
			remark = inRemark;
			duration = ACTIVITY_DURATION;
		}
		CraneActivityHandler handler = new CraneActivityHandler(inActivityId, remark, shift, duration);
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		if (CraneActivity.CaOperationKind.START.equals(inActivityKind)) {
			handler.startCraneActivity(mc);
			if (inExpectSuccess) {
				Assert.assertFalse(mc.hasError());
			} else {
				Assert.assertTrue(mc.hasError());
			}
		} else {
			handler.stopCraneActivity(mc);
			if (inExpectSuccess) {
				Assert.assertFalse(mc.hasError());
			} else {
				Assert.assertTrue("Failure: activity is already stopped OR not found", mc.hasError());
			}
		}
	}

	private static void validateActivityPlanStatus(@NotNull String inActivityId, @NotNull String inRemarks, CaPlanStatusEnum inStatus) {
		// Finds rows positioned on WORK_SHIFT_PKEY with FIXED_START. The handler sets the
		// positioning pkey only when the delay type is marked for shift, so activities without
		// that flag would not be listed.
		List<CraneActivity> craneActivityList = CraneActivity.findByWorkShiftsOrWorkQueuesBasedOnPositioningActivity(
				Collections.emptyList(), Collections.singletonList(WORK_SHIFT_PKEY), CaPositioningEnum.FIXED_START
				, CaPositioningEnum.PRE_WQ, CaPositioningEnum.POST_WQ);
		Assert.assertFalse(craneActivityList.isEmpty());
		boolean foundAtivity = false;
		for (CraneActivity activity : craneActivityList) {
			if (inActivityId.equals(activity.getCraneactivityUserDefined())) {
				foundAtivity = true;
				if (CaPlanStatusEnum.CLERK_STARTED.equals(inStatus)) {
					Assert.assertEquals(inRemarks, activity.getCraneactivityRemarks());
					// A started activity keeps the caller's 7,200,000 ms because
					// needExtendCraneDuration returns false.
					Assert.assertEquals(ACTIVITY_DURATION, activity.getCraneactivityDuration().longValue());
					Assert.assertEquals(CaKindEnum.USER_DEFINED, activity.getCraneactivityKindEnum());
				} else {
					// A stopped activity's duration is the milliseconds elapsed since its start,
					// which is far below two hours within a test run.
					Assert.assertTrue(activity.getCraneactivityDuration().longValue() < ACTIVITY_DURATION);
				}
				Assert.assertEquals(inStatus, activity.getCraneactivityPlanStatusEnum());
			}
		}
		Assert.assertTrue(foundAtivity);
	}

	private void prepareShiftAndCraneDelays() {

		WorkShift shift = new WorkShift();
		shift.setWorkshiftYard(ContextHelper.getThreadYard());
		// Activities are positioned by this pkey, not by the generated primary key that is read
		// next.
		shift.setWorkshiftPkey(WORK_SHIFT_PKEY);
		HibernateApi.getInstance().save(shift);
		_shiftGkey = (Long) shift.getPrimaryKey();

		//Creating the crane delay types
		CraneDelayType craneDelayType1 = null, craneDelayType2 = null;
		try {
			craneDelayType1 = CraneDelayType.findOrCreateCraneDelayType(ACTIVITY_1, SparcsCraneDelayCodeEnum.US);
			// Setting the is-for-shift flag makes newly created activities carry the shift pkey,
			// which is what lets validateActivityPlanStatus find them.
			craneDelayType1.setFieldValue(ArgoRefField.CRNDLY_IS_FOR_SHIFT, true);
			craneDelayType2 = CraneDelayType.findOrCreateCraneDelayType(ACTIVITY_2, SparcsCraneDelayCodeEnum.US);
			craneDelayType2.setFieldValue(ArgoRefField.CRNDLY_IS_FOR_SHIFT, true);

		} catch (BizViolation inBizViolation) {
			// A BizViolation from either lookup ends the test at this point, so the saves below
			// never see a null delay type.
			Assert.fail("CraneDelayType exists with different code.");
		}
		HibernateApi.getInstance().save(craneDelayType1);
		HibernateApi.getInstance().save(craneDelayType2);
	}
	private static final Long WORK_SHIFT_PKEY = -1000L;
	/**
	 * Two hours in milliseconds, used as the START duration and as the upper bound for stopped
	 * durations.
	 */
	private static final long ACTIVITY_DURATION = 7200000L;
	private Long _shiftGkey;

	private static final int SUCCESS = 0;

	private static final String ACTIVITY_1 = "Activity1";
	private static final String ACTIVITY_OTHER = "ActivityOther";
	private static final String REMARKS_1 = "Remark1";
	private static final String ACTIVITY_2 = "Activity2";
	private static final String REMARKS_2 = "Remark2";

	private static final Logger LOGGER = Logger.getLogger(CraneActivityHandlerSaTestSuite.class);
}
