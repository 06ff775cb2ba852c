package com.talbero.extension.handler;

/**
 * Outcome of a code extension invocation.
 */
public enum ExtensionResponseStatus {
	/** The extension ran and returned normally. */
	OK,
	/** The extension ran but threw. */
	FAILED,
	/** No extension was found for the request. */
	NO_EXTENSION,
	/** The extension exists but is disabled, or all extensions are disabled. */
	EXTENSION_DISABLED,
	/** The extension could not be loaded or instantiated. */
	EXTENSION_INVALID,
	/** The trigger that would have run the extension is disabled. */
	TRIGGER_DISABLED
}
