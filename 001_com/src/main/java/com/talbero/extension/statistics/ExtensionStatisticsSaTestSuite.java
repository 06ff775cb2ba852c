/*
 * Exercises the extension statistics manager from end to end. Each test starts from a manager that
 * is cleared, enabled and capped at 100 executions, holding six recorded calls across four
 * extensions: C1 three times at 2, 3 and 9 ms, C2 at 2 ms, C3 at 10 ms and C4 at 11 ms. Tests
 * record calls through the manager and read results through a snapshot fetched anew on every
 * getEss call. They check counts, totals, min/max/avg, sort orders, capacity resets and that the
 * objects handed out are copies. Timers return constant durations, and three tests add from five
 * threads and wait on a latch before asserting.
 */
package com.talbero.extension.statistics;

import com.google.common.base.MoreObjects;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;

/**
 * The manager is reached through a static utility rather than held in a field, so setUp must clear
 * it before seeding for each test to see only its own six calls.
 */
public class ExtensionStatisticsSaTestSuite
        extends UlcContextSaTestBase {

    /**
     * Takes the test method name, as JUnit 3 style suites built on this base class require.
     */
    public ExtensionStatisticsSaTestSuite(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Clearing comes first so calls left from an earlier test can't change the counts. The cap
        // of 100 sits well above the six seeded calls, so no add here triggers a capacity reset.
        IExtensionStatisticsManager esm = ExtensionStatisticsUtils.getExtensionStatisticsManager();
        esm.clearStatistics();
        esm.setEnabled(true);
        esm.overrideMaxCapacity(true, 100L);

        // Insertion order matters: testAllExtensionStatisticsList expects the flat list in exactly
        // this order, and C1's calls arrive as 2, 3, 9 ms, the order getAllCallStatistics returns.
        addStatistics(CALL_C1_2MS);
        addStatistics(CALL_C3_10MS);
        addStatistics(CALL_C1_3MS);
        addStatistics(CALL_C2_2MS);
        addStatistics(CALL_C1_9MS);
        addStatistics(CALL_C4_11MS);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();

        // Collection is switched off after each test and setUp turns it back on. The stored
        // statistics are kept, since testEnable shows that disabling doesn't clear them.
        getEsm().setEnabled(false);
    }

    /**
     * After clearing, every list is empty and every count is zero. An unknown extension gives a
     * null summary rather than an empty one, and a report can still be produced.
     */
    public void testEmptyStatistics() {
        getEsm().clearStatistics();

        assertEquals(0, getEss().getAllExtensionCallStatistics().size());
        assertEquals(0, getEss().getExecutionCount());
        assertEquals(0, getEss().getExtensionCallStatistics("C1").size());
        assertEquals(0, getEss().getSize());
        assertNull(getEss().getSummaryStatistics("C1"));
        assertEquals(0, getEss().getSummaryStatisticsSortedByCount().size());
        assertEquals(0, getEss().getSummaryStatisticsSortedByDuration().size());
        assertEquals(0, getEss().getSummaryStatisticsSortedByMaxTime().size());
        LOGGER.warn(getEss().getReport());
    }

    public void testMaxCapacitySetting() {
        // Saved so the finally block can restore it; the cast assumes the setting is held as a
        // Long.
        Long oldCapacity = (Long) getSetting(FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY);

        try {
            Long newCapacity1 = 30L;
            Long newCapacity2 = 40L;
            setSetting(FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY, newCapacity1);

            getEsm().setEnabled(true); // enabling statistics again, to apply new max setting
            assertEquals(newCapacity1, getSetting(FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY));

            setSetting(FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY, newCapacity2);
            getEsm().setEnabled(true); // enabling statistics again, to apply new max setting
            assertEquals(newCapacity2, getSetting(FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY));
        } finally {
            // Restoring runs even if an assert fails, so later tests see the original persisted
            // cap.
            setSetting(FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY, oldCapacity);
        }
    }

    public void testEnable() {
        assertTrue(getEss().getSize() > 0);
        getEsm().setEnabled(false);
        // making sure we can still access the old statistics even after
        // collection has been disabled
        assertTrue(getEss().getSize() > 0);
        assertFalse(getEsm().isEnabled());
        // Only an explicit clear empties the stored statistics, not disabling.
        getEsm().clearStatistics();
        assertTrue(getEss().getSize() == 0);
    }

    /**
     * Checks that the flat list keeps the arrival order of setUp's adds and carries each timer's
     * total and start time through unchanged.
     */
    public void testAllExtensionStatisticsList() {
        List<IExtensionStatistics> statisticsList = getEss().getAllExtensionCallStatistics();

        assertEquals(6, statisticsList.size());
        assertEquals(CALL_C1_2MS._ename, statisticsList.get(0).getExtensionName());
        assertEquals(CALL_C3_10MS._ename, statisticsList.get(1).getExtensionName());
        assertEquals(CALL_C1_3MS._ename, statisticsList.get(2).getExtensionName());
        assertEquals(CALL_C2_2MS._ename, statisticsList.get(3).getExtensionName());
        assertEquals(CALL_C1_9MS._ename, statisticsList.get(4).getExtensionName());
        assertEquals(CALL_C4_11MS._ename, statisticsList.get(5).getExtensionName());

        assertEquals(CALL_C1_2MS._timer.getTotalMillis(), statisticsList.get(0).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C3_10MS._timer.getTotalMillis(), statisticsList.get(1).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C1_3MS._timer.getTotalMillis(), statisticsList.get(2).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C2_2MS._timer.getTotalMillis(), statisticsList.get(3).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C1_9MS._timer.getTotalMillis(), statisticsList.get(4).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C4_11MS._timer.getTotalMillis(), statisticsList.get(5).getCallStatistics().getExecutionTime());

        assertEquals(CALL_C1_2MS._timer.getStartMillis(), statisticsList.get(0).getCallStatistics().getStartTime());
        assertEquals(CALL_C3_10MS._timer.getStartMillis(), statisticsList.get(1).getCallStatistics().getStartTime());
        assertEquals(CALL_C1_3MS._timer.getStartMillis(), statisticsList.get(2).getCallStatistics().getStartTime());
        assertEquals(CALL_C2_2MS._timer.getStartMillis(), statisticsList.get(3).getCallStatistics().getStartTime());
        assertEquals(CALL_C1_9MS._timer.getStartMillis(), statisticsList.get(4).getCallStatistics().getStartTime());
        assertEquals(CALL_C4_11MS._timer.getStartMillis(), statisticsList.get(5).getCallStatistics().getStartTime());
    }

    public void testExtensionStatisticsImmutability() {
        List<IExtensionStatistics> statisticsList = getEss().getAllExtensionCallStatistics();

        // Both changes go only to the returned objects: one call gets its time increased and the
        // last entry is removed. For remove to run here, the returned list must accept removal.
        mutate(statisticsList.get(0).getCallStatistics());
        statisticsList.remove(5);

        // A fresh snapshot must still show all six calls with their original values, so the
        // manager has to hand out copies rather than its own list and entries.
        statisticsList = getEss().getAllExtensionCallStatistics();

        assertEquals(6, statisticsList.size());
        assertEquals(CALL_C1_2MS._ename, statisticsList.get(0).getExtensionName());
        assertEquals(CALL_C3_10MS._ename, statisticsList.get(1).getExtensionName());
        assertEquals(CALL_C1_3MS._ename, statisticsList.get(2).getExtensionName());
        assertEquals(CALL_C2_2MS._ename, statisticsList.get(3).getExtensionName());
        assertEquals(CALL_C1_9MS._ename, statisticsList.get(4).getExtensionName());
        assertEquals(CALL_C4_11MS._ename, statisticsList.get(5).getExtensionName());

        assertEquals(CALL_C1_2MS._timer.getTotalMillis(), statisticsList.get(0).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C3_10MS._timer.getTotalMillis(), statisticsList.get(1).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C1_3MS._timer.getTotalMillis(), statisticsList.get(2).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C2_2MS._timer.getTotalMillis(), statisticsList.get(3).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C1_9MS._timer.getTotalMillis(), statisticsList.get(4).getCallStatistics().getExecutionTime());
        assertEquals(CALL_C4_11MS._timer.getTotalMillis(), statisticsList.get(5).getCallStatistics().getExecutionTime());

        assertEquals(CALL_C1_2MS._timer.getStartMillis(), statisticsList.get(0).getCallStatistics().getStartTime());
        assertEquals(CALL_C3_10MS._timer.getStartMillis(), statisticsList.get(1).getCallStatistics().getStartTime());
        assertEquals(CALL_C1_3MS._timer.getStartMillis(), statisticsList.get(2).getCallStatistics().getStartTime());
        assertEquals(CALL_C2_2MS._timer.getStartMillis(), statisticsList.get(3).getCallStatistics().getStartTime());
        assertEquals(CALL_C1_9MS._timer.getStartMillis(), statisticsList.get(4).getCallStatistics().getStartTime());
        assertEquals(CALL_C4_11MS._timer.getStartMillis(), statisticsList.get(5).getCallStatistics().getStartTime());
    }

    public void testSummaryStatisticsImmutability() {
        // Captures avg and count from the C1 summary and from the head of each sorted list before
        // mutating. With the seeded data, C1's avg is (2+3+9)/3 = 4 by integer division and its
        // count is 3.
        ISummaryExtensionStatistics summaryExtensionStatistics = getEss().getSummaryStatistics(CALL_C1_2MS._ename);
        List<ISummaryExtensionStatistics> summaryEsByCountList = getEss().getSummaryStatisticsSortedByCount();
        List<ISummaryExtensionStatistics> summaryEsByDurationList = getEss().getSummaryStatisticsSortedByDuration();
        List<ISummaryExtensionStatistics> summaryEsByMaxTimeList = getEss().getSummaryStatisticsSortedByMaxTime();

        long avgTime = summaryExtensionStatistics.getAvgTime();
        long executionCount = summaryExtensionStatistics.getExecutionCount();

        long avgTimeByCount = summaryEsByCountList.get(0).getAvgTime();
        long execCountByCount = summaryEsByCountList.get(0).getExecutionCount();

        long avgTimeByDuration = summaryEsByDurationList.get(0).getAvgTime();
        long execCountByDuration = summaryEsByDurationList.get(0).getExecutionCount();

        long avgTimeByMaxTime = summaryEsByMaxTimeList.get(0).getAvgTime();
        long execCountByMaxTime = summaryEsByMaxTimeList.get(0).getExecutionCount();


        // mutate adds a 10 ms call to the returned summary. If that reached the manager, C1's
        // count would become 4 and its avg (14+10)/4 = 6.
        mutate(summaryExtensionStatistics);

        assertEquals(avgTime, getEss().getSummaryStatistics(CALL_C1_2MS._ename).getAvgTime());
        assertEquals(executionCount, getEss().getSummaryStatistics(CALL_C1_2MS._ename).getExecutionCount());


        // Each check calls getEss again, so it reads the manager's state rather than the list that
        // was just mutated.
        mutate(summaryEsByCountList.get(0));

        assertEquals(avgTimeByCount, getEss().getSummaryStatisticsSortedByCount().get(0).getAvgTime());
        assertEquals(execCountByCount, getEss().getSummaryStatisticsSortedByCount().get(0).getExecutionCount());

        mutate(summaryEsByDurationList.get(0));

        assertEquals(avgTimeByDuration, getEss().getSummaryStatisticsSortedByDuration().get(0).getAvgTime());
        assertEquals(execCountByDuration, getEss().getSummaryStatisticsSortedByDuration().get(0).getExecutionCount());

        mutate(summaryEsByMaxTimeList.get(0));

        assertEquals(avgTimeByMaxTime, getEss().getSummaryStatisticsSortedByMaxTime().get(0).getAvgTime());
        assertEquals(execCountByMaxTime, getEss().getSummaryStatisticsSortedByMaxTime().get(0).getExecutionCount());

    }

    public void testCallStatisticsImmutability() {
        // This list comes back sorted by duration descending (see testExtensionCallStatistics), so
        // get(0) is the 9 ms call.
        List<ICallStatistics> callStatisticsList = getEss().getExtensionCallStatistics("C1");

        assertEquals(3, callStatisticsList.size());

        long executionTime = callStatisticsList.get(0).getExecutionTime();

        mutate(callStatisticsList.get(0));

        assertEquals(executionTime, getEss().getExtensionCallStatistics("C1").get(0).getExecutionTime());
    }

    /**
     * Adds one more call to a summary, reusing CALL_C1_10MS's timer and method. The cast throws
     * ClassCastException if the snapshot hands out another implementation of the interface.
     */
    private void mutate(ISummaryExtensionStatistics inSummaryExtensionStatistics) {
        ((SummaryExtensionStatistics) inSummaryExtensionStatistics).updateStatistics(new CallStatistics(CALL_C1_10MS._timer.getStartMillis(),
                                                                                                       CALL_C1_10MS._timer.getTotalMillis(), CALL_C1_10MS._method));
    }

    /**
     * Increases a call's execution time by another call's total, here 10 ms. The cast has the same
     * ClassCastException rule as the summary overload.
     */
    private void mutate(ICallStatistics inCallStatistics) {
        ((CallStatistics) inCallStatistics).incrementExecutionTime(new CallStatistics(CALL_C1_10MS._timer.getStartMillis(),
                                                                                      CALL_C1_10MS._timer.getTotalMillis(), "One more call"));
    }

    public void testSummaryStatisticsAttributes() {
        // C1 starts with calls of 2, 3 and 9 ms, giving max 9, min 2, total 14 and avg 14/3 = 4
        // after integer truncation. The description is the method string given to the manager, M1.
        ISummaryExtensionStatistics summaryStatistics = getEss().getSummaryStatistics("C1");

        assertEquals("C1", summaryStatistics.getExtensionName());
        assertEquals("M1", summaryStatistics.getDescription());
        assertEquals(3, summaryStatistics.getExecutionCount());
        List<ICallStatistics> allCalls = summaryStatistics.getAllCallStatistics();
        assertNotNull(allCalls);
        assertEquals(3, allCalls.size());
        assertEquals(CALL_C1_2MS._timer.getTotalMillis() + CALL_C1_3MS._timer.getTotalMillis() + CALL_C1_9MS._timer.getTotalMillis(),
                     summaryStatistics.getCallStatistics().getExecutionTime());
        assertEquals(9, summaryStatistics.getMaxTime());
        assertEquals(2, summaryStatistics.getMinTime());
        assertEquals(4, summaryStatistics.getAvgTime());

        long prevTotalDuration = summaryStatistics.getCallStatistics().getExecutionTime();
        // Adding 10 ms gives count 4, total 24, max 10 and avg 24/4 = 6, which is what the formula
        // below evaluates to.
        addStatistics(CALL_C1_10MS);

        // check if addition of the new statistics reflects in the summary statistics
        summaryStatistics = getEss().getSummaryStatistics("C1");
        assertEquals(4, summaryStatistics.getExecutionCount());
        assertEquals(prevTotalDuration + CALL_C1_10MS._timer.getTotalMillis(), summaryStatistics.getCallStatistics().getExecutionTime());
        assertEquals(10, summaryStatistics.getMaxTime());
        assertEquals((prevTotalDuration + CALL_C1_10MS._timer.getTotalMillis()) / 4, summaryStatistics.getAvgTime());

        // 1 ms is below the old minimum of 2, so the min must drop to 1.
        addStatistics(CALL_C1_1MS);
        // check if a new time added is recognized as the new minimum time
        summaryStatistics = getEss().getSummaryStatistics("C1");
        assertEquals(1, summaryStatistics.getMinTime());
    }

    public void testMaxCapacityReached() {
        // setup collection that has reached max capacity
        assertEquals(4, getEss().getSize());
        // getSize counts extensions (C1 to C4) while getExecutionCount counts calls. A cap of 6
        // equals the six held calls, so capacity counts as reached at equality, not only above it.
        assertEquals(4, getEss().getSummaryStatisticsSortedByMaxTime().size());
        assertEquals(6, getEss().getExecutionCount());
        getEsm().overrideMaxCapacity(true, 6L);
        assertTrue(getEsm().hasReachedMaxCapacity());

        // An add to a full collection starts afresh: earlier calls are dropped and only this one
        // is kept, so C1 shows count 1 and 2 ms instead of count 4.
        addStatistics(CALL_C1_2MS);

        ISummaryExtensionStatistics summaryStatistics = getEss().getSummaryStatistics("C1");
        assertEquals(1, summaryStatistics.getExecutionCount());
        assertEquals(CALL_C1_2MS._timer.getTotalMillis(), summaryStatistics.getCallStatistics().getExecutionTime());

    }

    public void testMaxCapacityLoweredBelowSize() {
        // Six executions are held; a cap of 5 is already exceeded, so the next add must start afresh.
        assertEquals(6, getEss().getExecutionCount());
        getEsm().overrideMaxCapacity(true, 5L);
        assertTrue(getEsm().hasReachedMaxCapacity());

        // The same reset as at equality: the count falls from 6 to 1, which is the new call alone.
        addStatistics(CALL_C1_2MS);

        assertEquals(1, getEss().getExecutionCount());
    }

    /**
     * Checks the two orders offered for one extension. getAllCallStatistics keeps arrival order 2,
     * 3, 9 ms, while the summary's duration sort and the snapshot's per-extension list both give
     * 9, 3, 2.
     */
    public void testExtensionCallStatistics() {
        assertEquals(6, getEss().getExecutionCount());

        ISummaryExtensionStatistics c1m1SummaryStatistics = getEss().getSummaryStatistics("C1");
        assertNotNull(c1m1SummaryStatistics);
        assertEquals(3, c1m1SummaryStatistics.getExecutionCount());

        List<ICallStatistics> c1m1CallStatistics = c1m1SummaryStatistics.getAllCallStatistics();
        assertNotNull(c1m1CallStatistics);
        assertEquals(3, c1m1CallStatistics.size());
        ICallStatistics call1 = c1m1CallStatistics.get(0);
        ICallStatistics call2 = c1m1CallStatistics.get(1);
        ICallStatistics call3 = c1m1CallStatistics.get(2);
        assertEquals(MS_2, call1.getExecutionTime());
        assertEquals(MS_3, call2.getExecutionTime());
        assertEquals(MS_9, call3.getExecutionTime());

        c1m1CallStatistics = c1m1SummaryStatistics.getCallStatisticsSortedByDuration();
        assertNotNull(c1m1CallStatistics);
        assertEquals(3, c1m1CallStatistics.size());
        call1 = c1m1CallStatistics.get(0);
        call2 = c1m1CallStatistics.get(1);
        call3 = c1m1CallStatistics.get(2);
        assertEquals(MS_9, call1.getExecutionTime());
        assertEquals(MS_3, call2.getExecutionTime());
        assertEquals(MS_2, call3.getExecutionTime());

        // The snapshot's per-extension list matches the duration sort, not arrival order.
        c1m1CallStatistics = getEss().getExtensionCallStatistics("C1");
        assertNotNull(c1m1CallStatistics);
        assertEquals(3, c1m1CallStatistics.size());
        call1 = c1m1CallStatistics.get(0);
        call2 = c1m1CallStatistics.get(1);
        call3 = c1m1CallStatistics.get(2);
        assertEquals(MS_9, call1.getExecutionTime());
        assertEquals(MS_3, call2.getExecutionTime());
        assertEquals(MS_2, call3.getExecutionTime());
    }

    /**
     * Only checks that a report of more than one character is produced; its content is logged, not
     * parsed.
     */
    public void testSnapshotReport() {
        String report = getEss().getReport();
        LOGGER.warn(report);
        assertNotNull(report);
        assertTrue(report.length() > 1);
    }

    public void testExtensionSummaryStatistics() {
        // C1 through C4 each have a summary, and for each one the count matches the size of its
        // stored call list: 3 for C1 and 1 for the rest.
        ISummaryExtensionStatistics c1m1Statistics = getEss().getSummaryStatistics("C1");
        ISummaryExtensionStatistics c2m1Statistics = getEss().getSummaryStatistics("C2");
        ISummaryExtensionStatistics c3m1Statistics = getEss().getSummaryStatistics("C3");
        ISummaryExtensionStatistics c4m1Statistics = getEss().getSummaryStatistics("C4");
        assertNotNull(c1m1Statistics);
        assertNotNull(c2m1Statistics);
        assertNotNull(c3m1Statistics);
        assertNotNull(c4m1Statistics);

        assertEquals(3, c1m1Statistics.getExecutionCount());
        assertEquals(1, c2m1Statistics.getExecutionCount());
        assertEquals(1, c3m1Statistics.getExecutionCount());
        assertEquals(1, c4m1Statistics.getExecutionCount());

        assertEquals(3, c1m1Statistics.getAllCallStatistics().size());
        assertEquals(1, c2m1Statistics.getAllCallStatistics().size());
        assertEquals(1, c3m1Statistics.getAllCallStatistics().size());
        assertEquals(1, c4m1Statistics.getAllCallStatistics().size());


    }

    public void testSummaryStatisticsSorting() {
        // Each list is checked only for non-increasing order of its key, so ties pass. C2, C3 and
        // C4 all have count 1, while seeded max times run 11, 10, 9, 2 and totals run 14, 11, 10,
        // 2.
        List<ISummaryExtensionStatistics> summaryByMaxTime = getEss().getSummaryStatisticsSortedByMaxTime();
        List<ISummaryExtensionStatistics> summaryByCount = getEss().getSummaryStatisticsSortedByCount();
        List<ISummaryExtensionStatistics> summaryByDur = getEss().getSummaryStatisticsSortedByDuration();

        assertNotNull(summaryByMaxTime);
        assertNotNull(summaryByCount);
        assertNotNull(summaryByDur);

        assertEquals(4, summaryByMaxTime.size());
        assertEquals(4, summaryByCount.size());
        assertEquals(4, summaryByDur.size());

        assertTrue(summaryByMaxTime.get(0).getMaxTime() >= summaryByMaxTime.get(1).getMaxTime());
        assertTrue(summaryByMaxTime.get(1).getMaxTime() >= summaryByMaxTime.get(2).getMaxTime());
        assertTrue(summaryByMaxTime.get(2).getMaxTime() >= summaryByMaxTime.get(3).getMaxTime());

        assertTrue(summaryByCount.get(0).getExecutionCount() >= summaryByCount.get(1).getExecutionCount());
        assertTrue(summaryByCount.get(1).getExecutionCount() >= summaryByCount.get(2).getExecutionCount());
        assertTrue(summaryByCount.get(2).getExecutionCount() >= summaryByCount.get(3).getExecutionCount());

        assertTrue(summaryByDur.get(0).getCallStatistics().getExecutionTime() >= summaryByDur.get(1).getCallStatistics().getExecutionTime());
        assertTrue(summaryByDur.get(1).getCallStatistics().getExecutionTime() >= summaryByDur.get(2).getCallStatistics().getExecutionTime());
        assertTrue(summaryByDur.get(2).getCallStatistics().getExecutionTime() >= summaryByDur.get(3).getCallStatistics().getExecutionTime());
    }

    public void testCloneSummaryStatistics() {
        // The copy is taken while the summary holds one 3 ms call. The later updates raise the
        // original to more calls but must leave the copy at one.
        ExtensionStatistics statistics = new ExtensionStatistics("E1", "D", TIMER_3MS);
        SummaryExtensionStatistics summaryExtensionStatistics = new SummaryExtensionStatistics(statistics);
        SummaryExtensionStatistics summaryCopy = (SummaryExtensionStatistics) summaryExtensionStatistics.copy();

        // The same call statistics object is passed twice, and each pass counts as a separate
        // call.
        summaryExtensionStatistics.updateStatistics(statistics.getCallStatistics()); //TIMER_3MS
        summaryExtensionStatistics.updateStatistics(statistics.getCallStatistics()); //TIMER_3MS

        assertEquals(3, summaryExtensionStatistics.getAllCallStatistics().size());
        assertEquals("E1", summaryExtensionStatistics.getExtensionName());
        assertEquals("D", summaryExtensionStatistics.getDescription());
        assertEquals(1, summaryCopy.getAllCallStatistics().size());
        assertEquals("E1", summaryCopy.getExtensionName());
        assertEquals("D", summaryCopy.getDescription());


        // Adding 1 ms lowers the original's min from 3 to 1; the copy must still report 3.
        long copStrMinTime = summaryCopy.getMinTime();
        summaryExtensionStatistics.updateStatistics((new ExtensionStatistics("E1", "D", TIMER_1MS)).getCallStatistics());
        assertEquals("Min time changed", copStrMinTime, summaryCopy.getMinTime());

        // Increasing the original's aggregate call object by 10 ms must leave the copy's total
        // unchanged, so the copy can't share that object.
        long copyStExecTime = summaryCopy.getCallStatistics().getExecutionTime();
        ((CallStatistics) summaryExtensionStatistics.getCallStatistics()).incrementExecutionTime((new ExtensionStatistics("E1", "D", TIMER_10MS)).getCallStatistics());
        long copyStExecTimeAfterChange = summaryCopy.getCallStatistics().getExecutionTime();
        assertEquals("Execution time changed", copyStExecTime, copyStExecTimeAfterChange);

        // The same check one level down: the first entry of the call list must also be a separate
        // object in the copy.
        long copyStFirstExecTime = summaryCopy.getAllCallStatistics().get(0).getExecutionTime();
        ((CallStatistics) summaryExtensionStatistics.getAllCallStatistics().get(0)).incrementExecutionTime((new ExtensionStatistics("E1", "D", TIMER_10MS)).getCallStatistics());
        long copyStFirstExecTimeAfterChange = summaryCopy.getAllCallStatistics().get(0).getExecutionTime();
        assertEquals("AllCallStatistics Execution time changed", copyStFirstExecTime, copyStFirstExecTimeAfterChange);


    }

    public void testSummaryStatisticsCompareToOnEqualMaxTime() {
        // Equal max time: the larger count sorts first, and both directions must agree.
        SummaryExtensionStatistics once = new SummaryExtensionStatistics(new ExtensionStatistics("E1", "D", TIMER_3MS));
        // twice holds two 3 ms calls and once holds one, so both share max 3 and only the count
        // separates them.
        SummaryExtensionStatistics twice = new SummaryExtensionStatistics(new ExtensionStatistics("E2", "D", TIMER_3MS));
        twice.updateStatistics((new ExtensionStatistics("E2", "D", TIMER_3MS)).getCallStatistics());

        assertEquals(once.getMaxTime(), twice.getMaxTime());
        assertTrue(twice.compareTo(once) < 0);
        assertTrue(once.compareTo(twice) > 0);
    }

    public void testMaxExtensionDescription() {
        // In the seeded data the max-time leader is C4 at 11 ms.
        ISummaryExtensionStatistics maxExtSummary = getEss().getSummaryStatisticsSortedByMaxTime().get(0);
        String extName1 = maxExtSummary.getExtensionName();
        String desc1 = maxExtSummary.getDescription();
        String newDesc1 = desc1 + "new";

        // A 100 ms call for the same extension with a new description makes it the new max, and
        // the summary should then carry the new description.
        addStatistics(new EStatistics(new CodeTimer(LOGGER) {
            @Override
            public long getTotalMillis() {
                return 100;
            }
        }, extName1, newDesc1));

        // Test if adding the new maximum results in a description change for max
        maxExtSummary = getEss().getSummaryStatisticsSortedByMaxTime().get(0);
        assertEquals(extName1, maxExtSummary.getExtensionName());
        assertEquals(newDesc1, maxExtSummary.getDescription());

        String newDesc2 = newDesc1 + "new";
        // Another 100 ms call, equal to the current max rather than above it; the description
        // still follows this newest call.
        addStatistics(new EStatistics(new CodeTimer(LOGGER) {
            @Override
            public long getTotalMillis() {
                return 100;
            }
        }, extName1, newDesc2));

        // Test that the summary takes the latest description
        maxExtSummary = getEss().getSummaryStatisticsSortedByMaxTime().get(0);
        assertEquals(extName1, maxExtSummary.getExtensionName());
        assertEquals(newDesc2, maxExtSummary.getDescription());
    }

    public void testConcurrentEStatisticsExecutionCount() {
        getEsm().clearStatistics();
        // Five threads each record one call under a distinct name, E0 to E4, so the expected count
        // is five.
        int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        for (int i = 0; i < threadCount; i++)
            startInThread(new AddEStatistics(TIMER_3MS, "E" + i, "M", latch));
        try {
            // Each worker counts down only after its add and a 3 s sleep, so when await returns
            // every add has finished. An interrupt is only logged, and the assert may then see
            // fewer calls.
            latch.await();
        } catch (InterruptedException e) {
            LOGGER.error(e.getMessage());
        }
        assertEquals(5, getEss().getExecutionCount());
    }

    public void testConcurrentEStatisticsExecutionTime() {
        getEsm().clearStatistics();
        int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        // E1 gets 3, 10 and 1 ms from three threads, E2 gets 9 ms and E3 gets 1 ms, in whatever
        // order the threads run.
        startInThread(new AddEStatistics(TIMER_3MS, "E1", "M", latch));
        startInThread(new AddEStatistics(TIMER_10MS, "E1", "M", latch));
        startInThread(new AddEStatistics(TIMER_1MS, "E1", "M", latch));
        startInThread(new AddEStatistics(TIMER_9MS, "E2", "M", latch));
        startInThread(new AddEStatistics(TIMER_1MS, "E3", "M", latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            LOGGER.error(e.getMessage());
        }
        assertEquals(3, getEss().getExtensionCallStatistics("E1").size());
        // Totals are E1 14, E2 9 and E3 1. So E1 leads both the count and duration sorts, the
        // duration sort ends with E2 then E3, and E1's calls sort 10, 3, 1 whatever order the
        // threads ran in.
        assertEquals(TIMER_3MS.getTotalMillis() + TIMER_10MS.getTotalMillis() + TIMER_1MS.getTotalMillis(), getEss().getSummaryStatistics("E1").getCallStatistics().getExecutionTime());
        assertEquals(TIMER_10MS.getTotalMillis(), getEss().getSummaryStatistics("E1").getCallStatisticsSortedByDuration().get(0).getExecutionTime());
        assertEquals(TIMER_3MS.getTotalMillis(), getEss().getSummaryStatistics("E1").getCallStatisticsSortedByDuration().get(1).getExecutionTime());
        assertEquals(TIMER_1MS.getTotalMillis(), getEss().getSummaryStatistics("E1").getCallStatisticsSortedByDuration().get(2).getExecutionTime());
        assertEquals("E1", getEss().getSummaryStatisticsSortedByCount().get(0).getExtensionName());
        assertEquals("E1", getEss().getSummaryStatisticsSortedByDuration().get(0).getExtensionName());
        assertEquals("E2", getEss().getSummaryStatisticsSortedByDuration().get(1).getExtensionName());
        assertEquals("E3", getEss().getSummaryStatisticsSortedByDuration().get(2).getExtensionName());
    }

    public void testConcurrentEStatisticsMaxCapacity() {
        getEsm().clearStatistics();
        // With a cap of 3 the adds go 1, 2, 3; the fourth finds the cap reached and restarts at 1,
        // and the fifth makes 2. The expected 2 holds in any thread order as long as each add is
        // applied as one step.
        getEsm().overrideMaxCapacity(true, 3);
        int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        for (int i = 0; i < threadCount; i++) {
            startInThread(new AddEStatistics(TIMER_3MS, "E" + i, "M", latch));
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            LOGGER.error(e.getMessage());
        }
        assertEquals(2, getEss().getExecutionCount());
    }


    /**
     * Starts the runnable on a new thread and returns it. Callers here ignore the returned thread
     * and wait on the latch instead.
     */
    private Thread startInThread(Runnable inRunnable) {
        Thread t = new Thread(inRunnable);
        t.start();
        return t;
    }

    /**
     * A non-static inner class so that run can call the enclosing test's addStatistics with
     * itself. The timer, name and method come from EStatistics.
     */
    private class AddEStatistics extends EStatistics implements Runnable {
        private CountDownLatch _latch;

        AddEStatistics(CodeTimer inCodeTimer, String inEName, String inMethod, CountDownLatch inLatch) {
            super(inCodeTimer, inEName, inMethod);
            _latch = inLatch;
        }

        @Override
        public void run() {
            addStatistics(this);
            try {
                // The sleep keeps each thread alive 3 s after adding, so every concurrent test
                // takes at least that long.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LOGGER.error(e.getMessage());
            }
            // Counting down last means the latch releases only after this thread's add is done.
            _latch.countDown();
        }
    }

    private IExtensionStatisticsManager getEsm() {
        // Fetched on every call rather than cached in a field.
        return ExtensionStatisticsUtils.getExtensionStatisticsManager();
    }

    private IExtensionStatisticsSnapshot getEss() {
        // Tests call this again after each change rather than keeping an earlier returned object,
        // so each read comes from a snapshot taken after the change.
        return getEsm().getSnapshot();
    }

    private void addStatistics(EStatistics inEStatistics) {
        LOGGER.warn("Add " + inEStatistics);
        // The method string goes in as the second argument, which the summaries report as their
        // description (M1 for the seeded calls).
        getEsm().addStatistics(inEStatistics._ename, inEStatistics._method, inEStatistics._timer);
    }

    private void setSetting(Config inConfig, Object inValue) {
        // Persists the value for the test user at that user's highest scope level. The long from
        // getMaxScopeLevel is cast to int to look up that level's coordinate.
        ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
        UserContext userContext = getTestUser();

        ScopeCoordinates scopeCoordinates = userContext.getScopeCoordinate();
        long scope = scopeCoordinates.getMaxScopeLevel();
        Serializable scopeGkey = scopeCoordinates.getScopeLevelCoord((int) scope);

        cp.persistConfigSetting(userContext, inConfig, inValue, scope, scopeGkey);
    }

    private Object getSetting(Config inConfig) {
        // Reads back the value as resolved for the test user by the config provider bean.
        // testMaxCapacitySetting uses it both to save the old cap and to confirm each write.
        ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
        UserContext userContext = getTestUser();

        return cp.getEffectiveSetting(userContext, inConfig);
    }

    /**
     * Declared above the timers because static fields initialise in source order and the anonymous
     * timers below are built with it.
     */
    private static final Logger LOGGER = Logger.getLogger(ExtensionStatisticsSaTestSuite.class);


    /**
     * Expected durations used in asserts. Each one matches the constant that one of the timers
     * below returns.
     */
    private static final long MS_9 = 9;
    private static final long MS_2 = 2;
    private static final long MS_11 = 11;
    private static final long MS_1 = 1;
    private static final long MS_3 = 3;
    private static final long MS_10 = 10;

    /**
     * Each timer overrides only getTotalMillis with a fixed value so durations are exact, while
     * start times still come from CodeTimer itself. A timer is shared by every constant built on
     * it, e.g. TIMER_2MS by C1_2MS and C2_2MS.
     */
    private static final CodeTimer TIMER_9MS = new CodeTimer(LOGGER) {
        @Override
        public long getTotalMillis() {
            return MS_9;
        }
    };

    private static final CodeTimer TIMER_2MS = new CodeTimer(LOGGER) {
        @Override
        public long getTotalMillis() {
            return MS_2;
        }
    };

    private static final CodeTimer TIMER_11MS = new CodeTimer(LOGGER) {
        @Override
        public long getTotalMillis() {
            return MS_11;
        }
    };

    private static final CodeTimer TIMER_1MS = new CodeTimer(LOGGER) {
        @Override
        public long getTotalMillis() {
            return MS_1;
        }
    };

    private static final CodeTimer TIMER_3MS = new CodeTimer(LOGGER) {
        @Override
        public long getTotalMillis() {
            return MS_3;
        }
    };

    private static final CodeTimer TIMER_10MS = new CodeTimer(LOGGER) {
        @Override
        public long getTotalMillis() {
            return MS_10;
        }
    };

    /**
     * Calls reused across tests. C1_1MS and C1_10MS are not seeded by setUp and are added only
     * where a test needs a new min or max for C1.
     */
    private static final EStatistics CALL_C1_1MS = new EStatistics(TIMER_1MS, "C1", "M1");
    private static final EStatistics CALL_C3_10MS = new EStatistics(TIMER_10MS, "C3", "M1");
    private static final EStatistics CALL_C1_3MS = new EStatistics(TIMER_3MS, "C1", "M1");
    private static final EStatistics CALL_C2_2MS = new EStatistics(TIMER_2MS, "C2", "M1");
    private static final EStatistics CALL_C1_9MS = new EStatistics(TIMER_9MS, "C1", "M1");
    private static final EStatistics CALL_C4_11MS = new EStatistics(TIMER_11MS, "C4", "M1");
    private static final EStatistics CALL_C1_2MS = new EStatistics(TIMER_2MS, "C1", "M1");
    private static final EStatistics CALL_C1_10MS = new EStatistics(TIMER_10MS, "C1", "M1");


    /**
     * Bundles the three values addStatistics passes to the manager. The enclosing class reads its
     * private fields directly.
     */
    private static class EStatistics {
        private CodeTimer _timer;
        private String _ename;
        private String _method;

        EStatistics(CodeTimer inCodeTimer, String inEName, String inMethod) {
            _timer = inCodeTimer;
            _ename = inEName;
            _method = inMethod;
        }

        @Override
        public String toString() {
            // Used by the log line in addStatistics to show which extension and method were added.
            return MoreObjects.toStringHelper(this).add("Extension", _ename).add("Method", _method).toString();
        }
    }

}
