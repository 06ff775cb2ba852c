package com.talbero.argo.business.model.craneactivity;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.TestFixture;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

import org.apache.commons.lang.time.DateUtils;
import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests DispatchStoppedOffsetForCaProvider: per work shift, the seconds after a given time during
 * which dispatch is stopped, and the seconds a WQ CA blocks before or after its WQ.
 */
public class DispatchStoppedOffsetForCaProviderSaTestSuite extends BaseN4Test {

	@Before
	public void setup() {
		// Every CA made with CDT_DISP_STOPPED counts as dispatch stopped because this delay type
		// is flagged here; without the flag every range would be empty.
		_model = new CraneActivityModel();
		_model.createShiftWqCdt(CDT_DISP_STOPPED)
				.setIsDispatchStopped(Boolean.TRUE);
	}

	@Override
	protected Collection<TestFixture> getFixtures() {
		return Collections.singletonList(CraneActivityFixture.INSTANCE);
	}

	/**
	 * One 60 minute CA starting now. Seen from an hour earlier the range is [3600, 7200] seconds;
	 * from inside the CA it runs from 0 to the CA's end.
	 */
	@Test
	public void oneShiftCaNow() {
		Long wsPkey = 100L;
		Long durationMins = 60L;
		// Captured once so the CA start and every query time share the same instant and the
		// offsets are exact.
		Date timeNow = ArgoUtils.timeNow();

		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(timeNow)
				.withDurationMins(durationMins);

		// The model must be written before the provider reads it in a session.
		harness().writeModel(_model);

		// Assert the ranges from different points in the past and future.
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				DateUtils.addSeconds(timeNow, -3600),
				getRange(3600L, 3600L + TimeUnit.MINUTES.toSeconds(durationMins)));

