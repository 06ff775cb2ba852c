package com.talbero.extension.model.event;

/**
 * Outcome of a recorded persistence start or upgrade event.
 */
public enum PersistenceEventStatus {
	INITIALIZING,
	SUCCESS,
	FAILURE,
	SKIPPED
}
