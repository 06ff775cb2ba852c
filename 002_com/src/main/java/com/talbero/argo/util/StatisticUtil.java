package com.talbero.argo.util;

import com.talbero.framework.util.TimeSeriesDataPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains utilities for aggregating statistics.
 */
public class StatisticUtil {

  private StatisticUtil() {
    // do nothing;
  }

  /**
   * Takes an array of dates and perform a rate calculation on the following data structure.
   *
   * @param inStart Date start factor that we will construct custom time series for.
   * @param inEnd Date end boundary.
   * @param inEventSeries Series of dates that we will perform rate calculations on.
   * @param inGapMillis Size of the gap that we will be using to differentiate between two time series.
   * @param inSmoothingFactor Smoothing factor when we are producing a rate calculation.
   * @return A map of set ids to time series, with zero rate points at the start and end.
   */
  public static Map createEventRateSeries(Date inStart, Date inEnd, Date[] inEventSeries, long inGapMillis, int inSmoothingFactor) {
    // Just in case we might not have anything in our date array.
    if (inEventSeries.length == 0) {
      // An empty series returns no map entries at all, not even the start and end zero points.
      return Collections.emptyMap();
    }

    Map segments = new HashMap();
    // Set ids are decimal strings "0", "1", and so on. Example: two segments give "0" for the
    // start zero point, "1" and "2" for the segments, and "3" for the end.
    int set = addZeroPoint(segments, 0, inStart);

    List segment = new ArrayList();
    // With -1 the first event always shows a large gap, but an empty segment is never split, so no
    // empty set is added.
    long prevMilli = -1;

    for (int i = 0; i < inEventSeries.length; i++) {
      Date event = inEventSeries[i];
      long eventMilli = event.getTime();

      // If we have a sufficient gap between event boundaries.
      if (((eventMilli - prevMilli) > inGapMillis) && segment.size() > 0) {
        set = addSegment(segments, set, segment, inSmoothingFactor);
        segment = new ArrayList();
      }
      segment.add(event);
      prevMilli = eventMilli;
    }
    // The last segment is always added, even when it holds a single event.
    set = addSegment(segments, set, segment, inSmoothingFactor);
    addZeroPoint(segments, set, inEnd);
    return segments;
  }

  /**
   * Derives the calculated rate data at a particular point in time.
   *
   * @param inTime Time we are looking to evaluate the state of the rate calculation and an interpolated event series.
   * @param inEventSeries Event series we are going to filter for points to use in rate calculation and interpolation.
   * @param inGapMillis GAP millis size we are using to determine points in the event series to include and check for.
   * @return A rate calculation for the interpolated time.
   */
  public static double calculateRateAtTime(Date inTime, Date[] inEventSeries, long inGapMillis) {
    if (inEventSeries.length == 0) {
      return 0.0;
    }

    long timeMillis = inTime.getTime();
    // Only events strictly closer than inGapMillis qualify. On a tie, the earlier index is kept.
    long bestDelta = inGapMillis;
    int datum = -1;

    // Choose the point, that is closest to inTime, but still inside of the gap interval.
    for (int i = 0; i < inEventSeries.length; i++) {
      Date event = inEventSeries[i];
      long eventMilli = event.getTime();
      long delta = Math.abs(eventMilli - timeMillis);
      if (delta < bestDelta) {
        bestDelta = delta;
        datum = i;
      }
    }

    if (datum == -1) {
      return 0.0;
    }

    // The rate is taken over the whole array rather than per segment, and it is not smoothed.
    return calculateRateAtPoint(datum, inEventSeries);
  }

  /**
   * Add a segment into the data structure being considered.
   * @param inDataset DataSet we are going allow our set of parsed data to be added.
   * @param inSetId SetId that we are going to refer to during the add operation.
   * @param inEventSegment Actual segment we are going to parse.
   * @param inSmoothingFactor Number of smoothing passes plus one to apply to the rates of the segment.
   * @return Set-id that we hope to use in our next iteration.
   */
  private static int addSegment(Map inDataset, int inSetId, List inEventSegment, int inSmoothingFactor) {
    double[] rateArray = new double[inEventSegment.size()];
    // Compute the rate at each point of the segment.
    for (int i = 0; i < inEventSegment.size(); i++) {
      double rate = calculateRateAtPoint(i, inEventSegment);
      rateArray[i] = rate;
    }

    // Lets smooth the graph for peaks and troughs, to reflect more or less a continuous state.
    for (int i = 1; i < inSmoothingFactor; i++) {
      rateArray = smooth(rateArray);
    }

    List series = new ArrayList();

    // Now that we have a continuous, smoothened series, we can now create a valid series to be stored.
    for (int i = 0; i < inEventSegment.size(); i++) {
      Date date = (Date) inEventSegment.get(i);
      series.add(new TimeSeriesDataPoint(date, new Double(rateArray[i])));
    }

    inDataset.put(Long.toString(inSetId), series);
    return inSetId + 1;
  }

