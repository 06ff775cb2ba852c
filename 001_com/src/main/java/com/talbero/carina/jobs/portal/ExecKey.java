/*
 * Immutable key for one firing within a trigger's execution map, made of the scheduler instance id
 * and the fire instance id. Because equals and hashCode use both fields, the same fire instance id
 * from two scheduler instances stays two entries, while a repeat report from one instance replaces
 * the earlier one.
 */
package com.talbero.carina.jobs.portal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExecKey {

    ExecKey(@NotNull final String inSchedulerInstanceId, @NotNull final String inFireInstanceId) {
        _schedulerInstanceId = inSchedulerInstanceId;
        _fireInstanceId = inFireInstanceId;
    }

    @NotNull
    String getSchedulerInstanceId() {
        return _schedulerInstanceId;
    }

    @NotNull
    String getFireInstanceId() {
        return _fireInstanceId;
    }

    @Override
    public boolean equals(@Nullable final Object inO) {
        if (this == inO)
            return true;
        if (inO == null || getClass() != inO.getClass())
            return false;

        final ExecKey execKey = (ExecKey) inO;

        if (!_fireInstanceId.equals(execKey.getFireInstanceId()))
            return false;
        return _schedulerInstanceId.equals(execKey.getSchedulerInstanceId());
    }

    @Override
    public int hashCode() {
        // Uses the multiplier 31 over exactly the fields that equals compares, keeping the two
        // consistent.
        int result = _schedulerInstanceId.hashCode();
        result = 31 * result + _fireInstanceId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "_schedulerInstanceId='" + _schedulerInstanceId + '\'' +
                ", _fireInstanceId='" + _fireInstanceId + '\'' +
                '}';
    }

    @NotNull
    private final String _schedulerInstanceId, _fireInstanceId;
}
