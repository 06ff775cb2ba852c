package com.talbero.extension.type;

/**
 * What an extension of a type is triggered from.
 */
public enum ExtensionTriggerMappingEnum {
	/** Not bound to a trigger. */
	NONE,
	/** Triggered by the lifecycle of a framework entity. */
	FRAMEWORK_ENTITY,
	/** Triggered from a variform. */
	VARIFORM
}
