package com.talbero.carina.diagnostic.persistence.performance;

import org.jetbrains.annotations.NotNull;

/**
 * Chronological snapshot container for counter values. Keeps the snapshots within
 * the time frame and performs the calculations required to get a
 * {@link #getDelta() delta}.
 * This class' tests are {@link CounterSnapshotContainerSaTestSuite}.
 */
public class CounterSnapshotContainer extends AbstractChronologicalSnapshotContainer<Long, Long> {

    /**
     * Constructor.
     *
     * @param inHistoricTimeFrameInMillis See
     * {@link AbstractChronologicalSnapshotContainer#AbstractChronologicalSnapshotContainer(long, long, Object)}.
     * @param inIntervalInMillis See
     * {@link AbstractChronologicalSnapshotContainer#AbstractChronologicalSnapshotContainer(long, long, Object)}.
     */
    CounterSnapshotContainer( long inHistoricTimeFrameInMillis, long inIntervalInMillis) {
        // 0 is what getDelta returns while no snapshot lies within the time frame.
        super( inHistoricTimeFrameInMillis, inIntervalInMillis, 0L);
    }

    /**
     * Builds the delta between the current counter value and the passed historic value.
     *
     * @param inCurrentValue The current counter value.
     * @param inHistoricValue The counter value, from which to calculate the delta.
     * @return The delta between <tt>inCurrentValue</tt> and <tt>inHistoricValue</tt>.
     */
    @NotNull
    protected Long buildDelta(@NotNull Long inCurrentValue, @NotNull Long inHistoricValue) {
        // Checked only with assertions enabled. Example: current 5, historic 4 gives 2; equal
        // values give 1, so any result from a stored snapshot is at least 1.
        assert inCurrentValue >= inHistoricValue;
        //+1 incorporates the current event, that should be included in the result too
        return inCurrentValue - inHistoricValue + 1;
    }
}
