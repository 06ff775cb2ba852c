package com.talbero.framework.presentation.variforms.api;

/**
 * How a variform came to exist: shipped with the system, newly created by a customer, or a customized version
 * (replacing or extending) of a system variform.
 */
public enum VariformCreationTypeEnum {
	UNKNOWN, SYSTEM, CUSTOM_NEW, CUSTOMIZED_REPLACEMENT, CUSTOMIZED_EXTENSION
}
