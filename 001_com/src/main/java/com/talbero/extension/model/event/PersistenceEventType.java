package com.talbero.extension.model.event;

/**
 * Kinds of recorded persistence start and schema extension events.
 */
public enum PersistenceEventType {
	START_SYSTEM_ONLY,
	START_WITH_EXTENSIONS,
	SCHEMA_EXTENSION_UPGRADE,
	RESTART_WITHOUT_EXTENSION_AFTER_ERROR
}
