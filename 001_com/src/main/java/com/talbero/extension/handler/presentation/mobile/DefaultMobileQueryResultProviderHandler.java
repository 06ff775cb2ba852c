/*
 * Runs a mobile query result provider extension. The extension is found by name, restricted to the
 * mobile query result provider type, and handed the whole context. Its list of value objects is
 * stored in the response with status OK.
 */
package com.talbero.extension.handler.presentation.mobile;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.ui.query.EMobileQueryResultProvider;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.extensions.MobileQueryResultProviderExtensionContext;

import org.jetbrains.annotations.NotNull;

public class DefaultMobileQueryResultProviderHandler extends AbstractExtensionHandler<MobileQueryResultProviderExtensionContext, EMobileQueryResultProvider, MobileQueryResultProviderExtensionResponse>
		implements IMobileQueryResultProviderHandler
{


	@Override
	protected IExtension getCodeExtension(MobileQueryResultProviderExtensionContext inContext, MobileQueryResultProviderExtensionResponse inOutResponse)
	{
		// The extension service is fetched by bean name on every lookup, and the cast to its
		// generic type is unchecked.
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext.getBean("extensionService");
		String extensionName = inContext.getExtensionName();
		// A new collector is made for each lookup and is not kept after the call returns.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		return extensionService.findEffectiveScopedCodeExtensionByNameAndType(inContext.getUserContext(), mc, extensionName, FrameworkExtensionTypes.MOBILE_QUERY_RESULT_PROVIDER, inOutResponse);

	}

	@Override
	protected void safeInvoke(MobileQueryResultProviderExtensionContext inContext, EMobileQueryResultProvider inQueryResultProvider, MobileQueryResultProviderExtensionResponse inResponse)
	{
		// The provider's result goes straight into the response, and setQueryResults expects a
		// non-null list. Status is set to OK only after getQueryResult returns, so an exception
		// from the provider leaves the status unset here.
		inResponse.setQueryResults(inQueryResultProvider.getQueryResult(inContext));
		inResponse.setStatus(ExtensionResponseStatus.OK);
	}

	@NotNull
	@Override
	protected MobileQueryResultProviderExtensionResponse createExtensionResponse()
	{
		return new MobileQueryResultProviderExtensionResponse();
	}
}
