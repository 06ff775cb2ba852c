/*
 * Runs a general code extension for a GeneralN4CodeExtensionContext inside the shared invoke flow
 * of AbstractExtensionHandler. The base class first asks getCodeExtension for the extension. That
 * method prefers the extension object already held by the context and otherwise looks it up by
 * name through the extensionService bean. The base class then builds the callback instance and
 * calls safeInvoke, which passes the context's parameter map to executeInternal and stores the
 * returned object in the response with status OK.
 */
package com.talbero.extension.handler;

import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.EGeneralN4CodeExtension;
import com.talbero.framework.portal.context.PortalApplicationContext;

import org.jetbrains.annotations.NotNull;

/**
 * DefaultGeneralN4CodeExtensionHandler
 *
 */
public class DefaultGeneralN4CodeExtensionHandler
		extends AbstractExtensionHandler<GeneralN4CodeExtensionContext, EGeneralN4CodeExtension, GeneralN4CodeExtensionResponse> implements
		IGeneralN4CodeExtensionHandler {


	/**
	 * 
	 * @see com.talbero.extension.handler.business.AbstractExtensionHandler#safeInvoke(com.talbero.extension.handler.AbstractExtensionContext, com.talbero.external.framework.EExtensionCallback, com.talbero.extension.handler.AbstractExtensionResponse)
	 */
	@Override
	protected void safeInvoke(GeneralN4CodeExtensionContext inContext, EGeneralN4CodeExtension inInterceptor,
			GeneralN4CodeExtensionResponse inOutResponse) {
		// An exception thrown here propagates to the base class, which marks the response FAILED;
		// the OK status below is set only when execution returns normally.
		Object result = inInterceptor.executeInternal(inContext.getParameterMap());
		inOutResponse.setStatus(ExtensionResponseStatus.OK);
		inOutResponse.setResult(result);
	}

	/**
	 * 
	 * @see com.talbero.extension.handler.business.AbstractExtensionHandler#getCodeExtension(com.talbero.extension.handler.AbstractExtensionContext, com.talbero.extension.handler.AbstractExtensionResponse)
	 */
	@Override
	protected IExtension getCodeExtension(GeneralN4CodeExtensionContext inContext,
			GeneralN4CodeExtensionResponse inResponse) {
		IExtension extension = inContext.getCodeExtension();
		if(extension != null) {
			return extension;
		}
		// The service bean is fetched from the application context on each call that lacks a
		// preset extension.
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext.getBean("extensionService");
		if(inContext.getCodeExtensionName() != null) {
			// inResponse is passed to the lookup, and the base class checks its status before
			// choosing NO_EXTENSION for a null result.
			return extensionService.findCodeExtensionByName(inContext, inContext.getCodeExtensionName(), inResponse);
		}
		// Reached when the context has neither an extension object nor a name; the base class then
		// closes the request as NO_EXTENSION.
		return null;
	}

	/**
	 * 
	 * @see com.talbero.extension.handler.business.AbstractExtensionHandler#createExtensionResponse()
	 */
	@Override
	@NotNull
	protected GeneralN4CodeExtensionResponse createExtensionResponse() {
		return new GeneralN4CodeExtensionResponse();
	}

}
