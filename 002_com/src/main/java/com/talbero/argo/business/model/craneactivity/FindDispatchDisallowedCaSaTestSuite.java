/*
 * Checks which crane activities CraneActivity.findDispatchStoppedCa returns for a given list of
 * work shift keys and work queue keys. Each test builds a CraneActivityModel whose delay type is
 * flagged as stopping dispatch or not, writes it through the harness, then runs the finder inside
 * a harness session. Results are split by positioning: FIXED_START entries count as shift
 * activities, and PRE_WQ and POST_WQ entries count as queue activities. A new model is created
 * before every test, so tests share only the crane activity fixture.
 */
package com.talbero.argo.business.model.craneactivity;

import com.google.common.collect.ImmutableList;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.TestFixture;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.lang.ArrayUtils;
import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;

public class FindDispatchDisallowedCaSaTestSuite extends BaseN4Test {


	@Before
	public void setup(){
		_model = new CraneActivityModel();

		TestCase.assertNotNull(_model);
	}

	@Test
	public void shiftAndWqCaDispatchNotStopped(){

		//Shift pkey 100 has a ca that is 60 mins long
		_model.createShiftWqCdt(CDT_DISP_NOT_STOPPED).setIsDispatchStopped(false);
		// Because this delay type does not stop dispatch, none of these shift, pre-queue or
		// post-queue activities may be returned, even though each has a duration.
		_model.createCaForShiftPkey(100L).ofDelayType(CDT_DISP_NOT_STOPPED).withDurationMins(60L);
		_model.createPreWqCaForWq(100L).ofDelayType(CDT_DISP_NOT_STOPPED).withDurationMins(120L);
		_model.createPostWqCaForWq(100L).ofDelayType(CDT_DISP_NOT_STOPPED).withDurationMins(120L);

		// Queue 1200 has no shift activity but is still passed to the finder, so it covers the
		// case of queue-only activities.
		_model.createPreWqCaForWq(1200L).ofDelayType(CDT_DISP_NOT_STOPPED).withDurationMins(120L);
		_model.createPostWqCaForWq(1200L).ofDelayType(CDT_DISP_NOT_STOPPED).withDurationMins(120L);
		harness().writeModel(_model);

		assertFindDispDisallowedCaIsEmpty(ImmutableList.of(100L),
										  ImmutableList.of(100L, 1200L));
	}

