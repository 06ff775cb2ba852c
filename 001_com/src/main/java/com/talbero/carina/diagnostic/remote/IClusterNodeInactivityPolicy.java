/*
 * Judges a node inactive from the milliseconds since its last heartbeat, and exposes both
 * durations.
 */
package com.talbero.carina.diagnostic.remote;

/**
 * The cluster node inactivity policy.
 */
public interface IClusterNodeInactivityPolicy {

	boolean isInActive(long inTimeMillisElapsedSinceLastHeartbeat);

	long getHeartbeatDurationInMillis();

	long getAllowedInactiveTimeInMillis();
}

