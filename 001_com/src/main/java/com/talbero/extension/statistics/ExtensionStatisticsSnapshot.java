/*
 * Holds a list of per-call extension statistics and, at construction, groups them by extension
 * name into summary statistics. The first entry for a name creates its summary; each later entry's
 * call statistics are passed to that summary's updateStatistics. Public getters hand out copies of
 * entries or summaries, and the sorted views sort those copies, so callers can't change the stored
 * state. The report prints the totals followed by the summaries in three orders.
 */
package com.talbero.extension.statistics;

import com.talbero.framework.util.CarinaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Default implementation for the {@link IExtensionStatisticsSnapshot} interface. In addition to storing the snapshot
 * it also generates a summary of the extension statistics, where the {@link ICallStatistics} are aggregated in an
 * {@link ISummaryExtensionStatistics}, for each extension separately.
 * <p/>
 * This summary is created at construction time and therefore it is <b>optional</b> for each invocation of
 * {@link #getSummaryStatistics(String)},
 * {@link #getSummaryStatisticsSortedByCount()}, {@link #getSummaryStatisticsSortedByMaxTime()},
 * or {@link #getSummaryStatisticsSortedByDuration()} to have performant access to the desired summary statistics. Please note that
 * maintaining the summary brings additional overhead during Snapshot construction.
 * <p/>
 * Instances of this class are immutable.
 *
 */
public class ExtensionStatisticsSnapshot implements IExtensionStatisticsSnapshot {

    /**
     * Constructor.
     *
     * @param inAllExtensionStatistics All the extension statistics that are to be contained by this snapshot.
     */
    public ExtensionStatisticsSnapshot(List<IExtensionStatistics> inAllExtensionStatistics) {
        // The given list is kept as is, not copied; the manager passes a list it built for this
        // snapshot alone.
        _allExtensionStatistics = inAllExtensionStatistics;

        for (final IExtensionStatistics eSt : inAllExtensionStatistics) {
            //generate summary
            SummaryExtensionStatistics summaryStatistics = (SummaryExtensionStatistics) _summaryStatistics.get(eSt.getExtensionName());
            if (summaryStatistics == null) {
                summaryStatistics = new SummaryExtensionStatistics(eSt);
                _summaryStatistics.put(eSt.getExtensionName(), summaryStatistics);
            } else {
                summaryStatistics.updateStatistics(eSt.getCallStatistics());
            }
        }
    }

    /**
     * @see IExtensionStatisticsSnapshot#getAllExtensionCallStatistics()
     */
    @Override
    public List<IExtensionStatistics> getAllExtensionCallStatistics() {
        // Every call returns fresh copies, so a caller's changes never reach the stored entries.
        return _allExtensionStatistics.stream()
                .map(IExtensionStatistics::copy)
                .collect(Collectors.toList());
    }

    /**
     * @see IExtensionStatisticsSnapshot#getExtensionCallStatistics(String)
     */
    @Override
    public List<ICallStatistics> getExtensionCallStatistics(String inExtensionName) {
        ISummaryExtensionStatistics summaryExtensionStatistics = _summaryStatistics.get(inExtensionName);
        // An unknown extension name gives an empty list, not null.
        return summaryExtensionStatistics == null ? Collections.emptyList() : summaryExtensionStatistics.getCallStatisticsSortedByDuration();
    }

    /**
     * @see IExtensionStatisticsSnapshot#getSummaryStatistics(String)
     */
    @Nullable
    @Override
    public ISummaryExtensionStatistics getSummaryStatistics(String inExtensionName) {
        ISummaryExtensionStatistics summaryExtensionStatistics = _summaryStatistics.get(inExtensionName);
        // Unknown names return null, unlike getExtensionCallStatistics.
        return summaryExtensionStatistics == null ? null : summaryExtensionStatistics.copy();
    }

    /**
     * @see IExtensionStatisticsSnapshot#getSummaryStatisticsSortedByCount()
     */
    @Override
    public List<ISummaryExtensionStatistics> getSummaryStatisticsSortedByCount() {
        List<ISummaryExtensionStatistics> statisticsCopy = _summaryStatistics.values().stream()
                .map(ISummaryExtensionStatistics::copy)
                .collect(Collectors.toList());
        return sortSummaryStatisticsByCount(statisticsCopy);
    }

    /**
     * Sorts the given list in place and returns that same list; callers pass copies so the map's
     * values are not reordered.
     */
    private static List<ISummaryExtensionStatistics> sortSummaryStatisticsByCount(List<ISummaryExtensionStatistics> inStatisticsList) {
        Collections.sort(inStatisticsList, SORT_BY_CALL_COUNT);
        return inStatisticsList;
    }

    /**
     * @see IExtensionStatisticsSnapshot#getSummaryStatisticsSortedByMaxTime()
     */
    @Override
    public List<ISummaryExtensionStatistics> getSummaryStatisticsSortedByMaxTime() {
        List<ISummaryExtensionStatistics> statisticsCopy = _summaryStatistics.values().stream()
                .map(ISummaryExtensionStatistics::copy)
                .collect(Collectors.toList());
        return sortSummaryStatisticsByMaxTime(statisticsCopy);
    }

    private static List<ISummaryExtensionStatistics> sortSummaryStatisticsByMaxTime(List<ISummaryExtensionStatistics> inStatisticsList) {
        // Uses the summaries' natural ordering, which is what "max time" means in the report.
        Collections.sort(inStatisticsList);
        return inStatisticsList;
    }

    /**
     * @see IExtensionStatisticsSnapshot#getSummaryStatisticsSortedByDuration()
     */
    @Override
    public List<ISummaryExtensionStatistics> getSummaryStatisticsSortedByDuration() {
        List<ISummaryExtensionStatistics> statisticsCopy = _summaryStatistics.values().stream()
                .map(ISummaryExtensionStatistics::copy)
                .collect(Collectors.toList());
        return sortSummaryStatisticsByDuration(statisticsCopy);
    }

    private static List<ISummaryExtensionStatistics> sortSummaryStatisticsByDuration(List<ISummaryExtensionStatistics> inStatisticsList) {
        Collections.sort(inStatisticsList, SORT_BY_DURATION);
        return inStatisticsList;
    }

    /**
     * @see IExtensionStatisticsSnapshot#getSize()
     */
    @Override
    public int getSize() {
        // Counts distinct extension names, not calls; getExecutionCount gives the number of calls.
        return _summaryStatistics.size();
    }

    /**
     * @see IExtensionStatisticsSnapshot#getReport()
     */
    @Override
    public String getReport() {
        final StringBuilder buf = new StringBuilder();
        try {
            final int total = getSize();
            // With no statistics the report is an empty string.
            if (total > 0) {
                buf.append("\nEXTENSION STATISTICS (TOTAL EXECUTION COUNT=").append(_allExtensionStatistics.size()).append(")")
                        .append(",(COUNT OF EXTENSIONS=").append(total).append(")");
                buf.append("\nStatistics summary per extension class (Sorted by max time)");
                // Each of the three sorts below gets its own new list from this one, so one
                // ordering doesn't affect the next.
                List<ISummaryExtensionStatistics> statisticsList = new ArrayList<>(_summaryStatistics.values());
                List<ISummaryExtensionStatistics> classStatisticsByMaxTime =
                        sortSummaryStatisticsByMaxTime(new ArrayList<>(statisticsList));
                // Each summary is appended through its toString.
                classStatisticsByMaxTime.forEach(buf::append);

                buf.append("\nStatistics summary per extension class (Sorted by call count)");
                List<ISummaryExtensionStatistics> classStatisticsByCallCount =
                        sortSummaryStatisticsByCount(new ArrayList<>(statisticsList));
                classStatisticsByCallCount.forEach(buf::append);

                buf.append("\nStatistics summary per extension class (Sorted by duration)");
                List<ISummaryExtensionStatistics> classStatisticsByDuration =
                        sortSummaryStatisticsByDuration(new ArrayList<>(statisticsList));
                classStatisticsByDuration.forEach(buf::append);
            }
        } catch (Exception e) {
            buf.append(CarinaUtils.getStackTrace(e));
        }

        return buf.toString();
    }

    @Override
    public long getExecutionCount(){
        return _allExtensionStatistics.size();
    }

    /**
     * Comparator that sorts the extension statistics in descending order based on the execution count per extension,
     * falling back to the call statistics when the counts are equal.
     */
    private static class SortByCallCount implements Comparator<ISummaryExtensionStatistics> {

        @Override
        public int compare(ISummaryExtensionStatistics inO1, ISummaryExtensionStatistics inO2) {
            // Equal counts fall back to the call statistics ordering, so ties keep a stable sort
            // order by time.
            if (inO1.getExecutionCount() == inO2.getExecutionCount()) {
                return inO1.getCallStatistics().compareTo(inO2.getCallStatistics());
            }
            // Higher count sorts first: counts 5 and 2 give -1, putting the 5-call extension
            // ahead.
            return inO1.getExecutionCount() > inO2.getExecutionCount() ? -1 : 1;
        }
    }

    /**
     * Comparator that sorts the extension statistics in descending order based on the max total duration per extension.
     */
    private static class SortByDuration implements Comparator<ISummaryExtensionStatistics> {

        @Override
        public int compare(ISummaryExtensionStatistics inO1, ISummaryExtensionStatistics inO2) {

            // Time ordering from the call statistics decides first; counts only break exact ties.
            int result = inO1.getCallStatistics().compareTo(inO2.getCallStatistics());
            if (result == 0) {
                // On a time tie, the extension with more calls comes first: counts 4 and 1 give
                // -1.
                if (inO1.getExecutionCount() > inO2.getExecutionCount()) {
                    return -1;
                }
                if (inO1.getExecutionCount() < inO2.getExecutionCount()) {
                    return 1;
                }
                return 0;
            }
            return result;
        }
    }

    /**
     * Filled only by the constructor, keyed by extension name.
     */
    private final Map<String, ISummaryExtensionStatistics> _summaryStatistics = new HashMap<>();
    private final List<IExtensionStatistics> _allExtensionStatistics;

    /**
     * Both comparators are stateless, so one shared instance of each serves all sorts.
     */
    private static final SortByCallCount SORT_BY_CALL_COUNT = new SortByCallCount();
    private static final SortByDuration SORT_BY_DURATION = new SortByDuration();

    private static final Logger LOGGER = Logger.getLogger(ExtensionStatisticsSnapshot.class);

}
