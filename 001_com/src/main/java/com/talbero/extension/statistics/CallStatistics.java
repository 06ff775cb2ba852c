package com.talbero.extension.statistics;

import org.jetbrains.annotations.NotNull;

/**
 * A class for collecting the execution (time) statistics of a single execution call made on an extension.
 */
public class CallStatistics implements ICallStatistics {

    /**
     * Constructor.
     *
     * @param inCallStatistics The call statistics.
     */
    public CallStatistics(ICallStatistics inCallStatistics) {
        // Copies the start time, execution time and description into a new instance, so later
        // increments on either side stay separate.
        this(inCallStatistics.getStartTime(), inCallStatistics.getExecutionTime(), inCallStatistics.getDescription());
    }

    /**
     * Constructor.
     *
     * @param inStartTime     The start time (in milliseconds).
     * @param inExecutionTime The execution time (in milliseconds).
     * @param inDescription   The description associated to the call.
     */
    public CallStatistics(long inStartTime, long inExecutionTime, String inDescription) {
        _startTime = inStartTime;
        _executionTime = inExecutionTime;
        _description = inDescription;
    }

    @Override
    public long getExecutionTime() {
        return _executionTime;
    }

    @Override
    public long getStartTime() {
        return _startTime;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public ICallStatistics copy() {
        return new CallStatistics(this);
    }

    /**
     * Compares 2 {@link ICallStatistics} based on the execution time value, where greater execution time takes precedence.
     * Two CallStatistics are the same, if they have the same execution time.
     *
     * @param inCallStatistics The other.
     * @return the value 0 if the argument execution time is equal to this's execution time; a value less than 0 if this's execution time is greater then the argument's; and a value greater than 0 if this's execution time is less then the argument's.
     */
    @Override
    public int compareTo(@NotNull ICallStatistics inCallStatistics) {
        // Ordering looks only at execution time, descending. Start time and description play no
        // part, so entries with equal times sort together.
        if (this.getExecutionTime() == inCallStatistics.getExecutionTime()) {
            return 0;
        }
        //opposite order, such that greater execution time is sorted before
        return this.getExecutionTime() > inCallStatistics.getExecutionTime() ? -1 : 1;
    }

    @Override
    public String toString() {
        return _description + " start (" + getStartTime() + " ms) Total Time (" + getExecutionTime() + " ms) ";
    }

    @Override
    public boolean equals(Object inObject) {
        // Equality uses execution time and start time only. The description is ignored, and any
        // ICallStatistics implementation can compare equal.
        if (inObject == null) {
            return false;
        }
        if (!(inObject instanceof ICallStatistics)) {
            return false;
        }
        final ICallStatistics callStatistics = (ICallStatistics) inObject;
        return this.getExecutionTime() == callStatistics.getExecutionTime() && this.getStartTime() == callStatistics.getStartTime();
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Each 64-bit long is folded into an int by XOR of its high and low halves, then combined
        // with the 17/37 scheme. Execution time 5 gives 37*17+5 = 634 before the start time is
        // mixed in.
        result = 37 * result + (int) (this.getExecutionTime() ^ (this.getExecutionTime() >>> 32));

        result = 37 * result + (int) (this.getStartTime() ^ (this.getStartTime() >>> 32));

        return result;

    }

    /**
     * Increments the current execution time by the execution time of the provided call statistics.
     *
     * @param inNewExecution The call statistics of the providing additional execution time.
     */
    void incrementExecutionTime(ICallStatistics inNewExecution) {
        // Only the execution time can change after construction; the start time and description
        // stay fixed.
        _executionTime += inNewExecution.getExecutionTime();
    }

    private long _executionTime;
    private final long _startTime;
    private final String _description;
}
