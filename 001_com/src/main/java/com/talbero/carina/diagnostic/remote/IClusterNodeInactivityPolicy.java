package com.talbero.carina.diagnostic.remote;

/**
 * Operations of this component.
 */
public interface IClusterNodeInactivityPolicy {

	boolean isInActive(long inTimeMillisElapsedSinceLastHeartbeat);

	long getHeartbeatDurationInMillis();

	long getAllowedInactiveTimeInMillis();
}

