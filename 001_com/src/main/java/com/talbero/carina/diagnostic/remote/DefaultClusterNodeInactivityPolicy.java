package com.talbero.carina.diagnostic.remote;

/**
 * This class represents how an {@link com.talbero.carina.diagnostic.business.ClusterService} node 
 * is marked as inActive
 */
public class DefaultClusterNodeInactivityPolicy implements IClusterNodeInactivityPolicy {

    /**
     * Defaults used while no setter has been called: a 30 000 ms heartbeat interval and 120 000 ms
     * of allowed silence.
     */
    private static final long DEFAULT_HEARTBEAT_DURATION = 30 * 1000L;
    private static final long DEFAULT_ALLOWED_INACTIVITY_TIME = 2 * 60 * 1000L;

    private Long _heartbeatDurationInMillis;
    private Long _allowedInactiveTimeInMillis;

    /**
     * @param inTimeMillisElapsedSinceLastHeartbeat - milliseconds elapsed since last Heartbeat
     * @return true if the node is considered as InActive, false otherwise
     */
    @Override
    public boolean isInActive(long inTimeMillisElapsedSinceLastHeartbeat) {
        // The comparison is strict. With the default, 120 000 ms since the last heartbeat is still
        // active and 120 001 ms is inactive.
        return inTimeMillisElapsedSinceLastHeartbeat > getAllowedInactiveTimeInMillis();
    }

    @Override
    public long getHeartbeatDurationInMillis() {
        return _heartbeatDurationInMillis == null ? DEFAULT_HEARTBEAT_DURATION : _heartbeatDurationInMillis;
    }

    @Override
    public long getAllowedInactiveTimeInMillis() {
        return _allowedInactiveTimeInMillis == null ? DEFAULT_ALLOWED_INACTIVITY_TIME : _allowedInactiveTimeInMillis;
    }

    public void setHeartbeatDurationInMillis(long inHeartbeatDurationInMillis) {
        _heartbeatDurationInMillis = inHeartbeatDurationInMillis;
    }

    public void setAllowedInactiveTimeInMillis(long inAllowedInactiveTimeInMillis) {
        _allowedInactiveTimeInMillis = inAllowedInactiveTimeInMillis;
    }
}
