package com.talbero.extension.type;

/**
 * How instances of a code extension class are created: one shared instance, or a new one per call.
 */
public enum CodeExtensionInstantiationMode {
	SINGLETON,
	PROTOTYPE
}
