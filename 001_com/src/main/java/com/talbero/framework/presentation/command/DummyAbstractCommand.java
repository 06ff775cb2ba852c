/*
 * A command whose execute does nothing and always returns null.
 */
package com.talbero.framework.presentation.command;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DummyAbstractCommand extends AbstractBaseCommand {
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		return null;
	}
}
