package com.talbero.extension.handler;

import com.talbero.framework.portal.UserContext;

/**
 * Context handed to a code extension when it is invoked.
 */
public interface IExtensionContext {

	/**
	 * @return the user context the extension runs under
	 */
	UserContext getUserContext();

	/**
	 * @return a short description of the context, used in logs and diagnostics
	 */
	String getBriefDescription();
}
