/*
 * Serves as a UI extension base whose command factory returns no command until a subclass
 * overrides createCommand with one built from the given attributes.
 */
package com.talbero.external.framework.ui.command;

import com.talbero.external.framework.ui.AbstractUIExtensionCommand;
import com.talbero.framework.presentation.command.IBaseCommand;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The base class for any extension implementing {@link EUiCommandProvider}.
 *
 */
public class AbstractUiCommandProvider extends AbstractUIExtensionCommand implements EUiCommandProvider {

	/**
	 * Returns null for every attribute map, so callers receive no command unless a subclass
	 * supplies one.
	 */
	@Nullable
	@Override
	public IBaseCommand createCommand(@NotNull final Map<String, Object> inAtttributes) {
		return null;
	}	
}
