/*
 * Runs a server lifecycle extension's initialization step. The extension comes directly from the
 * context rather than from a name lookup. Its onInitialization hook is called after an info log
 * that names it, and the response is then marked OK.
 */
package com.talbero.extension.handler.server;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.server.EServerLifecycle;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultCustomServerLifecycleHandler extends AbstractExtensionHandler<ServerExtensionContext, EServerLifecycle, ServerExtensionResponse> implements ICustomServerLifecycleHandler
{

	@Override
	protected void safeInvoke(ServerExtensionContext inContext, EServerLifecycle inInterceptor, ServerExtensionResponse inResponse)
	{
		// The log comes before the hook, so the extension is named in the log even if
		// onInitialization throws.
		LogUtils.forceLogAtInfo(LOGGER, "Custom Code " + inContext.getBriefDescription());
		inInterceptor.onInitialization();
		// Status is set only once onInitialization returns.
		inResponse.setStatus(ExtensionResponseStatus.OK);
	}


	@Override
	protected IExtension getCodeExtension(ServerExtensionContext inContext, ServerExtensionResponse inResponse)
	{
		return inContext.getExtension();
	}

	@NotNull
	@Override
	protected ServerExtensionResponse createExtensionResponse()
	{
		return new ServerExtensionResponse();
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultCustomServerLifecycleHandler.class);

}
