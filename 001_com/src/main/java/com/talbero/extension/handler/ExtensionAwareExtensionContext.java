/*
 * Context bound to one code extension fixed at construction, whose brief description names that
 * extension for logs and diagnostics.
 */
package com.talbero.extension.handler;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

public class ExtensionAwareExtensionContext extends AbstractExtensionContext {

	public ExtensionAwareExtensionContext(@NotNull UserContext inUserContext, @NotNull IExtension inExtension) {
		super(inUserContext);
		_extension = inExtension;
	}
	
	@NotNull
	public IExtension getExtension() {
		return _extension;
	}

	/**
	 * 
	 * @see com.talbero.extension.handler.IExtensionContext#getBriefDescription()
	 */
	@Override
	public String getBriefDescription() {
		// Reads the name from the extension on each call; an extension named Foo gives "Code
		// extension= Foo".
		return "Code extension= " + getExtension().getExtensionName();
	}
	
	private final IExtension _extension;
}
