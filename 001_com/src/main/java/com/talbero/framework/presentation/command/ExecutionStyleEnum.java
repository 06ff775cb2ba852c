package com.talbero.framework.presentation.command;

/**
 * Whether a command runs in the request that starts it or in the background.
 */
public enum ExecutionStyleEnum {
	SYNCHRONOUS, ASYNCHRONOUS
}
