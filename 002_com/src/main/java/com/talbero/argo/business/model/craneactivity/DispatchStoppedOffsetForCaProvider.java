package com.talbero.argo.business.model.craneactivity;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.xps.model.CraneActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Helper to manage crane activities that are dispatch stopped. We make use of Guava RangeSets, which help in merging overlapping ranges.
 * <p>
 *    Note that when calculating the offsets for fixed start crane activities, we truncate the time period to the minute
 *    level. This is done, because the post optimization code that makes use of this class, uses the minute times as the
 *    basis to setup the constraints.
 * </p>
 */
public class DispatchStoppedOffsetForCaProvider {

  /**
   *
   * @param inWorkShiftPkeys required to get the crane activities that could affect the forward driver.
   * @param inWorkQueuePowMap a map that has the work queue pkeys for which their PreWQ and PostWq crane activities have
   *                          to be created. The map values have the POW pkeys for which the work queue is based out of.
   */
  public DispatchStoppedOffsetForCaProvider(@NotNull List<Long> inWorkShiftPkeys, @NotNull Map<Long, Long> inWorkQueuePowMap) {
    initialize(inWorkShiftPkeys, inWorkQueuePowMap);
  }

  /**
   * Helper to get the RangeSets that hold offsets (in seconds) that needs to be excluded when assigning any positioning
   * activity to workshift / work queues, to mimick block within crane activities. This is for use when using
   * the model in POSITIONING phase.
   *
   * @param inFromTime from which the offsets are calculated. Note that the crane activity time intervals are truncated to
   *                   minutes. This is done to maintain consistency while creating the constraints with the POST_OPTIMIZER model.
   * @return Map with shift pkey as key, and the blocked RangeSet as the value.
   */
  public Map<Long, RangeSet<Long>> getFixedOffsetInSecsBlockedForDispatch(@NotNull Date inFromTime) {
    Map<Long, RangeSet<Long>> blockedOffsetForWorkShifts = new LinkedHashMap<>();

    final long fromTimeMs = truncateToMins(inFromTime).getTime();

    if(LOGGER.isDebugEnabled()) {
      LOGGER.debug("From time is " + inFromTime);
    }

    for (CraneActivity ca : _fixedStartCraneActivities) {
      long caStartTimeMs = truncateToMins(ca.getCraneactivityAbsoluteStartTime()).getTime();
      long caDurationMs = getCaDuration(ca);
      long caEndTimeMs = caStartTimeMs + caDurationMs;

      if(LOGGER.isDebugEnabled()) {
        LOGGER.debug("Crane activity start time is " + ca.getCraneactivityAbsoluteStartTime());
      }

      // Ignore the ca if it ends before the requested time
      if (caEndTimeMs < fromTimeMs) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Ignoring " + ca + ", the end time " + new Date(caEndTimeMs) + " is before the requested time -" +
                       inFromTime);
        }
        continue;
      }
      // The offsets need to be calculated from the 'minute' level. Therefore the from and end times are truncated to minutes as well.
      Long startOffsetSecs = TimeUnit.MILLISECONDS.toSeconds(Math.max(caStartTimeMs - fromTimeMs, 0L));
      Long endOffsetSecs = (startOffsetSecs + TimeUnit.MILLISECONDS.toSeconds(caEndTimeMs - Math.max(caStartTimeMs, fromTimeMs)));
      // Only intervals of positive length are blocked.
      if (endOffsetSecs > startOffsetSecs) {
        RangeSet<Long> dispatchDisallowedOffsets = blockedOffsetForWorkShifts.getOrDefault(ca.getCraneactivityPositioningObj(), TreeRangeSet.create());
        // The ranges are closed, and TreeRangeSet merges overlapping or touching ones, so [0,300]
        // and [300,600] become [0,600].
        dispatchDisallowedOffsets.add(Range.closed(startOffsetSecs, endOffsetSecs));
        blockedOffsetForWorkShifts.put(ca.getCraneactivityPositioningObjPkey(), dispatchDisallowedOffsets);
      }
    }
    return blockedOffsetForWorkShifts;
  }

  /**
   * Helper to get the dispatch stopped seconds based on prewq pkey
   *
   * @param inWqPkey
   * @return a long value in seconds that holds the offsets to be excluded, for the work queues. A value of zero indicates
   *         that no crane activities found.
   */
  public long getPreWqDispatchStoppedSecs(@NotNull Long inWqPkey) {
    CraneActivity ca = _preWqCraneActivities.get(inWqPkey);
    long duration = 0L;
    if (ca != null) {
      // Whole seconds only, so a duration of 90500 ms gives 90.
      duration = TimeUnit.MILLISECONDS.toSeconds(getCaDuration(ca));
    }
    if (LOGGER.isDebugEnabled() && duration > 0L) {
      LOGGER.debug("For work queue pkey " + inWqPkey + " the PreWq crane activity duration is " + duration + " secs");
    }
    return duration;
  }

  /**
   * Helper to get the dispatch stopped seconds based on postwq pkey
   *
   * @param inWqPkey
   * @return a long value in seconds that holds the offsets to be excluded, for the work queues. A value of zero indicates
   *         that no crane activities found.
   */
  public long getPostWqDispatchStoppedSecs(@NotNull Long inWqPkey) {
    CraneActivity ca = _postWqCraneActivities.get(inWqPkey);
    long duration = 0L;
    if (ca != null) {
      duration = TimeUnit.MILLISECONDS.toSeconds(getCaDuration(ca));
    }
    if (LOGGER.isDebugEnabled() && duration > 0L) {
      LOGGER.debug("For work queue pkey " + inWqPkey + " the PostWq crane activity duration is " + duration + " secs");
    }
    return duration;
  }

  /**
   * Helper to get the dispatch stopped seconds based on postwq pkey for the previous workqueue, for the work queue
   * represented by inWqPkey.
   *
   * @param inWqPkey
   * @return a long value in seconds that holds the offsets to be excluded, for the work queues. A value of zero indicates
   *         that no crane activities found.
   */
  public long getPostWqDispatchStoppedSecondsForPreviousWq(@NotNull Long inWqPkey) {
    Long previousWqPkey = getPreWqPkey(inWqPkey);
    long previousWqPostCaDuration = previousWqPkey == null ? 0L : getPostWqDispatchStoppedSecs(previousWqPkey);

    if (LOGGER.isDebugEnabled() && previousWqPostCaDuration > 0L) {
      LOGGER.debug("For work queue pkey " + inWqPkey + ", previous work queue is " + previousWqPkey +
                   ", the PostWq crane activity duration is " + previousWqPostCaDuration + " secs");
    }
    return previousWqPostCaDuration;
  }

  /**
   * Helper to get the dispatch stopped seconds based on prewq pkey for the previous workqueue, for the work queue
   * represented by inWqPkey.
   *
   * @param inWqPkey
   * @return a long value in seconds that holds the offsets to be excluded, for the work queues. A value of zero indicates
   *         that no crane activities found.
   */
  public long getPreWqDispatchStoppedSecondsForPreviousWq(@NotNull Long inWqPkey) {
    Long previousWqPkey = getPreWqPkey(inWqPkey);
    long previousWqPreCaDuration = previousWqPkey == null ? 0L : getPreWqDispatchStoppedSecs(previousWqPkey);

    if (LOGGER.isDebugEnabled() && previousWqPreCaDuration > 0L) {
      LOGGER.debug("For work queue pkey " + inWqPkey + ", previous work queue is " + previousWqPkey +
                   ", the PreWq crane activity duration is " + previousWqPreCaDuration + " secs");
    }
    return previousWqPreCaDuration;
  }

  /**
   * "Previous" means the key just before inWqPkey in the map's insertion order.
   * listIterator(index).previous() yields the element at index - 1, and the first key has none.
   */
  private Long getPreWqPkey(@NotNull Long inWqPkey) {
    List<Long> allWqs = new ArrayList<>(_wqPowMap.keySet());
    int indexOfWq = allWqs.indexOf(inWqPkey);

    if (indexOfWq == -1) {
      return 0L;
    }
    ListIterator<Long> iter = allWqs.listIterator(indexOfWq);
    Long prevWqPkey = iter.hasPrevious() ? iter.previous() : null;
    if (prevWqPkey == null) {
      return 0L;
    }

    return areWorkQueuesFromSamePow(prevWqPkey, inWqPkey) ? prevWqPkey : 0L;
  }

  /**
   * Objects.equals also treats two queues with null POW values as coming from the same POW.
   */
  private boolean areWorkQueuesFromSamePow(@NotNull Long inWq1Pkey, @NotNull Long inWq2Pkey) {
    Long wq1PowGkey = _wqPowMap.get(inWq1Pkey);
    Long wq2PowGkey = _wqPowMap.get(inWq2Pkey);
    return Objects.equals(wq1PowGkey, wq2PowGkey);
  }

  /**
   * A null duration counts as zero, so that activity adds no blocked time.
   */
  private static long getCaDuration(@NotNull CraneActivity inCa) {
    Long duration = inCa.getCraneactivityDuration();
    return duration != null ? duration : 0L;
  }

  /**
   * The map is copied before querying, so later changes to the caller's map cannot change which
   * queue counts as previous. Activities with any other positioning enum are dropped. A second
   * PRE_WQ or POST_WQ activity for the same queue replaces the first.
   */
  private void initialize(@NotNull List<Long> inWorkShiftPkeys, @NotNull Map<Long, Long> inWqPowMap) {
    _wqPowMap.putAll(inWqPowMap);
    // The shift pkeys and the work queue pkeys both drive the query, so activities of all three
    // positioning kinds come back together.
    List<CraneActivity> activities = CraneActivity.findDispatchStoppedCa(inWorkShiftPkeys, new ArrayList<>(inWqPowMap.keySet()));

    for (CraneActivity ca : activities) {
      CaPositioningEnum positioningEnum = ca.getCraneactivityPositioningEnum();
      if (CaPositioningEnum.FIXED_START.equals(positioningEnum)) {
        _fixedStartCraneActivities.add(ca);
      } else if (CaPositioningEnum.PRE_WQ.equals(positioningEnum)) {
        _preWqCraneActivities.put(ca.getCraneactivityPositioningObjPkey(), ca);
      } else if (CaPositioningEnum.POST_WQ.equals(positioningEnum)) {
        _postWqCraneActivities.put(ca.getCraneactivityPositioningObjPkey(), ca);
      }
    }
  }

  private static Date truncateToMins(@NotNull Date inDate) {
    return DateUtils.truncate(inDate, Calendar.MINUTE);
  }

  //---------------------------------------------------------------------------

  private final Map<Long, CraneActivity> _preWqCraneActivities = new LinkedHashMap<>();
  private final Map<Long, CraneActivity> _postWqCraneActivities = new LinkedHashMap<>();
  /**
   * Iteration order here is unspecified. The result does not depend on it, because each RangeSet
   * merges ranges in any order.
   */
  private final Set<CraneActivity> _fixedStartCraneActivities = new HashSet<>();
  /**
   * Insertion order of the caller's map defines which work queue is "previous" in getPreWqPkey.
   */
  private final Map<Long, Long> _wqPowMap = new LinkedHashMap<>();

  private static final Logger LOGGER = Logger.getLogger(DispatchStoppedOffsetForCaProvider.class);
}
