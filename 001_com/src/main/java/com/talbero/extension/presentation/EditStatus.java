package com.talbero.extension.presentation;

/**
 * Whether a code extension or web resource may be edited in its form.
 */
public enum EditStatus {
	EDITABLE,
	VIEWABLE_ONLY,
	NON_EDITABLE
}
