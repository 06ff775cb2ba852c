/*
 * Base for extension contexts that stores the user context given at construction and hands it back
 * unchanged from getUserContext for handlers to read.
 */
package com.talbero.extension.handler;

import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

/**
 * MO extension context
 *
 */
public abstract class AbstractExtensionContext implements IExtensionContext {

	private final UserContext _userContext;

	public AbstractExtensionContext(@NotNull UserContext inUserContext) {
		_userContext = inUserContext;
	}

	@Override 
	@NotNull
	public UserContext getUserContext() {
		return _userContext;
	}
	
}
