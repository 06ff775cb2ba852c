/*
 * Immutable record of one observed execution: which node and scheduler instance ran it, whether it
 * was a recovery run, and when it fired. ClusterJobsSnapshot stores these per trigger and reads
 * the recovering flag.
 */
package com.talbero.carina.jobs.portal;

import com.talbero.framework.rest.beans.ExecutionData;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

final class ExecValue {

    ExecValue(@NotNull final String inNodeId, @NotNull final String inSchedulerInstanceId, @NotNull final ExecutionData inExecutionData) {
        // The fire time goes straight into a Date, so 0 gives the epoch rather than null as with
        // the snapshot's trigger fire times.
        this(inNodeId, inSchedulerInstanceId, inExecutionData.isRecovering(), new Date(inExecutionData.getFireTime()));
    }

    ExecValue(@NotNull final String inNodeId, @NotNull final String inSchedulerInstanceId,
                      final boolean inRecovering, @NotNull final Date inFireTime) {
        _nodeId = inNodeId;
        _schedulerInstanceId = inSchedulerInstanceId;
        _recovering = inRecovering;
        // Date is mutable, so both this constructor and getFireTime copy it, and the stored time
        // cannot change through a caller's reference.
        _fireTime = new Date(inFireTime.getTime());
    }

    @NotNull
    String getNodeId() {
        return _nodeId;
    }

    boolean isRecovering() {
        return _recovering;
    }

    @NotNull
    Date getFireTime() {
        return new Date(_fireTime.getTime());
    }

    @NotNull
    String getSchedulerInstanceId() {
        return _schedulerInstanceId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "_nodeId='" + _nodeId + '\'' +
                ", _schedulerInstanceId='" + _schedulerInstanceId + '\'' +
                ", _recovering=" + _recovering +
                ", _fireTime=" + _fireTime +
                '}';
    }

    @NotNull
    private final String _nodeId, _schedulerInstanceId;
    private final boolean _recovering;
    @NotNull
    private final Date _fireTime;
}
