/*
 * Context that carries a user context plus a settable extension name; its brief description is
 * null, so any log or diagnostic text built from it shows the literal null.
 */
package com.talbero.extension.handler;

import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

/**
 * BasicNamedExtensionContext
 *
 */
public class BasicNamedExtensionContext extends AbstractExtensionContext {

	public BasicNamedExtensionContext(@NotNull UserContext inUserContext) {
		super(inUserContext);
	}

	/**
	 * 
	 * @see com.talbero.extension.handler.IExtensionContext#getBriefDescription()
	 */
	@Override
	public String getBriefDescription() {
		return null;
	}
	
	public String getExtensionName() {
		return _name;
	}

	public void setExtensionName(String inName) {
		_name = inName;
	}
	
	/**
	 * Package-private and unset until setExtensionName is called, so getExtensionName returns null
	 * before then.
	 */
	String _name;
}
