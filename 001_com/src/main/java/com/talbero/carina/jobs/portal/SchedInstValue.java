package com.talbero.carina.jobs.portal;

import org.jetbrains.annotations.NotNull;

/**
 * Scheduler instance value object that is used to group scheduler instances hierarchically.
 */
final class SchedInstValue {
    /**
     * Constructor of {@link SchedInstValue}
     * @param inNodeId          Unique name of the node.
     * @param isStarted         True if scheduler is started, otherwise false.
     * @param inIsInStandByMode True if scheduler is put to standby state, otherwise false.
     * @param inIsShutdown      True if scheduler is put to shutdown state, otherwise false.
     */
    SchedInstValue(@NotNull String inNodeId,
                   boolean isStarted,
                   boolean inIsInStandByMode,
                   boolean inIsShutdown) {
        // Immutable after construction. The three state flags are stored independently, and
        // nothing rejects contradictory combinations such as started and shut down together.
        _nodeId = inNodeId;
        _isStarted = isStarted;
        _isInStandByMode = inIsInStandByMode;
        _isShutdown = inIsShutdown;
    }

    @NotNull
    String getNodeId() {
        // Identifies which cluster node this scheduler instance runs on; it is never null.
        return _nodeId;
    }

    boolean isStarted() {
        return _isStarted;
    }

    boolean isInStandByMode() {
        return _isInStandByMode;
    }

    boolean isShutdown() {
        return _isShutdown;
    }

    @Override
    public String toString() {
        // Used when logging or dumping the scheduler hierarchy, so field labels here are what
        // readers see.
        return getClass().getSimpleName() +
                "{_nodeId='" + _nodeId + '\'' +
                ", _isStarted=" + _isStarted +
                ", _isInStandByMode=" + _isInStandByMode +
                ", _isShutdown=" + _isShutdown +
                '}';
    }

    @NotNull
    private final String _nodeId;
    private final boolean _isStarted;
    private final boolean _isInStandByMode;
    private final boolean _isShutdown;
}
