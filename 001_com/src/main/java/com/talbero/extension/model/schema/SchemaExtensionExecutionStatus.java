package com.talbero.extension.model.schema;

/**
 * Result of executing a schema extension.
 */
public enum SchemaExtensionExecutionStatus {
	NONE,
	SUCCESS,
	UPDATE_SKIPPED,
	ERROR
}
