/*
 * Context for a server initialization run, holding the user context and the extension to run.
 */
package com.talbero.extension.handler.server;

import com.talbero.extension.handler.ExtensionAwareExtensionContext;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

public class ServerExtensionContext extends ExtensionAwareExtensionContext
{
	public ServerExtensionContext(@NotNull UserContext inUserContext, @NotNull IExtension inExtension)
	{
		super(inUserContext, inExtension);
	}

	@Override
	public String getBriefDescription()
	{
		// Relies on the non-null extension the constructor requires to build the description.
		return "Server Initialization with " + getExtension().getExtensionName();
	}
}