  /**
   * Add a zero rate point into the timeseries map which will be later processed.
   * @param inMap Map we are going to place a particular point into.
   * @param inSet Id set that we are going to use to id the particular point.
   * @param inTime Time we are going to use to offset the create a zero rate point to be placed in the series.
   * @return Set-id that we hope to use in our next iteration.
   */
  private static int addZeroPoint(Map inMap, int inSet, Date inTime) {
    List zeroRate = new ArrayList();
    zeroRate.add(new TimeSeriesDataPoint(inTime, new Double(0.0)));
    inMap.put(Long.toString(inSet), zeroRate);
    return inSet + 1;
  }

  /**
   * CalculateRateAtPoint
   *
   * @param inMove Move count within the original defined series of time points. Index for the time series.
   * @param inTimeSeries Time series in which we are attempting to accurately describe the rate calculation.
   * @return Rate that we are attempting calculate within a time series.
   */
  private static double calculateRateAtPoint(int inMove, List inTimeSeries) {
    int span = 5;
    // The window reaches up to five points on each side, clipped to the series. Example: index 2
    // of 20 points gives indexes 0..7 and a moveCount of 7.
    int minIndex = Math.max(inMove - span, 0);
    int maxIndex = Math.min(inMove + span, inTimeSeries.size() - 1);

    if (minIndex == maxIndex) {
      return 0.0;
    }

    Date maxDate = (Date) inTimeSeries.get(maxIndex);
    Date minDate = (Date) inTimeSeries.get(minIndex);

    int moveCount = maxIndex - minIndex;

    long tdiffMillis = maxDate.getTime() - minDate.getTime();

    // Windows under one minute or with fewer than three intervals give 0, which avoids huge rates
    // from nearly equal times.
    if ((tdiffMillis < 1000 * 60) || (moveCount < 3)) {
      return 0;
    }

    // estimate rate per hour from difference evaluated at point:
    return (1000.0 * 60 * 60 * moveCount) / tdiffMillis;
  }

  /**
   * CalculateRateAtPoint
   *
   * @param inMove Move count within the original defined series of time points. Index for the time series.
   * @param inTimeSeries Time series in which we are attempting to accurately describe the rate calculation.
   * @return Rate that we are attempting calculate within a time series.
   */
  private static double calculateRateAtPoint(int inMove, Date[] inTimeSeries) {
    // Same window and thresholds as the List version above.
    int span = 5;
    int minIndex = Math.max(inMove - span, 0);
    int maxIndex = Math.min(inMove + span, inTimeSeries.length - 1);

    if (minIndex == maxIndex) {
      return 0.0;
    }

    Date maxDate = inTimeSeries[maxIndex];
    Date minDate = inTimeSeries[minIndex];

    int moveCount = maxIndex - minIndex;

    long tdiffMillis = maxDate.getTime() - minDate.getTime();

    if ((tdiffMillis < 1000 * 60) || (moveCount < 3)) {
      return 0;
    }

    // estimate rate per hour from difference evaluated at point:
    return (1000.0 * 60 * 60 * moveCount) / tdiffMillis;
  }

  /**
   * smooth
   *
   * @param inSeries Series of points that we are going to run smooth the inflection points out.
   * @return Series of points that is supposedly smoothed in some way.
   */
  private static double[] smooth(double[] inSeries) {
    int n = inSeries.length;
    if (n <= 1) {
      return inSeries;
    }

    double[] smoothed = new double[n];

    for (int move = 1; move < n - 1; move++) {
      double prPrev = inSeries[move - 1];
      double prThis = inSeries[move];
      // Inside this loop the next value always lies within the series, up to and including the
      // last point.
      double prNext = (move < (n - 1)) ? inSeries[move + 1] : 0;

      // Rates under 0.1 count as no rate: such a point stays 0, and such neighbours are left out
      // of the average. Example: 0, 10, 20 gives (10 + 20) / 2 = 15.
      if (prThis < 0.1) {
        smoothed[move] = 0;
      } else if (prPrev < 0.1) {
        smoothed[move] = (prThis + prNext) / 2;
      } else if (prNext < 0.1) {
        smoothed[move] = (prPrev + prThis) / 2;
      } else {
        smoothed[move] = (prPrev + prThis + prNext) / 3;
      }
    }

    // Each end copies its inner neighbour. With n == 2 the loop does not run, so both values come
    // out 0.
    smoothed[0] = smoothed[1];
    smoothed[n - 1] = smoothed[n - 2];

    return smoothed;
  }
}
