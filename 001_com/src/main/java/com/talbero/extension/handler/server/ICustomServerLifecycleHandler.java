/*
 * Declares the server lifecycle handler contract over its context, extension and response types,
 * with its bean id.
 */
package com.talbero.extension.handler.server;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.framework.server.EServerLifecycle;

public interface ICustomServerLifecycleHandler extends ICodeExtensionHandler<ServerExtensionContext, EServerLifecycle, ServerExtensionResponse>
{
	String BEAN_ID = "customServerLifecycleHandler";
}