	@Test
	public void shiftCaStartTimeNull(){
		_model.createShiftWqCdt(CDT_DISP_STOPPED).setIsDispatchStopped(true);
		// No startingAt call, so this shift activity has no start time and is expected to be left
		// out despite its stopping delay type.
		_model.createCaForShiftPkey(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(60L);

		harness().writeModel(_model);

		assertFindDispDisallowedCaIsEmpty(ImmutableList.of(100L),
										  Collections.emptyList());

	}
	@Test
	public void shiftCaDurationNull(){
		_model.createShiftWqCdt(CDT_DISP_STOPPED).setIsDispatchStopped(true);
		// The start time is set, but a null duration alone is enough to keep the shift activity
		// out of the result.
		_model.createCaForShiftPkey(100L).ofDelayType(CDT_DISP_STOPPED).startingAt(ArgoUtils.timeNow()).withDurationMins(null);

		harness().writeModel(_model);

		assertFindDispDisallowedCaIsEmpty(ImmutableList.of(100L),
										  Collections.emptyList());

	}

	@Test
	public void wqCaStartTimeNull(){

		_model.createShiftWqCdt(CDT_DISP_STOPPED).setIsDispatchStopped(true);
		// Unlike shift activities, a pre-queue activity is found without a start time: the
		// expected counts are 0 shift and 1 queue match.
		_model.createPreWqCaForWq(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(60L);
		harness().writeModel(_model);
		assertFindDispDisallowedCaMatches(Collections.emptyList(),
										  ImmutableList.of(100L),
										  0L,
										  1L);

	}

	@Test
	public void wqCaDurationNull(){

		_model.createShiftWqCdt(CDT_DISP_STOPPED).setIsDispatchStopped(true);
		// A null duration excludes queue activities too, so nothing is returned here.
		_model.createPostWqCaForWq(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(null);
		harness().writeModel(_model);
		assertFindDispDisallowedCaIsEmpty(Collections.emptyList(),
										  ImmutableList.of(100L));

	}

	@Test
	public void shiftAndWqCaDispatchStopped(){

		//Shift pkey 100 has a ca that is 60 mins long
		_model.createShiftWqCdt(CDT_DISP_STOPPED).setIsDispatchStopped(true);
		_model.createCaForShiftPkey(100L).ofDelayType(CDT_DISP_STOPPED).startingAt(ArgoUtils.timeNow()).withDurationMins(60L);
		_model.createPreWqCaForWq(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(30L);
		// Zero-minute durations are still returned. The two queues give 2 pre and 2 post
		// activities, so the expected result is 4 queue matches and 1 shift match.
		_model.createPostWqCaForWq(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(0L);

		_model.createPreWqCaForWq(1200L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(0L);
		_model.createPostWqCaForWq(1200L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(30L);
		harness().writeModel(_model);

		assertFindDispDisallowedCaMatches(ImmutableList.of(100L),
						  ImmutableList.of(100L, 1200L),
						  1L,
						  4L);
	}

	@Test
	public void shiftWqCaStatusClerkStopped(){

		//Shift pkey 100 has a ca that is 60 mins long
		_model.createShiftWqCdt(CDT_DISP_STOPPED).setIsDispatchStopped(true);
		// The builder is kept so that the gkey of the stored activity can be read after the model
		// is written.
		CraneActivityBuilder shiftCaBuilder = _model.createCaForShiftPkey(100L).ofDelayType(CDT_DISP_STOPPED).startingAt(ArgoUtils.timeNow()).withDurationMins(60L);
		// CLERK_STOPPED activities are excluded, so only the two activities of queue 1200 count at
		// first.
		_model.createPreWqCaForWq(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(120L).withStatus(CaPlanStatusEnum.CLERK_STOPPED);
		_model.createPostWqCaForWq(100L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(120L).withStatus(CaPlanStatusEnum.CLERK_STOPPED);

		_model.createPreWqCaForWq(1200L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(120L);
		_model.createPostWqCaForWq(1200L).ofDelayType(CDT_DISP_STOPPED).withDurationMins(120L);
		harness().writeModel(_model);

		assertFindDispDisallowedCaMatches((ImmutableList.of(100L)),
						  ImmutableList.of(100L, 1200L),
						  1L,
						  2L);


		// The status is changed after the model was written. The following assertion runs in a new
		// session and expects the shift count to drop from 1 to 0 while the queue count stays at
		// 2.
		updateCaPlanStatus(shiftCaBuilder.getCraneActivityGkey(), CaPlanStatusEnum.CLERK_STOPPED);

		assertFindDispDisallowedCaMatches((ImmutableList.of(100L)),
						  ImmutableList.of(100L, 1200L),
						  0L,
						  2L);
	}





	private void assertFindDispDisallowedCaIsEmpty(@NotNull List<Long> inWsPkeys, @NotNull List<Long> inWqPkeys){

		harness().session().openAndRun(() -> {
			List<CraneActivity> dispDisallowedCa = findDispatchDisallowedCa(inWsPkeys, inWqPkeys);
			TestCase.assertTrue("Expecting to find zero dispatch disallowed crane activities",
			dispDisallowedCa.isEmpty());
		});
	}

	/**
	 * The shift count and the queue count are checked separately against their own expected
	 * values, so a wrong split between them fails even when the total is right.
	 */
	private void assertFindDispDisallowedCaMatches(@NotNull List<Long> inWsPkeys, @NotNull List<Long> inWqPkeys,
												   long inExpectedWsCa, long inExpectedWqCa){

		harness().session().openAndRun(() -> {
			List<CraneActivity> dispDisallowedCa = findDispatchDisallowedCa(inWsPkeys, inWqPkeys);

			long actualWsCa = getCountOfCaMatching(dispDisallowedCa, CaPositioningEnum.FIXED_START);
			TestCase.assertEquals("Expecting the count work shift crane activity to match", inExpectedWsCa, actualWsCa);

			long actualWqCa = getCountOfCaMatching(dispDisallowedCa, CaPositioningEnum.PRE_WQ, CaPositioningEnum.POST_WQ);
			TestCase.assertEquals("Expecting the count work queue crane activity to match", inExpectedWqCa, actualWqCa);
		});
	}

	private static long getCountOfCaMatching(@NotNull Collection<CraneActivity> inCa,
											@NotNull CaPositioningEnum... inCaPositioningEnums){

		// An activity counts only if its positioning is one of the given values. Activities with
		// any other positioning fall into neither count.
		return inCa.stream().filter(ca -> ArrayUtils.contains(inCaPositioningEnums, ca.getCraneactivityPositioningEnum()))
				.count();
	}

	private static List<CraneActivity> findDispatchDisallowedCa(
			@NotNull List<Long> inWsPkeys, @NotNull List<Long> inWqPkeys){
		return CraneActivity.findDispatchStoppedCa(inWsPkeys, inWqPkeys);
	}

	/**
	 * The activity is loaded by gkey in a separate session. assertNotNull fails the test early if
	 * the written activity cannot be found.
	 */
	private void updateCaPlanStatus(@NotNull Long inCaGkey, @NotNull CaPlanStatusEnum inStatusEnum){
		harness().session().openAndRun(() -> {
			CraneActivity ca = CraneActivity.hydrate(inCaGkey);
			TestCase.assertNotNull(ca);
			ca.setCraneactivityPlanStatusEnum(inStatusEnum);
		});
	}

	private static final String CDT_DISP_STOPPED = "CDTDS";
	private static final String CDT_DISP_NOT_STOPPED = "CDTDNS";
	@Override
	protected Collection<TestFixture> getFixtures() {
		return Collections.singletonList(CraneActivityFixture.INSTANCE);

	}

	private CraneActivityModel _model;
}
