package com.talbero.extension.type;

/**
 * Transaction handling declared for a code extension type.
 */
public enum CodeExtensionTransactionMode {
	/** Not declared. */
	UNKNOWN,
	/** The extension runs without a transaction. */
	NONE,
	/** The extension joins the caller's transaction, or starts one. */
	REQUIRED,
	/** The extension always runs in its own transaction. */
	REQUIRES_NEW
}
