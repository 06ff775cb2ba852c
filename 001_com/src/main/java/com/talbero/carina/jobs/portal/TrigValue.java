package com.talbero.carina.jobs.portal;

import com.talbero.framework.rest.beans.TriggerData;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Internal application class within an instance {@link ClusterJobsSnapshot}.
 * Immutable, yet has these exceptions:<br>
 *     - previous fire time (set at instantiation and by {@link #setPreviousFireTime(Date)})<br>
 *     - next fire time (set at instantiation and by {@link #setNextFireTime(Date)})<br>
 *     - executions (modified through the map returned by {@link #getTriggerExecutions()})<br>
 */
final class TrigValue
{
    @Nullable
    private Date _previousFireTime;
    @Nullable
    private Date _nextFireTime;
    /**
     * Unlike the two fire times, the scheduled flag is fixed at construction and has no setter.
     */
    private final boolean _isScheduled;

    /**
     * Insertion order is kept, so executions iterate in the order they were added. The map is
     * final and never replaced; callers change it only through getTriggerExecutions.
     */
    @NotNull
    private final Map<ExecKey, ExecValue> _triggerExecutions = new LinkedHashMap<>();

    TrigValue(@NotNull final TriggerData inTriggerData, final boolean inIsScheduled)
    {
        // Both times pass through the shared ClusterJobsSnapshot mapper, which turns the non-null
        // long values into dates that may be null.
        this(ClusterJobsSnapshot.NOTNULL_LONG_TO_NULLABLE_DATE_MAPPER.apply(inTriggerData.getPreviousFireTime()), ClusterJobsSnapshot.NOTNULL_LONG_TO_NULLABLE_DATE_MAPPER.apply(inTriggerData.getNextFireTime()), inIsScheduled);
    }

    TrigValue(@Nullable final Date inPreviousFireTime, @Nullable final Date inNextFireTime, final boolean inIsScheduled) {
        _previousFireTime = inPreviousFireTime;
        _nextFireTime = inNextFireTime;
        _isScheduled = inIsScheduled;
    }

    public void setPreviousFireTime(@Nullable final Date inPreviousFireTime) {
        _previousFireTime = inPreviousFireTime;
    }

    public void setNextFireTime(@Nullable final Date inNextFireTime) {
        _nextFireTime = inNextFireTime;
    }

    boolean isScheduled() {
        return _isScheduled;
    }

    @Nullable
    Date getPreviousFireTime() {
        return _previousFireTime;
    }

    @Nullable
    Date getNextFireTime() {
        return _nextFireTime;
    }

    /**
     * @return internal store of executions against this trigger. Aside of direct modifications (add & remove) no other
     * behaviour is allowed on that collection
     */
    @NotNull
    Map<ExecKey, ExecValue> getTriggerExecutions() {
        // Returns the live map rather than a copy, so additions and removals by the caller change
        // this value.
        return _triggerExecutions;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
            ", _previousFireTime=" + _previousFireTime +
            ", _nextFireTime=" + _nextFireTime +
            ", _isScheduled=" + _isScheduled +
            ", _triggerExecutions=" + _triggerExecutions +
            '}';
    }
}
