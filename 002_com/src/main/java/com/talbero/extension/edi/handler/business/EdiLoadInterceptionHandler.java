/*
 * Runs a load-side extension script around loading an EDI file into a batch. For BEFORE, the
 * script gets the file text, batch gkey and delimiter, and its returned text replaces the file
 * text in the context. For AFTER, it is only given the batch gkey. getCodeExtension looks the
 * script up by gkey through the extensionService bean, and createExtensionResponse supplies the
 * response that safeInvoke marks OK.
 */
package com.talbero.extension.edi.handler.business;

import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.edi.entity.EEdiLoadInterceptor;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The implementation for EdiLoadInterceptionHandler
 */
public class EdiLoadInterceptionHandler extends AbstractExtensionHandler<EdiLoadExtensionContext, EEdiLoadInterceptor, EdiLoadExtensionResponse>
		implements IEdiLoadInterceptionHandler {

	@Override
	protected void safeInvoke(EdiLoadExtensionContext inContext, EEdiLoadInterceptor inInterceptor, EdiLoadExtensionResponse inResponse) {
		if(EdiTriggerPointEnum.BEFORE.equals(inContext.getTriggerPointEnum())){
			String fileAsString = inContext.getFileAsString();
			Serializable batchGkey = inContext.getEdiBatchGkey();
			String delimiter = inContext.getDelimiter();
			// Whatever the script returns, including null, becomes the context's file text, which
			// the caller then reads from the context.
			String modifiedFileAsString = inInterceptor.beforeEdiLoad(fileAsString, batchGkey, delimiter);
			inContext.setFileAsString(modifiedFileAsString);
		} else if (EdiTriggerPointEnum.AFTER.equals(inContext.getTriggerPointEnum())){
			Serializable batchGkey = inContext.getEdiBatchGkey();
			// The AFTER hook returns nothing, so the context is left unchanged.
			inInterceptor.afterEdiLoad(batchGkey);
		}
		// OK is set even when the trigger point matched neither branch and no hook ran.
		inResponse.setStatus(ExtensionResponseStatus.OK);
	}

	/**
	 * Obtains the appropriate Extension service and finds that extension by using its global key
	 * @return Extension
	 */
	@Nullable
	@Override
	protected IExtension getCodeExtension(EdiLoadExtensionContext inContext, EdiLoadExtensionResponse inResponse) {
		// The service bean is fetched on every call. The collector below is created fresh and is
		// not read afterwards, so lookup messages stay within this method.
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
				(IExtensionService)PortalApplicationContext.getBean("extensionService");
		Serializable extensionGKey = inContext.getExtensionGkey();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		return extensionService.findCodeExtensionByGKey(inContext.getUserContext(), mc, extensionGKey);
	}

	/**
	 * @return EdiLoadExtensionResponse
	 */
	@NotNull
	protected EdiLoadExtensionResponse createExtensionResponse() {
		return new EdiLoadExtensionResponse();
	}


}
