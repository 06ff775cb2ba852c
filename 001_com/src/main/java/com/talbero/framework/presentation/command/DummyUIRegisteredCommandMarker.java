package com.talbero.framework.presentation.command;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Dummy command to put into hot spot commands. It is replaced by the actual registered command at the time of
 * ui construction
 */
public class DummyUIRegisteredCommandMarker extends AbstractBaseCommand {
	/**
	 * Executing a marker that was never replaced does nothing and returns null.
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		return null;
	}

}
