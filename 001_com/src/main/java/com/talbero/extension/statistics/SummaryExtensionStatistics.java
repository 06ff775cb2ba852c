/*
 * Keeps running statistics for one extension: an execution count, minimum, maximum and average
 * execution time, a combined CallStatistics summary, and the list of individual call records. The
 * first constructor seeds every figure from a single call. Each later call goes through
 * updateStatistics, which bumps the count, adds into the summary, recomputes average, maximum and
 * minimum, then stores the record. The second constructor and copy() build a separate instance
 * from any ISummaryExtensionStatistics, copying each call record with copy(). Instances order by
 * maximum time and then by count, so callers can rank the slowest extensions first.
 */
package com.talbero.extension.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class SummaryExtensionStatistics implements IMutatableSummaryExtensionStatistics {

  /**
   * Starts at a count of 1 with min, max and average all equal to the single call's time, so a 40
   * ms call gives 40/40/40. The summary wraps the call in a new CallStatistics, while the call
   * record itself is stored as passed in.
   */
  public SummaryExtensionStatistics(IExtensionStatistics inExtensionStatistics) {
    _extensionName = inExtensionStatistics.getExtensionName();
    _description = inExtensionStatistics.getDescription();
    _summaryCallStatistics = new CallStatistics(inExtensionStatistics.getCallStatistics());
    _executionCount = 1L;
    Long executionTime = _summaryCallStatistics.getExecutionTime();
    _minTime = executionTime;
    _maxTime = executionTime;
    _avgTime = executionTime;
    addNewExecution(inExtensionStatistics.getCallStatistics());
  }

  /**
   * Copies field by field and rebuilds the call list, so adding to this instance does not change
   * the source's list.
   */
  public SummaryExtensionStatistics(ISummaryExtensionStatistics inSummaryExtensionStatistics) {
    _avgTime = inSummaryExtensionStatistics.getAvgTime();
    _callStatistics = inSummaryExtensionStatistics.getAllCallStatistics()
        .stream()
        .map(ICallStatistics::copy)
        .collect(Collectors.toList());
    _description = inSummaryExtensionStatistics.getDescription();
    _executionCount = inSummaryExtensionStatistics.getExecutionCount();
    _extensionName = inSummaryExtensionStatistics.getExtensionName();
    _maxTime = inSummaryExtensionStatistics.getMaxTime();
    _minTime = inSummaryExtensionStatistics.getMinTime();
    _summaryCallStatistics = inSummaryExtensionStatistics.getCallStatistics().copy();
  }


  private void updateMaxTime(ICallStatistics inNewExecution) {
    long executionTime = inNewExecution.getExecutionTime();
    // Because the test is >=, a tie with the current maximum still replaces the description, so
    // the description follows the latest call that reached the maximum.
    if (executionTime >= getMaxTime()) {
      _maxTime = executionTime;
      _description = inNewExecution.getDescription();
    }
  }

  private void updateMinTime(ICallStatistics inNewExecution) {
    long executionTime = inNewExecution.getExecutionTime();
    if (executionTime < getMinTime()) {
      _minTime = executionTime;
    }
  }

  private void updateAvgTime() {
    // Integer division of the summary's execution time by the count truncates, so 250 ms over 3
    // calls gives 83.
    _avgTime = _summaryCallStatistics.getExecutionTime() / getExecutionCount();
  }


  @Override
  public final void updateStatistics(ICallStatistics inNewExecution) {
    // The count goes up first so that updateAvgTime divides by the new count, and the summary is
    // updated before the average reads it; the summary must be a CallStatistics for this cast.
    incrementCallCount();
    ((CallStatistics) _summaryCallStatistics).incrementExecutionTime(inNewExecution);
    updateAvgTime();
    updateMaxTime(inNewExecution);
    updateMinTime(inNewExecution);
    addNewExecution(inNewExecution);
  }

  private void addNewExecution(ICallStatistics inNewExecution) {
    _callStatistics.add(inNewExecution);
  }

  @Override
  public long getExecutionCount() {
    return _executionCount;
  }

  @Override
  public long getMaxTime() {
    return _maxTime;
  }

  @Override
  public long getMinTime() {
    return _minTime;
  }

  @Override
  public long getAvgTime() {
    return _avgTime;
  }

  @Override
  public List<ICallStatistics> getAllCallStatistics() {
    // Returns a fresh list of copy() results, so changing the list leaves the stored list
    // untouched.
    List<ICallStatistics> statisticsCopy = _callStatistics
        .stream()
        .map(ICallStatistics::copy)
        .collect(Collectors.toList());
    return statisticsCopy;
  }

  @Override
  public List<ICallStatistics> getCallStatisticsSortedByDuration() {
    List<ICallStatistics> statisticsCopy = _callStatistics
        .stream()
        .map(ICallStatistics::copy)
        .collect(Collectors.toList());
    // The order comes from the natural ordering (compareTo) of ICallStatistics.
    Collections.sort(statisticsCopy);
    return statisticsCopy;
  }


  private void incrementCallCount() {
    _executionCount++;
  }

  @Override
  public String getExtensionName() {
    return _extensionName;
  }


  @Override
  public String getDescription() {
    return _description;
  }

  @Override
  public ICallStatistics getCallStatistics() {
    return _summaryCallStatistics;
  }


  @Override
  public String toString() {
    // Produces a newline and then text such as '   -Name.desc=Count (3) avgTime (83 ms) minTime
    // (40 ms) maxTime (120 ms) ', followed by the summary's toString.
    return new StringBuilder()
        .append('\n')
        .append("   -")
        .append(getExtensionName())
        .append('.')
        .append(getDescription())
        .append('=')
        .append("Count (") .append(getExecutionCount()).append(')')
        .append(" avgTime (").append(getAvgTime()).append(" ms)")
        .append(" minTime (").append(getMinTime()).append(" ms)")
        .append(" maxTime (").append(getMaxTime()).append(" ms)")
        .append(' ')
        .append(getCallStatistics())
        .toString();
  }

  @Override
  public boolean equals(Object inObject) {
    if (inObject == null) {
      return false;
    }
    if (!(inObject instanceof ISummaryExtensionStatistics)) {
      return false;
    }
    ISummaryExtensionStatistics extensionStatistics = (ISummaryExtensionStatistics) inObject;

    // Average time and the list of call records are not compared; hashCode uses the same other
    // fields, so equal objects hash alike.
    return getExecutionCount() == extensionStatistics.getExecutionCount() &&
        getDescription().equals(extensionStatistics.getDescription()) &&
        getExtensionName().equals(extensionStatistics.getExtensionName()) &&
        getMaxTime() == extensionStatistics.getMaxTime() &&
        getMinTime() == extensionStatistics.getMinTime() &&
        getCallStatistics().equals(extensionStatistics.getCallStatistics());
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does.
    result  = 37 * result + (int) (getExecutionCount() ^ (getExecutionCount() >>> 32));
    result  = 37 * result + (int) (getMaxTime() ^ (getMaxTime() >>> 32));
    result  = 37 * result + (int) (getMinTime() ^ (getMinTime() >>> 32));
    result  = 37 * result + getDescription().hashCode();
    result  = 37 * result + getExtensionName().hashCode();
    result  = 37 * result + getCallStatistics().hashCode();
    return result;
  }

  /**
   * A larger maximum time sorts first. On equal maximum time, the larger count sorts first, and
   * equal counts give 0.
   */
  @Override
  public int compareTo(@NotNull ISummaryExtensionStatistics inSummaryExtensionStatistics) {
    if (getMaxTime() == inSummaryExtensionStatistics.getMaxTime()) {
      if (getExecutionCount() > inSummaryExtensionStatistics.getExecutionCount()) {
        return -1;
      }
      if (getExecutionCount() < inSummaryExtensionStatistics.getExecutionCount()) {
        return 1;
      }
      return 0;
    }
    if (getMaxTime() > inSummaryExtensionStatistics.getMaxTime()) {
      return -1;
    }
    return 1;
  }

  @Override
  public ISummaryExtensionStatistics copy() {
    return new SummaryExtensionStatistics(this);
  }

  /**
   * Starts empty at its declaration so the first constructor can append to it; the copy
   * constructor replaces it.
   */
  private List<ICallStatistics> _callStatistics = new ArrayList<>();
  private Long _executionCount;
  private Long _maxTime;
  private Long _minTime;
  private Long _avgTime;

  private final String _extensionName;
  private String _description;
  private final ICallStatistics _summaryCallStatistics;

}