		// From a time in the past, the range is offset by the time until the CA starts.
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				DateUtils.addSeconds(timeNow, -60),
				getRange(60L, 60L + TimeUnit.MINUTES.toSeconds(durationMins)));

		// For the time now, the range is open for 60 mins
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				timeNow,
				getRange(0L, TimeUnit.MINUTES.toSeconds(durationMins)));
		// For any time while the CA is active, the open disallowed dispatch duration is for the remaining duration the
		// CA will be active
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				DateUtils.addSeconds(timeNow, 1800),
				getRange(0L, 1800L));
		// 3540 seconds in, 60 of the 3600 seconds remain, so the range is [0, 60].
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				DateUtils.addSeconds(timeNow, 3540),
				getRange(0L, 60L));
		// 60 seconds after the CA ended nothing is blocked. The null becomes a null expected set,
		// meaning the shift has no map entry at all.
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				DateUtils.addSeconds(timeNow, 3660),
				null);

	}

	@Test
	public void overlappingCa() {
		Long wsPkey = 100L;
		Long durationMins = 60L;

		Date timeNow = ArgoUtils.timeNow();
		//ca is open from now to now + 60 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(timeNow)
				.withDurationMins(durationMins);
		//ca is open from now + 45 mins to now + 105 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(DateUtils.addMinutes(timeNow, 45))
				.withDurationMins(durationMins);

		//ca is open from now +90 mins to now + 100 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(DateUtils.addMinutes(timeNow, 90))
				.withDurationMins(10L);

		harness().writeModel(_model);

		// Minutes [0,60], [45,105] and [90,100] overlap and coalesce into one range [0, 105 min] =
		// [0, 6300] seconds; the third CA lies inside the second.
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				timeNow,
				getRange(0L, TimeUnit.MINUTES.toSeconds(durationMins + 45)));
	}

	@Test
	public void multipleContiguousCa() {
		Long wsPkey = 112340L;

		Date timeNow = ArgoUtils.timeNow();
		//ca is open from now + 0 mins to now + 30 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(timeNow)
				.withDurationMins(30L);
		//ca is open from now + 30 mins to now + 90 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(DateUtils.addMinutes(timeNow, 30))
				.withDurationMins(60L);

		//ca is open from now +90 mins to now + 105 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(DateUtils.addMinutes(timeNow, 90))
				.withDurationMins(15L);


		harness().writeModel(_model);

		// Closed ranges [0,1800], [1800,5400] and [5400,6300] share endpoints, so the range set
		// joins them into [0, 6300].
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				timeNow,
				getRange(0L, TimeUnit.MINUTES.toSeconds(105)));
	}

	@Test
	public void multipleCa() {
		Long wsPkey = -15640L;

		Date timeNow = ArgoUtils.timeNow();
		//ca is open from now to now + 30 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(timeNow)
				.withDurationMins(30L);
		//ca is open from now + 60 mins to now + 90 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(DateUtils.addMinutes(timeNow, 60))
				.withDurationMins(30L);

		//ca is open from now +180 mins to now + 195 mins
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(DateUtils.addMinutes(timeNow, 180))
				.withDurationMins(15L);


		harness().writeModel(_model);

		// Gaps between the CAs keep three separate ranges: minutes 0-30, 60-90 and 180-195.
		assertFixedDispatchStoppedRangeMatches(wsPkey,
				timeNow,
				getRange(0L, 1800L),
				getRange(3600L, 5400L),
				getRange(10800L, 11700L)
		);
	}

	@Test
	public void shiftCaInPast() {
		Long wsPkey = 1467L;
		//CA in the past
		Date startTime = DateUtils.addHours(ArgoUtils.timeNow(), -1);
		_model.createCaForShiftPkey(wsPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.startingAt(startTime)
				.withDurationMins(30L);

		harness().writeModel(_model);

		// The CA ran from one hour ago to 30 minutes ago, so from now the shift has no entry.
		assertFixedDispatchStoppedRangeMatches(wsPkey, ArgoUtils.timeNow(), null);
	}

	@Test
	public void prePostWqCa() {
		// WQ CAs get no start time; their effect is measured only against their WQ.
		final Long preWqPkey = -3900L;
		final Long postWqPkey = -3989L;
		//ca of 30 mins on pre wq
		_model.createPreWqCaForWq(preWqPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.withDurationMins(30L);

		//ca of 180 mins on post wq
		_model.createPostWqCaForWq(postWqPkey)
				.ofDelayType(CDT_DISP_STOPPED)
				.withDurationMins(180L);

		harness().writeModel(_model);

		//The pre wq ca blocks dispatch for 30 minutes before the wq
		assertPreWqBlockedOffsetMatches(preWqPkey, TimeUnit.MINUTES.toSeconds(30L));
		//The pre wq ca does not block dispatch after the wq
		assertPostWqBlockedOffsetMatches(preWqPkey, 0);
		//The post wq ca blocks dispatch only for the 180 minutes after the wq
		assertPreWqBlockedOffsetMatches(postWqPkey, 0);
		assertPostWqBlockedOffsetMatches(postWqPkey, TimeUnit.MINUTES.toSeconds(180L));
	}


	/**
	 * A null inRanges array means the shift is expected to be missing from the provider's map.
	 * Only the shift path is exercised here: the WQ map is empty.
	 */
	private void assertFixedDispatchStoppedRangeMatches(@NotNull Long inWsPkey, @NotNull Date inFromTime,
	                                                    Range<Long>... inRanges){

		RangeSet<Long> expectedRange = getRangeSet(inRanges);
		harness().session().openAndRun(() -> {
			DispatchStoppedOffsetForCaProvider provider = getDispatchDisallowedOffsetProvider(
					Collections.singletonList(inWsPkey), Collections.emptyMap());
			Map<Long, RangeSet<Long>> dispatchNotAllowedOffsets =
					provider.getFixedOffsetInSecsBlockedForDispatch(inFromTime);
			RangeSet<Long> actualRange = dispatchNotAllowedOffsets.get(inWsPkey);
			TestCase.assertEquals("Expecting the dispatch disallowed offsets to match ", expectedRange, actualRange);
		});

	}

	/**
	 * The WQ must be mapped to a pow gkey, here 1, for the provider to take it; no shifts are
	 * passed.
	 */
	private void assertPreWqBlockedOffsetMatches(@NotNull Long inWqPkey, long inExpectedOffsetSecs){

		harness().session().openAndRun(() -> {
			Long powGkey = 1L;
			DispatchStoppedOffsetForCaProvider provider = getDispatchDisallowedOffsetProvider(
					Collections.emptyList(), Collections.singletonMap(inWqPkey, powGkey));
			long dispatchNotAllowedOffset = provider.getPreWqDispatchStoppedSecs(inWqPkey);
			TestCase.assertEquals("Expecting the dispatch disallowed duration to match ", inExpectedOffsetSecs,
					dispatchNotAllowedOffset);
		});

	}

	private void assertPostWqBlockedOffsetMatches(@NotNull Long inWqPkey, long inExpectedOffsetSecs){

		harness().session().openAndRun(() -> {
			Long powGkey = 1L;
			DispatchStoppedOffsetForCaProvider provider = getDispatchDisallowedOffsetProvider(
					Collections.emptyList(), Collections.singletonMap(inWqPkey, powGkey));
			long dispatchNotAllowedOffset = provider.getPostWqDispatchStoppedSecs(inWqPkey);
			TestCase.assertEquals("Expecting the dispatch disallowed duration to match ", inExpectedOffsetSecs,
					dispatchNotAllowedOffset);
		});

	}

	private static DispatchStoppedOffsetForCaProvider getDispatchDisallowedOffsetProvider(
			@NotNull List<Long> inWsPkeys, @NotNull Map<Long, Long> inWqPowMap){
		return new DispatchStoppedOffsetForCaProvider(inWsPkeys,inWqPowMap);
	}

	/**
	 * Both ends are included, so ranges that only touch merge in a TreeRangeSet.
	 */
	private static Range<Long> getRange(@NotNull Long inLower, @NotNull Long inUpper){
		return Range.closed(inLower,inUpper);
	}


	/**
	 * A null array gives null, matching a missing map entry. An empty array gives an empty set,
	 * which does not equal null.
	 */
	protected static RangeSet<Long> getRangeSet(Range<Long>... inRanges) {
		if (inRanges == null) {
			return null;
		}
		RangeSet<Long> rangeSet = TreeRangeSet.create();
		rangeSet.addAll(Arrays.asList(inRanges));
		return rangeSet;
	}



	private static final RangeSet<Long> EMPTY_SET = TreeRangeSet.create();

	private static final String CDT_DISP_STOPPED = "CDTDS";
	private static final String CDT_DISP_NOT_STOPPED = "CDTDNS";

	private CraneActivityModel _model;

}
