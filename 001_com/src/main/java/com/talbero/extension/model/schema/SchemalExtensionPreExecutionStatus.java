package com.talbero.extension.model.schema;

/**
 * State of the schema extensions found before they are executed.
 */
public enum SchemalExtensionPreExecutionStatus {
	NO_EXTENSION,
	PREVIOUSLY_APPLIED_EXTENSION,
	NEW_EXTENSIONS_NEEDING_SCHEMA_UPGRADE,
	ERROR
}
