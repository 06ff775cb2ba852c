/*
 * Resolves a Lov through a Lov factory extension chosen by name. The extension is looked up by the
 * name carried in the context, and the factory is asked for the Lov that matches the context's
 * key. The response then records the outcome.
 */
package com.talbero.extension.handler.presentation.lov;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.ui.lov.ELovFactory;
import com.talbero.framework.presentation.lovs.Lov;

import org.jetbrains.annotations.NotNull;

/**
 * This handler retrieves a Lov for a given Lov key from a named Lov factory extension.
 * @see ELovFactory
 * @see LovFactoryExtensionResponse
 */
public class DefaultCustomLovHandler  extends AbstractExtensionHandler<LovExtensionContext, ELovFactory, LovFactoryExtensionResponse> implements ICustomLovHandler
{
	@Override
	protected void safeInvoke(LovExtensionContext inContext, ELovFactory inInterceptor, LovFactoryExtensionResponse inResponse)
	{
		Lov lov = inInterceptor.getLov(inContext.getLovKey());
		// A null Lov marks the response FAILED and leaves its Lov unset. Only a non-null result
		// sets status OK and stores the Lov.
		if (lov != null)
		{
			inResponse.setStatus(ExtensionResponseStatus.OK);
			inResponse.setLov(lov);
		}
		else
		{
			inResponse.setStatus(ExtensionResponseStatus.FAILED);
		}
	}

	@Override
	protected IExtension getCodeExtension(LovExtensionContext inContext, LovFactoryExtensionResponse inResponse)
	{
		return findExtensionByName(inContext, inContext.getExtensionName(), inResponse);
	}

	@Override
	@NotNull
	protected LovFactoryExtensionResponse createExtensionResponse()
	{
		return new LovFactoryExtensionResponse();
	}
}
