/*
 * Declares the handler contract for mobile query result provider extensions, binding its context,
 * provider and response types, and names the bean that implements it.
 */
package com.talbero.extension.handler.presentation.mobile;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.framework.ui.query.EMobileQueryResultProvider;
import com.talbero.framework.web.extensions.MobileQueryResultProviderExtensionContext;

public interface IMobileQueryResultProviderHandler  extends ICodeExtensionHandler<MobileQueryResultProviderExtensionContext, EMobileQueryResultProvider, MobileQueryResultProviderExtensionResponse>
{
	final String BEAN_ID = "queryResultProviderHandler";
}
